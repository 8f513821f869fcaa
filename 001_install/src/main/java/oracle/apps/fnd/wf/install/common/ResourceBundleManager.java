/*
 * Looks up localized strings from a ResourceBundle named by class or base name. Parameterized
 * strings are filled with one MessageFormat that is kept in the same locale as the bundle. The
 * constructor and setLocale both load the bundle and set the formatter's locale together, so
 * lookup and formatting stay in step.
 */
package oracle.apps.fnd.wf.install.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides resources.
 */

public class ResourceBundleManager
{
  //===========================================================================
  // CONSTANTS
  //=========================================================================== 
  public static final String RCS_ID = "$Header: ResourceBundleManager.java 26.1 2004/05/18 05:53:49 jdev noship $";
  
  //===========================================================================
  // DATA MEMBERS
  //===========================================================================

  private MessageFormat m_formatter;

  private ResourceBundle m_bundle;

  private String m_bundleClassName;

  //===========================================================================
  // METHODS
  //===========================================================================

  //===========================================================================
  // CONSTRUCTORS.
  //===========================================================================

  public ResourceBundleManager( String bundleClassName )
  {
    this( bundleClassName, Locale.getDefault() );
  }

  public ResourceBundleManager( String bundleClassName, Locale locale )
  {
    m_bundleClassName = bundleClassName;
    m_bundle = ResourceBundle.getBundle( m_bundleClassName, locale );
    // The pattern starts empty; every parameterized lookup applies its own pattern before
    // formatting.
    m_formatter = new MessageFormat( "" );
    m_formatter.setLocale( locale );
  }

  //===========================================================================
  // PUBLIC AND PROTECTED INSTANCE METHODS
  //===========================================================================

  public void setLocale( Locale locale )
  {
    // The bundle is reloaded for the new locale, because a ResourceBundle is fixed to the locale
    // it was loaded with.
    m_bundle = ResourceBundle.getBundle( m_bundleClassName, locale );
    m_formatter.setLocale( locale );
  }

  public String getString(String name)
  {
    return m_bundle.getString( name );
  }

  public String getString(String name, Object [] parameters)
  {
    // The shared formatter's pattern is replaced on each call. For example, a value "Copied {0}
    // files" with parameters {3} yields "Copied 3 files", with numbers formatted for the current
    // locale.
    m_formatter.applyPattern(getString(name));
    return m_formatter.format( parameters );
  }
}
