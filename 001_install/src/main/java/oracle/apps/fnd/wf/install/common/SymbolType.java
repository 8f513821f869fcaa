package oracle.apps.fnd.wf.install.common;

import java.util.Locale;
import java.util.ResourceBundle;

public class SymbolType {

public static final String RCS_ID = "$Header: SymbolType.java 26.2 2004/05/19 09:19:46 devuser1 noship $";

/**
 * DOS symbols are enclosed like %NAME%; UNIX and SQL have only a start marker, so the name runs
 * while characters stay in the default set.
 */
public static final SymbolType DOS = new SymbolType("%", "%");
public static final SymbolType UNIX = new SymbolType("$");
public static final SymbolType SQL = new SymbolType("&");

private static final String lowercaseAlpha = "abcdefghijklmnopqrstuvwxyz";
private static final String digitChars     = "0123456789";
private static final String symbolChars    = "_";

private String symStart;
private String symEnd;
private String chars;
// Loaded for every constructor so messages and toString() work on all instances
private ResourceBundle m_bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.install.common.resources.IoResources", Locale.getDefault());

/**
 * Creates a new symbol type
 * @param symbolStart
 * The characters which indicate the start of a symbol
 * @throws IllegalArgumentException Thrown if symbolStart is null or empty
 */
public SymbolType(String symbolStart) {
    if(symbolStart == null || symbolStart.equals(""))
	throw new IllegalArgumentException(m_bundle.getString("symbolstart.null"));
    symStart = symbolStart;
    symEnd   = "";
    // Default name set is ASCII letters of both cases, digits and underscore.
    chars    = lowercaseAlpha + lowercaseAlpha.toUpperCase() + digitChars + symbolChars;
}//SymbolType(String)

/**
 * Creates a new symbol type
 * @param symbolStart
 * The characters which indicate the start of a symbol
 * @param validSymbolNameChars
 * The characters that can be in the symbol name
 * @throws IllegalArgumentException
 *   Thrown if symbolStart is null or empty or if validSymbolNameChars == null
 */
public SymbolType(String symbolStart, char[] validSymbolNameChars) {
    // The char array is checked before symbolStart, so a call with both invalid reports the
    // missing array.
    if(validSymbolNameChars == null)
	throw new IllegalArgumentException();
    if(symbolStart == null || symbolStart.equals(""))
	throw new IllegalArgumentException(m_bundle.getString("symbolstart.null"));
    symStart = symbolStart;
    symEnd   = "";
    chars    = new String(validSymbolNameChars);
}//SymbolType(String,char[])

/**
 * Creates a new symbol type
 * @param symbolStart
 * The characters which indicate the start of a symbol
 * @param symbolEnd
 * The characters which indicate the end of a symbol
 * @throws IllegalArgumentException Thrown if symbolStart is null or empty
 */
public SymbolType(String symbolStart, String symbolEnd) {
    // Unlike the other constructors, this throws without a message, and symbolEnd may be null,
    // which would make isValidSymbolNameChar throw NullPointerException.
    if(symbolStart == null || symbolStart.equals(""))
	throw new IllegalArgumentException();
    symStart = symbolStart;
    symEnd   = symbolEnd;
    // An end delimiter bounds the name, so no character set is kept and any non-delimiter
    // character counts as valid.
    chars    = "";
}//SymbolType(String,String)

/**
 * Returns the valid symbol name characters
 * @return
 * The valid symbol name characters or the empty string
 * if there is a well placed end delimiter for the symbol.
 */
public String getValidSymbolNameChars() { return chars; }

/**
 * Returns the symbol start string
 * @return
 * The string which indicates the start of a symbol
 */
public String getSymbolStart() { return symStart; }

/**
 * Returns the symbol end string
 * @return
 * The string which indicates the end of a symbol, or the empty
 * string
   */
public String getSymbolEnd() { return symEnd; }

/**
 * Returns true if the given character is valid character name.
 * Returns true if c is not contained in symStart, not contained
 * in symEnd and
 * (chars.equals("") || chars.indexOf(c) != -1).
 *
 * @param
 *   c The character to check.
 * @return
 *   True if a valid character name char.
 */
public boolean isValidSymbolNameChar(char c) {

    // Start and end delimiter characters are never name characters, even if listed in chars; an
    // empty chars accepts any other character, which is how the start/end constructor works.
    return
	symStart.indexOf(c) == -1
	&&
	symEnd.indexOf(c) == -1
	&&
	(chars.equals("")
	 ||
	 chars.indexOf(c) != -1);


}//isValidSymbolNameChar

/**
 * Returns true if the given object is a symbol type equal to this.
 * @param other
 * The object to test.
 * @return
 * True if other is a SymbolType equal to this
 */
public boolean equals(Object other) {
    // Compares the three strings by reference, not by content, so two instances built from equal
    // but separately created strings are unequal; the shared constants equal only themselves.
    return other instanceof SymbolType
	&& symStart == ((SymbolType)other).symStart
	&& symEnd   == ((SymbolType)other).symEnd
	&& chars    == ((SymbolType)other).chars;

}//equals(Object)

/**
 * Returns a string representation of this object.
 */
public String toString() {
    return m_bundle.getString("symbol.type")+
	   " [" + symStart + "]...[" + symEnd + "]";
}//toString

}
