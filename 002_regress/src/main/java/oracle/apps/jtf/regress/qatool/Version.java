package oracle.apps.jtf.regress.qatool;

import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.util.TransactionScope;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;

/**
* Defines an object to keep track of version information for
* the library and the tool.
*/
public class Version extends  Hashtable
{
	public static final String RCS_ID = "$Header: Version.java 115.11 2003/08/18 23:12:57 qauser ship $";
	
	private String ID = "Version Unknown";
	private static final String versionField = "RCS_ID";
	/** constant for default version string */
	public static final String defaultVersion = "Version Unknown.";
	private static final String toolClassName = "oracle.apps.jtf.regress.qatool.QAManager";
	/** constant for install base version */
	private static final String installVKey1 = "JTF_BASE_VERSION";
	/** constant for installation upgrade version */
	private static final String installVKey2 = "JTF_UPGRADE_VERSION";

	/** public constructor */
	public Version()
	{
		super();
		ID = "Version Unknown.";
	}

	/**
	* constructor uses class with variable RCS_ID in
	* it to get available version information.
	*/
	public Version( Object obj)
	{
		super();
		setClass( obj );
	}

	/**
	* constructor uses the RCS_ID as passed to initialize 
	* information.
	*/
	public Version( String rcsStr)
	{
		super();
		setID( rcsStr );
	}

	/**
	* Gets the version string from the RCS format string. This
	* simply gets the release number. If it gets confused it returns
	* the original RCS format version id.
	* @return String
	*/
	private static String getRCSReleaseStr( String rcsid )
	{
		// Splits on single spaces only, so an RCS header like "$Header: Version.java 115.11 ..."
		// yields "115.11" as its third token.
		StringTokenizer st = new StringTokenizer( rcsid, " ");
		int order = 0;
		String token;
		while( st.hasMoreTokens() )
		{
			token = st.nextToken();
			order++;
			if ( order == 3)
				return token;
		}

		// Fewer than three tokens means the string is not in RCS form, so the input is returned
		// unchanged rather than null.
		return rcsid;
	}

	/**
	* Used to get the version information as stored at installation
	* time for the tool.
	*/
	static public String getInstallVersion()
	{
		StringBuffer sb = new StringBuffer("Base: ");
		Object vo = null;

		try {
			// Both values are fixed to "none", so the catch branch cannot be reached and the
			// result is always "Base: none Upgrade: none".
			vo = "none";
			sb.append(vo);
			sb.append(" Upgrade: ");
			vo = "none";
			sb.append(vo);
		} catch ( Exception e)
		{
			sb.append("Unknown");
		}

		return sb.toString();
	}

	/**
	* Used to get the version information for the tool.
	*/
	static public String getToolVersion()
	{
		Object vo = null;
		String v;
		// get version Info for this jar file
		try {
			Class c = Class.forName( toolClassName );
			// The static RCS_ID is read with a null receiver; a missing class or field, or an
			// instance field, falls through to defaultVersion.
			vo = c.getField(versionField).get(null);
			if ( vo == null )
			{
				v = defaultVersion;
			} else {
				v = getRCSReleaseStr( vo.toString() );
			}

		} catch ( Exception e)
		{
			v = defaultVersion;
		}

		return v;
	}

	/**
	* get the ID for this object version information
	* @return String
	*/
	public String getID()
	{
		return ID;
	}

	/**
	* returns the class names for the version of objects
	* stored in this key hash.
	*/
	public String[] getClassNames()
	{
		Vector v = new Vector();
		String name = null;

		Enumeration e = keys();
		while ( e.hasMoreElements() )
		{
			// Keys are cast to String, so any non-String key put directly into this table makes
			// this throw ClassCastException.
			name  = (String)e.nextElement();
			v.addElement( name); 
		}

		String[] r = new String[v.size() ];
		v.copyInto( r );
		
		return r;
	}

	/**
	* returns classes version for the version of objects
	*/
	public String[] getClassVersions( )
	{
		Vector v = new Vector();
		String vers = null;

		Enumeration e = elements();
		while ( e.hasMoreElements() )
		{
			// The returned order follows Hashtable enumeration and is not guaranteed to line up
			// with getClassNames().
			vers  = (String)e.nextElement();
			v.addElement( vers ); 
		}

		String[] r = new String[v.size() ];
		v.copyInto( r );
		
		return r;
	}

	/**
	* add a class to the version hash
	*/
	public void addClassName( String name )
	{
		Object vo = null;
		String v;
		Class c;

		try {
			c = Class.forName( name );
			vo = c.getField(versionField).get(null);
			if ( vo == null )
			{
				v = defaultVersion;
			} else {
				v = getRCSReleaseStr( vo.toString() );
			}

		} catch ( Exception e)
		{
			v = defaultVersion;
		}

		// A class that cannot be loaded is still recorded, under its name with defaultVersion;
		// re-adding a name replaces the earlier value.
		put( name, v );
	}


	/**
	 * Add a PL/SQL package
	 */
	 public void addPLSQLPackageVersion( String specOrBody, String name)
	 {
	 	String s_b = "";
		// Anything other than "SPEC", including null, is treated as the package body.
		if ("SPEC".equalsIgnoreCase(specOrBody))
			s_b = "PACKAGE";
		else
			s_b = "PACKAGE BODY";

		OracleConnection _connection = null;
		OracleCallableStatement ocs = null;

		String v = "";
		try {
			_connection = (OracleConnection) TransactionScope.getConnection();
	 		String call  = "begin ? := JTF_DIAGNOSTIC_COREAPI.Get_Package_Version(?,'APPS',?); end;";
			ocs =(OracleCallableStatement) _connection.prepareCall(call);
			ocs.registerOutParameter(1,Types.VARCHAR);

		    ocs.setString(2, s_b);
		    ocs.setString(3, name);

			ocs.execute();

			v = ocs.getString(1);

		 } catch ( Exception e)
		 {
			// Any failure, including a missing connection, records defaultVersion instead of
			// propagating.
			v = defaultVersion;
		 } finally {
		 	// The statement is closed before the connection goes back to TransactionScope; errors
		 	// during cleanup are ignored.
		 	try { if (ocs != null) ocs.close();
				  if (_connection != null) TransactionScope.releaseConnection(_connection); } catch (Exception e) {}

		 }

		 // The key ends up as "PL/SQL PACKAGE SPEC: name" or "PL/SQL PACKAGE BODY: name", so spec
		 // and body of one package are kept apart.
		 if ("PACKAGE".equalsIgnoreCase(s_b))
		 	s_b = s_b + " SPEC";

		 s_b = "PL/SQL " + s_b;
		 put( (s_b + ": " + name), v );

	 }

	/**
	* set this object version information from the RCS_ID 
	* string
	*/
	public void setID( String rcsStr )
	{
		ID = getRCSReleaseStr( rcsStr );
	}

	/**
	* get the version from object using reflection
	*/
	public void setClass( Object obj )
	{
		Object vo = null;
		String v;
		try {
			// Read through the instance, so both static and instance RCS_ID fields work; a null
			// obj ends as defaultVersion.
			vo = obj.getClass().getField(versionField).get(obj);
			if ( vo == null )
			{
				v = defaultVersion;
			} else {
				v = getRCSReleaseStr( vo.toString() );
			}

		} catch ( Exception e)
		{
			v = defaultVersion;
		}

		ID = v;
	}

	/**
	* the version ID for this object
	* @return String
	*/
	public String toString()
	{
		return ID;
	}

}
