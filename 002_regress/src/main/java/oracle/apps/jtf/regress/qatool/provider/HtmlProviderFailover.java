package oracle.apps.jtf.regress.qatool.provider;

import java.net.URLDecoder;

/**
 * Fallback encoder: escapes HTML and JavaScript strings and undoes URL encoding.
 */
public class HtmlProviderFailover implements HtmlProviderInterface {

  /**
   * Escapes the characters that HTML gives a meaning to. A null is returned as null.
   */
  public String encode(String s) {
    // A single pass escapes each character once, so '<' becomes "&lt;" and never "&amp;lt;".
    if (s == null) return null;
    // Sized to the input; the buffer grows when escapes make the result longer.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Undoes the URL encoding that URLEncoder gives. A null is returned as null.
   */
  public String decode(String s) {
    if (s == null) return null;
    // '+' decodes to a space; a malformed '%' sequence makes URLDecoder throw
    // IllegalArgumentException.
    return URLDecoder.decode(s);
  }

  /**
   * Escapes the characters that end or break a JavaScript string. A null is returned as null.
   */
  public String encodeJavaScriptStr(String s) {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        // Backslash is escaped too, so one already in the input cannot pair with the next
        // character.
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
