package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

/**
 * Provides infrastructure for dynamically generating Lists of Values for
 * any QA filter column used by JTF Diagnostics (LOV).
 */
public interface QALovInterface {

    public static final String RCS_ID="$Header: QALovInterface.java 115.4 2003/06/18 23:25:46 qadev ship $";

    /**
     * Return table headers for LOV to
     * display header for each LOV column.
     */
    public String[] getHeaders() throws Exception;

    /**
     * Return array of data which corresponds to
     * rows in an LOV table.
     *
     * Since this method may be used either to
     * filter test statuses (or possibly other
     * LOV values for other future filters),
     * various parameters may be passed in.
     *
     * @param params Hashtable of parameters which may be used
     * to specify either a range or a set for a given column
     * @param locale Locale to encode LOV values in
     * @return values array of Strings
     * @throws Exception if error occurs in getting LOV data
     */
    public String[][] getValues(Hashtable params, String locale) throws Exception;

    /**
     * Return the column the developer wants to return
     * if this Lov is used in conjunction with a filter.
     * (For example, developer can choose "Status" to be
     * the value returned on selection of a particular checkbox.)
     *
     * <b>NOTE</b> indexing is 0-based.
     *
     * @return int column index
     */
    public int getValueColumnIndex();
}
