/*
 * Builds the HTML for a QA console menu bar from a MenuStructure holder of parallel prompt and
 * link arrays. Each public renderer checks the holder and copies the arrays that the location
 * indexes select into a ten-slot scratch array, with level-k prompts at slot k and their links at
 * slot k+4. It then appends table markup to a StringBuffer and returns it as one String.
 * getHtmlText draws a plain bar of text links, tabs and a third-level strip. getSemiCaboHtmlText
 * draws an icon row, a shaded tab strip, a third-level bar and an optional fourth-level row. Both
 * can add an application drop-down whose inline script opens the current page with its application
 * parameters rewritten by replaceParam and escaped by escapeJsString.
 */
package oracle.apps.jtf.regress.qatool;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.jtf.regress.qatool.provider.MediaPathProvider;
import oracle.apps.jtf.regress.qatool.util.HtmlWriter;
import oracle.apps.jtf.regress.qatool.util.ServletSessionManager;

/**
 * All members are static, so the class keeps no per-call state; each render builds its own buffer
 * and scratch array, and the only shared value is the media path read once when the class is
 * initialised.
 */
public class QAMenuRenderer
{
/**
 *  Renders the menu bar of the QA console as HTML.
 *  Level 1 comes from prompts1/hrefs1, level 2 from prompts2/hrefs2 and
 *  level 3 from prompts3/hrefs3; the selected entry of each level is
 *  given by location.
 */

	public static final String RCS_ID ="$Header: QAMenuRenderer.java 115.15 2004/06/15 23:16:36 devuser ship $";

	//image path prefix
	public static String _MEDIA = MediaPathProvider.getMediaPath();

	//URL params used for news links
	private static final String NewsURLParam = "jtfaNews";
	/**
	 * Used in getSemiCaboHtmlText, where the news link gets NewsURLParam=y and this parameter set
	 * to jtfaProfile, appended with '&' after the news href.
	 */
	private static final String NewsSrcURLParam = "jtfaNewsSrc";


/**
 * Plain mutable holder that callers fill before rendering; the renderers only read it. Prompt and
 * href arrays at the same level are parallel, and the renderers draw a level only when both arrays
 * are present and, where checked, of equal length.
 */
public static class MenuStructure
{
	/**
	 * Written into the title cell: getHtmlText appends it as given, getSemiCaboHtmlText passes it
	 * through HtmlWriter.preformat first.
	 */
	public String consoleName = null;

	/**
	 * Entry i of prompts1 is shown with link hrefs1[i]; a null prompt makes both renderers skip
	 * that entry.
	 */
	public String[] prompts1 = null;
	public String[] hrefs1 = null;

	/**
	 * prompts2[i] holds the tabs shown under level-1 entry i, so only the row picked by
	 * location[0] is ever read; a null href inside that row skips the tab.
	 */
	public String[][] prompts2 = null;
	public String[][] hrefs2 = null;

	/**
	 * prompts3[i][j] holds the third-level items under tab j of level-1 entry i; the renderers
	 * read only prompts3[location[0]][location[1]].
	 */
	public String[][][] prompts3 = null;
	public String[][][] hrefs3 = null;

	/**
	 * Must have at least three entries or the renderers return an error string; location[0..2] are
	 * the selected indexes of levels 1 to 3, and a negative value means nothing is selected at
	 * that level.
	 */
	public int[] location = null;

	/**
	 * A null helpHref leaves out the Help link entirely, while signOutHref is appended
	 * unconditionally in both renderers.
	 */
	public String helpHref = null;
	public String signOutHref = null;
	/**
	 * Base URL for the application switch: each drop-down entry reopens this URL with its
	 * application parameters replaced.
	 */
	public String currentHref = null;

	//for application list
	public String[] appNames = null;
	/**
	 * Parallel to appNames; position i in these arrays is also the option index and the script's
	 * switch case for that application.
	 */
	public String[] appIDs = null;
	/**
	 * Compared with equals against each appIDs entry to mark the preselected option; getHtmlText
	 * requires it to be non-null before drawing the drop-down.
	 */
	public String currentAppID = null;

}

	/**
	 * Rebuilds url token by token and replaces the value of every parameter whose name is exactly
	 * key, URL-encoding newvalue. Example: url "page.jsp?aid=5&aidx=2", key "aid", value "7" gives
	 * "page.jsp?aid=7&aidx=2".
	 */
	private static String replaceParam(String url, String key, String newvalue)
	{
		StringBuffer newurl = new StringBuffer();
		// The delimiters '?' and '&' come back as their own tokens, so copying every token in
		// order reproduces the URL's separators unchanged.
		StringTokenizer st = new StringTokenizer(url, "?&", true);
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			// A cheap substring test first; tokens that don't contain key at all are copied
			// unchanged by the else branch.
			if(token.indexOf(key) >= 0) {
				//a possible parameter
				token = token.trim();
				int cut = token.indexOf("=");
				// A token that contains key but no '=' is copied as is, e.g. a path token
				// "paid.jsp" when key is "aid".
				if(cut < 0) {
					newurl.append(token);
					continue;
				}

				// The part before '=' must equal key exactly, so with key "aid" the token "aidx=2"
				// is left alone even though it contains "aid".
				if(! token.substring(0, cut).trim().equals(key)) {
					newurl.append(token);
					continue;
				}

				// For "aid=" the '=' is the last character, so cut+1 equals the length and the
				// empty parameter is kept instead of being filled in.
				if(cut+1 >= token.length()) {
					//the original param has an empty value, keep it as is
					newurl.append(token);
					continue;
				}

				//the matching param: replace its value
				newurl.append(key).append("=");
				// Uses the single-argument URLEncoder.encode, which encodes with the platform
				// default charset; the trimmed token is dropped and only key=value is written.
				newurl.append(URLEncoder.encode(newvalue));
				//no "&..." here; they are in seperated token
			}
			else newurl.append(token);
		}

		// If key never appears as a parameter name, the URL comes back with the same tokens, since
		// no new parameter is ever added.
		return newurl.toString();
	}

	//escapes a value for use inside a quoted javascript string literal
	private static String escapeJsString(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Quotes and backslash would end or alter the literal, control characters and
			// U+2028/U+2029 end a JavaScript string line, and '<', '>' and '&' are escaped so the
			// text cannot form markup such as a closing script tag inside the inline block.
			if(c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>'
			|| c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for(int j = hex.length(); j < 4; j++) sb.append('0');
				sb.append(hex);
			}
			else sb.append(c);
		}
		return sb.toString();
	}

	//returns the URL unchanged.
	//args: url, level1, level2, level3, level4 indexes.
	private static String getURLFor(String s, int x, int y, int z, int w)
	{
		// The four index arguments are ignored, so every call site gets its input URL back as is.
		return s;
	}

	/**
	 * True when s holds at most one non-null element, so an empty or all-null array also counts as
	 * single. Example: {null, "a", null} gives true, {"a", "b"} gives false.
	 */
	private static boolean isSingle(String[] s)
	{
		int c = 0;
		for(int i=0; i<s.length; i++)
		{
			if(s[i] != null) c ++;
			// Stops at the second non-null element, since the answer is already known.
			if(c > 1) return false;
		}
		return true;
	}

	//indexes:
	// 0 = Help
	// 1 = Exit (logout)
	// 2 = Application
	private final static String[] defaultPrompts =
	{
		"Help",
		"Exit",
		"Application",
		"Go",
		//NOT USED YET
		"[Deprecated Prompt]",
		"[Deprecated Prompt]",
		"Advanced Search"
	};

	//renders the standard html menu bar
	public static String getHtmlText(MenuStructure ms) throws Exception, SQLException
	{
		// Both checks return a short message instead of markup, so callers always get a String to
		// place in the page.
		if(ms == null) return "Empty Menu.";

		// Only indexes 0 to 2 are read here, so a longer location array is accepted and its extra
		// entries are ignored.
		if(ms.location == null || ms.location.length < 3)
			return "Invalid menu position.";

		StringBuffer out = new StringBuffer();

		String helpSource = ms.helpHref;
		String logoutSource = ms.signOutHref;

		String consoleName = ms.consoleName;

		String[] menuPrompts = defaultPrompts;

		// Copies the selection indexes so the rest of the method reads s, not the holder.
		int[] s = new int[3];
		s[0] = ms.location[0];//viewed level1
		s[1] = ms.location[1];//a2
		s[2] = ms.location[2];//a3

		//DATA array
		String[][] data = new String[3*3+1][];

		// Slots 1, 2, 3 hold the prompts of levels 1 to 3 and slots 5, 6, 7 their hrefs; the
		// remaining slots stay null except slot 9.
		data[1] = ms.prompts1;  //a1
		data[5] = ms.hrefs1;    //b1
		// Level 2 is drawn only for a non-negative level-1 index that lies inside both prompts2
		// and hrefs2. Example: location {1,-1,-1} with three rows selects prompts2[1], while
		// location[0] of -1 leaves levels 2 and 3 empty.
		if(s[0]<0
		|| ms.prompts2 == null
		|| ms.prompts2.length <= s[0]
		|| ms.hrefs2 == null
		|| ms.hrefs2.length <= s[0]
		) {
			//level 1 unselected
			//no level 2
			data[2] = null;
			data[6] = null;
		} else {
			data[2] = ms.prompts2[s[0]];  //a2
			data[6] = ms.hrefs2[s[0]];    //b2

			// Every array on the path prompts3[s0][s1] and hrefs3[s0][s1] is checked for null and
			// length before indexing, so a partial third level gives an empty strip instead of an
			// exception.
			if(
				s[1]<0
				|| ms.prompts3 == null
				|| ms.prompts3.length <= s[0]
				|| ms.prompts3[s[0]] == null
				|| ms.prompts3[s[0]].length <= s[1]
				|| ms.hrefs3 == null
				|| ms.hrefs3.length <= s[0]
				|| ms.hrefs3[s[0]] == null
				|| ms.hrefs3[s[0]].length <= s[1]
			) {
				//no level 3 or not concrete 3
				data[3] = null;
				data[7] = null;
			} else {
				//level 3
				data[3] = ms.prompts3[s[0]][s[1]];  //a3
				data[7] = ms.hrefs3[s[0]][s[1]];    //b3
			}
		}

		// Slot 9 gets a one-element array so it is not null.
		data[9] = new String[1]; //crash prevention

		if(data == null || data.length != 3*3+1 ) return "";
		{
			out.append("<!-- Menu Bar -->");
			out.append("<table border='0' cellpadding='0' cellspacing='0' width='100%' class='topnavBG'>");
			out.append("<!----------- LEVEL 1 LINK -------------->");
			out.append("<tr>");
			out.append("  <td height='30' width='5%'>&nbsp;</td>");
			out.append("  <td valign='bottom' height='30'>");
			out.append("    <table border='0' cellpadding='0' cellspacing='0' width='100%'>");
			out.append("      <tr valign='bottom'>");
			out.append("        <td align='center' class='pageTitle'>");
			// The console name fills the title cell to the left of the level-1 links.
			out.append(consoleName);
			out.append("</td>");
			out.append("        <td align='right'>");

			//FOR LEVEL 1
			if( data[1] != null
			&& data[5] != null
			&& data[5].length == data[1].length )
			{
				// Runs only when hrefs1 and prompts1 have the same length; each shown entry is
				// followed by a pipe separator, so the last entry still has one before Help or
				// Exit.
				for(int i = 0; i < data[1].length; i++)
				{
					if(data[1][i] == null) continue;

					out.append("<a href='");
					out.append(data[5][i]);
					out.append("' target='_parent'");

					// The entry whose index equals location[0] gets the selected class; a negative
					// location[0] leaves all entries unselected.
					if(s[0] == i){
						out.append(" class='navL1TextSlct'>");
					}else{
						out.append(" class='navL1TextDeslct'>");
					}

					out.append(data[1][i]);
					out.append("</a><span class='navL1TextDeslct'>&nbsp;|&nbsp;</span>");
				}
			}

			//help & sign out
			if(helpSource != null)
			{
				// Help opens in the window named HELP_WIN rather than the parent frame, using
				// defaultPrompts[0] as its label.
				out.append("<a href='");
				out.append(helpSource);
				out.append("' target='HELP_WIN' class='navL1TextDeslct'>");
				out.append(menuPrompts[0]);
				out.append("</a> <span class='navL1TextDeslct'>&nbsp;|&nbsp;</span>");
			}

			// Exit is drawn on every call, after all level-1 entries and Help, labelled with
			// defaultPrompts[1].
			out.append("<a href='");
			out.append(logoutSource);
			out.append("' target='_parent' class='navL1TextDeslct'>");
			out.append(menuPrompts[1]);
			out.append("</a>");
			out.append("</td></tr></table></td><td height='30' width='5%'>&nbsp;</td></tr>");

			out.append("<!------------ LEVEL 2 TAB --------------->");
			out.append("<tr>");
			out.append("  <td height='30' width='5%'>&nbsp;</td>");
			out.append("  <td valign='bottom' align='center' height='30' nowrap>");
			out.append("    <table border='0' cellpadding='0' cellspacing='0' align='right'>");
			out.append("      <tr>");

			//first tab signpost
			out.append("        <td><img src='"+_MEDIA+"jtfuora.gif'></td>");

			//FOR LEVEL 2
			if( data[2] != null
			&& data[6] != null
			&& data[2].length == data[6].length )
			{
				// Walks the tabs of the selected level-1 entry; each tab is a left image, a text
				// cell and a right image, preceded by a narrow separator image.
				for(int i = 0; i < data[2].length; i++)
				{
					// Tabs are skipped by a null href, not by a null prompt as on level 1.
					if(data[6][i] == null) continue;

					// rem alternates 0 and 1 by array position, not by the number of tabs shown,
					// and picks which of two selected styles is used. Example: selected tab at
					// index 2 uses jtfatls0.gif, navL2CellSlct0, navL2TextSlct0 and jtfatrs0.gif.
					int rem = i % 2;

					out.append("  <td><img src='"+_MEDIA+"jtfats.gif' width='3' height='21' border='0'></td>");
					// Only the selected tab uses rem-specific images and classes.
					if(s[1] == i)
					{
						//current visited prompt: selected style
						out.append("<td><img src='"+_MEDIA+"jtfatls");
						out.append(rem);
						out.append(".gif' width='7' height='21' border='0'></td>");

						out.append("<td valign='middle' class='navL2CellSlct");
						out.append(rem);
						out.append("' nowrap>");
						out.append("<a href='");
						out.append(data[6][i]);
						out.append("' target='_parent'");

						out.append(" class='navL2TextSlct"+rem+"'>");

						out.append(data[2][i]);
						out.append("</a></td>");
						out.append("<td><img src='"+_MEDIA+"jtfatrs");
						out.append(rem);
						out.append(".gif' width='7' height='21' border='0'></td>");
					}
					else
					{
						// All unselected tabs share the same images and classes regardless of
						// position.
						out.append("<td><img src='"+_MEDIA+"jtfatlus.gif' width='7' height='21' border='0'></td>");
						out.append("<td valign='middle' class='navL2CellDeslct' nowrap>");
						out.append("<a href='");
						out.append(data[6][i]);
						out.append("' target='_parent'");

						out.append(" class='navL2TextDeslct'>");

						out.append(data[2][i]);
						out.append("</a></td>");
						out.append("<td><img src='"+_MEDIA+"jtfatrus.gif' width='7' height='21' border='0'></td>");
					}

				}

			}

			out.append("</tr></table></td><td height='30' width='5%'>&nbsp;</td></tr>");


			out.append("<!------------ LEVEL 3 TAB ----------------->");


			//level 3 bar background color follows the selected level 2 tab
			int level3colori =  0; //used when no level 2 tab is selected
			// The strip takes the same cell class as the selected level-2 tab so the two match.
			// Example: location[1] of 3 gives navL2CellSlct1, while -1 keeps navL2CellSlct0.
			String level3bg  = "navL2CellSlct";
			if(s[1] >= 0) level3colori = s[1] % 2;
			level3bg = level3bg + level3colori;

			out.append("<tr>");
			out.append("  <td height='24' width='5%' class='");
			out.append(level3bg);
			out.append("'>&nbsp;</td>");
			out.append("  <td valign='middle' height='24' class='");
			out.append(level3bg);
			out.append("'  nowrap>");//the main section

			// The length > 0 test guarantees that the last-item code below has a valid index.
			if(( data[3] != null )
			&& ( data[7] != null )
			&& ( data[3].length == data[7].length )
			&& ( data[3].length > 0 ))
			{
				out.append("<table border='0' cellpadding='0' cellspacing='0' align='right'>");
				out.append("<tr>");
				// Every item except the last is followed by a jtfast02.gif separator, so the loop
				// stops one short and the last item is written after it.
				for(int i = 0; i < data[3].length-1; i++)
				{
					out.append("<td nowrap valign='middle'><a href='");
					out.append(data[7][i]);
					out.append("' target='_parent'");

					// The selected item reuses the level-2 text class with the strip's colour
					// suffix; others use navL3TextDeslct.
					if(s[2] == i)
					{
						//selected ones - bold style
						out.append(" class='navL2TextSlct");
						out.append(level3colori);
						out.append("'>"); //close for a start tag
					}
					else
					{
						//unselected - usual style
						out.append(" class='navL3TextDeslct'>");
					}

					out.append(data[3][i]);
					out.append("</a></td>");

					out.append("<td><img src='"+_MEDIA+"jtfast02.gif' width='18' height='24'></td>");
				}

				//the last one needs no separator
				out.append("<td nowrap valign='middle'><a href='");
				// The last item is written like the loop body but without the trailing separator
				// image.
				out.append(data[7][data[7].length-1]);
				out.append("' target='_parent'");

				if(s[2] == data[3].length-1)
				{
					//selected ones - bold style
					out.append(" class='navL2TextSlct");
					out.append(level3colori);
					out.append("'>"); //close for a start tag
				}
				else
				{
					//unselected - usual style
					out.append(" class='navL3TextDeslct'>");
				}

				out.append(data[3][data[3].length-1]);
				out.append("</a></td>");

				out.append("</tr></table>");
			}

			else out.append("&nbsp;");

			out.append("</td>");

			out.append("<td width='5%' height='24' class='");
			out.append(level3bg);
			out.append("'>&nbsp;</td></tr>");
			//END LEVEL3

			if( ms.appIDs   != null
			&&  ms.appNames != null
			&&  ms.currentAppID != null
			&&  ms.currentHref != null
			){

			// Drawn only when appIDs, appNames, currentAppID and currentHref are all non-null;
			// appNames[i] is read for each appIDs index, so it must be at least as long as appIDs.
			out.append("<!----------- Application Selection BAR ---------------->");

			//js for application list
			out.append("<script>");
			out.append("function _menu_change_app() {");
			    out.append("switch(document._menu_frm_a._menu_slct0.selectedIndex) {");
				// Case i of the generated switch matches option i of the select below, because
				// both loops walk appIDs in the same order.
				for(int i=0; i < ms.appIDs.length; i++)
				{
					out.append("case ");
					out.append(i);
					out.append(":");
					
					String tmpHref;

					out.append("window.open(");
					out.append("\"");
					
					// The group state for each application is computed while the page is built,
					// from QAManager.initGroupState with the fixed argument "Basic".
					String tmpGState = QAManager.initGroupState(ms.appIDs[i], "Basic");

					// Rewrites aid, gst and aidx in currentHref, so these parameters must already
					// exist with non-empty values to change; missing ones are not added.
					tmpHref = replaceParam(ms.currentHref, "aid", ms.appIDs[i]);
					tmpHref = replaceParam(tmpHref, "gst", tmpGState);
					tmpHref = replaceParam(tmpHref, "aidx", String.valueOf(i));
					// The URL goes between double quotes in the generated script, so it is escaped
					// for a JavaScript string first.
					out.append(escapeJsString(tmpHref));

					out.append("\"");
					out.append(", ");
					out.append("\"_parent\"");
					out.append(");");

					out.append("break;");
				}

			out.append("}");
			out.append("}");

			out.append("</script>");

			out.append("<form name='_menu_frm_a'>");
				out.append("<tr class='searchBar'>");
				out.append("  <td height='24' width='5%'>&nbsp;</td>");
				out.append ("  <td align='center' valign='top' height='24' nowrap>");
				out.append("<span class='searchBar'>");
					out.append("<label>");
				out.append(menuPrompts[2]);
				out.append(" : ");
				out.append("<select name='_menu_slct0' onChange='_menu_change_app()'>");
				// The option whose ID equals currentAppID is marked selected, so the page opens
				// with the current application shown.
				for(int i=0; i < ms.appIDs.length; i++)
				{
					//show current application
					boolean done = false;
					if(! done && ms.appIDs[i].equals(ms.currentAppID))
					{
						done = true;

						out.append("<option value='");
						out.append(ms.appIDs[i]);
						out.append("' selected> ");

						//item name
						out.append(ms.appNames[i]);
						out.append(" </option>");
					}
					else
					{
						out.append("<option value='");
						out.append(ms.appIDs[i]);
						out.append("'> ");

						//item name
						out.append(ms.appNames[i]);
						out.append(" </option>");
					}
				}
				out.append("</select>");
					out.append("</label>");
					out.append("</span>");
				out.append("</td><td width='5%' height='24'>&nbsp;</td></tr></form>");

			}



		// Closes the outer table opened before level 1, whether or not the application bar was
		// added.
		out.append("</table>");
		}

	return out.toString();
	}


/**
 * Renders the alternative layout from the same MenuStructure: a right-aligned table of icons and
 * labels, a tab strip with shaded edge rows, a coloured bar for the third level with shadow rows
 * and an application drop-down, then an optional centred fourth-level row.
 */
public static String getSemiCaboHtmlText(MenuStructure ms) throws Exception, SQLException
{
	if(ms == null) return "Empty Menu.";

	// Same guards and messages as getHtmlText.
	if(ms.location == null
	|| ms.location.length < 3) return "Invalid menu position.";

	StringBuffer out = new StringBuffer();
	String helpSource = ms.helpHref;
	String logoutSource = ms.signOutHref;
	String consoleName = ms.consoleName;
	String[] menuPrompts = defaultPrompts;

	int[] s = new int[3];
	s[0] = ms.location[0];//viewed level1
	s[1] = ms.location[1];//a2
	s[2] = ms.location[2];//a3

	//DATA array
	String[][] data = new String[3*3+1][];

	// Fills the scratch array exactly as getHtmlText does: level-1 arrays in slots 1 and 5, the
	// selected level-2 row in 2 and 6, the selected level-3 row in 3 and 7.
	data[1] = ms.prompts1;  //a1
	data[5] = ms.hrefs1;    //b1

	if(s[0]<0
	|| ms.prompts2 == null
	|| ms.prompts2.length <= s[0]
	|| ms.hrefs2 == null
	|| ms.hrefs2.length <= s[0]
	) {
	    //level 1 unselected
		//no level 2
		data[2] = null;
		data[6] = null;
	} else {
		data[2] = ms.prompts2[s[0]];  //a2
		data[6] = ms.hrefs2[s[0]];    //b2

		if(
			s[1]<0
			|| ms.prompts3 == null
			|| ms.prompts3.length <= s[0]
			|| ms.prompts3[s[0]] == null
			|| ms.prompts3[s[0]].length <= s[1]
			|| ms.hrefs3 == null
			|| ms.hrefs3.length <= s[0]
			|| ms.hrefs3[s[0]] == null
			|| ms.hrefs3[s[0]].length <= s[1]
		) {
			//no level 3 or not concrete 3
			data[3] = null;
			data[7] = null;
		}
		else
		{
		    //level 3
			data[3] = ms.prompts3[s[0]][s[1]];  //a3
			data[7] = ms.hrefs3[s[0]][s[1]];    //b3
		}
	}

	// Slot 9 again gets a one-element array so it is not null.
	data[9] = new String[1]; //crash prevention


	//begin of HTML render

	boolean isNewsMode = false; //vs search mode
	// isNewsMode stays false and newsSource stays null in this method, so every branch that tests
	// them takes its non-news choice.
	String newsSource = null;

	//adv search bar is only for some pages
	boolean hasSearchBar = true;

	// All image URLs below are built by direct concatenation with this prefix.
	String imgDir = _MEDIA + "";  //default img dir (media)

	if(data == null || data.length != 3*3+1 ) return "";
	{
	    boolean hasLevel4;
	    // The fourth level is drawn only outside news mode, when slots 4 and 8 are both set with
	    // equal lengths and hold more than one non-null prompt.
	    if(
	    (! isNewsMode)
	    && data[4] != null
	    && data[8] != null
	    && data[4].length == data[8].length
	    && (! isSingle(data[4]))
	    ) {
	    	hasLevel4 = true;
	    } else hasLevel4 = false;

	    //visibility bool for levels
	    boolean hasVisibleLevel1;

	    // Level 1 is shown only when it has more than one non-null prompt. Example: prompts1
	    // {"Tests"} or {null, "Tests"} hides the level-1 icons, labels and spacer cells.
	    if(
	    data[1] != null
	    && data[5] != null
	    && data[5].length == data[1].length
	    && (! isSingle(data[1]))
		){
			//hide single level stuff
			hasVisibleLevel1 = true;
		}
	    else hasVisibleLevel1 = false;

	    //FOR LEVEL 1
		out.append("<!-- SemiCabo Menu Bar -->");
			// The first table has three rows: icons, text labels and a six-pixel spacer row, and
			// each visible item adds two columns to each of them so the rows line up.
			out.append("<table align=right cellpadding=2 cellspacing=0 border=0 summary=''>");
			out.append("<tr>");
			out.append("<td rowspan=3><img alt='' src='"+imgDir+"jtfutrpx.gif' width=27></td>");
			out.append("<td rowspan=2 class='applicationName' valign=bottom width=100%>");
			// The console name cell spans the icon and label rows.
			out.append(HtmlWriter.preformat(consoleName));
			out.append("</td>");

			if( hasVisibleLevel1) {
				//display only if target has distuinguished depth
				for(int i = 0; i < data[1].length; i++) {
					// Null prompts are skipped here and in the label and spacer loops, so all
					// three rows get the same number of columns.
					if(data[1][i] == null) continue;

					out.append("<td align=center>");
					out.append("<a href='");
					// Each link is passed through ServletSessionManager.getURL after getURLFor.
					out.append(ServletSessionManager.getURL(
							getURLFor(data[5][i], i, -99, -99, -99)));
					out.append("' target='_parent'>");

					// The selected level-1 entry shows jtfuspr1.gif and the others jtfuspr0.gif.
					if(!isNewsMode && s[0] == i) {
						out.append("<img alt='profile' border=0 src='").append(imgDir).append("jtfuspr1.gif'>");
					} else {
						out.append("<img alt='profile selected' border=0 src='").append(imgDir).append("jtfuspr0.gif'>");
					}
					out.append("</a>");
					out.append("</td>");
					out.append("<td><br></td>");
				}
			}

			//level -1 ("News")
			if(data[0] != null && data[0].length == 2) {
				// The news column appears only when slot 0 holds exactly two strings: index 0 is
				// the label and index 1 the href.
				out.append("<td align=center>");
				//NEWS SOURCE
				out.append("<a href='");
				// The news href gets the news flag and source parameters appended with '&', so it
				// is expected to already carry a query string.
				out.append(ServletSessionManager.getURL(
				    getURLFor(data[0][1], s[0], s[1], s[2], s[3])
				    + "&" + NewsURLParam +"=y" + "&" + NewsSrcURLParam + "=" +
				    "jtfaProfile"));
				out.append("' target='_parent'>");

				// The news icon counts as selected only when newsSource equals "jtfaProfile".
				if(newsSource != null && newsSource.equals("jtfaProfile")) {
					out.append("<img alt='profile' border=0 src='").append(imgDir).append("jtfuspr1.gif'>");
				} else {
					out.append("<img alt='profile selected' border=0 src='").append(imgDir).append("jtfuspr0.gif'>");
				}
				out.append("</a>");
				out.append("</td>");
				out.append("<td><br></td>");
			}

			//SIGNOUT
			out.append("<td align=center>");
				// Sign-out is always present in the icon row, and its label below uses
				// defaultPrompts[1].
				out.append("<a href='");
				out.append(ServletSessionManager.getURL(logoutSource));
				out.append("' target='_parent'>");
				out.append("<img alt='logout' border=0 src='").append(imgDir).append("jtfusout.gif'></a></td>");

			//HELP
			if( helpSource != null ) {
			    // Help adds its own spacer column before its icon, matching the spacer added
			    // before its label and the two spacer cells in the third row.
			    out.append("<td><br></td>");
				out.append("<td align=center>");
				out.append("<a href='");
				out.append(ServletSessionManager.getURL(helpSource));
				out.append("' target='HELP_WIN'>");
				out.append("<img alt='help' border=0 src='").append(imgDir).append("jtfushp0.gif'></a></td>");
			}
			out.append("</tr>");

			// Second row: text labels in the same column order as the icons above.
			out.append("<tr>");
			//level 1 text
			if(hasVisibleLevel1) {
				for(int i = 0; i < data[1].length; i++) {
				    if(data[1][i] == null) continue;

				    out.append("<td valign=top>");
				    out.append("<a href='");
				    out.append(ServletSessionManager.getURL(getURLFor(data[5][i], i, -99, -99, -99)));
					out.append("' target='_parent' ");

					// Labels use navL1TextSlct only for the selected entry outside news mode.
					if(isNewsMode || (s[0] != i)) {
					    out.append("class=navL1TextDeslct");
					} else {
					    out.append("class=navL1TextSlct");
					}
					out.append(">").append(data[1][i]).append("</a></td>");
					out.append("<td><br></td>");
				}
			}

			//news text
			if(data[0] != null && data[0].length == 2) {
			    out.append("<td valign=top>");
				//NEWS SOURCE
				out.append("<a href='");
				out.append(ServletSessionManager.getURL(
				getURLFor(data[0][1], s[0], s[1], s[2], s[3])
				+ "&" + NewsURLParam +"=y" + "&" + NewsSrcURLParam + "="
				+ "jtfaProfile"));
				out.append("' target='_parent' ");
				if(newsSource == null || (! newsSource.equals("jtfaProfile"))) {
				    out.append("class=navL1TextDeslct");
				} else {
					out.append("class=navL1TextSlct");
				}
				out.append(">").append(data[0][0]).append("</a></td>");
				out.append("<td><br></td>");
			}

		    //sign out
			out.append("<td valign=top><a href='");
			out.append(ServletSessionManager.getURL(logoutSource));
			out.append("' target='_parent' class=navL1TextDeslct>");
			out.append(menuPrompts[1]);
			out.append("</a></td>");

			//help
			if(helpSource != null) {
			    out.append("<td><br></td>");
				out.append("<td valign=top><a href='");
				out.append(ServletSessionManager.getURL(helpSource));
				out.append("' target='HELP_WIN' class=navL1TextDeslct>");
				out.append(menuPrompts[0]);
				out.append("</a></td>");
			}

			//fill (spacing between level 1 and bars below)
			out.append("<tr>");
			out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");

			//level 1 space
			if(hasVisibleLevel1) {
				for(int i = 0; i < data[1].length; i++) {
					//FILLING SPACE
					if(data[1][i] == null) continue;

					out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");
					out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");

				}
			}


			//news space
			if(data[0] != null && data[0].length == 2) {
				out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");
				out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");
			}

			//signout space
			out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");

			//help space
			if(helpSource != null) {
				out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");
				out.append("<td><img alt='' src='"+imgDir+"jtfutrpx.gif' height=6></td>");
			}
			out.append("</tr>");

			out.append("</table>");//end level 1

			//space
			out.append("<br><br><br><br>");

			// Second table holds the tab strip, the third-level bar and the optional application
			// bar.
			out.append("<table border=0 cellpadding=0 cellspacing=0 width=100% summary=''>");

		    //level 2 (ALL PIECES)
		    //tab levels here
		    boolean hasLevel2; //helper for 1-level shadings
			// The tab strip needs both level-2 arrays with equal lengths; otherwise a single
			// 22-pixel spacer row takes its place.
			if( data[2] != null
			&& data[6] != null
			&& data[2].length == data[6].length ) hasLevel2 = true;
			else hasLevel2 = false;

			//if there is really a TAB level, then show this "shim" row
			if(hasLevel2) {
				// The strip is five rows high: edge images and top line, labels, then three
				// shading rows, each with one cell per tab that has a non-null href.
				out.append("<tr>");
				out.append("<td align=right valign=bottom><img alt='' src='"+imgDir+"jtfunvbf.gif'></td>");
				out.append("<td colspan=2>");
				out.append("<table border=0 cellpadding=0 cellspacing=0 width=100% summary=''>");
				out.append("<tr>");
				out.append("<td rowspan=3 width=100%><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
				// Each tab has a left edge image spanning all five rows, followed by its cell in
				// the top line.
				for(int i = 0; i < data[2].length; i++) {
				    if(data[6][i] == null) continue;

					if(isNewsMode || (s[1] != i)) {
						// The edge image depends on whether this tab and the one before are
						// selected. Example: three tabs with location[1] of 1 give jtftltr0,
						// jtftltr3 and jtftltr4, then jtftltr5 after the last.
						if(i == 0) {
						    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr0.gif'></td>");
						} else {
							if(s[1] == i - 1 && (! isNewsMode)) {
							    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr4.gif'></td>");
							} else {
							    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr2.gif'></td>");
							}
						}
					} else {
						if(i == 0) {
						    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr1.gif'></td>");
						} else {
						    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr3.gif'></td>");
						}
					}

					if(isNewsMode || (s[1] != i)) {
					    out.append("<td class=OraBGAccentLight><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					} else {
						out.append("<td class=OraBGColorLight><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					}
				}

				// A closing edge follows the last tab only when its href is non-null; jtftltr6
				// when it is selected, jtftltr5 otherwise.
				int k = data[6].length - 1;
				if( k >= 0
				&&  data[6][k] != null
				)
				{
					if(isNewsMode || (s[1] != k)) {
					    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr5.gif'></td>");
					} else {
					    out.append("<td rowspan=5 valign=bottom><img alt='' src='"+imgDir+"jtftltr6.gif'></td>");
					}
				}
				out.append("</tr>");

				// Label row: OraNav1Selected on a dark colour cell for the selected tab,
				// OraNav1Enabled on an accent cell for the rest.
				out.append("<tr>");
				for(int i = 0; i < data[2].length; i++) {
				    if(data[6][i] == null) continue;

					if(isNewsMode || s[1] != i) {
					    out.append("<td class=OraBGAccentDark nowrap height=18><a class=OraNav1Enabled href='");
						out.append(ServletSessionManager.getURL(getURLFor(data[6][i], s[0], i, -99, -99)));
					    out.append("' target='_parent'>");
						out.append(data[2][i]).append("</a></td>");
					} else {
					    out.append("<td class=OraBGColorDark nowrap height=18><a class=OraNav1Selected href='");
					    out.append(ServletSessionManager.getURL(getURLFor(data[6][i],s[0],i, -99, -99)));
					    out.append("' target='_parent'>");
						out.append(data[2][i]).append("</a></td>");
					}
				}
				out.append("</tr>");

				// The three shading rows darken step by step for unselected tabs, while the
				// selected tab keeps OraBGColorDark in all of them.
				out.append("<tr>");
				for(int i = 0; i < data[2].length; i++) {
					if(data[6][i] == null) continue;

					if(isNewsMode || s[1] != i) {
					    out.append("<td class=OraBGAccentVeryDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					} else {
					    out.append("<td class=OraBGColorDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					}
				}
				out.append("</tr>");

				out.append("<tr>");
				out.append("<td class=OraBGColorLight width=100%><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
				for(int i = 0; i < data[2].length; i++) {
				    if(data[6][i] == null) continue;

				    if(isNewsMode || s[1] != i) {
						out.append("<td class=OraBGAccentVeryVeryDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					} else {
					    out.append("<td class=OraBGColorDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					}
				}
				out.append("</tr>");

				out.append("<tr>");
				out.append("<td class=OraBGGrayVeryDark width=100%><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
				for(int i = 0; i < data[2].length; i++) {
					if(data[6][i] == null) continue;

					if(isNewsMode || s[1] != i) {
					    out.append("<td class=OraBGGrayVeryDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					} else {
					    out.append("<td class=OraBGColorDark><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
					}
				}
				out.append("</tr>");

				out.append("</table>");
				out.append("</td>");

				out.append("<td valign=bottom><img alt='' src='"+imgDir+"jtfunvbf.gif'></td>");
				out.append("</tr>");
			} else {
				// Without level 2 this single row keeps the vertical space before the bar.
				out.append("<tr>");
				out.append("<td height=22><br></td>");
				out.append("</tr>");
			}

			//level3 bar or news list
			boolean hasLevel3 = false;
			// The bar lists third-level items only outside news mode with non-empty arrays of
			// equal length; otherwise it holds a line break.
			if(
			(! isNewsMode)
			&& data[3] != null
			&& data[7] != null
			&& data[3].length == data[7].length
			&& data[3].length > 0 )
			{
				hasLevel3 = true;
			}

			//second row, bar
			out.append("<tr>");
			// The bar's left cell spans two rows and its content cell three, so the shadow rows
			// that follow fit beside them.
			out.append("<td class=OraBGColorDark height=30 rowspan=2><img alt='' src='"+imgDir+"/jtfutrpx.gif'></td>");
			out.append("<td class=OraBGColorDark height=35 rowspan=3>");
				if(hasLevel3) {
				    out.append("<table border=0 cellpadding=0 cellspacing=0 summary=''>");
					out.append("<tr>");
					out.append("<td width=7><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");

					// Items except the last are followed by a jtfussep.gif separator.
					for(int i = 0; i < data[3].length - 1; i++) {
					    out.append("<td nowrap><a href='");

					    out.append(ServletSessionManager.getURL(
					           getURLFor(data[7][i], s[0], s[1], i, -99)));

					    out.append("' target='_parent' class=");
						if(s[2] == i) {
						    out.append("OraNav2Selected");
						} else {
						    out.append("OraNav2Enabled");
						}

					    out.append(">");
						out.append(data[3][i]);
						out.append("</a></td>");
						out.append("<td><img alt='' src='"+imgDir+"jtfussep.gif'></td>");
					}

					// The last item is written without a separator and is followed by a 22-pixel
					// spacer cell.
					int last3 = data[3].length-1;
					out.append("<td nowrap><a href='");
					out.append(ServletSessionManager.getURL(
					        getURLFor(data[7][last3], s[0], s[1], last3, -99)));
					out.append("' target='_parent' class=");
					if(s[2] == last3) {
					    out.append("OraNav2Selected");
					} else {
					    out.append("OraNav2Enabled");
					}
					out.append(">");
					out.append(data[3][last3]);
					out.append("</a></td>");
					out.append("<td width=22><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");

					out.append("</tr>");
					out.append("</table>");

				} else {
					out.append("<br>");
				}

			out.append("</td>");
			out.append("<td class=OraBGColorDark height=19 width=100%><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
			// hasSearchBar picks the jtfsltr images for the shadow and search row edges, while the
			// jtfwltr images and white shadow classes are used when it is false.
			if(hasSearchBar) {
				out.append("<td valign=top height=30 rowspan=2><img alt='' src='"+imgDir+"jtfsltr1.gif'></td>");
			} else {
				out.append("<td valign=top height=30 rowspan=2><img alt='' src='"+imgDir+"jtfwltr1.gif'></td>");
			}
			out.append("</tr>");

			out.append("<tr>");
			if(hasSearchBar) {
				out.append("<td class=navL2ShadowBG valign=top height=11 width=100%><img alt='' src='"+imgDir+"jtfsltr2.gif'></td>");
			} else {
			    out.append("<td class=navL2ShadowWhiteBG valign=top height=11 width=100%><img alt='' src='"+imgDir+"jtfwltr2.gif'></td>");
			}
			out.append("</tr>");

			out.append("<tr>");
			out.append("<td class=OraBGColorDark height=5><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
			if(hasSearchBar) {
				out.append("<td valign=top height=10 width=100% rowspan=2 class=OraBGAccentLight><img alt='' src='"+imgDir+"jtfsltr3.gif'></td>");
				out.append("<td height=10 rowspan=2><img alt='' src='"+imgDir+"jtfsltr4.gif'></td>");
			} else {
				out.append("<td valign=top height=10 width=100% rowspan=2><img alt='' src='"+imgDir+"jtfwltr3.gif'></td>");
				out.append("<td height=10 rowspan=2><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
			}
			out.append("</tr>");

			out.append("<tr>");
			if(hasSearchBar) {
				out.append("<td align=right><img alt='' src='"+imgDir+"jtfsltr5.gif'></td>");
				out.append("<td class=navL2ShadowBG><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
			} else {
				out.append("<td align=right><img alt='' src='"+imgDir+"jtfwltr5.gif'></td>");
				out.append("<td class=navL2ShadowWhiteBG><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
			}
			out.append("</tr>");


			// Unlike getHtmlText this bar does not require currentAppID. If currentAppID is null,
			// equals never matches, so no option is marked selected.
			if(hasSearchBar
			&& ms.appIDs != null
			&& ms.appNames != null
			&& ms.currentHref != null) {
				String tmpHref;

				//js for application list
				out.append("<tr>");
				out.append("<script>");
				out.append("function _menu_change_app() {");
				    out.append("switch(document._menu_frm_a._menu_slct0.selectedIndex) {");
					// Case i again matches option i of the select, both built from appIDs in the
					// same order.
					for(int i=0; i < ms.appIDs.length; i++)
					{
						out.append("case ");
						out.append(i);
						out.append(":");
						out.append("window.open(");
						out.append("\"");
						// Only aid and aidx are rewritten here; the gst parameter is not touched.
						tmpHref = replaceParam(ms.currentHref, "aid", ms.appIDs[i]);
						tmpHref = replaceParam(tmpHref, "aidx", String.valueOf(i));
						out.append(escapeJsString(tmpHref));

						out.append("\"");
						out.append(", ");
						out.append("\"_parent\"");
						out.append(");");

						out.append("break;");
					}

				out.append("}");
				out.append("}");
				out.append("</script>");
				out.append("<form name='_menu_frm_a'>");
				out.append("<td align=right><img alt='' src='"+imgDir+"jtfsltr6.gif'></td>");
				out.append("<td class=searchBar valign=middle colspan=2 nowrap>");
					out.append("<span class='searchBar'>");
					out.append("<label>");
					out.append(menuPrompts[2]);
					out.append(" ");
					out.append("<select name='_menu_slct0' onChange='_menu_change_app()'>");
					for(int i=0; i < ms.appIDs.length; i++)
					{
						//show current application
						boolean done = false;
						if(! done && ms.appIDs[i].equals(ms.currentAppID))
						{
							done = true;

							out.append("<option value='");
							out.append(ms.appIDs[i]);
							out.append("' selected> ");

							//item name
							out.append(ms.appNames[i]);
							out.append(" </option>");
						}
						else
						{
							out.append("<option value='");
							out.append(ms.appIDs[i]);
							out.append("'> ");

							//item name
							out.append(ms.appNames[i]);
							out.append(" </option>");
						}
					}
					out.append("</select>");
					out.append("</label>");
					out.append("</span>");
				out.append("</td>");
				out.append("<td><img alt='' src='"+imgDir+"jtfsltr7.gif'></td>");
				out.append("</form>");
				out.append("</tr>");

				out.append("<tr>");
				out.append("<td></td>");
				out.append("<td class=OraBGAccentDark colspan=2><img alt='' src='"+imgDir+"jtfutrpx.gif'></td>");
				out.append("<td></td>");
				out.append("</tr>");
			}


			out.append("</table>");

			//LEVEL 4 text menu
		    if(hasLevel4) {
		    	// The fourth level is a single centred row of text links, each styled
		    	// navL4TextSlct or navL4TextDeslct.
		    	out.append("<div align=center>");
		    	out.append("<table cellspacing=1 cellpadding=10 summary=''>");
		    	out.append("<tr>");
		    	String txtStyle = "navL4TextDeslct";
		    	for(int i = 0; i < data[4].length; i++) {
		    		if(isNewsMode || s[3] != i) {
		    		    txtStyle = "navL4TextDeslct";
		    		} else {
		    		    txtStyle = "navL4TextSlct";
		    		}
			    	out.append("<td align=center><a class=");
					out.append(txtStyle);
					out.append(" href='");
					out.append(ServletSessionManager.getURL(getURLFor(data[8][i],s[0],s[1],s[2],i)));
					out.append("' target='_parent'>");
					out.append(data[4][i]);
					out.append("</a></td>");
				}
				out.append("</tr>");
				out.append("</table>");
				out.append("</div>");
			}
	}//if
	// Returns the accumulated markup.
	return out.toString();
}//end Semicabo

} //end QAMenuRenderer class
