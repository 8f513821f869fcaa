package oracle.apps.jtf.regress.dbview;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An implementation of Filter suitable for internal-use by
 *  any one seeking to implement a Filter object for
 *  anything that's SQL.
 */

public abstract class FilterAbstract implements Filter
{
   public static final String RCS_ID = "$Header: FilterAbstract.java 115.0 2003/06/17 22:47:09 builder noship $";
   
   /**
    * Condition codes; fields() gives how many values each one takes: 0 for null tests, 2 for
    * ranges, 1 otherwise.
    */
   protected static final int boundedNone = -99;
   protected static final int boundedNotNull = -2;
   protected static final int boundedNull = -1;
   protected static final int boundedRange = 11;
   protected static final int boundedExRange = 12;
   protected static final int boundedMatch = 1;
   protected static final int boundedLeft = 2;
   protected static final int boundedRight = 3;
   protected static final int boundedExLeft = 4;
   protected static final int boundedExRight = 5;
   protected static final int boundedEqual = 6;
   protected static final int boundedUnEqual = 7;

   protected int fields (int x)
   {
    //return number of arguments for a bounderytypes

      switch (x)
      {
         case boundedNull:
         case boundedNotNull:
            return 0;
         case boundedRange:
         case boundedExRange:
            return 2;
         case boundedMatch:
         case boundedLeft:
         case boundedRight:
         case boundedExLeft:
         case boundedExRight:
         case boundedEqual:
         case boundedUnEqual:
            return 1;
         default:
      }
      // -1 marks an unknown code, including boundedNone.
      return -1;
   }

   private String getName (int x)
   {
    //must be overridden if specific new types have been introduced

      switch (x)
      {
         case boundedNotNull:
            return "not-null";
         case boundedNull:
            return "is-null";
         case boundedRange:
            return "range-bound";
         case boundedExRange:
            return "exclusive-range";
         case boundedMatch:
            return "like-match";
         case boundedLeft:
            return "left-bound";
         case boundedRight:
            return "right-bound";
         case boundedExLeft:
            return "exclusive-left";
         case boundedExRight:
            return "exclusive-right";
         case boundedEqual:
            return "exact-match";
         case boundedNone:
            return "!not bound!";
      }
      return null;
   }

   protected String name (int x)
   {
     String s = getName (x);
     return ((s == null) ? (""+x) : s);
   }

   protected boolean check (int x)
   {
    //must be overridden if specific new types have been introduced

      return getName (x) != null;
   }

   /*
    *   Used to store information about the named tag; and allow there to be a
    *      generic...
    */

   protected Hashtable table = new Hashtable ();
   protected int[]  types; 
   protected Vector[] ptype; 
   protected Vector[] param; 
   protected Vector[] param2;

   /**
    * A name maps to an int[] of slot indexes, so one filter name can drive several query fields.
    */
   protected int[] getId (String name)
   {
      if (name == null)
         throw new InvalidArgumentException ("invalid filter-field name:null");

      int[] x =(int[]) table.get (name);
      if (x == null)
         throw new InvalidArgumentException ("invalid filter-field name:"+name);

      return x;
   }

   private void push (int id, int t, Object x, Object y)
   {
      ptype[id].addElement (new Integer (t));
      param[id].addElement (x);
      param2[id].addElement (y);
   }

   protected void initp (int c)
   {
      ptype = new Vector[c]; 
      param = new Vector[c]; 
      param2 = new Vector[c];

    //now initialize each slot
      
      for (int i= 0; i < c; i++)
      {
         ptype[i] = new Vector();
         param[i] = new Vector();
         param2[i] = new Vector();
      }
   }

   private void set2 (int left, int right, int both, String _name, Object x, Object y)
   {
      if ((x == null) && (y == null))
      {
       //simply defaulting to setMatch

         setMatch (_name, null);
         return;
      }

      String name;
      int[] i = getId (_name);

      name = "'"+_name+"'";

      for (int j = 0; j < i.length; j++)
      {
         if (j > 0)
            name = "'"+_name+"'["+j+"]"; 

         int id = i[j];

         {
            // Each value must fit the declared type of every slot the name maps to.
            if ((x != null) && (! DBObject.check (x, types[id])))
               throw new InvalidObjectException ("passed in arg for "+name+" not of type "+DBObject.name(types[id]));
            if ((y != null) && (! DBObject.check (y, types[id])))
               throw new InvalidObjectException ("passed in arg for "+name+" not of type "+DBObject.name(types[id]));
         }

         // A range with only one end becomes a one-sided bound; both null was turned into an
         // is-null match above.
         if ((x != null) && (y != null))
         {

             push (id, both, x, y);
         } else
         if (x != null)
         {

             push (id, left, x, null);
         } else
         if (y != null)
         {

             push (id, right, null, y);
         }
      }
   }

   private void set1 (int t, String _name, Object x)
   {
      String name;
      int[] i = getId (_name);

      name = "'"+_name+"'";

      for (int j = 0; j < i.length; j++)
      {
         if (j > 0)
            name = "'"+_name+"'["+j+"]"; 

         int id = i[j];

         if (x == null)
         {
             // A null value means is-null, or is-not-null for setNotMatch, on every slot the
             // name maps to.
             push (id, (t == boundedUnEqual) ? boundedNotNull : boundedNull, null, null);
             continue;
         }
         {
            if (! DBObject.check (x, types[id]))
               throw new InvalidObjectException ("passed in arg for "+name+" not of type "+DBObject.name(types[id]));
         }
         push (id, t, x, null);
      }
   }
   
   public void setRange (String name, Object x, Object y)
   {
      set2 (boundedLeft, boundedRight, boundedRange, name, x, y);
   }
   
   public void setExRange (String name, Object x, Object y)
   {
      set2 (boundedExLeft, boundedExRight, boundedExRange, name, x, y);
   }
   
   public void setLike (String name, String x)
   {
      // Text without a '%' wildcard is treated as an exact match.
      if ((x == null) || (x.indexOf ('%') == -1))
         setMatch (name, x);
      else
         set1 (boundedMatch, name, x);
   }
   
   public void setMatch (String name, Object x)
   {
      set1 (boundedEqual, name, x);
   }
   
   public void setNotMatch (String name, Object x)
   {
      set1 (boundedUnEqual, name, x);
   }

   protected void copyInto (FilterAbstract f)
   {
    //shallow copy
    //** shouldn't be to tough to make a deep copy?

      f.table = table;
      f.types = types;

      if (types != null)
      {
      //the loop is for deep-copy
      //in case callers dig inside value objects.
      //might slow it down.

         f.ptype = new Vector[ptype.length];
         f.param = new Vector[param.length];
         f.param2 = new Vector[param2.length];

         for (int i = 0; i < f.ptype.length; i++)
         {
            f.ptype[i] = (Vector)ptype[i].clone ();
            f.param[i] = (Vector)param[i].clone ();
            f.param2[i] = (Vector)param2[i].clone ();
         }
      }

      f.ordername = (Vector)ordername.clone ();
      f.position = (Vector)position.clone ();
      f.orderT = (Hashtable)orderT.clone ();
   }

   /**
    *  logical merges the current object with the input filter object
    *  such that both are now identical
    */

   public void applyFilterTo (Filter f) 
   {
   //check for the exact same types at construction time. i.e
   //can't apply a filter to a query if the query is too different
   //
   //no need to do this check here

      if (table == null) //nothing in the array
         return;

      for (Enumeration e = table.keys (); e.hasMoreElements ();)
      {
         final String k = (String)e.nextElement ();

         int[] ids = (int[])table.get (k);

       //well there wouldn't be much problem when there are more than one
       //elements in the array.  But....

         if (ids == null) //not mapped to anything
            continue;

         // Conditions are read from the first slot only, and replaying them sets every slot in the
         // target again.
         int id = ids[0];

         //replace with the values in this FilterObject

         for (int j = 0; j < ptype[id].size(); j++)
         {
            final Object l = param[id].elementAt (j);
            final Object r = param2[id].elementAt (j);

            switch (((Integer)ptype[id].elementAt (j)).intValue ())
            {
               case boundedRange: 
                  f.setRange (k, l, r);
                  break;
               case boundedExRange: 
                  f.setExRange (k, l, r);
                  break;
               // One-sided bounds go back through setRange with a null on the other end, which
               // rebuilds the same bound type.
               case boundedRight: 
               case boundedLeft: 
                  f.setRange (k, l, r);
                  break;
               case boundedExLeft: 
               case boundedExRight: 
                  f.setExRange (k, l, r);
                  break;
               case boundedEqual:
               // A null condition stores null in l, so setMatch(k, null) recreates is-null; the
               // not-null case works the same way.
               case boundedNull:
                  f.setMatch (k, l);
                  break;
               case boundedMatch: 
                  f.setLike (k,(String)l);
                  break;
               case boundedUnEqual: 
               case boundedNotNull: 
                  f.setNotMatch (k, l);
                  break;
               default :
                  break;

            }
         }
      }

      //order changes

      for (int i = 0; i < ordername.size(); i++)
      {
         f.setOrder ((String)ordername.elementAt (i),
                     ((Boolean)position.elementAt (i)).booleanValue ()
                     );
      }
   }

   protected Vector ordername = new Vector ();
   protected Vector position = new Vector ();
   protected Hashtable orderT = new Hashtable ();

   public void setOrder (String name, boolean descending)
   {
      // orderT maps a column name to its index in ordername and position, so a repeat call changes
      // the direction but keeps the original order position.
      final Integer key = (Integer)orderT.get (name);

      if (key == null)
      {
         orderT.put (name, new Integer (ordername.size ()));
         ordername.addElement (name);

         position.addElement (descending ? Boolean.TRUE : Boolean.FALSE);
      } else
      {
         position.setElementAt (descending ? Boolean.TRUE : Boolean.FALSE, key.intValue ());
      }
   }
}
