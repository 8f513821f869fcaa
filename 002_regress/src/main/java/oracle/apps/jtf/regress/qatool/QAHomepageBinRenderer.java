package oracle.apps.jtf.regress.qatool;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;

/**
 * This class represents a handler for rendering a bin based on the Homepage's look and feel.
 * It does not implement QARendererInterface.
 */

public class QAHomepageBinRenderer {

    public static final String RCS_ID="$Header: QAHomepageBinRenderer.java 115.3 2004/06/15 23:12:41 qadev noship $";
        
    private static QAHomepageBinRenderer instance = new QAHomepageBinRenderer();
 
    /**
     * This is set once, when the static singleton is created.
     */
    public String _MEDIA = MediaPathProvider.getMediaPath();

    
    /**
     * A static method for sorting the stats rows by Full App Name (the first column),
     * using an insertion sort
     */
    public static void sortStatsByAppFullName (Object[][] stats) {
	// Insertion sort is stable, so rows with equal first columns keep their order. Every row must
	// have a non-null String in column 0.
	for (int i = 1; i < stats.length; i++) {
	    int j = i;
	    Object[] row = stats[i];
	    while ((j > 0) && (((String)stats[j-1][0]).compareTo((String)row[0])>0)) {
		stats[j] = stats[j-1];
		j--;
	    }
	    stats[j] = row;
	}
    }

    /**
     * Render a HomepageBin.  If there is no data, the bin is rendered
     * with a "no data" message; an optional message is rendered as a last row
     */

    public static String render (String heading, String[] columns, String[][] data) {
	return instance.renderBin(heading, columns, data, null);
    }

    public static String render (String heading, String[] columns, String[][] data, String mesg) {
	return instance.renderBin(heading, columns, data, mesg);
    }


    /**
     * Render an HTML datagrid, the general rule for this renderBin is that the String[][] param is actually the data
     * of the grid in [row][column] form.  Rows whose cells are all null are skipped.
     *
     * @param heading - this is the heading of the bin
     *
     * @param columns - These are the column titles
     *
     * @param data - the data to render, or null to render a "no data" message
     *
     * @param mesg the message rendered as a last row, if not null
     */
    public String renderBin(String heading, String[] columns, String[][] data, String mesg) {

	StringBuffer sb = new StringBuffer();

	String TH_OPEN = "<th class='OraTableColumnHeader' scope='col' style='border-left:1px solid #f7f7e7' nowrap><span class='OraTableHeaderNumber'>";
	String TH_CLOSE = "</span></th>\n";

	String TD_OPEN = "<td class='OraTableCellText' style='border:1px solid #cccc99' nowrap>";
	String TD_CLOSE = "</td>";
	
	// The message cell spans all header columns so that a message row fills the full width of the
	// grid.
	String TD_MESG_OPEN = "<td colspan='" + columns.length + "' class='OraTableCellText' style='border:1px solid #cccc99' nowrap>";
	
	//Table Start
	sb.append("<table border='0' summary='' cellspacing='0' cellpadding='0'>\n");

	//Table Title
	sb.append("  <tr><td><span class='OraTableTitle'></span></td></tr>\n");
	
	//Table Header
	sb.append("  <tr>\n");
	sb.append("    <td height='21'>\n");
	sb.append("      <table width='100%' border='0' cellspacing='0' cellpadding='0'>\n");
	sb.append("        <tr>\n");
	sb.append("          <td><img src='"+_MEDIA+"jtfutl02.gif' alt='' width='15' height='25'></td>\n");	
	sb.append("          <td width='100%' class='binHeaderCell' nowrap>" + heading+" &nbsp;</td>\n");	
	sb.append("          <td width='5' class='binHeaderCell' nowrap>&nbsp;</td>\n");
	sb.append("          <td align='right' class='binHeaderCell'> &nbsp; </td>\n");
	sb.append("        </tr>\n");
	sb.append("      </table>\n");
	sb.append("    </td>\n");
	sb.append("  </tr>");
		
	//Table Body
	sb.append("  <tr>\n");
	sb.append("    <td bgcolor='#f7f7e7'>\n");
	sb.append("      <table cellpadding='0' cellspacing='0' border='0' width='100%' summary=''>\n");
	sb.append("        <tr>\n");
	sb.append("          <td class='OraTable'>\n");
	sb.append("             <table style='border-collapse:collapse' cellpadding='1' cellspacing='0' border='0' width='100%' summary=''>\n");
	sb.append("               <tr>\n");
	// column headers
	for (int i=0;i<columns.length;i++) {
	    sb.append(TH_OPEN + columns[i] + TH_CLOSE);
	}
	sb.append("               </tr>\n");

	// Rows whose cells are all null are dropped, while null cells in kept rows render as <br>. An
	// empty data array renders only the header row, with no "no data" message.
	if (data != null) {
	    for (int i = 0; i < data.length; i++) {
		StringBuffer sbrow = new StringBuffer();
		boolean notNull=false;
		sbrow.append("<tr>\n");
		for (int j = 0; j < data[i].length; j++) {
		    
		    if (data[i][j] != null) {
			notNull=true;
			sbrow.append(TD_OPEN + data[i][j]+ TD_CLOSE+"\n");
		    }
		    else {
			sbrow.append(TD_OPEN + "<br>"+ TD_CLOSE+"\n");
		    }
		}
		sbrow.append("</tr>\n");
		if (notNull)
		    sb.append(sbrow.toString());
	    }
	}
	else { // if data == null
	    sb.append("<tr>\n");
	    sb.append(TD_MESG_OPEN + "No data that matches requirements"+TD_CLOSE);
	    sb.append("</tr>\n");
	}

	// Render any message that was passed on
	if (mesg != null) {
	    sb.append("<tr>\n");
	    sb.append(TD_MESG_OPEN + mesg+TD_CLOSE);
	    sb.append("</tr>\n");
	}
	sb.append("            </table>\n");
	sb.append("          </td>\n");
	sb.append("        </tr>\n");
	sb.append("      </table>\n");
	sb.append("    </td>\n");
	sb.append("  </tr>\n");	

	//End Table Body
	sb.append("</table>\n");

	return sb.toString();
    }
        
}
