package oracle.apps.fnd.wf.install.common.resources;

import java.util.ListResourceBundle;

/**
 * This is the base class resources file for the io helpers (SymbolType).
 */
public class IoResources extends ListResourceBundle
{
   /**
    * Returns the strings for the keys used by SymbolType.
    */
   protected Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row pairs a lookup key with its text; getString on a key found neither here nor in a
    * parent bundle throws MissingResourceException.
    */
   private static final Object[][] contents = {
      {"symbolstart.null", "The symbol start string is null or empty."},
      {"symbol.type", "Symbol type"}
   };

}
