package oracle.apps.jtf.regress.qatool.report;

import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;

/**
*
* Standard implementation of the Report Interface.  Creates a well formated HTML report of results.<br>
* Takes on set of entries "SessionBegin, X.beginSection(), X.printSessionEnd(), X.printError(), etc.) and
* and creates the report file(s).
*
*/
class HtmlReport extends ReportImpl
{
    public static final String RCS_ID="$Header: HtmlReport.java 115.11 2004/07/14 10:13:44 relbuild noship $";


    protected static final String STYLE_SHEET =
     "@html<!-- Begin Test Output --><STYLE TYPE=\"text/css\"><!--"
   +".norm {font-family:Arial,Helvetica,Geneva,sans-serif; font-size: 10pt; font-weight: normal}\n"
   +".error {color: #cc0000; font-size: 10pt; font-weight: normal}\n"
   +".errorbold {font-weight: bold; color: #cc0000; font-size: 10pt}\n"
   +".warning {font-weight: normal; color: #336699; font-size: 10pt}\n"
   +".warningbold {font-weight: bold; color: #336699; font-size: 10pt}\n"
   +".notice {font-weight: normal; color: #663366; font-size: 10pt}\n"
   +".noticebold {font-weight: bold; color: #663366; font-size: 10pt}\n"
   +".section {font-weight: bold; font-size: 12pt}\n"
   +".subsection {font-weight: bold; font-size: 10pt}\n"
   +".toplink {font-weight: normal; font-size: 8pt}\n"
   +".tableFooter {font-weight: normal; font-size: 8pt}\n"
   +"ul.report {list-style: disc;}\n"
   +"ul.nobull {list-style: none}\n"
   +"table.report {background-color: #000000 color:#000000; font-size: 10pt; font-weight: bold; line-height:1.5; padding:2px; text-align:left}\n"
   +"td.report {background-color: #f7f7e7; color: #000000; font-weight: normal; font-size: 9pt; border-style: solid; border-width: 1; border-color: #CCCC99; white-space: nowrap}\n"
   +"tr.report {background-color: #f7f7e7; color: #000000; font-weight: normal; font-size: 9pt; white-space: nowrap}\n"
   +"th.report {background-color: #CCCC99; color: #336699; height: 20; border-style: solid; border-width: 1; border-left-color: #f7f7e7; border-right-color: #f7f7e7; border-top-width: 0; border-bottom-width: 0; white-space: nowrap}\n"
   +".OraTableColumnHeader {font-family:Arial,Helvetica,Geneva,sans-serif;font-size:10pt;font-weight:bold;text-align:left;background-color:#cccc99;color:#336699;vertical-align:bottom}\n"
   +".OraTableColumnHeaderNumber {font-family:Arial,Helvetica,Geneva,sans-serif;font-size:10pt;font-weight:bold;background-color:#cccc99;color:#336699;vertical-align:bottom;text-align:right}\n"
   +".OraTableCellText {font-family:Arial,Helvetica,Geneva,sans-serif;font-size:10pt;background-color:#f7f7e7;color:#000000;vertical-align:baseline}\n"
   +".OraTableTitle {font-family:Arial,Helvetica,Geneva,sans-serif;font-size:13pt;background-color:#ffffff;color:#336699}\n"
   +".OraTable {background-color:#999966}\n"
   +"-->\n</style><span class=\"norm\">";

    public static String _MEDIA="/OA_MEDIA/";
    protected static String ERROR_IMG   ="<img alt='error' src='/OA_MEDIA/jtfuerr.gif' width='15' height='15' name='result'>";
    protected static String SUCCESS_IMG ="<img alt='success' src='/OA_MEDIA/jtfuwc.gif' width='15' height='15' name='result'>";

    private boolean finalized; // Set once the report contents have been completed.
    private String id=null;

    /**
    * HtmlReport Constructor.<br>
    *
    */
    public HtmlReport()
    {
        super();
        report.append(STYLE_SHEET);
        report.append("<LINK rel=\"stylesheet\" href=\"/OA_HTML/jtfucss.css\"/>"); // If Apps stylesheet exists


        // A millisecond timestamp prefixes every anchor name, so anchors stay distinct when
        // several reports are joined into one page. Two reports built in the same millisecond
        // would share the prefix.
        id=String.valueOf(System.currentTimeMillis());
        // This overwrites static fields, so every HtmlReport, including ones built earlier, uses
        // the media path read by the most recent constructor.
        _MEDIA=MediaPathProvider.getMediaPath();

        ERROR_IMG   ="<img alt='error' src='"+_MEDIA+"jtfuerr.gif' width='15' height='15' name='result'>";
        SUCCESS_IMG ="<img alt='success' src='"+_MEDIA+"jtfuwc.gif' width='15' height='15' name='result'>";
    }

    /**
    * Returns the Report contents up to this point.<br>
    *
    * @return The report at that point in the execution of the file.
    */
    public String getReportContents()
    {
        // This method finalizes the report only once. The first call adds the quick links, closes
        // every open list, adds the footer and closes the span, and later calls just return the
        // stored text. Anything printed after the first call goes after the closing span and is
        // never placed inside the open lists.
        if (!finalized)
        {
            // Inserted right after the stylesheet prefix, so the quick-link table lands at the top
            // of the body even though sections are only known once the report is done. This
            // depends on STYLE_SHEET being the first text appended to report.
            report.insert(STYLE_SHEET.length(),getQuickLinkTable());

            for (int i=0;i<indentLevel;i++)
                report.append("</UL>");
            if (footer!=null)
            {
                report.append("<br clear=\"all\"><br>");
                report.append(footer);
            }
            report.append("</span>");
            finalized=true;
        }
        return report.toString();
    }

    /**
    * Adds section to the report.  A true quickLink value allows the section to appear in the quick links.
    *
    * @param sectionName Name of a specific section in the report.  By entering the same section name more than once, will combine the results.
    * @param sectionDesc Displayed as text underneath the secionName.
    * @param quickLink help signify the section will be added to the quick link table.
    */
    public void beginSection(String sectionName,String sectionDesc,boolean quickLink)
    {
        if (quickLink)
        {
            report.append("<a name=\"");
            report.append(id);
            report.append("-");
            // addSection returns the anchor suffix that the quick-link table later links to as
            // id-address. Passing the same name again merges with the existing section, as the
            // javadoc notes.
            report.append(addSection(sectionName,true,false));
            report.append("\"></a>");
        }
        else
            addSection(sectionName,false,false);

        if (indentLevel>0)
        {
            report.append("<span class=\"subsection\">");
            report.append(sectionName);
            report.append("</span>");
        }
        else
        {
            report.append("<span class=\"section\">");
            report.append(sectionName);
            report.append("</span>");
        }

        // A [Top] link is added for every top-level section and for every quick-linked section,
        // even if it is nested.
        if (indentLevel==0 || quickLink)
        {
            report.append("&nbsp;&nbsp;&nbsp;&nbsp;<span class='toplink'><a href=\"#");
            report.append(id);
            report.append("-");
            report.append("ql\">[Top]</a></span>");
        }

        if (sectionDesc!=null)
        {
            report.append("<br>");
            report.append(convertCRtoBR(sectionDesc));
        }

        report.append("<ul class=\"report\">");
        // needIndent makes the next print start a new list item inside the list just opened.
        needIndent=true;
        indentLevel++;
    }

    /**
    * Proceed one level away from the current section.
    *
    * @throws RuntimeException If already at root indentation level.
    */
    public void endSection()
    {
        // This guards against extra endSection calls. Without it, indentLevel would go negative
        // and currentSection would walk past the root.
        if (indentLevel==0) throw new RuntimeException("Already at 0 indent");

        report.append("</ul>");
        needIndent=true;
        // The section pointer is moved back to the parent together with the indent level, so
        // setError and similar calls mark the enclosing section after this one ends.
        currentSection=currentSection.parent;
        indentLevel--;
    }

    /**
    * Add a quick link to the system quick link tables without opening a new section.<br>
    * Links apear in the table near the top of the file.<br>
    * Syntax is <A href="#Group_Name">[name]</A>
    *
    * @param name The display text for the linked section.
    */
    public void addQuickLink(String name)
    {
        // A quick-link-only section does not nest. The pointer moves up before adding the next
        // one, so consecutive calls create siblings rather than a chain.
        if (currentSection.qlOnly)
            currentSection=currentSection.parent;

        report.append("<a name=\"");
        report.append(id);
        report.append("-");
        report.append(addSection(name,true,true));
        report.append("\"></a>");
    }

    /**
    * Pulls the entries from the quicklink table with formated output.
    *
    */
    protected String getQuickLinkTable()
    {
        StringBuffer qlt=new StringBuffer(300);

        // With no sections the table is skipped entirely. The "ql" anchor is then absent, so the
        // [Top] links point nowhere.
        if (sections.size()==0) return "";

        qlt.append("<span class=\"sectionbold\"><a name=\"");
        qlt.append(id);
        qlt.append("-");
        qlt.append("ql\">");

        qlt.append("<br>");


        qlt.append("</a></span>");

        qlt.append("<DIV id=\"quicklinks\">");

        qlt.append("<TABLE class='report' cellpadding='0' cellspacing='0' SUMMARY=''>");

        int span=0;
        for (int i=0;i<sections.size();i++)
        {
            ReportSection sec=(ReportSection)sections.elementAt(i);
            if (sec.quickLink)
            {
                // A new row starts at every third quick-linked section, for example the 1st, 4th
                // and 7th, so the table is three cells wide. Rows are never closed midway; only
                // one closing TR is written at the end.
                if ((span++)%3==0) qlt.append("<TR class='report'>");

                qlt.append("<TD class='report'><A href=\"#");
                qlt.append(id);
                qlt.append("-");
                qlt.append(sec.address);
                qlt.append("\">");
                qlt.append(sec.name);
                qlt.append("</A>");
                if (sec.errors)
                    qlt.append(ERROR_IMG);
                qlt.append("</TD>");
            }
        }

        qlt.append("</TR></TABLE>");

        return qlt.toString();
    }

    /**
    * Prints an error and action item to the report.
    *
    * @param errorMessage The error message returned to the tester
    * @param fixInformation description of how to fix the error.
    */
    public void printError(String errorMessage,String fixInformation)
    {
        setError();
        // Every open list is closed before the message and reopened after it, so errors print
        // flush left and do not become list items. The same closing and reopening appears in the
        // warning, notice and exception printers.
        for (int i=0;i<indentLevel;i++)
            report.append("</UL>");

        report.append("<br><span class=\"errorbold\">ERROR - </span><span class=\"error\">");
        report.append(convertCRtoBR(errorMessage));

        report.append("<br></span><span class=\"errorbold\">ACTION - </span><span class=\"error\">");
        report.append(convertCRtoBR(fixInformation));
        report.append("</span><br>");

        for (int i=0;i<indentLevel;i++)
            report.append("<UL class=\"report\">");

    }

    /**
    * Prints a generic exception to the report.
    *
    * @param t generic Exception
    * @param message Text shown after the exception message.
    */
    public void printException(Throwable t,String message)
    {
        String stackTrace=null;
        // Some exceptions have no message, so toString supplies at least the class name.
        String tmsg=(t.getMessage()==null? t.toString():t.getMessage());

        stackTrace=getStackTrace(t);
        setException();

        for (int i=0;i<indentLevel;i++)
                report.append("</UL>");

        report.append("<br><span class=\"errorbold\">EXCEPTION - </span><span class=\"error\">");
        report.append(tmsg);
        report.append(' ');
        report.append(message);

        report.append("<br>");
        report.append(convertCRtoBR(stackTrace));

        report.append("<br></span><span class=\"errorbold\">ACTION - </span><span class=\"error\">");
        report.append("Please use the feedback link at the end of the report to notify support of this error");
        report.append("</span><br>");

        for (int i=0;i<indentLevel;i++)
                report.append("<UL class=\"report\">");

    }

    /**
    * Prints a warning and action item to the report.
    *
    * @param warningMessage The warning message returned to the tester
    * @param fixInformation Description of how to fix the warning.
    */
    public void printWarning(String warningMessage,String fixInformation)
    {
        setWarning();
        for (int i=0;i<indentLevel;i++)
            report.append("</UL>");

        report.append("<br><span class=\"warningbold\">WARNING - </span><span class=\"warning\">");
        report.append(convertCRtoBR(warningMessage));

        report.append("<br></span><span class=\"warningbold\">ACTION - </span><span class=\"warning\">");
        report.append(convertCRtoBR(fixInformation));
        report.append("</span><br>");

        for (int i=0;i<indentLevel;i++)
            report.append("<UL class=\"report\">");
    }

    /**
    * Prints a notice to the report.
    *
    * @param noticeMessage The notice message returned to the tester
    */
    public void printNotice(String noticeMessage)
    {
        for (int i=0;i<indentLevel;i++)
            report.append("</UL>");

        report.append("<br><span class=\"noticebold\">ATTENTION - </span><span class=\"notice\">");
        report.append(convertCRtoBR(noticeMessage));

        report.append("</span><br>");

        for (int i=0;i<indentLevel;i++)
            report.append("<UL class=\"report\">");
    }

    /**
    * Prints a notice and action item to the report.
    *
    * @param noticeMessage The notice message returned to the tester
    * @param fixInformation Description of the action to take.
    */
    public void printNotice(String noticeMessage,String fixInformation)
    {
        for (int i=0;i<indentLevel;i++)
            report.append("</UL>");

        report.append("<br><span class=\"noticebold\">ATTENTION - </span><span class=\"notice\">");
        report.append(convertCRtoBR(noticeMessage));

        report.append("<br></span><span class=\"noticebold\">ACTION - </span><span class=\"notice\">");
        report.append(convertCRtoBR(fixInformation));
        report.append("</span><br>");

        for (int i=0;i<indentLevel;i++)
            report.append("<UL class=\"report\">");
    }

    /**
    * Prints a newline to the report.
    *
    */
    public void println()
    {
        report.append("<br>");
        needIndent=true;
    }

    /**
    * Ends a line and prints value of the string.
    * @param output The object to be printed in the HTML report.
    */
    public void println(String output)
    {
        // Text starting with "@html" is written without its prefix and with no trailing break or
        // list item. print still converts its newlines to BR tags.
        if (output.startsWith("@html"))
        {
            needIndent=false;
            print(output.substring("@html".length()));
        }
        else
        {
            print(output);
            report.append("<br>");
            needIndent=true;
        }
    }

    /**
    * Prints the value of the string.
    *
    * @param output The object to be printed in the HTML report.
    */
    public void print(String output)
    {
        // A null value is printed as the text "null", which matches String.valueOf. The "@html"
        // check in println(String) runs before this, so println(String) still fails on null.
        String s=(output==null? "null":output);
        // A list item is opened only inside a section and only at the start of a line. Consecutive
        // print calls continue the same item.
        if (indentLevel>0 && needIndent)
        {
            report.append("<li>");
            report.append(convertCRtoBR(s));
        }
        else
            report.append(convertCRtoBR(s));

        needIndent=false;
    }

    /**
    * Adds an HTML formated table to the HTML report.  Change dynamically output using custom scripts<br>
    * Syntax (first line example):<br>
    * <TABLE><TR><TH>Column One</TH><TH>Column Two</TH><TH>Column three</ TH></TR><BR>
    *
    * @param title Name of the data set in the table
    * @param summary Description of what the table shows
    * @param headers String array of headers.  Will be used to create columns.
    */
    public void printTableHeader(String title,String summary,String[] headers)
    {
        if (title==null)
        {
            report.append("<TABLE border='0' summary='' cellspacing='0' cellpadding='0'><tr><td>"
                        +"<TABLE class='OraTable' style='border-collapse:collapse' cellpadding=1 cellspacing=0 border=0 summary='");
        }
        else
        {
            report.append("<TABLE border='0' summary='' cellspacing='0' cellpadding='0'><tr><td>"
                +"<table border='0' cellspacing='0' cellpadding='0'><tr><td>"
                +"<img src='"+_MEDIA+"jtfutl02.gif' alt='' width='15' height='25'></td>"
                +"<td width='100%' class='binHeaderCell' nowrap>");
            report.append(title);

            report.append("</td><td><img src='"+_MEDIA+"jtfutr02.gif' width='15' height='25'>"
                   +"</td></tr></table></td></tr><tr><td>");
            report.append("<TABLE class='OraTable' style='border-collapse:collapse' width='100%' cellpadding=1 cellspacing=0 border=0 summary='");
        }
        report.append((summary==null? "":summary));
        report.append("'><TR>");
        for (int i=0;i<headers.length;i++)
        {
        	report.append("<TH scope='col' class='OraTableColumnHeader' style='border-left:1px solid #f7f7e7'>");
            // A '|' in a header splits it across lines, for example "Start|Date" prints as two
            // lines.
            report.append(replace(headers[i],'|',"<BR>"));
            report.append("</TH> ");
        }
        report.append("</TR>");
    }

    /**
    * Prints a row of HTML formated table data with String values.
    *
    * @param cells Table data row.
    */
    public void printTableRow(String[] cells)
    {
        report.append("<TR>");
        for (int i=0;i<cells.length;i++)
        {
        	if (i==0)
        		report.append("<TD scope='row' class='OraTableCellText' style='border:1px solid #cccc99'>");
        	else
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99'>");
            // A null cell shows a non-breaking space so the bordered cell keeps its height.
            report.append((cells[i]==null? "&nbsp;":cells[i]));

            report.append("</TD> ");
        }

        report.append("</TR>");
    }

    /**
    * Prints a row of HTML formated table data using the toString() of the object.<br>
    * Dates are formated using ReportImpl.formatDate()
    *
    * @param cells Table data row.
    */
    public void printTableRow(Object[] cells)
    {
        report.append("<TR>");
        for (int i=0;i<cells.length;i++)
        {
        	if (i==0)
        		report.append("<TD scope='row' class='OraTableCellText' style='border:1px solid #cccc99'>");
        	else
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99'>");

            if (cells[i]==null)
                report.append("&nbsp;");
            else
            if (cells[i] instanceof String)
                report.append((String)cells[i]);
            else
            if (cells[i] instanceof Date)
                report.append(formatDate((Date)cells[i]));
            else
            if (cells[i] instanceof Number)
            {
                report.append("<DIV align='right'>");
                report.append(cells[i].toString());
                report.append("</DIV>");
            }
            else
                report.append(cells[i].toString());

            report.append("</TD> ");
        }

        report.append("</TR>");
    }

    /**
    * Prints a row of HTML formated table data.  Indents the first cell based on the level
    *
    * @param cells Table data row.
    */
    public void printTreeRow(String[] cells,int level)
    {
        report.append("<TR>");
        for (int i=0;i<cells.length;i++)
        {
            if (i==0)
            {
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99' nowrap>");

                // Each level indents the first cell by five non-breaking spaces, so level 2 gives
                // 10 spaces.
                for (int j=0;j<level;j++)
                    report.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

                report.append((cells[i]==null? "&nbsp;":cells[i]));
            }
            else
            {
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99'>");
                report.append((cells[i]==null? "&nbsp;":cells[i]));
            }
            report.append("</TD> ");
        }

        report.append("</TR>");
    }

    /**
    * Prints a row of HTML formated table data.  Indents the first cell based on the level<br>
    * Dates are formated using ReportImpl.formatDate().
    *
    * @param cells Table data row.
    */
    public void printTreeRow(Object[] cells,int level)
    {
        report.append("<TR>");
        for (int i=0;i<cells.length;i++)
        {
            if (i==0)
            {
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99' nowrap>");

                for (int j=0;j<level;j++)
                    report.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

				// In the Object tree row, a null first cell shows the literal NULL, while other
				// null cells stay blank. Numbers in the first cell are not right-aligned.
				if (cells[i]==null)
					report.append("NULL");
				else
		            if (cells[i] instanceof String)
        		        report.append(cells[i]);
	                else if (cells[i] instanceof Date)
        	        	report.append(formatDate((Date)cells[i]));
                	else
	        	        report.append(cells[i].toString());
    	    }
        	else
        	{
	            report.append("<TD class='OraTableCellText' style='border:1px solid #cccc99'>");
				if (cells[i]==null)
                	report.append("&nbsp;");
                else if (cells[i] instanceof String)
        	        report.append(cells[i]);
	            else if (cells[i] instanceof Date)
        	    	report.append(formatDate((Date)cells[i]));
            	else if (cells[i] instanceof Number)
            	{
	                report.append("<DIV align='right'>");
					report.append(cells[i].toString());
					report.append("</DIV>");
				}
            	else
	                report.append(cells[i].toString());
	        }
            report.append("</TD> ");
        }

        report.append("</TR>");
    }

    /**
    * Completes an HTMl formated table.
    *
    */
    public void printTableClose()
    {
        printTableClose(null);
    }

    /**
    * Completes an HTMl formated table.
    *
    * @param info A table footer to the table, providing additional information.
    */
    public void printTableClose(String info)
    {
        // Setting needIndent means text printed after the table starts a new list item.
        needIndent=true;
        report.append("</TABLE></td></tr></table>");

        if (info!=null)
        {
            report.append("<span class=\"tablefooter\">&nbsp;&nbsp;");
            report.append(info);
            report.append("</span><br>");
        }
        report.append("<br>");
    }

    /**
    * Formats a link in HTML to Metalink Notes from a noteid
    *
    * @param name The text name of the Note
    * @param id The Metalink ID of the note
    *
    * returns String containing the correct HTML format.
    */
    public String formatNoteLink(String name,String id)
    {
        StringBuffer sb=new StringBuffer(120);
        sb.append("<A HREF=\"http://metalink.oracle.com/metalink/plsql/ml2_documents.showDocument?p_database_id=NOT&p_id=");
        sb.append(id);
        sb.append("\" target=\"_new\">");
        // When no name is given, the id is used as the link text.
        sb.append((name==null? id:name));
        sb.append("</a>");
        return sb.toString();
    }

    /**
    * Formats a link in HTML to Metalink from a CR number.
    *
    * @param name The name of the CR
    * @param id The CR number
    */
    public String formatCRLink(String name,String id)
    {
        StringBuffer sb=new StringBuffer(100);
        sb.append("<A HREF=\"http://metalink.oracle.com/cgi-bin/cr/getfile_cr.cgi?");
        sb.append(id);
        sb.append("\" target=\"_new\">");
        sb.append((name==null? id:name));
        sb.append("</a>");
        return sb.toString();
    }

    /**
    * Generates an HTML link.
    *
    * @param name The text value of the link
    * @param url The value URL, must be full address.
    */
    public String formatLink(String name,String url)
    {
        StringBuffer sb=new StringBuffer(100);
        sb.append("<A HREF=\"");
        sb.append(url);
        sb.append("\" target=\"_new\">");
        sb.append((name==null? url:name));
        sb.append("</a>");
        return sb.toString();
    }

    /**
    * Generates a string with <br> instead of CR
    *
    */
    protected String convertCRtoBR(String text)
    {
        if (text==null) return text;
        // A lone newline is handled before tokenizing because the tokenizer would find no tokens
        // in it.
        if (text.equals("\n")) return "<BR>";

        // CR and LF are both delimiters, and runs of them collapse. "a\r\nb" and "a\n\n\nb" both
        // become "a<BR>b", so blank lines are lost and leading or trailing breaks are dropped.
        StringTokenizer st=new StringTokenizer(text,"\n\r");
        // Text with fewer than two tokens is returned unchanged, including any leading or trailing
        // CR or LF.
        if (st.countTokens()<2) return text;

        StringBuffer out=new StringBuffer(text.length()+30);
        while(st.hasMoreTokens())
        {
            out.append(st.nextToken());
            if (st.countTokens()>0) out.append("<BR>");
        }
        return out.toString();
    }


    /**
    * Changes an & into an &amp; and a < into an &lt;
    *
    */
    public String escape(String text)
    {
        // The ampersand is replaced first. Doing it second would turn the "&lt;" produced by the
        // other replacement into "&amp;lt;".
        return replace(replace(text,'&',"&amp;"),'<',"&lt;");
    }


}
