/*
 * Stand-in for oracle.sysman.emcp.IEMCAConstants of the management agent's SDK: the names of the
 * property files that EMConfig keeps.
 */
package oracle.sysman.emcp;

/**
 * Property file names.
 */
public interface IEMCAConstants
{
  /** The management service's properties. */
  String EMOMS_PROPS = "emoms.properties";
}
