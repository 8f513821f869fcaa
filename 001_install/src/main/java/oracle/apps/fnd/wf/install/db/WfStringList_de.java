/*
 * Supplies German text for the workflow configuration prompts, labels, progress notes and errors,
 * keyed by short string identifiers, as a java.util.ListResourceBundle. The static contents table
 * pairs each key with its translated value. getContents hands that table to the ListResourceBundle
 * machinery, which builds its lookup map the first time a key is asked for.
 * ResourceBundle.getBundle picks this class for a German locale from the _de suffix on the class
 * name, so callers use the same keys in every language. Keys starting with msg_ hold prompts,
 * labels and status text, and the rows from err_nullenv onward hold error text.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

// ---------------------------------------------------------------------------------------------------
public class WfStringList_de extends ListResourceBundle
// ---------------------------------------------------------------------------------------------------
{

/**
 * Public constant holding a source-control header string. It is not a row of contents, so
 * getString and getObject cannot reach it; only code that reads the field directly sees it.
 */
public static final String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 devuser noship $";

static final Object[][] contents = {
//------------------------------- ALWAYS TRANSLATE ------------------------------------------

// LOGS/MISC MESSAGES/TITLES
        {"msg_ok", "OK"},
        {"msg_wf", "Workflow"},
        {"msg_wfca", "Workflow-Konfigurationsassistent"},
        {"msg_exitwfca", "Workflow-Konfiguration wird beendet"},
        {"msg_qexit", "M\u00f6chten Sie wirklich beenden?"},
        {"msg_param", "Fehlende Parameter"},
        {"msg_yes", "Ja"},
        {"msg_no", "Nein"},
        {"msg_default","Standard"},
        {"msg_terminated", "Workflow-Konfiguration wurde beendet"},
        {"msg_wfca_l", "Workflow-Konfigurationsassistent"},
        {"msg_oracle", "Oracle "},
        {"msg_copyright", "Copyright 2001, {1}. Oracle Corporation"},
        {"msg_loading", "Wird geladen..."},
        {"msg_failsplash", "Laden von Bild f\u00fcr Startbildschirm nicht m\u00f6glich."},
		
// Outermost frame
        {"msg_welcometo", "Willkommen beim Oracle Workflow-Konfigurationsassistenten"},
        {"msg_enterinfo", "Geben Sie folgende Informationen ein"},
        {"msg_qwfacct", "Workflow-Account"},
        {"msg_qwfpwd", "Workflow-Kennwort"},
        {"msg_qpwd", "Kennwort"},
        {"msg_qinst", "Installationsoption"},
        {"msg_ainst", "Nur Server"},
        {"msg_midtierUpdate", "Middletier konfigurieren"},
        {"msg_instmddupdate", "Server und Middletier"},
        {"msg_aaddlang", "Sprache hinzuf\u00fcgen"},
        {"msg_qlang", "Sprachauswahl"},
        {"msg_qconstr", "TNS Connect-Deskriptor"},
        {"msg_bsubmit", "Weiterleiten"},
        {"msg_bquit", "Beenden"},

// Buttons
        {"b_ok","OK"},
        {"b_cncl","Abbrechen"},

// Battleship dialog
        {"msg_ldapprm", "LDAP-Parameter"},
        {"msg_entrldapprm", "LDAP-Parameter eingeben"},

        {"msg_entrmlrprm", "Mailer-Parameter eingeben"},
        {"msg_chngtblspc", "Tablespace \u00e4ndern"},

// LDAP info panel
        {"msg_gtldapvl", "LDAP-Werte abrufen"},
        {"msg_hstname", "LDAP-Host-Name"},
        {"msg_portno", "LDAP-Nicht-SSL-Port"},
        {"msg_ldapUsrName", "LDAP-Admin-Benutzername"},
        {"msg_oldpwd", "LDAP-Admin-Kennwort"},
        {"msg_logbase", "Changelog DN"},
        {"msg_usrbase", "Benutzer-Basis"},

// LDAP error panel
        {"msg_noldpprmntr", "Geben Sie alle LDAP-Parameter ein."},

// Values panel
        {"msg_mlrvals", "Mailer-Parameter"},
        {"msg_gtmlrvals", "Mailer-Werte abrufen"},
        {"msg_inbndMailAcct", "Eingehender E-Mail-Account"},
        {"msg_usrName", "Benutzername"},
        {"msg_outbndEmailAcct", "Ausgehender E-Mail-Account"},
        {"msg_srvrName", "Server-Name"},
        {"msg_emailProcessing", "E-Mail-Verarbeitung"},
        {"msg_processedFolder", "Verarbeiteter Ordner"},
        {"msg_discardFolder", "Discard-Ordner"},
        {"msg_msgGeneration", "Nachrichtengenerierung"},
        {"msg_htmlagnt", "HTML Agent"},
        {"msg_rplytoAddr", "R\u00fcckantwortadresse"},

// Error msgs
        {"msg_fillallflds", "Werte f\u00fcr alle Felder eingeben"},
        {"msg_mlrvalsnotpassed", "Ein oder mehrere Mailer-Parameter fehlen, Mailer ist nicht konfiguriert."},
        {"msg_mpwd", "Maskiertes Kennwort"},
		{"msg_nousrpwd", "Keine Benutzer-/Kennwortkombination ermittelt"},
		{"msg_testfailed", "Warnung: Testen von Anmeldung aufgrund von Exception nicht m\u00f6glich."},
		{"msg_exitval", "Wert beenden"},
		{"msg_renfile", "workflow.log ist vorhanden. Vorhandene Datei wurde umbenannt in "},
		{"msg_errwrite", "Schreiben in Log-Datei nicht m\u00f6glich."},
		{"msg_wfcaip","Workflow-Konfiguration in Bearbeitung..."},
		{"msg_qsystemroot","Geben Sie die \"SystemRoot\"-Umgebungsvariable ein. Diese wird allgemein festgelegt auf "},
		{"msg_qwintz1","Geben Sie die \"DaylightName\"-Registrierungsvariable ein. Diese befindet sich in"},
		{"msg_qwintz2",". Ein Beispiel w\u00e4re:"},
		{"msg_errsleep","Fehler bei Sleep. Der Startbildschirm kann m\u00f6glicherweise nicht vollst\u00e4ndig gedruckt werden."},
		{"msg_lang","Sprache"},


        {"msg_langnull","Spracheinstellung ist Null."},
        {"msg_testconn","Beginn des Anmeldungstests. Dieser Vorgang dauert in der Regel nicht l\u00e4nger als 3 Minuten."},
        {"msg_testacct","Account-Anmeldungstest f\u00fcr "},
        {"msg_connok","Account wurde erfolgreich angemeldet."},
        {"msg_noncurvsn","Nicht aktueller Workflow-Account ermittelt, stattdessen wird Upgrade-Modus verwendet. "},
        {"msg_wfininstall","Aktueller Workflow-Account im aktuellen Install-Modus ermittelt."},
        {"msg_wfacttest","Workflow-Account-Test"},
        {"msg_compok"," erfolgreich abgeschlossen."},
        {"msg_chkver","Pr\u00fcfen von vorhandener Workflow-Version"},
        {"msg_wfvchk","Versionspr\u00fcfung f\u00fcr Workflow erfolgreich abgeschlossen"},
        {"msg_wfachk","Pr\u00fcfung f\u00fcr eingebetteten Workflow wurde erfolgreich abgeschlossen"},
        {"msg_modegui","GUI-Modus"},
        {"msg_modecmd","Befehlszeilenmodus"},
        {"msg_alltestok","Alle Anmeldungstests wurden erfolgreich abgeschlossen."},
        {"msg_inprog","In Bearbeitung..."},
        {"msg_startinst","Das Workflow-Schema wird erstellt. Dieser Vorgang dauert ungef\u00e4hr 10 Minuten."},
        {"msg_startaddlang","Sprachdateien werden installiert. Dies dauert etwa 5 Minuten f\u00fcr jede Sprache."},
        {"msg_forstat","Pr\u00fcfen Sie bei folgender Datei den Installationsstatus "},
		{"msg_setenv4","env[4] festlegen auf "},
		{"msg_resetenv4","env[4] zur\u00fccksetzen auf "},
		{"msg_errdone","Exception beim Hochladen von XML-Datei: "},
		{"msg_completed","Workflow-Konfiguration wurde"},
		{"msg_comperr"," mit Fehler abgeschlossen."},
        {"msg_filenotfound","Datei nicht gefunden f\u00fcr vollst\u00e4ndigen Pfad : Name: "},
        {"msg_alive","ist aktiv nach "},
        {"msg_sec","Sekunden"},
        {"msg_term","Beenden..."},
        {"msg_lockacct","Folgende Accounts wurden nach dem Upgrade gesperrt:"},
        {"msg_dupentry","Doppelter Eintrag in Datei erkannt."},
        {"msg_filereadonly","Datei ist schreibgesch\u00fctzt."},
        {"msg_loadwfx","wfx-Datei wird geladen: "},
        {"msg_loadcfg","Konfigurationsdatei wird geladen:"},
        {"msg_strConnOk","Angemeldet bei"},
        {"msg_notupdcfg","Konfigurationsdateien wurden nicht aktualisiert."},
        {"msg_nodir","Ung\u00fcltiges Log-Verzeichnis:"},
        {"msg_readonlydir"," ist ein schreibgesch\u00fctztes Verzeichnis, workflow.log wird nicht generiert."},
        {"msg_nologmode","WorkflowCA wird im No-Log-Modus ausgef\u00fchrt."},
        {"msg_jdbccon","JDBC-Verbindung"},
        {"msg_dfltTbsp","Der Workflow-Konfigurationsassistent weist einen Default Tablespace f\u00fcr den Workflow-Benutzer zu. Optional k\u00f6nnen Sie den Tablespace \u00e4ndern, indem Sie das Kontrollk\u00e4stchen ausw\u00e4hlen."},
        {"msg_reusewfcon","Bestehende Verbindung f\u00fcr Workflow-Schema wiederverwenden."},
        {"msg_reusesyscon","Bestehende Verbindung f\u00fcr SYS-Account-Schema wiederverwenden."},
        {"msg_sysPwd","SYS-Kennwort"},
        {"msg_entr","Eingabe"},
        {"msg_toupgrade","Workflow-Schema ist schon vorhanden. Workflow-Konfigurationsassistent nimmt stattdessen Updgrade des bestehenden Schemas vor."},
        {"msg_updtmt","Workflow aktualisiert Middletier-Dateien"},
        {"msg_aupgrade","Upgraden"},
        {"msg_mailerPwd","IMAP Mailer-Kennwort"},
        {"msg_recompileObj","Ung\u00fcltige Objekte werden neu kompiliert..."},
		{"msg_resetPropValue","Wert festlegen f\u00fcr Attribut -"},
		{"msg_okDeleteProperty","Erfolgreiches Entfernen von Attribut -"},
		{"msg_okUpdateProperty","Update von Attribut erfolgreich."},
		{"msg_nullProperty","Ziel-Instance oder Attribut ist null."},
        {"msg_optional","* Gibt obligatorisches Feld an"},
        {"msg_dbver","Datenbankversion:"},
        {"msg_iasver","IAS-Version: "},
        {"msg_canNotSet","Folgender Wert kann nicht festgelegt werden: "},
        {"msg_canSet","Wert festlegen von:"},
        {"msg_altSession"," Session \u00e4ndern"},
        {"msg_WFComp"," Container f\u00fcr Workflow-Komponente in OC4J bereitgestellt: "},
        {"msg_WFMgmt","Container f\u00fcr  Workflow Management in OC4J bereitgestellt:  "},
        {"msg_DataSourceWFALS"," Eine umgeleitete Datenquelle wurde mit Anwendung WFALSNRSVCApp erstellt:  "},
        {"msg_DataSourceWFMLR"," Eine umgeleitete Datenquelle wurde mit Anwendung WFMLRSVCApp erstellt:  "},
        {"msg_ObfusPasswd","  Verschl\u00fcsseltes Kennwort f\u00fcr umgeleitete Datenquelle erstellt: "},
        {"msg_OC4JShutDown","  OC4J-Admin-Skript wurde ausgef\u00fchrt, um die OC4J-Instanz herunterzufahren:  "},
        {"msg_DeployWFApp","  WF-Anwendungen bereitstellen:  "},
        {"msg_FileRenamedAs","  Datei umbenannt als:  "},
        {"msg_FileUploaded","  Datei hochgeladen:"},
		
// ---------- ALL ERROR MESSAGES from here onwards ---------------

        {"err_nullenv","Die Umgebungsvariable ORACLE_SID oder TWO_TASK muss festgelegt werden, wenn das Feld f\u00fcr den Connect String leer ist"},
        {"err_badlangmode","Spracheinstellung ist im Add-Language-Modus ung\u00fcltig."},
        {"err_badconstr","Ung\u00fcltige Anmeldungsmethode"},
 		{"err_badinstmode","Fehlerhafte Installationsoption, sollte entweder \"Installieren\", \"Upgrade\" oder \"Sprache hinzuf\u00fcgen\" sein."}, 
		{"err_actfail","Account-Anmeldungstest nicht m\u00f6glich."},
        {"err_10gdbnonrepca","10g Database ermittelt. Installieren Sie Workflow mit 10g Database."}, 
        {"err_upgrade","Workflow-Account-Anmeldungstest f\u00fcr Workflow-Upgrade nicht m\u00f6glich."},
        {"err_badupgrade","Das Upgrade wird nur ab Workflow 2.6.0 unterst\u00fctzt."},  
        {"err_reqparams","Parameter Workflow Account, Kennwort, SYS-Kennwort & TNS Connect-Deskriptor angeben"}, 
		{"err_reqparamsmissing","Die Parameter Workflow Account(wfacct), Kennwort, SYS-Kennwort, TNS Connect-Deskriptor (tnsconndesc), Oracle Home(orahome), Workflow-Verzeichnis(wfdir), Oracle SID(orasid), Connect String(constr) und Installationsart (instype) sind obligatorisch, einer oder mehrere dieser Parameter fehlen jedoch."},
        {"err_reqparamsadl","Parameter Workflow Account, Kennwort, SYS-Kennwort angeben"},
        {"err_addlang","Workflow-Account-Anmeldungstest f\u00fcr das Hinzuf\u00fcgen von Sprache bei Workflow nicht m\u00f6glich."},
        {"err_addlangoldver","Das Hinzuf\u00fcgen einer Sprache wird nur f\u00fcr die aktuelle Workflow-Version unterst\u00fctzt."},
        {"err_embeddedwf","Applications-Datenbank ermittelt, Standalone Workflow wird nicht installiert."},
        {"err_badinstopt","Ung\u00fcltige Installationsoption..."},
        {"err_sleep","Exception bei Sleep"},
		{"err_filenotfound","Fehler beim Lesen aus Log-Datei."},
		{"err_io","IO-Exception in executeProcess: "},
		{"err_interrupt","Unterbrechen -"},
		{"err_wait","Exception beim Warten"},
		{"err_badpkg","Warnung: Laden von Packages nicht m\u00f6glich - "},
		{"err_fileencode","Codierungsfehler in Datei."},
		{"err_filemissing","Eingabedatei ist nicht vorhanden."},
		{"err_strConnFail","Anmeldung nicht m\u00f6glich bei"},
        {"err_syspwdRepCAMode","Sys-Kennwort kann nicht aus Input Stream in RepCA-Modus abgerufen werden."},
        {"err_dcmctl","Exception bei Ausf\u00fchrung von dcmctl."},
        {"err_invalidsqlcon","Ung\u00fcltige SQL-Verbindung."},
        {"err_invalidDBVer","Ung\u00fcltige Datenbankversion - "},
        {"err_invalidSQLStr","Ung\u00fcltige SQL-Befehlszeile"},
        {"err_pwdObfus","Exception in Deobfuscation "},
        {"err_excptn","Exception: "},
        {"err_badDir","Ung\u00fcltiges Verzeichnis -"},
        {"err_dirNoAccess","F\u00fcr Verzeichnis ist keine entsprechende Zugriffsberechtigung vorhanden."},
        {"err_invalidObj","Ung\u00fcltiges Objekt gefunden:"},
		{"err_targetDelete", "Fehler beim L\u00f6schen von Ziel aufgetreten:"},
		{"err_targetAdd", "Fehler beim Hinzuf\u00fcgen von Ziel aufgetreten:"},
		{"err_iasnamemissing", "IAS-Name (iasname) fehlt. Targets.xml wird nicht aktualisiert"},
		{"err_improperTnsEntry", "Format von TNS Connect String nicht erkannt"},
		{"err_iasNameMissing", "IAS-Name konnte nicht gefunden werden:"},
		{"err_webAgntUrl", "URL von Web Agent konnte nicht gebildet werden"},
		{"err_LangDirNotExist","Sprachverzeichnis ist nicht vorhanden:"},
		{"err_UpdFile","Datei konnte nicht hochgeladen werden"},
		{"err_NLSVal","Wert von NLS_LANGUAG  ist entweder Null oder hat nicht das richtige Format, \"Session \u00e4ndern\" \u00fcberspringen: "},
		
    };

    /**
     * Called by ListResourceBundle itself, not by users of the bundle, when a key is first looked
     * up. It walks the returned rows once and copies each key and value into a map that serves
     * every later lookup. A key missing from this table is then searched for in any parent bundle,
     * and if no bundle in that chain has it, getString throws MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call. Each row must hold a String key in slot 0
        // and a non-null value in slot 1. A null key or value makes ListResourceBundle throw
        // NullPointerException while it builds its map, and a non-String key fails with
        // ClassCastException. If a key appears twice, the later row replaces the earlier one in
        // that map. For example, getString("msg_yes") on this bundle yields Ja, and
        // getString("msg_exitval") yields Wert beenden.
        return contents;
    }

}
