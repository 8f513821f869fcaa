/*
 * Builds a plain-text report in the inherited StringBuffer, indenting text by four spaces for each
 * open section level. beginSection and endSection raise and lower indentLevel. The needIndent flag
 * gives only the first print on a line the indent prefix. Errors, warnings and exceptions call the
 * base class's setError, setWarning or setException to bump a counter and flag sections, then
 * append labelled lines without indentation. getReportContents appends the footer on its first
 * call only and returns the whole buffer each time.
 */
package oracle.apps.jtf.regress.qatool.report;

/**
 * Creates a text report.
 *
 */
class TextReport extends ReportImpl
{
	/**
	 * The Source Control Systems' assigned revision.
	 */
	public static final String RCS_ID = "$Header: TextReport.java 115.3 2003/11/03 19:37:44 dyoo noship $";

    /**
     * One copy of this four-space unit is written per indentation level by indentText.
     */
    protected static final String SECTION_INDENT = "    ";
    private boolean finalized;

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getReportContents()
     */
    public String getReportContents()
    {
        // The footer is added only on the first call, so a setFooter made after that never reaches
        // the text, while ordinary appends made later still do.
        if(!finalized)
        {
            if(footer != null)
            {
                report.append("\n\n");
                report.append(footer);
            }
            finalized = true;
        }

        return report.toString();
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#beginSection(String, String, boolean)
     */
    public void beginSection(String sectionName, String sectionDesc,
                                boolean quickLink)
    {
        // The header is written before indentLevel increases, so it sits at the parent's indent:
        // at level 1 the header gets four spaces and the section body gets eight.
        addSection(sectionName, quickLink, false);
        if(quickLink) addQuickLink(sectionName);
        report.append(indentText(sectionName));
        report.append('\n');
        if(sectionDesc != null){
        	report.append(indentText(sectionDesc));
        	report.append('\n');
        }
        // Resetting the flag makes the first print inside the new section take the deeper indent.
        needIndent = true;
        indentLevel++;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#endSection()
     */
    public void endSection()
    {
        // An endSection without a matching beginSection throws instead of letting indentLevel go
        // negative.
        if(indentLevel == 0) throw new RuntimeException("Already at 0 indent");
        // If a print left the current line open, it is terminated here so text after the section
        // starts on a fresh line.
        if(!needIndent)
        {
            needIndent = true;
            report.append('\n');
        }
        indentLevel--;
    }

    /**
     * Text reports have no quick links, so this does nothing.
     * @see oracle.apps.jtf.regress.qatool.report.Report#addQuickLink(String)
     * @param name String
     */
    public void addQuickLink(String name)
    {
        return;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printError(String,String)
     */
    public void printError(String errorMessage, String fixInformation)
    {
		// setError counts the error and flags the current section and its parents up to the
		// nearest quick-link section. The labelled lines are not indented and leave needIndent
		// unchanged.
		setError();
		report.append("ERROR - ");
		report.append(errorMessage);
		report.append("\nACTION - ");
		report.append(fixInformation);
		report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printException(Throwable,String)
     */
    public void printException(Throwable t, String message)
    {
        String stackTrace = null;
        // t must not be null. When it has no message, its toString text is used instead.
        String tmsg = t.getMessage() == null ? t.toString() : t.getMessage();

        // The full trace from printStackTrace is captured as a string. The caller's message
        // follows the exception text on the same line, while the ACTION line is fixed wording.
        stackTrace = getStackTrace(t);

        setException();
 		report.append("EXCEPTION - ");
 		report.append(tmsg);
        report.append(' ');
        report.append(message);
        report.append('\n');
        report.append(stackTrace);
        report.append("\nACTION - ");
        report.append("Please use the feedback link at the end of the " +
                        "report to notify support of this error");
        report.append('\n');
        
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printWarning(String,String)
     */
    public void printWarning(String warningMessage, String fixInformation)
    {
		setWarning();
		report.append("WARNING - ");
		report.append(warningMessage);
		report.append("\nACTION - ");
		report.append(fixInformation);
		report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printNotice(String)
     */
    public void printNotice(String noticeMessage)
    {
		// Notices are not counted and flag no section.
		report.append("ATTENTION - ");
		report.append(noticeMessage);
		report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printNotice(String,String)
     */
    public void printNotice(String noticeMessage, String fixInformation)
    {
		report.append("ATTENTION - ");
		report.append(noticeMessage);
		report.append("\nACTION - ");
		report.append(fixInformation);
		report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#println()
     */
    public void println()
    {
		report.append('\n');
        needIndent = true;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#println(String)
     */
    public void println(String output)
    {
        // print adds the indent if this is the line's first output. The newline and flag reset
        // then prepare the next line.
        print(output);
		report.append('\n');
        needIndent = true;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#print(String)
     */
    public void print(String output)
    {
		// Append a null field if necessary...
		String s = output == null ? "null" : output;

        // NeedIndent becomes false after the first print, so that successive
        // prints do not need to be broken apart.
		if(indentLevel > 0 && needIndent)
            report.append(indentText(s));
        else
            report.append(s);

		// The flag is cleared after any print, even an empty one, so later prints on the same line
		// append without a second indent.
		needIndent = false;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTableHeader(String,String,String[])
     */
    public void printTableHeader(String title, String summary, String[] headers)
    {
		// A table started in the middle of a line first ends that line.
		if(!needIndent) report.append('\n');
		if(title != null) 
		{
			report.append(indentText(title));
			report.append('\n');
		}
        
		// Headers are joined by two spaces, and any '|' is replaced with a space. Only the first
		// header carries the section indent. Columns are not aligned.
		for(int i = 0; i < headers.length; i++)
            if(i == 0) 
				report.append(indentText(headers[i].replace('|', ' ')));
            else
            {
                report.append("  ");
                report.append(headers[i].replace('|', ' '));
            }
        report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTableRow(String[])
     */
    public void printTableRow(String[] cells)
    {
        printTableRow((Object[])cells);
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTableRow(Object[])
     */
    public void printTableRow(Object[] cells)
    {
		// Null cells print as "NULL", unlike print's "null". An empty array still writes an empty
		// line.
		for(int i = 0; i < cells.length; i++)
            if(i == 0)
                 report.append(indentText(cells[i] == null ? "NULL" 
                                                            : cells[i].toString()));
            else
            {
                report.append("  ");
		        report.append(cells[i] == null ? "NULL" 
                                                : cells[i].toString());
            }
		report.append('\n');
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTreeRow(String[],int)
     */
    public void printTreeRow(String[] cells, int level)
    {
        printTreeRow((Object[])cells, level);
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTreeRow(Object[],int)
     */
    public void printTreeRow(Object[] cells, int level)
    {
        // The five-space tree prefix goes before the row, and printTableRow then adds the section
        // indent. At level 2 with indentLevel 1, the row starts with ten spaces and then four
        // more.
        for(int i = 0; i < level; i++) report.append("     ");
        
        printTableRow(cells);
    }

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#printTableClose(String)
	 */
	public void printTableClose(String footer)
	{
		// The footer is appended as is, without indentation. A blank line then ends the table, and
		// needIndent is set so the next print is indented.
		if(footer != null)
		{
			report.append(footer);
			report.append('\n');
		}
		report.append('\n');
		needIndent = true;
	}

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#printTableClose()
     */
    public void printTableClose()
	{
		printTableClose(null);
	}

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#formatNoteLink(String,String)
	 * @param name - Metalink "bug" link.
	 * @param id - Bug #.
	 * @return String
	 */
	public String formatNoteLink(String name, String id)
	{
		StringBuffer sb;
		
		// With no name the result starts with a space, as in " Metalink Note: 42". With a name it
		// becomes "name (Metalink Note: 42)".
		if(name == null)
		{
			sb = new StringBuffer(30 );
			sb.append(" Metalink Note: ");
			sb.append(id);
		}
		else
		{
			sb = new StringBuffer(30);
			sb.append(name);
			sb.append(" (Metalink Note: ");
			sb.append(id);
			sb.append(')');
		}
		
		return sb.toString();
	}

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#formatCRLink(String,String)
	 * @param name - CR link.
	 * @param id - CR #.
	 * @return String
	 */
	public String formatCRLink(String name, String id)
	{
		// Without a name only the id is returned, with no label.
		if(name == null) return id;

		StringBuffer sb = new StringBuffer(30);
		sb.append(name);
		sb.append(" (CR File: ");
		sb.append(id);
		sb.append(')');
		return sb.toString();
	}

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#formatLink(String,String)
	 * @param name String
	 * @param url String
	 * @return String
	 */
	public String formatLink(String name, String url)
	{
		// Without a name the bare url is returned.
		if(name == null) return url;
		StringBuffer sb = new StringBuffer(30);
		sb.append(name);
		sb.append(" (URL: ");
		sb.append(url);
		sb.append(')');
		return sb.toString();
	}

    protected String indentText(String text)
    {
        // The buffer is sized for the text plus five levels of indent; deeper nesting just grows
        // it. At indentLevel 2, "Totals" becomes eight spaces followed by "Totals".
        int size = text == null ? SECTION_INDENT.length() * 5 
                                : text.length() + (SECTION_INDENT.length() * 5);
        StringBuffer out = new StringBuffer(size);

        for(int i = 0; i < indentLevel; i++) out.append(SECTION_INDENT);
        out.append(text);

        return out.toString();
    }

    /**
     * Text reports need no escaping; the string is returned unchanged.
     *
     * @param s unescaped text.
     * @return the same text.
     */
    public String escape(String s)
    {
        return s;
    }


}
