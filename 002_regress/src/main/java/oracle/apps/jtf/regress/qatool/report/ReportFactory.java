package oracle.apps.jtf.regress.qatool.report;

/**
 * ReportFactory creates the Report implementations.
 */
public class ReportFactory {
  /**
   * The Source Control Systems' assigned revision.
   */
  public static final String RCS_ID = "$Header: ReportFactory.java 115.0 2003/06/17 23:36:23 dyoo noship $";
  /**
   * Type codes accepted by createReportFormatter.
   */
  public static final int HTML = 1;
  public static final int TEXT = 2;

  /**
   * Returns a new HTML(1) or TEXT(2) report, or null for any other type.
   *
   * @param type int.
   * @return Report.
   */
  public static Report createReportFormatter(int type) {
    // Any code other than HTML or TEXT yields null rather than an exception, so callers must check
    // the result before use.
    switch(type) {
      case HTML:
        return new HtmlReport();

      case TEXT:
        return new TextReport();

      default:
        return null;
    }
  }

}
