/*
 * Supplies the Norwegian text for the Workflow configuration assistant's screens, prompts,
 * progress messages and errors as a key-to-message table. ResourceBundle.getBundle can select this
 * class for locales whose language is "no", because the class name ends in _no. The bundle
 * machinery calls getContents once and builds a lookup map from the contents table. Any key
 * missing here is looked up along the bundle's parent chain. Keys starting with msg_ hold prompts
 * and progress text, and keys starting with err_ hold failure text.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
* Norwegian, Format: WfStringList_no.java
*/
public class WfStringList_no extends ListResourceBundle
{
   /**
    * A public constant holding a revision header string. getContents does not return it, so no key
    * lookup on this bundle can reach it.
    */
   public static final String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 wfdev noship $";

   static final Object[][] contents =  {

{"msg_ok",                                   "OK"},
{"msg_wf",                                   "Workflow"},
{"msg_wfca",                             "Konfigurasjonsassistent for Workflow"},
{"msg_exitwfca",                         "Eksisterende Workflow-konfigurasjon"},
{"msg_qexit",                                "Vil du avslutte?"},
{"msg_param",                                "Mangler parametre"},
{"msg_yes",                              "Ja"},
{"msg_no",                               "Nei"},
{"msg_default",                          "Standard"},
{"msg_terminated",                       "Workflow-konfigurasjon er avbrutt"},
{"msg_wfca_l",                           "Konfigurasjonsassistent for Workflow"},
{"msg_oracle",                               "Oracle "},
{"msg_copyright",                        "Copyright 2001, {1}. Oracle Corporation"},
{"msg_loading",                              "Laster inn..."},
{"msg_failsplash",                       "Kan ikke laste inn velkomstskjermbilde"},
{"msg_welcometo",                            "Velkommen til Oracle Workflow Configuration Assistant"},
{"msg_enterinfo",                        "Vennligst angi f\u00f8lgende informasjon"},
{"msg_qwfacct",                          "Workflow-konto"},
{"msg_qwfpwd",                           "Workflow-passord"},
{"msg_qpwd",                                 "Passord"},
{"msg_qinst",                                "Installasjonsalternativer"},
{"msg_ainst",                                "Bare tjener"},
{"msg_midtierUpdate",                "Konfigurer mellomlag"},
{"msg_instmddupdate",                "Tjener og mellomlag"},
{"msg_aaddlang",                         "Legg til spr\u00e5k"},
{"msg_qlang",                                "Spr\u00e5kvalg"},
{"msg_qconstr",                          "TNS-tilkoblingsdeskriptor"},
{"msg_bsubmit",                              "Send"},
{"msg_bquit",                                "Avslutt"},
{"b_ok",                                     "OK"},
{"b_cncl",                               "Avbryt"},
{"msg_ldapprm",                          "LDAP-parametre"},
{"msg_entrldapprm",                      "Angi LDAP-parametre"},
{"msg_entrmlrprm",                       "Angi senderparametre"},
{"msg_chngtblspc",                       "Endre tabellomr\u00e5de"},
{"msg_gtldapvl",                             "Hent LDAP-verdier (valgfritt)."},
{"msg_hstname",                          "Navn p\u00e5 LDAP-vert"},
{"msg_portno",                               "Ikke-SSL-port for LDAP"},
{"msg_ldapUsrName",                      "Brukernavn for LDAP-administrator"},
{"msg_oldpwd",                               "Passord for LDAP-administrator"},
{"msg_logbase",                          "Changelog DN"},
{"msg_usrbase",                          "Brukerbasis"},
{"msg_noldpprmntr",                      "Angi alle LDAP-parametre."},
{"msg_mlrvals",                          "Senderparametre"},
{"msg_gtmlrvals",                            "Hent senderverdier"},
{"msg_inbndMailAcct",            "Innkommende e-postkonto"},
{"msg_usrName",                          "Brukernavn"},
{"msg_outbndEmailAcct",          "Utg\u00e5ende e-postkonto"},
{"msg_srvrName",                         "Tjenernavn"},
{"msg_emailProcessing",          "Behandling av e-post"},
{"msg_processedFolder",          "Behandlet mappe"},
{"msg_discardFolder",            "Forkast mappe"},
{"msg_msgGeneration",            "Meldingsgenerering"},
{"msg_htmlagnt",                         "HTML-agent"},
{"msg_rplytoAddr",                       "Svar til-adresse"},
{"msg_fillallflds",                      "Angi verdier for alle felt"},
{"msg_mlrvalsnotpassed",         "En eller flere senderparametre mangler, senderen er ikke konfigurert."},
{"msg_mpwd",                                     "Maskert passord"},
{"msg_nousrpwd",                         "Oppdaget ingen bruker-/passordkombinasjon"},
{"msg_testfailed",               "Advarsel: Testtilkobling mislyktes med unntak "},
{"msg_exitval",                  "Avslutt Val"},
{"msg_renfile",            "workflow.log finnes, endret navn p\u00e5 eksisterende fil til "},
{"msg_errwrite",                 "Kan ikke skrive til loggfil "},
{"msg_wfcaip",                           "Workflow-konfigurasjon p\u00e5g\u00e5r..."},
{"msg_qsystemroot",              "Angi milj\u00f8variabelen SystemRoot. Vanligvis angis den til "},
{"msg_qwintz1",                  "Angi registervariabelen DaylightName, som finnes i"},
{"msg_qwintz2",                  ". Et eksempel kan v\u00e6re"},
{"msg_errsleep",                 "Feil oppstod under hvilemodus. Velkomstskjermbildet blir kanskje ikke skrevet ut riktig"},
{"msg_lang",                     "Spr\u00e5k"},
{"msg_langnull",                 "Spr\u00e5kinnstilling er null"},
{"msg_testconn",                         "Start tilkoblingstest. Den tar mindre enn tre minutter."},
{"msg_testacct",                 "Kontotilkoblingstest for "},
{"msg_connok",                   "kontotilkobling er vellykket."},
{"msg_noncurvsn",                        "Ugyldig Workflow-konto oppdaget. Bruk oppgraderingsmodus i stedet."},
{"msg_wfininstall",              "Gjeldende Workflow-konto ble oppdaget i ny installasjonsmodus."},
{"msg_wfacttest",                        "Workflow-kontotest"},
{"msg_compok",                           " fullf\u00f8rt."},
{"msg_chkver",                           "Kontrollerer eksisterende Workflow-versjon"},
{"msg_wfvchk",                           "Versjonskontroll av Workflow fullf\u00f8rt"},
{"msg_wfachk",                           "Kontroll av innebygd Workflow fullf\u00f8rt"},
{"msg_modegui",                          "Modus for grafisk brukergrensesnitt"},
{"msg_modecmd",                  "Kommandolinjemodus"},
{"msg_alltestok",                        "Alle tilkoblingstester fullf\u00f8rt."},
{"msg_inprog",                           "P\u00e5g\u00e5r..."},
{"msg_startinst",                        "Oppretter Workflow-skjema. Det tar cirka 10 minutter."},
{"msg_startaddlang",                     "Installerer spr\u00e5kfiler. Det tar cirka 5 minutter for hvert spr\u00e5k."},
{"msg_forstat",                          "Kontroller f\u00f8lgende fil for installasjonsstatus "},
{"msg_setenv4",                          "Sett env[4] til "},
{"msg_resetenv4",                        "Tilbakestill env[4] til "},
{"msg_errdone",                          "Det oppstod et unntak ved opplasting av XML-fil: "},
{"msg_completed",                        "Workflow-konfigurasjon er"},
{"msg_comperr",                          " fullf\u00f8rt med feil."},
{"msg_filenotfound",                     "Fant ikke fil for full bane : navn: "},
{"msg_alive",                            "er startet opp etter "},
{"msg_sec",                              "sekunder"},
{"msg_term",                             "Avslutter..."},
{"msg_lockacct",             "F\u00f8lgende konti er l\u00e5st etter oppgraderingen:"},
{"msg_dupentry",               "Duplisert oppf\u00f8ring funnet i filen."},
{"msg_filereadonly",                     "Filen er skrivebeskyttet."},
{"msg_loadwfx",                                  "Laster inn wfx-fil:"},
{"msg_loadcfg",                          "Laster inn konfigurasjonsfil: "},
{"msg_strConnOk",                        "Koblet til"},
 {"msg_notupdcfg",               "Konfigurasjonsfilene ble ikke oppdatert."},
{"msg_nodir",                    "Ugyldig loggkatalog:"},
{"msg_readonlydir",              " er en skrivebeskyttet katalog, workflow.log blir ikke generert."},
{"msg_nologmode",                        "WorkflowCA kj\u00f8rer i modus uten logging."},
{"msg_jdbccon",                          "JDBC-tilkobling"},
{"msg_dfltTbsp",                 "Konfigurasjonsassistenten for Workflow tilordner et standard tabellomr\u00e5de for arbeidsflytbrukeren. " +
"Du kan eventuelt endre tabellomr\u00e5det ved \u00e5 krysse av i avmerkingsboksen."},
{"msg_reusewfcon",               "Bruk eksisterende tilkobling for Workflow-skjema p\u00e5 nytt."},
{"msg_reusesyscon",              "Bruk eksisterende tilkobling for SYS-kontoskjema p\u00e5 nytt."},
{"msg_sysPwd",                   "SYS-passord"},
{"msg_entr",                     "Angi"},
{"msg_toupgrade","Workflow-skjemaet finnes allerede. Workflow Configuration Assistant oppgraderer det eksisterende skjemaet i stedet."},
{"msg_updtmt",                   "Workflow oppdaterer mellomlagsfiler"},
{"msg_aupgrade",                 "Oppgrader"},
{"msg_mailerPwd","Passord for IMAP-sender"},
{"msg_recompileObj",                     "Kompilerer ugyldig(e) objekt(er) p\u00e5 nytt..."},
{"msg_resetPropValue",   "Angi verdi for egenskap - "},
{"msg_okDeleteProperty", "Fjern egenskap - "},
{"msg_okUpdateProperty", "Egenskapsoppdatering vellykket."},
{"msg_nullProperty",             "Enten m\u00e5lforekomst eller egenskap er null."},
{"msg_optional",                         "* Angir et obligatorisk felt"},
{"msg_dbver",                    "Databaseversjon: "},
{"msg_iasver",                   "IAS-versjon: "},
{"msg_canNotSet",                        "Kan ikke angi verdien p\u00e5: "},
{"msg_canSet",                   "Angi verdien p\u00e5: "},
{"msg_altSession",                       " endre \u00f8kt "},
{"msg_WFComp",                   " Beholder for arbeidsflytkomponent er implementert i OC4J: "},
{"msg_WFMgmt",                   " Beholder for arbeidsflytadministrasjon er implementert i OC4J:  "},
{"msg_DataSourceWFALS",  " Opprettet en omdirigert datakilde med applikasjonen WFALSNRSVCApp:  "},
{"msg_DataSourceWFMLR",  " Opprettet en omdirigert datakilde med applikasjonen WFMLRSVCApp:  "},
{"msg_ObfusPasswd",              "  Opprettet vanskelig passord for omdirigert datakilde:  "},
{"msg_OC4JShutDown",             "  Utf\u00f8rte OC4J Admin-skript for \u00e5 avslutte OC4J-forekomsten:  "},
{"msg_DeployWFApp",              "  Implementer WF-applikasjoner:  "},
{"msg_FileRenamedAs",    "  Filen har f\u00e5tt nytt navn:  "},
{"msg_FileUploaded",             "  Filen lastet opp:  "},

{"err_nullenv",                  "Milj\u00f8variabelen ORACLE_SID eller TWO_TASK b\u00f8r defineres hvis tilkoblingsstrengfeltet er tomt"},
{"err_badlangmode",              "Spr\u00e5kinnstillingen er ugyldig i modus for \u00e5 legge til spr\u00e5k."},
{"err_badconstr",                        "Ugyldig tilkoblingsmetode"},
{"err_badinstmode",              "Ugyldig installasjonsalternativ. Det b\u00f8r v\u00e6re enten Installer, Oppgrader eller Legg til spr\u00e5k"},
{"err_actfail",                  "kontotilkoblingstest mislyktes."},
{"err_10gdbnonrepca",            "10g-database oppdaget. Installer Workflow med 10g-database"},
{"err_upgrade",                  "Workflow-kontotilkoblingstest for Workflow-oppgradering mislyktes."},
{"err_badupgrade",                       "Oppgradering st\u00f8ttes bare p\u00e5 Workflow 2.6.0 eller nyere."},
{"err_reqparams",        "Angi Workflow-konto, passord, SYS-passord og TNS-tilkoblingsdeskriptorparametre"},
{"err_reqparamsmissing",         "En eller flere av de obligatoriske parametrene "+
                                "Workflow Account(wfacct), "+
                             "Password, "+
                             "SYS Password, "+
                             "TNS Connect Descriptor (tnsconndesc), "+
                             "Oracle Home(orahome), "+
                             "Workflow Dir(wfdir), "+
                             "Oracle SID(orasid), "+
                             "Connection string(constr) og "+
                             "Install type(instype) mangler"},
{"err_reqparamsadl",             "Angi Workflow-konto, passord og SYS-passordparametre"},
{"err_addlang",                  "Workflow-kontotilkoblingstest for \u00e5 legge til spr\u00e5k i Workflow mislyktes."},
{"err_addlangoldver",            "Legg til spr\u00e5k st\u00f8ttes bare i gjeldende versjon av Workflow."},
{"err_embeddedwf",               "Applikasjonsdatabase oppdaget, frittst\u00e5ende Workflow blir ikke installert."},
{"err_badinstopt",               "Ugyldig installasjonsalternativ..."},
{"err_sleep",                    "Unntak ved hvilemodus"},
{"err_filenotfound",             "Feil ved lesing fra loggfil. "},
{"err_io",                               "IO-unntak i executeProcess: "},
{"err_interrupt",                        "Avbrudd - "},
{"err_wait",                             "Unntak ved venting"},
{"err_badpkg",                   "Advarsel: pakkene kunne ikke lastes - "},
{"err_fileencode",                       "Kodingsfeil i fil."},
{"err_filemissing",                      "Inndatafil finnes ikke."},
{"err_strConnFail",                      "Kan ikke koble til"},
{"err_syspwdRepCAMode",          "Kan ikke hente sys-passord fra inndatastr\u00f8m i RepCA-modus."},
{"err_dcmctl",                   "Det oppstod et unntak under utf\u00f8ring av dcmctl."},
{"err_invalidsqlcon",            "Ugyldig SQL-tilkobling."},
{"err_invalidDBVer",             "Ugyldig databaseversjon - "},
{"err_invalidSQLStr",            "Ugyldig SQL-kommandolinje"},
{"err_pwdObfus",                 "Unntak i demaskering "},
{"err_excptn",                   "Unntak: "},
{"err_badDir",                   "Ugyldig katalog - "},
{"err_dirNoAccess",              "Katalogen har ikke riktig tilgang."},
{"err_invalidObj",               "Ugyldig objekt funnet: "},
{"err_targetDelete",             "Det oppst\u00e5r feil under sletting av m\u00e5l: "},
{"err_targetAdd",                "Det oppst\u00e5r feil under innlegging av m\u00e5l: "},
{"err_iasnamemissing",   "IAS name(iasname) mangler. " +
                                "Targets.xml oppdateres ikke"},
{"err_improperTnsEntry",         "TNS-format for tilkoblingsstreng gjenkjennes ikke"},
{"err_iasNameMissing",           "Finner ikke IAS-navn:"},
{"err_webAgntUrl",               "Kan ikke forme URL for Web-agent"},
{"err_LangDirNotExist",  "Spr\u00e5kkatalogen finnes ikke: "},
{"err_UpdFile",                  "kan ikke laste opp fil"},
{"err_NLSVal",                   "Verdien p\u00e5 NLS_LANGUAG er enten null eller ikke riktig format, hopp over endre \u00f8kt: "}

    };

   /**
    * ListResourceBundle calls this the first time any key is requested and copies the rows into
    * its own lookup map. Later lookups use that map rather than calling this again on the same
    * instance.
    */
   public Object[][] getContents()
   {
        // Returns the shared static array itself, not a copy, so every bundle instance reads the
        // same rows.
        return contents;
   }

}
