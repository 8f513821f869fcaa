/*
 * Keeps a test's type as bits in one BitSet, in two groups: a run mode (bit 1 for JSP, bit 2 for
 * command line, both bits for both) and a test kind (bits 4 to 8). Each kind setter sets its own
 * bit and clears the other four, so the setters leave at most one kind bit on. toString and parse
 * carry the set to and from text such as "{1, 5}", and clearAll empties it before a fresh parse.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.BitSet;
import java.util.StringTokenizer;

public class TestInfoTypeSet
{
      public static final String  RCS_ID     = "$Header: TestInfoTypeSet.java 115.5 2004/07/27 06:20:31 devuser ship $";

      public static final int TEST_DOESNOT_EXIST =-1;

      public static final int JSP_TEST          =  1;
      public static final int COMMAND_LINE_TEST =  2;
      public static final int BOTH_TEST         =  3;

      public static final int PLSQL_TEST        =  4;
      public static final int JAVA_TEST         =  5;
      public static final int PLSQL_UNITTEST    =  6;
      public static final int DECLARATIVE_TEST  =  7;
      public static final int DECLARATIVE_TEST_SECURED =  8;


      BitSet b = new BitSet();

      public TestInfoTypeSet()  {}

      public TestInfoTypeSet(String s) { parse(s); }

      /**
       * The JSP and command setters each clear the other mode bit, so only setBothJspCommandType
       * leaves bits 1 and 2 on together.
       */
      public void setJspType()          { b.set(JSP_TEST); b.clear(COMMAND_LINE_TEST); }
      public void setCommandType()      { b.set(COMMAND_LINE_TEST); b.clear(JSP_TEST); }
      public void setBothJspCommandType()  { b.set(JSP_TEST); b.set(COMMAND_LINE_TEST); }

      public void setJavaTest()           { b.set(JAVA_TEST); b.clear(PLSQL_TEST); b.clear(PLSQL_UNITTEST); b.clear(DECLARATIVE_TEST); b.clear(DECLARATIVE_TEST_SECURED); }
      public void setPLSQLTest()          { b.set(PLSQL_TEST); b.clear(JAVA_TEST); b.clear(PLSQL_UNITTEST); b.clear(DECLARATIVE_TEST); b.clear(DECLARATIVE_TEST_SECURED); }
      public void setPLSQLUnitTest()      { b.set(PLSQL_UNITTEST); b.clear(JAVA_TEST); b.clear(PLSQL_TEST); b.clear(DECLARATIVE_TEST); b.clear(DECLARATIVE_TEST_SECURED); }
      public void setDeclarativeTest()    { b.set(DECLARATIVE_TEST); b.clear(PLSQL_UNITTEST); b.clear(JAVA_TEST); b.clear(PLSQL_TEST); b.clear(DECLARATIVE_TEST_SECURED); }
      public void setSecuredDeclarativeTest()  { b.set(DECLARATIVE_TEST_SECURED); b.clear(DECLARATIVE_TEST); b.clear(PLSQL_UNITTEST); b.clear(JAVA_TEST); b.clear(PLSQL_TEST); }

      public boolean isJspType()          { return b.get(JSP_TEST); }
      /**
       * When both mode bits are on, isJspType and isCommandType also return true, so a caller must
       * test for both modes first, as typeSetToType in TestInfo does.
       */
      public boolean isBothJspCommandType()  { return (b.get(JSP_TEST) && b.get(COMMAND_LINE_TEST)); }
      public boolean isCommandType()      { return b.get(COMMAND_LINE_TEST); }

      public boolean isJavaTest()            { return b.get(JAVA_TEST); }
      public boolean isPLSQLTest()           { return b.get(PLSQL_TEST); }
      public boolean isDeclarativeTest()     { return b.get(DECLARATIVE_TEST); }
      public boolean isSecuredDeclarativeTest()     { return b.get(DECLARATIVE_TEST_SECURED); }
      public boolean isPLSQLUnitTest()       { return b.get(PLSQL_UNITTEST); }

      public void clearAll()
      {
         int size = b.size();
         
         final BitSet zeros = new BitSet(size);
         // ANDing with an empty BitSet turns off every bit; the size passed to the new set only
         // presizes it.
         b.and(zeros);
      }


      public String toString() { return b.toString(); }

      //  Reconstitutes a previously stored set from its string form,
      //  e.g. "{1, 5}"
      public void parse(String s)
      {
         final String START_TOK = "{";
         final String END_TOK = "}";

         // Bits are added to those already set and never cleared here; null, blank or brace-less
         // input leaves the set unchanged.
         if (s == null || s.trim().length() == 0) return;

         if ((s.indexOf(START_TOK) == -1) || (s.indexOf(END_TOK) == -1))
            return;

         // Only the text between the first "{" and the first "}" is read, so "{1, 5}" yields "1,
         // 5", which sets bits 1 and 5.
         String t = s.substring(s.indexOf(START_TOK)+1,s.indexOf(END_TOK));

         if (t == null || t.trim().length() == 0) return;

         StringTokenizer st = new StringTokenizer(t, ",");
      
         while(st.hasMoreTokens()) 
         {
            final String tok = st.nextToken().trim();

            if (tok.equals(START_TOK))
               continue;

            if (tok.equals(END_TOK))
               break;

            // A non-numeric token throws NumberFormatException and a negative one makes BitSet.set
            // throw IndexOutOfBoundsException, so the bits set before it stay on.
            int bitIndex = Integer.parseInt(tok);
            b.set(bitIndex);
         }
      }
}
