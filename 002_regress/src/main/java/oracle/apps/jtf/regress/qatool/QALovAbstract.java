package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

/**
 * Abstract class that provides default implementations
 * of <code>QALovInterface</code>
 */
public abstract class QALovAbstract implements QALovInterface {
    public static final String RCS_ID="$Header: QALovAbstract.java 115.3 2003/01/03 01:35:37 qadev noship $";

    /**
     * Subclasses must supply headers, values and the value column; the filter name and description
     * default to null.
     */
    public abstract String[] getHeaders();
    public abstract String[][] getValues(Hashtable params, String locale) throws Exception;
    public abstract int getValueColumnIndex();

    /**
     * Returns the filter name; null by default
     *
     * @return name of filter
     */
    public String getFilterName(){
        // A null filter name means this list is not tied to a named filter.
        return null;
    }


    /**
     * Returns description of filter; null by default
     *
     * @return description of filter
     */
    public String getDescription(){
        return null;
    }
}
