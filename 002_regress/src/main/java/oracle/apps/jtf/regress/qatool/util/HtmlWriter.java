/*
 * Forwards strings to HtmlProvider's encode, decode and encodeJavaScriptStr methods under other
 * names; the class holds no state and adds no logic of its own.
 */
package oracle.apps.jtf.regress.qatool.util;

import oracle.apps.jtf.regress.qatool.provider.HtmlProvider;

public class HtmlWriter {

    public static final String RCS_ID = "$Header: HtmlWriter.java 115.1 2003/06/25 00:44:21 jdoe noship $";
    
    public static String preformat( String s ){
        return HtmlProvider.encode( s );
    }
    
    public static String decodeURL( String s ){
        return HtmlProvider.decode( s );
    }
    
    public static String preformatJavaScriptStr(String s) {
        return HtmlProvider.encodeJavaScriptStr(s);
    }
}
