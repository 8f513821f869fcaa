package oracle.apps.jtf.regress.qatool.report;

/**
 * Report interface ensures that all reporting implementations abide by the
 * Report contract. It also gives users a few pleasantries to work with, such as
 * getting counts and sizes of the report.
 */
public interface Report {

  /**
   * Contract shared by the report formats. Sections nest: each beginSection must be matched by one
   * endSection, and content written between them sits one indent level deeper. Errors, warnings
   * and exceptions are counted, and they flag the enclosing sections up to the nearest quicklink
   * section. Notices are neither counted nor flagged. The print and println overloads convert
   * their argument to text and then behave like print(String) and println(String). Table output
   * must be bracketed by printTableHeader and printTableClose, with rows written in between.
   */
  public static final String RCS_ID = "$Header: Report.java 115.2 2003/11/03 19:31:10 dyoo noship $";

  /**
   * Escapes a string for the report format.
   *
   * @param s unescaped text.
   * @return the escaped text.
   */
  public String escape(String s);

  /**
   * Returns whether the report has detected any exceptions.
   * @return boolean.
   */
  public boolean getExceptionsExist();

  /**
   * Returns whether the report has detected any errors.
   * @return boolean.
   */
  public boolean getErrorsExist();

  /**
   * Returns whether the report has detected any warnings.
   * @return boolean.
   */
  public boolean getWarningsExist();

  /**
   * @return int
   */
  public int getExceptionCount();

  /**
   * @return int
   */
  public int getErrorCount();

  /**
   * @return int
   */
  public int getWarningCount();

  /**
   * Required method for implementations.
   * @return report.toString();
   */
  public String getReportContents();

  /**
   * Sets the footer for the report.
   * @param footer String
   */
  public void setFooter(String footer);

  /**
   * @return int
   */
  public int getIndentLevel();

  /**
   * Begins a new section by starting a numerically indexed report section.
   * @param sectionName section title/sub-header.
   */
  public void beginSection(String sectionName);

  /**
   * Begins a new section by starting a quickLink report section.
   * @param sectionName section title/sub-header.
   * @param quickLink whether the section should have a quicklink. Note, quicklinks
   *                  can only be placed at indentation 0.
   */
  public void beginSection(String sectionName, boolean quickLink);

  /**
   * Begins a new section with a description immediately following the header.
   * @param sectionName section title/sub-header;
   * @param sectionDesc section description. Keep this short and simple.
   */
  public void beginSection(String sectionName, String sectionDesc);

  /**
   * Begins a new section with a description immediately following the header.
   * @param sectionName String, section title/sub-header
   * @param sectionDesc String, section description. Keep this short and simple.
   * @param quickLink boolean, flag whether the section should have a quicklink.
   *                           NOTE: quicklinks can only be placed at indentation 0.
   */
  public void beginSection(String sectionName, String sectionDesc, boolean quickLink);

  /**
   * Ends the current section and undents the report.
   * Usage:<br>
   * <pre class="code">
   *  beginSection("The incident starts here.");
   *  print("... and ends here.");
   *  endSection();
   * </pre>
   */
  public void endSection();

  /**
   * Adds a quick link.
   * @param name String
   */
  public void addQuickLink(String name);

  /**
   * Prints an error. The enclosing sections are flagged up to the nearest
   * quicklink section so that readers are not left digging in the weeds.
   *
   * @param errorMessage - a concise message with all further details removed.
   * @param fixInformation - the fix.
   */
  public void printError(String errorMessage, String fixInformation);

  /**
   * Prints an exception. This would generally stem from processing
   * structure errors, such as file structure, table structure, or database interaction
   * problems.
   *
   * @param t an error of any sort, but likely one that is a subclass of Exception.
   * @param fixInformation - the fix.
   */
  public void printException(Throwable t, String fixInformation);

  /**
   * Prints a warning. The enclosing sections are flagged up to the nearest
   * quicklink section so that readers are not left digging in the weeds.
   *
   * @param warningMessage - a concise message with all further details removed.
   * @param fixInformation - the fix. Not much will be there if not much required.
   */
  public void printWarning(String warningMessage, String fixInformation);

  /**
   * Prints a notice. Notices are not counted and do not flag any sections.
   * Notices should be designed to both inform and notify, providing
   * details in fixInformation only if required.
   *
   * @param noticeMessage - a concise message with all further details removed.
   * @param fixInformation - the fix.
   */
  public void printNotice(String noticeMessage, String fixInformation);

  /**
   * Prints a notice, which is a passive and plainly worded message.
   * @param noticeMessage - notice text.
   */
  public void printNotice(String noticeMessage);

  /**
   * A println with no arguments unconditionally appends the line terminator to
   * the report document content.  The line thereafter will be indented.
   */
  public void println();

  /**
   * Prints an expression into the report followed by a line terminator.
   * The line thereafter will be indented.
   *
   * @param output data to appear on a line
   */
  public void println(String output);

  // These will all get String.valueOf() and or
  // Object.toString() applied. Thereafter, they behave as
  // they do with println(String).

  /**
   * Prints an object into the report followed by a line terminator.
   * The line thereafter will be indented.
   *
   * @param output data to appear on a line
   */
  public void println(Object output);

  /**
   * @param output boolean
   */
  public void println(boolean output);

  /**
   * @param output char
   */
  public void println(char output);

  /**
   * @param output double
   */
  public void println(double output);

  /**
   * @param output float
   */
  public void println(float output);

  /**
   * @param output int
   */
  public void println(int output);

  /**
   * @param output long
   */
  public void println(long output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output String
   */
  public void print(String output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output Object
   */
  public void print(Object output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output boolean
   */
  public void print(boolean output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output char
   */
  public void print(char output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output double
   */
  public void print(double output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output float
   */
  public void print(float output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output int
   */
  public void print(int output);

  /**
   * Appends an expression to the report. The contained expression
   * will be indented based on how many starting indentation levels were implied.
   *
   * @param output long
   */
  public void print(long output);

  /**
   * Prints the headers to a table. The table will be indented based on how many
   * levels of indentation were implied.
   *
   * Usage:<br>
   * <pre class="code">
   * //Print the data into a table
   * String[] headers = {"DATE", "NAME", "EMAIL"};
   * printTableHeader("All Users in the System", headers);
   *
   * //printTableRow can be applied here...
   *
   * printTableClose();
   * </pre>
   *
   * @param title - table title
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers - row header data
   */
  public void printTableHeader(String title, String formatHint, String[] headers);

  /**
   * Prints the headers to a table. The table will be indented based on how many
   * levels of indentation was specified.
   *
   * Usage:<br>
   * <pre class="code">
   * //Print the data into a table
   * String[] headers = {"DATE", "NAME", "EMAIL"};
   * printTableHeader("All Users in the System", headers);
   *
   * //printTableRow can be applied here...
   *
   * printTableClose();
   * </pre>
   *
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers - row header data
   */
  public void printTableHeader(String formatHint, String[] headers);

  /**
   * Prints a table row. The cell data will be automatically indented based on
   * how many levels of indentation were implied.
   *
   * Usage:<br>
   * <pre class="code">
   * //Print the data into a table
   * String[] headers = {"DATE", "NAME", "EMAIL"};
   * printTableHeader("All Users in the System", headers);
   *
   * for(int i = 0; i < values.length; i++) printTableRow(values[i]);
   *
   * printTableClose();
   * </pre>
   *
   * @param cells Object[]
   */
  public void printTableRow(Object[] cells);

  /**
   * Prints a table row. The cell data will automatically indent based on
   * how many levels of indentation were implied.
   *
   * @param cells String[]
   */
  public void printTableRow(String[] cells);

  /**
   * Prints a table row, indented to a specified level. The cell data will
   * automatically indent based on how many levels of indentation were implied.
   *
   * Usage:<br>
   * <pre class="code">
   * //Print the data into a table
   * String[] headers = {"DATE", "NAME", "EMAIL"};
   * printTableHeader("All Users in the System", headers);
   *
   * printTableRow(group);
   * for(int i = 0; i < children.length; i++)
   *   printTreeRow(children[i], 1);
   *
   * printTableClose();
   * </pre>
   *
   * @param cells Object[]
   * @param level the nested level for this tree node.
   */
  public void printTreeRow(Object[] cells, int level);

  /**
   * Prints a table row, indented to a specified level. The cell data will
   * automatically indent based on how many levels of indentation were implied.
   *
   * Usage:<br>
   * <pre class="code">
   * //Print the data into a table
   * String[] headers = {"DATE", "NAME", "EMAIL"};
   * printTableHeader("All Users in the System", headers);
   *
   * printTableRow(group);
   * for(int i = 0; i < children.length; i++)
   *   printTreeRow(children[i], 1);
   *
   * printTableClose();
   * </pre>
   *
   * @param cells String[]
   * @param level the nested level for this tree node.
   */
  public void printTreeRow(String[] cells, int level);

  /**
   * Closes a table.
   */
  public void printTableClose();

  /**
   * Closes a table with a footer.
   *
   * @param footer
   *          raw HTML, mostly for links. This will be a part of the report. No
   *          measures will be taken to stop cross-window scripting, injection,
   *          etc.
   */
  public void printTableClose(String footer);

  /**
   * Prints the table. The table will be indented based on how many levels of
   * indentation were implied.
   *
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers - row header data
   * @param values - row data
   */
  public void printTable(String formatHint, String[] headers, String[][] values);

  /**
   * Prints the table. The table will be indented based on how many levels of
   * indentation were implied.
   *
   * @param title
   *          row title.
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers
   *          row header data.
   * @param values
   *          row data.
   */
  public void printTable(String title, String formatHint, String[] headers, String[][] values);

  /**
   * Prints the table with a footer. The table will be indented based on how
   * many levels of indentation were implied.
   *
   * @param title
   *          row title.
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param footer
   *          raw HTML, mostly for links. This will be a part of the report. No
   *          measures will be taken to stop cross-window scripting, injection,
   *          etc.
   * @param headers
   *          row header data.
   * @param values
   *          row data.
   */
  public void printTable(String title, String formatHint, String footer, String[] headers, String[][] values);

  /**
   * Prints the table. The table will be indented based on how many levels of
   * indentation were implied.
   *
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers - row header data
   * @param values - row data.
   * @param levels - node levels for the row data.
   */
  public void printTree(String formatHint, String[] headers, String[][] values, int[] levels);

  /**
   * Prints the table. The table will be indented based on how many levels of
   * indentation were implied.
   *
   * @param title
   *          row title.
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param headers
   *          row header data.
   * @param values
   *          row data.
   * @param levels
   *          node levels for the row data.
   */
  public void printTree(String title, String formatHint, String[] headers, String[][] values, int[] levels);

  /**
   * Prints the table with a footer. The table will be indented based on how
   * many levels of indentation were implied.
   * @param title
   *            row title.
   * @param formatHint - hint to the formatter providing formatting suggestions
   * @param footer
   *          raw HTML, mostly for links. This will be a part of the report. No
   *          measures will be taken to stop cross-window scripting, injection,
   *          etc.
   * @param headers
   *            row header data.
   * @param values
   *            row data.
   * @param levels
   *            node levels for the row data.
   */
  public void printTree(String title, String formatHint, String footer, String[] headers, String[][] values, int[] levels);


  /**
   * @param name - Metalink "bug" link.
   * @param id - Bug #.
   * @return String
   */
  public String formatNoteLink(String name, String id);

  /**
   * @param id - Bug #.
   * @return String
   */
  public String formatNoteLink(String id);

  /**
   * @param name - CR link.
   * @param id - CR #.
   * @return String
   */
  public String formatCRLink(String name, String id);

  /**
   * @param name String
   * @param url String
   * @return String
   */
  public String formatLink(String name, String url);

  /**
   * Prints the report generation timings for the action in question.
   * Useful for tuning purposes.
   */
  public void printReportTiming();
}
