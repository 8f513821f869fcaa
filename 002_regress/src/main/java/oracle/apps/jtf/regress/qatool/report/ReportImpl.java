package oracle.apps.jtf.regress.qatool.report;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Common base for the Report implementations.
 */
public abstract class ReportImpl implements Report
{
    /**
     * The Source Control Systems' assigned revision.
     */
    public static final String RCS_ID = "$Header: ReportImpl.java 115.3 2003/07/15 17:27:29 dyoo noship $";

    protected StringBuffer        report;
    protected Vector              sections;
    protected int                 warningCount;
    protected int                 errorCount;
    protected int                 exceptionCount;
    protected int                 indentLevel;
    protected boolean             needIndent;
    protected ReportSection       currentSection;
    protected String              footer;


    // Formats dates as dd-MMM-yyyy
    private final static SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Lenient mode affects parsing only; formatDate just formats, so this setting does not change
     * its output.
     */
    static
    {
        formatter.setLenient(false);
    }
    protected static final boolean STACKTRACE = true;

    /**
     * Base Constructor.
     */
    protected ReportImpl()
    {
        // The initial capacity only presizes the buffer; the buffer grows as needed.
        report = new StringBuffer(5000);
        sections = new Vector();
        warningCount = 0;
        errorCount = 0;
        exceptionCount = 0;
        indentLevel = 0;
        needIndent = true;
        initialize();
    }

    private void initialize()
    {
        // The root section is never added to sections, and its null parent is what ends the
        // flagging walks in setWarning, setError and setException.
        currentSection = new ReportSection("Report", "", false, false, null);
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getExceptionsExist()
     */
    public boolean getExceptionsExist()
    {
        return exceptionCount > 0;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getErrorsExist()
     */
    public boolean getErrorsExist()
    {
        return errorCount > 0;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getWarningsExist()
     */
    public boolean getWarningsExist()
    {
        return warningCount > 0;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getExceptionCount()
     */
    public int getExceptionCount()
    {
        return exceptionCount;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getErrorCount()
     */
    public int getErrorCount()
    {
        return errorCount;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getWarningCount()
     */
    public int getWarningCount()
    {
        return warningCount;
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#getReportContents()
     */
    public abstract String getReportContents();

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#setFooter(String)
     */
    public void setFooter(String footer)
    {
        this.footer = footer;
    }

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#getIndentLevel()
	 */
	public int getIndentLevel()
	{
		return indentLevel;
	}

	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#beginSection(String)
	 */
	public void beginSection(String sectionName)
    {
        this.beginSection(sectionName, null);
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#beginSection(String, boolean)
     */
    public void beginSection(String sectionName, boolean quickLink)
    {
        this.beginSection(sectionName, null, quickLink);
    }

    /**
     * @see oracle.apps.jtf.regress.qatool.report.Report#beginSection(String, String)
     */
    public void beginSection(String sectionName, String sectionDesc)
    {
		// A section begun at indent 0 gets a quicklink by default; nested sections never do
		// through this overload.
		if(indentLevel == 0)
			this.beginSection(sectionName, sectionDesc, true);
		else
			this.beginSection(sectionName, sectionDesc, false);
    }

    /**
     * Prints an object into the report followed by a line terminator.
     * The line thereafter will be indented.
     *
     * @param output data to appear on a line
     */
    public void println(Object output)
    {
        // A null object prints as the text "null" instead of throwing.
        println(output == null ? "null" : output.toString());
    }

    /**
     * @param output boolean
     */
    public void println(boolean output)
    {
            // Booleans print as 'Y' or 'N', not "true" or "false".
            println(output ? 'Y' : 'N');
    }

    /**
     * @param output char
     */
    public void println(char output)
    {
        println(String.valueOf(output));
    }

    /**
     * @param output double
     */
    public void println(double output)
    {
        println(String.valueOf(output));
    }

    /**
     * @param output float
     */
    public void println(float output)
    {
        println(String.valueOf(output));
    }

    /**
     * @param output int
     */
    public void println(int output)
    {
        println(String.valueOf(output));
    }

    /**
     * @param output long
     */
    public void println(long output)
    {
        println(String.valueOf(output));
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output Object
     */
    public void print(Object output)
    {
        print(output == null ? "null" : output.toString());
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output boolean
     */
    public void print(boolean output)
    {
		print(output ? 'Y' : 'N');
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output char
     */
    public void print(char output)
    {
        print(String.valueOf(output));
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output double
     */
    public void print(double output)
    {
        print(String.valueOf(output));
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output float
     */
    public void print(float output)
    {
        print(String.valueOf(output));
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output int
     */
    public void print(int output)
    {
        print(String.valueOf(output));
    }

    /**
     * Appends an expression to the report. The contained expression
     * will be indented based on how many starting indentation levels were implied.
     *
     * @param output long
     */
    public void print(long output)
    {
        print(String.valueOf(output));
    }

	/**
	 * Prints the headers to a table. The table will be indented based on how many
	 * levels of indentation were implied.
	 *
	 * @param summary - row headers hint
	 * @param headers - row headers
	 */
	public void printTableHeader(String summary, String[] headers)
	{
		printTableHeader(null, summary, headers);
	}
	
	/**
	 * Prints the table. The table will be indented based on how many levels of
	 * indentation were implied.
	 *
	 * @param summary - table summary hint
	 * @param headers - row headers
	 * @param values - row data
	 */
	public void printTable(String summary, String[] headers, String[][] values)
	{
		printTable(null, summary, headers, values);
	}

	/**
	 * Prints the table. The table will be indented based on how many levels of
	 * indentation were implied.
	 *
	 * @param title - table label
	 * @param summary - table summary hint
	 * @param headers - row headers
	 * @param values - row data
	 */
	public void printTable(String title, String summary, String[] headers, String[][] values)
	{
		printTable(title, summary, null, headers, values);
	}

	/**
	 * Prints a tree table. The table will be indented based on how many
	 * levels of indentation were implied.
	 *
	 * @param summary - table summary hint.
	 * @param headers - row headers
	 * @param values - row data
	 * @param levels - node levels for the row data.
	 */
	public void printTree(String summary, String[] headers, String[][] values, int[] levels)
	{
		printTree(null, summary, headers, values, levels);
	}

	/**
	 * Prints a tree table. The table will be indented based on how many
	 * levels of indentation were implied.
	 *
	 * @param title - table label.
	 * @param summary - table summary hint.
	 * @param headers - row Headers
	 * @param values - row data
	 * @param levels - node levels for the row data.
	 */
	public void printTree(String title, String summary, String[] headers, String[][] values, int[] levels)
	{
		printTree(title, summary, null, headers, values, levels);
	}

	/**
	 * Prints the table with a footer. The table will be indented based on how many
	 * levels of indentation were implied.
	 *
	 * @param title - table label
	 * @param summary - table summary hint.
	 * @param footer - table footer text
	 * @param headers - row headers
	 * @param values - row data
	 */
	public void printTable(String title, String summary, String footer, 
	                         String[] headers, String[][] values)
	{
		printTableHeader(title, summary, headers);

		// values must not be null. An empty array still writes the header and the close.
		for(int i = 0; i < values.length; i++)
		printTableRow(values[i]);

		printTableClose(footer);
	}

	/**
	 * Prints a tree table with a footer. The table will be indented based on how many
	 * levels of indentation were implied.
	 *
	 * @param title - table label
	 * @param summary - table summary hint.
	 * @param footer - table footer text
	 * @param headers - row headers
	 * @param values - row data
	 * @param levels - node levels for the row data.
	 */
	public void printTree(String title, String summary, String footer, 
	                        String[] headers, String[][] values, int[] levels)
	{
		printTableHeader(title, summary, headers);

		// levels needs at least as many entries as values, or this loop throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 0; i < values.length; i++)
            printTreeRow(values[i], levels[i]);

		printTableClose(footer);
	}


	/**
	 * @see oracle.apps.jtf.regress.qatool.report.Report#formatNoteLink(String)
	 * @param id - Bug #.
	 * @return String
	 */
	public String formatNoteLink(String id)
	{
		return formatNoteLink(null, id);
	}

    /**
     * Prints the report generation timings for the action in question.
     * Useful for tuning purposes.
     */
    public void printReportTiming()
    {
		println();
        // This adds the timing section itself to sections, so the vector holds at least one
        // element and the nextElement call below cannot fail.
        beginSection("Report Timing:");

		Enumeration i = sections.elements();
        ReportSection curr = (ReportSection)i.nextElement();
        ReportSection next = null;

        // Each section's time runs until the next section started.
        while(i.hasMoreElements())
        {
            // Each line shows the milliseconds between a section's start and the next section's
            // start. For example, starts of 1000 and 1250 print 250. The last section, this timing
            // one, gets no line.
            next = (ReportSection)i.nextElement();
            print(curr.name);
            print(": ");
            println(next.start - curr.start);
            curr = next;
        }

        endSection();
	}

    /**
     * Replaces every occurrence of o with n, or deletes it when n is null. For example,
     * replace("a|b", '|', "||") gives "a||b". A null source returns null.
     */
    protected String replace(String source, char o, String n)
    {
        if(source == null) return null;

        char[] buff = source.toCharArray();
        StringBuffer out = new StringBuffer(source.length() + 30);

        for(int i = 0; i < buff.length; i++)
        {
            if(buff[i] == o)
            {
                if(n != null) out.append(n);
                continue;
            }
            out.append(buff[i]);
        }

        return out.toString();
    }

	protected String addSection(String sectionName, boolean quickLink,
                                 boolean qlOnly)
	{
		// The address is the section's index in sections, so the first section added gets "0".
		String address = String.valueOf(sections.size());
		currentSection = new ReportSection(sectionName, address, quickLink,
                                            qlOnly, currentSection);
		sections.addElement(currentSection);
		return currentSection.address;
	}
    
	// Flags the current section and its parents up to the nearest quicklink section.
	protected void setWarning()
	{
		// Warnings set the same errors flag as errors do. The walk marks the current section and
		// its ancestors, stopping after the first quicklink section or at the root.
		ReportSection sec = currentSection;
        
        ++warningCount;

		while(true)
		{
			sec.errors = true;
			if(sec.quickLink || sec.parent == null) return;
			sec = sec.parent;
		}
	}

	protected void setError()
	{
		ReportSection sec = currentSection;

        ++errorCount;

		while(true)
		{
			sec.errors = true;
			if(sec.quickLink || sec.parent == null) return;
			sec = sec.parent;
		}
	}

	protected void setException()
	{
		ReportSection sec = currentSection;

        ++exceptionCount;

		while(true)
		{
			sec.errors = true;
			if(sec.quickLink || sec.parent == null) return;
			sec = sec.parent;
		}
	}

	protected String getStackTrace(Throwable t)
	{
		if(t != null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
			// Autoflush pushes each printed trace line to the byte stream, so toString sees the
			// whole trace.
			t.printStackTrace(new PrintWriter(baos, true));
			return baos.toString();
		}

		return null;
	}

	protected static String formatDate(Date date)
	{
		return date == null ? null : formatter.format(date);
	}

    ////////////////////////// Inner Classes ////////////////////////////

    protected class ReportSection
    {
        String name;
        String address;

        boolean quickLink;
        boolean qlOnly;

        ReportSection parent;
        int indentLevel;
        boolean errors;
        long start;

        ReportSection(String name, String address, boolean quickLink, 
                        boolean qlOnly, ReportSection parent)
        {
            this.name = name;
            this.address = address;
            this.quickLink = quickLink;
            this.qlOnly = qlOnly;
            this.parent = parent;

            this.indentLevel = indentLevel;
            this.errors = false;
            // Creation time in milliseconds; printReportTiming subtracts these values between
            // consecutive sections.
            this.start = System.currentTimeMillis();
        }
    }
}
