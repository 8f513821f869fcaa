/*
 * Supplies Hungarian display text for the workflow configuration installer as a fixed table of
 * key/value pairs that the Java ResourceBundle machinery reads. The static two-column array holds
 * every message, label and error string. The single getContents method hands that array to
 * ListResourceBundle, which turns it into a key lookup the first time any key is requested. Keys
 * are grouped by prefix: entries starting with msg_ hold prompts, labels and progress text, and
 * entries starting with err_ hold error text.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds a bundle class by adding a locale suffix to the base name. This
 * class is chosen when the base name is oracle.apps.fnd.wf.install.db.WfStringList and the
 * locale's language is Hungarian. A lookup for a region such as hu_HU also falls back to it when
 * no class for that region exists. Keys missing here are looked up in the parent bundle that
 * getBundle chains in, such as the base-name bundle if one exists. getString throws
 * MissingResourceException when no bundle in the chain has the key. Keys are case-sensitive, so
 * err_iasnamemissing and err_iasNameMissing are two separate entries.
 */
public class WfStringList_hu extends ListResourceBundle
{
  /**
   * Version tag kept as a public compile-time constant. Because it is static final and set from a
   * literal, the compiler copies its value into any class that refers to it, so those classes see
   * a change only after they are recompiled. It is a field of the class, not a row of contents, so
   * asking the bundle for the key RCS_ID finds nothing here.
   */
  public static final String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 jdoe noship $";

  /**
   * Each row must have exactly two elements: a String key at index 0 and the text at index 1.
   * ListResourceBundle casts each key to String and rejects null keys or values, so a non-String
   * key or a null in any row fails with an exception on the first lookup, not when the class
   * loads. If a key appeared twice, the later row would silently replace the earlier one. The
   * compiler turns the Unicode escapes into characters, so the source stays ASCII whatever
   * encoding it is compiled with. Leading and trailing spaces, colons and the literal {1} in
   * msg_copyright are part of the values and come back exactly as written.
   */
  static final Object[][] contents = {
    {"msg_ok" , "OK"},
    {"msg_wf" , "Munkafolyamat rendszer"},
    {"msg_wfca" , "Munkafolyamat rendszer konfigur\u00E1ci\u00F3s seg\u00E9dje"},
    {"msg_exitwfca" , "Kil\u00E9p\u00E9s a Munkafolyamat rendszer konfigur\u00E1l\u00E1s\u00E1b\u00F3l"},
    {"msg_qexit" , "Biztosan kil\u00E9p?"},
    {"msg_param" , "Hi\u00E1nyz\u00F3 param\u00E9terek"},
    {"msg_yes" , "Igen"},
    {"msg_no" , "Nem"},
    {"msg_default" , "Alap\u00E9rtelmez\u00E9s"},
    {"msg_terminated" , "A Munkafolyamat rendszer konfigur\u00E1ci\u00F3ja befejez\u0151d\u00F6tt."},

    // Title of Installation Window
    {"msg_wfca_l" , "Munkafolyamat rendszer konfigur\u00E1ci\u00F3s seg\u00E9dje"},

   //RepCA
   {"msg_oracle" , "Oracle "},
   {"msg_copyright" , "Copyright 2001, {1}. Oracle Corporation"},

   {"msg_loading" , "Bet\u00F6lt\u00E9s folyamatban..."},
   {"msg_failsplash" , "Nem lehet bet\u00F6lteni az ind\u00EDt\u00F3k\u00E9pet."},

   // Welcome to
   {"msg_welcometo" , "\u00DCdv\u00F6zli az Oracle Munkafolyamat rendszer konfigur\u00E1ci\u00F3s seg\u00E9dje!"},

   // Enter the information
   {"msg_enterinfo" , "Adja meg a k\u00F6vetkez\u0151 adatokat:"},

   // Workflow Account
   {"msg_qwfacct" , "Munkafolyamat rendszerbeli felhaszn\u00E1l\u00F3i bejegyz\u00E9s"},

   // Workflow Password
   {"msg_qwfpwd" , "Munkafolyamat rendszerbeli jelsz\u00F3"},

    //Password
    {"msg_qpwd" , "Jelsz\u00F3"},

   //Installation Mode
   {"msg_qinst" , "Telep\u00EDt\u00E9si m\u00F3d"},
   {"msg_ainst" , "Csak a kiszolg\u00E1l\u00F3ra"},
   {"msg_midtierUpdate" , "K\u00F6z\u00E9ps\u0151 r\u00E9teg konfigur\u00E1l\u00E1sa"},
   {"msg_instmddupdate" , "A kiszolg\u00E1l\u00F3ra \u00E9s a k\u00F6z\u00E9ps\u0151 r\u00E9tegre"},
   {"msg_aaddlang" , "Nyelv hozz\u00E1ad\u00E1sa"},

   //Language
   {"msg_qlang" , "Nyelvv\u00E1laszt\u00E1s"},

   //Connection String
   {"msg_qconstr" , "TNS kapcsolatle\u00EDr\u00F3"},

   //Submit Button
   {"msg_bsubmit" , "Ind\u00EDt\u00E1s"},

   //Quit Button
   {"msg_bquit" , "Kil\u00E9p\u00E9s"},

   //Ok Button
   {"b_ok" , "OK"},

   //Cancel Button
   {"b_cncl" , "M\u00E9gse"},

//Messages for LDAP Details
   //Message to display LDAP details
   {"msg_ldapprm" , "LDAP-param\u00E9terek"},

   //Message to enter LDAP details
   {"msg_entrldapprm" , "LDAP-param\u00E9terek megad\u00E1sa"},

   // Message to enter Email parameters
   {"msg_entrmlrprm" , "Levelez\u0151program param\u00E9tereinek megad\u00E1sa"},

   // Message to change tablespace
   {"msg_chngtblspc" , "T\u00E1blater\u00FClet m\u00F3dos\u00EDt\u00E1sa"},

   //Message to get LDAP details
   {"msg_gtldapvl" , "LDAP-\u00E9rt\u00E9kek beolvas\u00E1sa"},

   //Field to enter hostname
   {"msg_hstname" , "LDAP-gazdag\u00E9pn\u00E9v"},

   //Port No
   {"msg_portno" , "Nem SSL LDAP-port"},

   //New LDAP administrator user name
   {"msg_ldapUsrName" , "LDAP-adminisztr\u00E1tor felhaszn\u00E1l\u00F3neve"},

   //Password for LDAP administrator
   {"msg_oldpwd" , "LDAP-adminisztr\u00E1tor jelszava"},

   // Base directory for Change Log
   {"msg_logbase" , "M\u00F3dos\u00EDt\u00E1si napl\u00F3 k\u00F6nyvt\u00E1r\u00E1nak neve"},

   //Field to enter Base of the user.
   {"msg_usrbase" , "Felhaszn\u00E1l\u00F3alap"},

   //Message to enter the LDAP parameters
   {"msg_noldpprmntr" , "Adjon meg minden LDAP-param\u00E9tert."},

   // Message to display Email parameters
   {"msg_mlrvals"  , "Levelez\u0151program param\u00E9terei"},

   //Message to get the Email Parameter Values
   {"msg_gtmlrvals" , "Levelez\u0151 \u00E9rt\u00E9keinek beolvas\u00E1sa"},

   // Message to enter Incoming Mail Account name - both user name and server name
     {"msg_inbndMailAcct" , "Bej\u00F6v\u0151 e-mail \u00FCzenetek fi\u00F3kja"},
   // Message to enter user name
     {"msg_usrName" , "Felhaszn\u00E1l\u00F3n\u00E9v"},
   // Message to enter Outgoing Mail Account name: SMTP server details
     {"msg_outbndEmailAcct" , "Kimen\u0151 e-mail \u00FCzenetek fi\u00F3kja"},
   // Message to enter Server Name
     {"msg_srvrName" , "Kiszolg\u00E1l\u00F3n\u00E9v"},
   // Message to enter Email Processing details
     {"msg_emailProcessing" , "Levelek feldolgoz\u00E1sa"},
   // Message to enter Name of processed folder
     {"msg_processedFolder" , "Feldolgozott levelek mapp\u00E1ja"},
   // Message to enter Name of discard folders
     {"msg_discardFolder" , "Elvetett \u00FCzenetek mapp\u00E1ja"},
   // Message to enter Auto Message Generation
     {"msg_msgGeneration" , "\u00DCzenet l\u00E9trehoz\u00E1sa"},
   // Message to enter Web agent name
     {"msg_htmlagnt" , "HTML-\u00FCgyn\u00f6k"},
   // Message to enter Reply to Address name
     {"msg_rplytoAddr" , "V\u00E1laszc\u00EDm"},
   // Message to fill all fields
     {"msg_fillallflds" , "Valamennyi mez\u0151ben adjon meg \u00E9rt\u00E9keket"},

   //Message when Email parameters are not set
     {"msg_mlrvalsnotpassed" , "Legal\u00E1bb egy levelez\u0151param\u00E9ter hi\u00E1nyzik, \u00EDgy a levelez\u0151program konfigur\u00E1l\u00E1sa nem t\u00F6rt\u00E9nt meg."},

   //Titledpanel
   {"msg_mpwd" , "Kitakart jelsz\u00F3"},
   {"msg_nousrpwd" , "Nem tal\u00E1lhat\u00F3 a felhaszn\u00E1l\u00F3/jelsz\u00F3 p\u00E1ros."},
   {"msg_testfailed" , "Figyelmeztet\u00E9s: A tesztkapcsolat l\u00E9trehoz\u00E1sa kiv\u00E9tel miatt nem siker\u00FClt."},
   {"msg_exitval" , "Kil\u00E9p\u00E9si \u00E9rt\u00E9k"},
   {"msg_renfile" , "A workflow.log f\u00E1jl l\u00E9tezik, a f\u00E1jl a k\u00F6vetkez\u0151re lett \u00E1tnevezve:"},
   {"msg_errwrite" , "Nem lehet a napl\u00F3f\u00E1jlba \u00EDrni."},
   {"msg_wfcaip" , "A Munkafolyamat rendszer konfigur\u00E1l\u00E1sa folyamatban van..."},
   {"msg_qsystemroot" , "Adja meg a 'SystemRoot' k\u00F6rnyezeti v\u00E1ltoz\u00F3t. Ennek \u00E9rt\u00E9ke \u00E1ltal\u00E1ban"},
   {"msg_qwintz1" , "Adja meg a 'DaylightName' regisztr\u00E1ci\u00F3s v\u00E1ltoz\u00F3t, mely a k\u00F6vetkez\u0151 helyen tal\u00E1lhat\u00F3:"},
   {"msg_qwintz2" , ". P\u00E9lda erre a k\u00F6vetkez\u0151:"},
   {"msg_errsleep" , "Hiba t\u00F6rt\u00E9nt nyugv\u00F3 \u00E1llapotban. Lehets\u00E9ges, hogy a nyit\u00F3k\u00E9perny\u0151 megjelen\u00EDt\u00E9se nem siker\u00FClt."},
   {"msg_lang" , "Nyelv"},
   {"msg_langnull" , "A nyelvi be\u00E1ll\u00EDt\u00E1s null \u00E9rt\u00E9k\u0171."},
   {"msg_testconn" , "A kapcsol\u00F3d\u00E1s tesztel\u00E9se elkezd\u0151d\u00F6tt. A folyamat maximum h\u00E1rom percig tart."},
   {"msg_testacct" , "Felhaszn\u00E1l\u00F3i bejegyz\u00E9s-kapcsol\u00F3d\u00E1si teszt a k\u00F6vetkez\u0151 sz\u00E1m\u00E1ra:"},
   {"msg_connok" , "Felhaszn\u00E1l\u00F3i bejegyz\u00E9s kapcsol\u00F3d\u00E1sa siker\u00FClt."},
   {"msg_noncurvsn" , "A program kor\u00E1bbi verzi\u00F3j\u00FA Munkafolyamat-felhaszn\u00E1l\u00F3i bejegyz\u00E9st tal\u00E1lt, ez\u00E9rt a friss\u00EDt\u00E9si m\u00F3dot haszn\u00E1lja."},
   {"msg_wfininstall" , "A program a jelenlegi verzi\u00F3j\u00FA Munkafolyamat rendszerbeli felhaszn\u00E1l\u00F3i bejegyz\u00E9st \u00E9rz\u00E9kelte a friss telep\u00EDt\u00E9si m\u00F3dban."},
   {"msg_wfacttest" , "Munkafolyamat rendszerbeli felhaszn\u00E1l\u00F3i bejegyz\u00E9s tesztel\u00E9se"},
   {"msg_compok" , " sikeresen befejez\u0151d\u00F6tt."},
   {"msg_chkver" , "A Munkafolyamat rendszer jelenlegi verzi\u00F3j\u00E1nak ellen\u0151rz\u00E9se"},
   {"msg_wfvchk" , "A Munkafolyamat rendszer verzi\u00F3j\u00E1nak ellen\u0151rz\u00E9se sikeresen befejez\u0151d\u00F6tt."},
   {"msg_wfachk" , "A be\u00E1gyazott munkafolyamat ellen\u0151rz\u00E9se sikeresen lezajlott."},
   {"msg_modegui" , "Grafikus m\u00F3d"},
   {"msg_modecmd" , "Parancssori m\u00F3d"},
   {"msg_alltestok" , "Az \u00F6sszes kapcsol\u00F3d\u00E1si teszt sikeresen befejez\u0151d\u00F6tt."},
   {"msg_inprog" , "Folyamatban..."},
   {"msg_startinst" , "A Munkafolyamat rendszer s\u00E9m\u00E1j\u00E1nak l\u00E9trehoz\u00E1sa - A folyamat k\u00F6r\u00FClbel\u00FCl 10 percet vesz ig\u00E9nybe."},
   {"msg_startaddlang" , "A nyelvf\u00E1jlok telep\u00EDt\u00E9se. A m\u0171velet nyelvenk\u00E9nt kb. 5 percet vesz ig\u00E9nybe. "},
   {"msg_forstat" , "Ellen\u0151rizze a k\u00F6vetkez\u0151 f\u00E1jl telep\u00EDt\u00E9si \u00E1llapot\u00E1t:"},
   {"msg_setenv4" , "env[4] be\u00E1ll\u00EDt\u00E1sa  a k\u00F6vetkez\u0151 \u00E9rt\u00E9kre:"},
   {"msg_resetenv4" , "env[4] vissza\u00E1ll\u00EDt\u00E1sa a k\u00F6vetkez\u0151 \u00E9rt\u00E9kre:"},
   {"msg_errdone" , "Kiv\u00E9tel t\u00F6rt\u00E9nt az XML-f\u00E1jl felt\u00F6lt\u00E9se k\u00F6zben. "},
   {"msg_completed" , "A Munkafolyamat rendszer konfigur\u00E1l\u00E1sa"},
   {"msg_comperr" , "hiba\u00FCzenettel fejez\u0151d\u00F6tt be."},
   {"msg_filenotfound" , "A f\u00E1jl nem tal\u00E1lhat\u00F3. Teljes el\u00E9r\u00E9si \u00FAt: n\u00E9v: "},
   {"msg_alive" , "m\u00E9g fut"},
   {"msg_sec" , "m\u00E1sodperc"},
   {"msg_term" , "Befejez\u00E9s..."},
   {"msg_lockacct" , "A k\u00F6vetkez\u0151 felhaszn\u00E1l\u00F3i bejegyz\u00E9sek a friss\u00EDt\u00E9s ut\u00E1n z\u00E1rol\u00E1sra ker\u00FCltek:"},
   {"msg_dupentry" , "A f\u00E1jlban ism\u00E9tl\u0151d\u0151 bejegyz\u00E9s tal\u00E1lhat\u00F3."},
   {"msg_filereadonly" , "A f\u00E1jl csak olvashat\u00F3."},
   {"msg_loadwfx" , "wfx-f\u00E1jl bet\u00F6lt\u00E9se: "},
   {"msg_loadcfg" , "Konfigur\u00E1ci\u00F3s f\u00E1jl bet\u00F6lt\u00E9se:"},
   {"msg_strConnOk" , "Kapcsolat: "},
   {"msg_notupdcfg" , "A konfigur\u00E1ci\u00F3s f\u00E1jlok nem m\u00F3dosultak."},
   {"msg_nodir" , "\u00C9rv\u00E9nytelen napl\u00F3z\u00E1si k\u00F6nyvt\u00E1r: "},
   {"msg_readonlydir" , " csak olvashat\u00F3 k\u00F6nyvt\u00E1r, a workflow.log l\u00E9trehoz\u00E1sa elmarad."},
   {"msg_nologmode" , "A WorkflowCA napl\u00F3z\u00E1s n\u00E9lk\u00FCli m\u00F3dban fut."},

   {"msg_jdbccon" , "JDBC-kapcsolat"},
   {"msg_dfltTbsp" , "A Munkafolyamat rendszer konfigur\u00E1ci\u00F3s seg\u00E9dje alap\u00E9rtelmezett t\u00E1blater\u00FCletet rendel a munkafolyamat felhaszn\u00E1l\u00F3j\u00E1hoz. Ha k\u00EDv\u00E1nja, ezt a t\u00E1blater\u00FClet-hozz\u00E1rendel\u00E9st a jel\u00F6l\u0151n\u00E9gyzet bejel\u00F6l\u00E9s\u00E9vel m\u00F3dos\u00EDthatja."},
   {"msg_reusewfcon" , "Megl\u00E9v\u0151 kapcsolat felhaszn\u00E1l\u00E1sa munkafolyamat-s\u00E9m\u00E1hoz"},
   {"msg_reusesyscon" , "Megl\u00E9v\u0151 kapcsolat felhaszn\u00E1l\u00E1sa SYS-bejegyz\u00E9si s\u00E9m\u00E1hoz"},
   {"msg_sysPwd" , "SYS-jelsz\u00F3"},
   {"msg_entr", "Be\u00EDr\u00E1s "},
   {"msg_toupgrade" , "A munkafolyamat-s\u00E9ma m\u00E1r l\u00E9tezik, ez\u00E9rt a munkafolyamat-konfigur\u00E1l\u00F3 seg\u00E9d ink\u00E1bb a megl\u00E9v\u0151 s\u00E9m\u00E1t friss\u00EDti."},
   {"msg_updtmt" , "A Munkafolyamat rendszer friss\u00EDti a k\u00F6z\u00E9ps\u0151 r\u00E9teg f\u00E1jljait"},
   {"msg_aupgrade" , "Friss\u00edt\u00E9s"},
   {"msg_mailerPwd" , "IMAP levelez\u0151program jelszava"},
   {"msg_recompileObj" , "\u00C9rv\u00e9nytelen objektum(ok) \u00fajraford\u00EDt\u00E1sa..."},
   {"msg_resetPropValue" , "A tulajdons\u00E1g \u00E9rt\u00E9k\u00E9nek be\u00E1ll\u00EDt\u00E1sa: "},
   {"msg_okDeleteProperty" , "A tulajdons\u00E1g sikeres elt\u00E1vol\u00EDt\u00E1sa: "},
   {"msg_okUpdateProperty" , "A tulajdons\u00E1g sikeresen m\u00F3dosult."},
   {"msg_nullProperty" , "A c\u00E9lp\u00E9ld\u00E1ny vagy a tulajdons\u00E1g \u00FCres."},
   {"msg_optional" , "* k\u00F6telez\u0151en kit\u00F6ltend\u0151 mez\u0151t jel\u00f6l"},
   {"msg_dbver" , "Adatb\u00E1zis-verzi\u00F3: "},
   {"msg_iasver" , "IAS-verzi\u00f3: "},
   {"msg_canNotSet" , "A k\u00F6vetkez\u0151 \u00E9rt\u00E9ke nem adhat\u00F3 meg: "},
   {"msg_canSet" , "A k\u00F6vetkez\u0151 \u00E9rt\u00E9k\u00E9nek megad\u00E1sa: "},
   {"msg_altSession" , " munkamenet m\u00F3dos\u00EDt\u00E1sa "},
   {"msg_WFComp" , " Az OC4J-ben telep\u00EDtett munkafolyamat-\u00F6sszetev\u0151: "},
   {"msg_WFMgmt" , " Az OC4J-ben telep\u00EDtett munkafolyamat t\u00E1rol\u00F3:  "},
   {"msg_DataSourceWFALS" , " A WFALSNRSVCApp  alkalmaz\u00E1ssal l\u00E9trehozott \u00E1tir\u00E1ny\u00EDtott adatforr\u00E1s:  "} ,
   {"msg_DataSourceWFMLR" , " A WFMLRSVCApp alkalmaz\u00E1ssal l\u00E9trehozott \u00E1tir\u00E1ny\u00EDtott adatforr\u00E1s:  "} ,
   {"msg_ObfusPasswd" , "  Az \u00E1tir\u00E1ny\u00EDt\u00E1si adatforr\u00E1s sz\u00E1m\u00E1ra k\u00F3dkever\u00E9ssel l\u00E9trehozott jelsz\u00F3:  "} ,
   {"msg_OC4JShutDown" , "  Az OC4J-p\u00E9ld\u00E1ny le\u00E1ll\u00EDt\u00E1s\u00E1hoz v\u00E9grehajtott  OC4J-adminisztr\u00E1tori parancsf\u00E1jl:  "} ,
   {"msg_DeployWFApp" , "  WF-alkalmaz\u00E1sok telep\u00EDt\u00E9se:  "} ,
   {"msg_FileRenamedAs" , "  A f\u00E1jl a k\u00F6vetkez\u0151re lett \u00E1tnevezve:  "} ,
   {"msg_FileUploaded" , "  A f\u00E1jl felt\u00F6ltve:  "} ,



 //Error Strings for Messages
    {"err_nullenv" , "Ha a kapcsol\u00f3d\u00e1si karakterl\u00e1nc mez\u0151je \u00fcres, be kell \u00e1ll\u00edtani az ORACLE_SID vagy a TWO_TASK param\u00e9tert."},
    {"err_badlangmode" , "A nyelvbe\u00e1ll\u00edt\u00e1s \u00e9rv\u00e9nytelen a nyelv hozz\u00e1ad\u00e1sa m\u00f3dban."},
    {"err_badconstr" , "\u00C9rv\u00e9nytelen a kapcsol\u00F3d\u00E1si m\u00F3dszer."},
    {"err_badinstmode" , "\u00C9rv\u00e9nytelen a telep\u00edt\u00e9si be\u00e1ll\u00edt\u00e1s, a be\u00e1ll\u00edt\u00e1s Telep\u00edt\u00e9s, Friss\u00edt\u00e9s vagy Nyelv hozz\u00e1ad\u00e1sa lehet."},
    {"err_actfail" , "bejegyzett felhaszn\u00e1l\u00f3 kapcsol\u00f3d\u00e1s\u00e1nak tesztel\u00e9se nem siker\u00fclt."},
    {"err_10gdbnonrepca" , "A rendszer 10g adatb\u00e1zist tal\u00e1lt. Telep\u00edtse a Munkafolyamat rendszert 10g adatb\u00e1zissal."},
    {"err_upgrade" , "A Munkafolyamat rendszerbeli felhaszn\u00e1l\u00f3i bejegyz\u00e9shez t\u00f6rt\u00e9n\u0151 kapcsol\u00f3d\u00e1s Friss\u00edt\u00e9s m\u00f3dhoz sz\u00fcks\u00e9ges tesztel\u00e9se nem siker\u00fclt."},
    {"err_badupgrade" , "A friss\u00edt\u00e9s a Munkafolyamat rendszer 2.6.0-s vagy \u00fajabb verzi\u00f3j\u00e1n t\u00e1mogatott."},
    {"err_reqparams" , "Adja meg a Munkafolyamat rendszerbeli felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3t \u00e9s jelsz\u00f3t, a SYS jelsz\u00f3t \u00e9s a TNS kapcsolatle\u00edr\u00f3 param\u00e9tereket"},
    {"err_reqparamsmissing" , "A Munkafolyamat rendszerbeli felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3 (wfacct), a jelsz\u00f3, a SYS jelsz\u00f3, a TNS kapcsolatle\u00edr\u00f3 (tnsconndesc), az Oracle alapk\u00f6nyvt\u00e1r (orahome), a Munkafolyamat rendszer k\u00f6nyvt\u00e1ra (wfdir), az Oracle SID (orasid), a kapcsol\u00f3d\u00e1si karakterl\u00e1nc (constr) \u00e9s a telep\u00edt\u00e9s t\u00edpusa (instype) k\u00f6telez\u0151 param\u00e9ter. Ezek k\u00f6z\u00fcl legal\u00e1bb egy nincs megadva."},
    {"err_reqparamsadl" , "Adja meg a Munkafolyamat rendszer felhaszn\u00e1l\u00f3i bejegyz\u00e9s\u00e9nek, jelszav\u00e1nak \u00e9s a SYS jelsz\u00f3nak az \u00e9rt\u00e9keit"},
    {"err_addlang" , "A Munkafolyamat rendszerbeli felhaszn\u00e1l\u00f3i bejegyz\u00e9shez t\u00f6rt\u00e9n\u0151 kapcsol\u00f3d\u00e1s Nyelv hozz\u00e1ad\u00e1sa m\u00f3dhoz sz\u00fcks\u00e9ges tesztel\u00e9se nem siker\u00fclt."},
    {"err_addlangoldver" , "A Nyelv hozz\u00e1ad\u00e1sa m\u00f3dot csak a Munkafolyamat rendszer jelenlegi verzi\u00f3ja t\u00e1mogatja."},
    {"err_embeddedwf" , "A rendszer alkalmaz\u00e1si adatb\u00e1zist \u00e9szlelt, az \u00f6n\u00e1ll\u00f3 Munkafolyamat rendszer telep\u00edt\u00e9s\u00e9t nem hajtja v\u00e9gre."},
    {"err_badinstopt" , "\u00c9rv\u00e9nytelen telep\u00edt\u00e9si param\u00e9ter..."},
    {"err_sleep" , "Kiv\u00e9tel t\u00f6rt\u00e9nt nyugv\u00f3 \u00e1llapotban."},
    {"err_filenotfound" , "Hiba t\u00f6rt\u00e9nt a napl\u00f3f\u00e1jl olvas\u00e1sa k\u00f6zben. "},
    {"err_io" , "IO-kiv\u00e9tel t\u00f6rt\u00e9nt az executeProcess folyamatban: "},
    {"err_interrupt" , "Megszak\u00edt\u00e1s - "},
    {"err_wait" , "Kiv\u00e9tel t\u00f6rt\u00e9nt a v\u00e1rakoz\u00e1s k\u00f6zben."},
    {"err_badpkg" , "Figyelmeztet\u00e9s: a csomagokat nem lehetett bet\u00f6lteni - "},
    {"err_fileencode" , "F\u00e1jlk\u00f3dol\u00e1si hiba"},
    {"err_filemissing" , "A bemeneti f\u00e1jl nem l\u00e9tezik."},
    {"err_strConnFail" , "Nem siker\u00fclt csatlakozni ehhez: "},
    {"err_syspwdRepCAMode" , "Nem siker\u00fclt a rendszerjelsz\u00f3 beolvas\u00e1sa a bemeneti adatfolyamb\u00f3l RepCA m\u00f3dban."},
    {"err_dcmctl" , "Kiv\u00e9tel t\u00f6rt\u00e9nt a dcmctl v\u00e9grehajt\u00e1sa k\u00f6zben."},
    {"err_invalidsqlcon" , "\u00C9rv\u00e9nytelen SQL-kapcsolat."},
    {"err_invalidDBVer" , "\u00C9rv\u00e9nytelen adatb\u00e1zis-verzi\u00f3:"},
    {"err_invalidSQLStr" , "\u00C9rv\u00e9nytelen SQL-parancssor"},
    {"err_pwdObfus" , "Kiv\u00e9tel t\u00f6rt\u00e9nt a k\u00f3dvisszafejt\u00e9s sor\u00e1n "},
    {"err_excptn" , "Kiv\u00e9tel: "},
    {"err_badDir" , "\u00C9rv\u00e9nytelen c\u00edmt\u00e1r:"},
    {"err_dirNoAccess" , "A c\u00edmt\u00e1rnak nincs megfelel\u0151 hozz\u00e1f\u00e9r\u00e9se."},

    {"err_invalidObj" , "\u00c9rv\u00e9nytelen objektum: "},
    {"err_targetDelete" , "Hiba t\u00f6rt\u00e9nt a c\u00e9ldefin\u00edci\u00f3 sor\u00e1n: "},
    {"err_targetAdd" , "Hiba t\u00f6rt\u00e9nt a c\u00e9l hozz\u00e1ad\u00e1sa sor\u00e1n: "},
    {"err_iasnamemissing" , "Hi\u00e1nyzik az iAS-n\u00e9v (iasname). A targets.xml m\u00f3dos\u00edt\u00e1sa elmarad"},
    {"err_improperTnsEntry" , "A TNS kapcsol\u00f3d\u00e1si karakterl\u00e1nc form\u00e1tuma nem ismerhet\u0151 fel"},
    {"err_iasNameMissing" , "Nem tal\u00e1lhat\u00f3 IAS-n\u00e9v:"},
    {"err_webAgntUrl" , "Nem \u00e1ll\u00edthat\u00f3 \u00f6ssze a web\u00fcgyn\u00f6k URL-c\u00edme"},
    {"err_LangDirNotExist" , "Nem l\u00e9tez\u0151 nyelvk\u00f6nyvt\u00e1r: "},
    {"err_UpdFile" , "sikertelen f\u00e1jlfelt\u00f6lt\u00e9s"},
    {"err_NLSVal" , "Az NLS_LANGUAG \u00fcres vagy nem megfelel\u0151 form\u00e1tum\u00fa, munkamenet m\u00f3dos\u00edt\u00e1s\u00e1nak kihagy\u00e1sa: "}


  };



  /**
   * ListResourceBundle calls this when it builds its lookup map, which happens once per bundle
   * instance on the first handleGetObject, getKeys or keySet call. The map is then cached, so the
   * array is read once rather than on every getString. ResourceBundle.getBundle also caches bundle
   * instances by default, so the rows are normally copied into a map only once per loaded bundle.
   * Overriding this method is all a ListResourceBundle subclass must do. The keys it returns
   * become the bundle's keys, and each value is returned by getObject or, since all values here
   * are Strings, by getString.
   */
  public Object[][] getContents()
  {
      // Returns the shared static array itself, not a copy, so every instance of this bundle hands
      // out the same rows. The map built from it holds the same String objects, and Strings are
      // immutable, so callers receive the text exactly as written in the table. A change to an
      // array element after the first lookup would not reach a map that is already built, so edits
      // belong in the source table itself, followed by recompilation.
      return contents;
  }
}
