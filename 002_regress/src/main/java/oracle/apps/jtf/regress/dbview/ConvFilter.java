package oracle.apps.jtf.regress.dbview;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Concrete Filter implementation over a set of named, typed columns.
 * The filter can be serialized into a string with toString() and
 * rebuilt from that string with getFilter(String).
 */
public class ConvFilter extends FilterAbstract implements Filter {
    /**
     * RCS ID for current file.
     */
    public static final String RCS_ID = "$Header: ConvFilter.java 115.0 2003/06/17 22:45:59 asmith noship $";

    /**
     * Main constructor.
     */
    public ConvFilter(String[] col, int[] t) {
        super();
        GenError.notNull(col, "filterable columns cannot be null");
        GenError.dimcheck(col, t, "columns", "types");
        types = t;
        for (int i = 0; i < col.length; i++) {
            // Each column name maps to a one-element index array holding its position. A duplicate
            // name overwrites the earlier entry, so that column becomes unreachable by name.
            table.put(col[i], new int[]{i});
        }
        // initp is given the column count, matching types.
        initp(types.length);
    }

    /**
     * Empty constructor for internal use.
     */
    protected ConvFilter() {
        super();
    }
 
    /**
     * Copy an existing filter into a new ConvFilter.
     */
    public static ConvFilter getFilter(FilterAbstract f) {
        ConvFilter c = new ConvFilter();
        f.copyInto(c);
        return c;
    }


    /**
     * Reset the column types and filter parameters.
     */
    public void clearFilter() {
        // Only the column count is kept: every type resets to 0 and every parameter vector slot
        // becomes an empty vector, while the name table and order lists stay.
        int i = types.length;
        types = new int[i];
        initp(i);
    }

    /**
     * Deserialize the object to build a current Filter object.
     * @param s A serailized Filter object
     */
    public static ConvFilter getFilter(String s) {
        // Do dearraying
        String[] message = ObjectArray.toStringArray(s);

        // Construction
        String[] columns = ObjectArray.toStringArray(message[0]);
        // message is decoded positionally in the same 0..6 layout that toString writes: columns,
        // types, filtered names, boundary types, bind values, order names, order flags.
        int[] types = ObjectArray.toIntArray(message[1]);
        ConvFilter c = new ConvFilter(columns, types);

        // Filtering
        String[] filteredNames = ObjectArray.toStringArray(message[2]);
        int[] boundaryTypes = ObjectArray.toIntArray(message[3]);
        DBObject[] bindValues = ObjectArray.toDBArray(message[4]);
        Object[] o = new Object[bindValues.length];
        for (int i = 0; i < bindValues.length; i++) {
            o[i] = bindValues[i].getObject();
        }
        // z walks the flat bind-value list in step with the boundary types. This must match the
        // grouping in toString, or values shift onto the wrong filter.
        int z = 0;
        // Each boundary type consumes zero, one or two bind values.
        for (int i = 0; i < filteredNames.length; i++) {
            String k = filteredNames[i];
            Object l = null;
            Object r = null;
            switch (boundaryTypes[i]) {
                case boundedNotNull:
                    l = null;
                    r = null;
                    c.setNotMatch(k, null);
                    break;
                case boundedNull:
                    l = null;
                    r = null;
                    c.setMatch(k, null);
                    break;
                case boundedMatch:
                    l = o[z++];
                    // boundedMatch passes the value to setLike as a String, so its bind value must
                    // be a String or the cast throws.
                    r = null;
                    c.setLike(k, (String)l);
                    break;
                case boundedLeft:
                    l = o[z++];
                    r = null;
                    c.setRange(k, l, r);
                    break;
                case boundedRight:
                    l = null;
                    r = o[z++];
                    c.setRange(k, l, r);
                    break;
                case boundedExLeft:
                    l = o[z++];
                    r = null;
                    c.setExRange(k, l, r);
                    break;
                case boundedExRight:
                    l = null;
                    r = o[z++];
                    c.setExRange(k, l, r);
                    break;
                case boundedEqual:
                    l = o[z++];
                    r = null;
                    c.setMatch(k, l);
                    break;
                case boundedUnEqual:
                    l = o[z++];
                    r = null;
                    c.setNotMatch(k, l);
                    break;
                case boundedRange:
                    l = o[z++];
                    r = o[z++];
                    c.setRange(k, l, r);
                    break;
                case boundedExRange:
                    l = o[z++];
                    r = o[z++];
                    c.setExRange(k, l, r);
                    break;
                default:
                    throw new IllegalStateException("unsupported boundary type: " + 
                                                    boundaryTypes[i]);
            }
        }

        // Set boundary order
        String[] orderNames = ObjectArray.toStringArray(message[5]);
        int[] orderSort = ObjectArray.toIntArray(message[6]);
        for (int i = 0; i < orderNames.length; i++) {
            // Order flags arrive as 1 or 0 from copyIntoInt; any value other than 1 reads as
            // false.
            c.setOrder(orderNames[i], (orderSort[i] == 1));
        }
        return c;
    }
    
    /**
     * Serialize the object.
     */
    public String toString() {
        // table and types are null after the protected constructor until copyInto fills them.
        if (table == null) throw new IllegalStateException("internal structure 'table' is null. Aborting."); 
        if (types == null) throw new IllegalStateException("internal structure 'types' is null. Aborting.");
        String[] message = new String[7];
        // Column types
        message[1] = ObjectArray.toString(types);
        // The column names are rebuilt from the table by index, so a column whose name is missing
        // from the table stays null in message[0].
        String[] columns = new String[types.length];

        // Boundary and bind values
        Vector _filteredNames = new Vector();
        Vector _boundaryTypes = new Vector();
        Vector _bindValues = new Vector();
        Enumeration e = table.keys();
        while (e.hasMoreElements()) {
            String k = (String)e.nextElement();
            int[] ids = (int[])table.get(k);
            if (ids == null) {
                continue;
            }
            for (int j = 0; j < ids.length; j++) {
                columns[ids[j]] = k;
            }
            // Only the first index of a name carries its filter parameters and type; every bind
            // value is tagged with that column's type.
            int id = ids[0];
            int t = types[id];
            for (int j = 0; j < ptype[id].size(); j++) {
                int boundary = ((Integer)ptype[id].elementAt(j)).intValue();
                _filteredNames.addElement(k);
                _boundaryTypes.addElement(new Integer(boundary));
                Object l = param[id].elementAt(j);
                Object r = param2[id].elementAt(j);
                switch (boundary) {
                    case boundedNotNull:
                    case boundedNull:
                        break;
                    case boundedMatch:
                    case boundedLeft:
                    case boundedExLeft:
                    case boundedEqual:
                    case boundedUnEqual:
                        // Which of l and r is written per case mirrors which one getFilter reads
                        // back for that case.
                        _bindValues.addElement(new DBObject(l, t));
                        break;
                    case boundedRight:
                    case boundedExRight:
                        _bindValues.addElement(new DBObject(r, t));
                        break;
                    case boundedRange:
                    case boundedExRange:
                        _bindValues.addElement(new DBObject(l, t));
                        _bindValues.addElement(new DBObject(r, t));
                        break;
                    default:
                        throw new IllegalStateException("unsupported boundary type: " + 
                                                        boundary);
                }
            }
        }
        String[] filteredNames = new String[_filteredNames.size()];
        _filteredNames.copyInto(filteredNames);
        int[] boundaryTypes = new int[_boundaryTypes.size()];
        copyInto(_boundaryTypes, boundaryTypes);
        DBObject[] bindValues = new DBObject[_bindValues.size()];
        _bindValues.copyInto(bindValues);
        String[] orderNames = new String[ordername.size()];
        ordername.copyInto(orderNames);
        // orderSort is sized from position while orderNames uses ordername, so both vectors are
        // expected to have the same length.
        int[] orderSort = new int[position.size()];
        copyIntoInt(position, orderSort);

        message[0] = ObjectArray.toString(columns);
        message[2] = ObjectArray.toString(filteredNames);
        message[3] = ObjectArray.toString(boundaryTypes);
        message[4] = ObjectArray.toString(bindValues);
        message[5] = ObjectArray.toString(orderNames);
        message[6] = ObjectArray.toString(orderSort);

        // Now the whole object
        return ObjectArray.toString(message);
    }

    /**
     * Helper method to copy Integer values from a vector into an int array.
     */ 
    private static void copyInto(Vector v, int[] arr) {
        for (int i = 0; i < v.size(); i++) {
            arr[i] = ((Integer)v.elementAt(i)).intValue();
        }
    }

    /**
     * Helper method to copy Boolean values from a vector into an int array
     * as 1 or 0.
     */
    private static void copyIntoInt(Vector v, int[] arr) {
        for (int i = 0; i < v.size(); i++) {
            arr[i] = (((Boolean)v.elementAt(i)).booleanValue()?1:0);
        }
    }

    /**
     * Get the column type and boundary type of a query parameter.
     * @param name The name of the filtered entry. If it maps to several
     *             columns, just the first one is used.
     * @param c The index of the query parameter for this column
     * @return The column type and the boundary type in this order.
     */
    public int[] getType(String name, int c) {
        int[] ids = getId(name);
        int id = ids[0];
        // Returns {column type, boundary type}; c must be below the number of filters set on that
        // column, or elementAt throws.
        return new int[]{types[id], ((Integer)ptype[id].elementAt(c)).intValue()};
    }

    /**
     * Get the parameters of a query parameter position.
     * @param name The column name. If it maps to several columns, just the
     *             first one is used.
     * @param c The index of the query parameter for this column
     * @return Two parameters for left and right bound in this exact order.
     */
    public Object[] getParam(String name, int c) {
        int[] ids = getId(name);
        int id = ids[0];
        // Returns {left, right}; an unused side is null, as stored by the setters.
        return new Object[]{param[id].elementAt(c),
                            param2[id].elementAt(c)};
    }
}
