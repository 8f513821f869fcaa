/*
 * Supplies the Czech text for the Workflow configuration assistant's messages, labels, buttons and
 * error reports as a Java ResourceBundle. The class holds one static table of key and text pairs,
 * and getContents hands that table to ListResourceBundle, which turns it into the lookup that
 * getString and getObject use. ResourceBundle.getBundle chooses this class for a Czech locale
 * because of the _cs suffix on the base name. Any key that is not in this table is looked up in
 * the parent bundle that getBundle links to it.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle asks only for getContents and does the rest itself. On the first lookup it
 * copies the table into a hash map and answers later calls from that map. So a key that appears
 * twice keeps the last value in the table. Keys are case-sensitive: err_iasnamemissing and
 * err_iasNameMissing are two separate entries that each resolve on their own.
 */
public class WfStringList_cs extends ListResourceBundle
{
   /**
    * This is a compile-time constant string, so any class that reads RCS_ID gets the value copied
    * into it when that class is compiled. It is not part of the bundle's key table and cannot be
    * fetched with getString.
    */
   public static final String RCS_ID = "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 builder noship $";

   static final Object[][] contents = {
      { "msg_ok",                          "OK" },
      { "msg_wf",                          "Aplikace Workflow" },
      { "msg_wfca",                        "Program Workflow Configuration Assistant" },
      { "msg_exitwfca",                    "Ukon\u010den\u00ed konfigurace aplikace Workflow" },
      { "msg_qexit",                       "Chcete opravdu skon\u010dit?" },
      { "msg_param",                       "Chyb\u00ed parametry" },
      { "msg_yes",                         "Ano" },
      { "msg_no",                          "Ne" },
      { "msg_default",                     "V\u00FDchoz\u00ED" },
      { "msg_terminated",                  "Konfigurace aplikace Workflow skon\u010dila" },
      { "msg_wfca_l",                      "Program Workflow Configuration Assistant" },
      { "msg_oracle",                      "Oracle " },
      { "msg_copyright",                   "Copyright 2001, {1}. Oracle Corporation" },
      { "msg_loading",                     "Prob\u00EDh\u00E1 na\u010D\u00EDt\u00E1n\u00ED..." },
      { "msg_failsplash",                  "Nelze na\u010D\u00EDst obr\u00E1zek \u00FAvodn\u00ED obrazovky" },
    
      { "msg_welcometo",                   "V\u00EDtejte v programu Oracle Workflow Configuration Assistant" },
      { "msg_enterinfo",                   "Zadejte n\u00E1sleduj\u00EDc\u00ED informace" },
      { "msg_qwfacct",                     "\u00DA\u010Det aplikace Workflow" },
      { "msg_qwfpwd",                      "Heslo k aplikaci Workflow" },
      { "msg_qpwd",                        "Heslo" },
      { "msg_qinst",                       "Volba instalace" },
      { "msg_ainst",                       "Pouze server" },
      { "msg_midtierUpdate",               "Konfigurovat st\u0159edn\u00ED vrstvu" },
      { "msg_instmddupdate",               "Server a st\u0159edn\u00ED vrstva" },
      { "msg_aaddlang",                    "P\u0159idat jazyk" },
      { "msg_qlang",                       "V\u00FDb\u011Br jazyka" },
      { "msg_qconstr",                     "Deskriptor p\u0159ipojen\u00ED TNS" },
      { "msg_bsubmit",                     "Odeslat" },
      { "msg_bquit",                       "Ukon\u010Dit" },
      { "b_ok",                            "OK" },
      { "b_cncl",                          "Zru\u0161it" },
      { "msg_ldapprm",                     "Parametry LDAP" },
      { "msg_entrldapprm",                 "Zadejte parametry LDAP" },
      { "msg_entrmlrprm",                  "Zadejte parametry doru\u010Dovac\u00ED slu\u017Eby." },
      { "msg_chngtblspc",                  "Zm\u011Bnit tabulkov\u00FD prostor (tablespace)"     },
      { "msg_gtldapvl",                    "Z\u00EDskat hodnoty LDAP" },
      { "msg_hstname",                     "N\u00E1zev hostitelsk\u00E9ho po\u010D\u00EDta\u010De LDAP" },
      { "msg_portno",                      "Port LDAP neur\u010Den\u00FD pro SSL" },
      { "msg_ldapUsrName",                 "U\u017Eivatelsk\u00E9 jm\u00E9no administr\u00E1tora LDAP" },
      { "msg_oldpwd",                      "Heslo administr\u00E1tora LDAP" },
      { "msg_logbase",                     "Rozli\u0161ovac\u00ED n\u00E1zev (DN) protokolu zm\u011Bn" },
      { "msg_usrbase",                     "Datab\u00E1ze u\u017Eivatel\u016F" },
      { "msg_noldpprmntr",                 "Zadejte v\u0161echny parametry LDAP." },
      { "msg_mlrvals",                     "Parametry doru\u010Dovac\u00ED slu\u017Eby" },
      { "msg_gtmlrvals",                   "Z\u00EDskat hodnoty po\u0161tovn\u00EDho programu" },
      { "msg_inbndMailAcct",               "\u00DA\u010Det p\u0159\u00EDchoz\u00EDch e-mail\u016F" },
      { "msg_usrName",                     "U\u017Eivatelsk\u00E9 jm\u00E9no" },
      { "msg_outbndEmailAcct",             "\u00DA\u010Det odchoz\u00EDch e-mail\u016F" },
      { "msg_srvrName",                    "N\u00E1zev serveru" },
      { "msg_emailProcessing",             "Zpracov\u00E1n\u00ED e-mailu" },
      { "msg_processedFolder",             "Zpracovan\u00E1 slo\u017Eka" },
      { "msg_discardFolder",               "Slo\u017Eka vy\u0159azen\u00FDch polo\u017Eek" },
      { "msg_msgGeneration",               "Generov\u00E1n\u00ED zpr\u00E1vy" },
      { "msg_htmlagnt",                    "Agent HTML" },
      { "msg_rplytoAddr",                  "Adresa pro odpov\u011B\u010F" },
      { "msg_fillallflds",                 "Zadat hodnoty pro v\u0161echna pole" }, 
      { "msg_mlrvalsnotpassed",            "Jeden nebo v\u00EDce parametr\u016F doru\u010Dovac\u00ED slu\u017Eby chyb\u00ED, doru\u010Dovac\u00ED slu\u017Eba nen\u00ED konfigurov\u00E1na." },
      { "msg_mpwd",                        "Zakryt\u00E9 heslo" },
      { "msg_nousrpwd",                    "\u017D\u00E1dn\u00E9 okno se seznamem u\u017Eivatel\u016F nebo hesel nebylo nalezeno" },
      { "msg_testfailed",                  "Varov\u00E1n\u00ED: Testov\u00E1n\u00ED p\u0159ipojen\u00ED selhalo s v\u00FDjimkou " },
      { "msg_exitval",                     "Ukon\u010Dovac\u00ED hodnota" },
      { "msg_renfile",                     "soubor workflow.log existuje, p\u0159ejmenovat existuj\u00EDc\u00ED soubor na " },
      { "msg_errwrite",                    "Nelze zapisovat do souboru protokolu " },
      { "msg_wfcaip",                      "Prob\u00EDh\u00E1 konfigurace aplikace Workflow..." },
      
      { "msg_qsystemroot",                 "Zadejte prom\u011Bnnou prost\u0159ed\u00ED ''SystemRoot'', obecn\u011B je nastavena na " },
      { "msg_qwintz1",                     "Zadejte prom\u011Bnnou registru ''DaylightName'', kterou lze nal\u00E9zt v" },
      { "msg_qwintz2",                     ". P\u0159\u00EDkladem m\u016F\u017Ee b\u00FDt" },
      { "msg_errsleep",                    "Chyba b\u011Bhem klidov\u00E9ho stavu, obr\u00E1zek \u00FAvodn\u00ED obrazovky mo\u017En\u00E1 nebude zobrazen cel\u00FD"},
      { "msg_lang",                        "Jazyk" },
    
      { "msg_langnull",                    "Nastaven\u00ED jazyka je null" },
      { "msg_testconn",                    "Spus\u0165te test p\u0159ipojen\u00ED, kter\u00FD trv\u00E1 m\u00E9n\u011B ne\u017E 3 minuty." },
      { "msg_testacct",                    "Test p\u0159ipojen\u00ED \u00FA\u010Dtu pro " },
      { "msg_connok",                      "\u00FA\u010Det je \u00FAsp\u011B\u0161n\u011B p\u0159ipojen." },
      { "msg_noncurvsn",                   "Byl zji\u0161t\u011Bn neaktu\u00E1ln\u00ED \u00FA\u010Det aplikace Workflow, pou\u017Eije se re\u017Eim p\u0159echodu na vy\u0161\u0161\u00ED verzi." },
      { "msg_wfininstall",                 "P\u0159i nov\u00E9 instalaci byl nalezen existuj\u00EDc\u00ED \u00FA\u010Det aplikace Workflow." },
     
      { "msg_wfacttest",                   "Test \u00FA\u010Dtu aplikace Workflow" },
      { "msg_compok",                      " byl \u00FAsp\u011B\u0161n\u011B dokon\u010Den." },
      { "msg_chkver",                      "Kontrola existuj\u00EDc\u00ED verze aplikace Workflow" }, 
      { "msg_wfvchk",                      "Kontrola verze aplikace Workflow byla \u00FAsp\u011B\u0161n\u011B dokon\u010Dena" },
      { "msg_wfachk",                      "Kontrola aplikace Workflow spu\u0161t\u011Bn\u00E9 v r\u00E1mci jin\u00E9 aplikace byla \u00FAsp\u011B\u0161n\u011B dokon\u010Dena" },
      { "msg_modegui",                     "Re\u017Eim grafick\u00E9ho u\u017Eivatelsk\u00E9ho rozhran\u00ED" },
      { "msg_modecmd",                     "Re\u017Eim p\u0159\u00EDkazov\u00E9ho \u0159\u00E1dku" },
      { "msg_alltestok",                   "V\u0161echny testy p\u0159ipojen\u00ED byly \u00FAsp\u011B\u0161n\u011B dokon\u010Deny." },
      { "msg_inprog",                      "Prob\u00EDh\u00E1..." },
      { "msg_startinst",                   "Prob\u00EDh\u00E1 vytv\u00E1\u0159en\u00ED sch\u00E9matu aplikace Workflow, kter\u00E9 trv\u00E1 p\u0159ibli\u017En\u011B 10 minut." },
      { "msg_startaddlang",                "Prob\u00EDh\u00E1 instalace jazykov\u00FDch soubor\u016F, kter\u00E1 trv\u00E1 p\u0159ibli\u017En\u011B 5 minut pro ka\u017Ed\u00FD jazyk." },
      { "msg_forstat",                     "Zkontrolujte stav instalace n\u00e1sleduj\u00EDc\u00EDho souboru " },
      { "msg_setenv4",                     "Nastavit env[4] na " },
      { "msg_resetenv4",                   "Obnovit nastaven\u00ed env[4] na " }, 
      { "msg_errdone",                     "Vyskytla se v\u00FDjimka p\u0159i zav\u00E1d\u011Bn\u00ED souboru XML: " },
      { "msg_completed",                   "Konfigurace aplikace Workflow" },
      { "msg_comperr",                     " skon\u010dila s chybou." },
      { "msg_filenotfound",                "Nebyl nalezen soubor s \u00FAplnou cestou : n\u00E1zev: " },
      { "msg_alive",                       "existuje po " },
      { "msg_sec",                         "sekund\u00E1ch" },
      { "msg_term",                        "Prob\u00EDh\u00E1 ukon\u010Den\u00ED..." },
      { "msg_lockacct",                    "N\u00E1sleduj\u00EDc\u00ED \u00FA\u010Dty byly uzam\u010Deny po p\u0159echodu na vy\u0161\u0161\u00ED verzi:" },
      { "msg_dupentry",                    "V souboru byla nalezena duplicitn\u00ED polo\u017eka." },
      { "msg_filereadonly",                "Soubor je ur\u010Den jen ke \u010Dten\u00ED." },
      { "msg_loadwfx",                     "Na\u010D\u00EDt\u00E1 se soubor wfx:" },
      { "msg_loadcfg",                     "Na\u010D\u00EDt\u00E1 se konfigura\u010Dn\u00ED soubor:" },
      { "msg_strConnOk",                   "P\u0159ipojeno k" },
      { "msg_notupdcfg",                   "Konfigura\u010Dn\u00ED soubory nebyly aktualizov\u00E1ny. "},
      { "msg_nodir",                       "Neplatn\u00FD adres\u00E1\u0159 protokolu:" },
      { "msg_readonlydir",                 " jedn\u00E1 se o adres\u00E1\u0159 ur\u010Den\u00FD jen ke \u010Dten\u00ED, protokol workflow.log nebude vytvo\u0159en." },
      { "msg_nologmode",                   "Aplikace WorkflowCA je spu\u0161t\u011Bna v re\u017Eimu bez vytv\u00E1\u0159en\u00ED protokolu." },
      { "msg_jdbccon",                     "P\u0159ipojen\u00ED JDBC" },
      { "msg_dfltTbsp",                    "Program Workflow Configuration Assistant " + 
                                            "p\u0159i\u0159ad\u00ED u\u017Eivateli aplikace Workflow v\u00FDchoz\u00ED tabulkov\u00FD prostor tablespace. " +
                                            "Voliteln\u011B lze zm\u011Bnit tabulkov\u00FD prostor tablespace vybr\u00E1n\u00EDm za\u0161krt\u00E1vac\u00EDho pol\u00ED\u010Dka." },
      { "msg_reusewfcon",                  "Znovu pou\u017e\u00EDt existuj\u00EDc\u00ED p\u0159ipojen\u00ED pro sch\u00E9ma aplikace Workflow." },
      { "msg_reusesyscon",                 "Znovu pou\u017e\u00EDt existuj\u00EDc\u00ED p\u0159ipojen\u00ED pro sch\u00E9ma \u00FA\u010Dtu SYS." },
      { "msg_sysPwd",                      "Heslo SYS" },
      { "msg_entr",                        "Zadat " },
      { "msg_toupgrade",                   "Sch\u00e9ma aplikace Workflow ji\u017e existuje, program Workflow Configuration Assistant m\u00EDsto toho p\u0159ejde na vy\u0161\u0161\u00ed verzi existuj\u00EDc\u00EDho sch\u00E9matu." },
      { "msg_updtmt",                      "Aplikace Workflow aktualizuje soubory st\u0159edn\u00ED vrstvy." },
      
      { "msg_aupgrade",                    "P\u0159ej\u00EDt na vy\u0161\u0161\u00ED verzi" },
      { "msg_mailerPwd",                   "Heslo doru\u010Dovac\u00ED slu\u017Eby IMAP"},
      { "msg_recompileObj",                "Prob\u00EDh\u00E1 nov\u00E1 kompilace neplatn\u00E9ho objektu (neplatn\u00FDch objekt\u016F)..." },
      { "msg_resetPropValue",              "Nastaven\u00ED hodnoty pro vlastnost - " },
      { "msg_okDeleteProperty",            "\u00DAsp\u011B\u0161n\u00E9 odebr\u00E1n\u00ED vlastnosti - " },
      { "msg_okUpdateProperty",            "Vlastnost byla \u00FAsp\u011B\u0161n\u011B aktualizov\u00E1na." },
      { "msg_nullProperty",                "C\u00EDlov\u00E1 vlastnost nebo instance jsou nezad\u00E1ny." },
      { "msg_optional",                    "* Ozna\u010Duje povinn\u00E9 pole" },
      { "msg_dbver",                       "Verze datab\u00E1ze: " },
      { "msg_iasver",                      "Verze IAS: " },
      { "msg_canNotSet",                   "Nelze nastavit hodnotu: " },
      { "msg_canSet",                      "Nastavit hodnotu: " },
      { "msg_altSession",                  " alter session "},
      { "msg_WFComp",                      " Kontejner komponenty aplikace Workflow um\u00EDst\u011Bn\u00FD v OC4J: "},
      { "msg_WFMgmt",                      " Kontejner spr\u00E1vy aplikace Workflow um\u00EDst\u011Bn\u00FD v OC4J:  "},
      { "msg_DataSourceWFALS",             " Byl vytvo\u0159en p\u0159esm\u011Brovan\u00FD datov\u00FD zdroj s aplikac\u00ED WFALSNRSVCApp:  "},
      { "msg_DataSourceWFMLR",             " Byl vytvo\u0159en p\u0159esm\u011Brovan\u00FD datov\u00FD zdroj s aplikac\u00ED WFMLRSVCApp:  "},

      { "msg_ObfusPasswd",                 "  Bylo vytvo\u0159eno nep\u0159\u00EDstupn\u00E9 heslo pro p\u0159esm\u011Brovan\u00FD datov\u00FD zdroj:  "},
      { "msg_OC4JShutDown",                "  Byl spu\u0161t\u011Bn skript spr\u00E1vy OC4J k vypnut\u00ED instance OC4J :  "},
      { "msg_DeployWFApp",                 "  Um\u00EDstit aplikace WF:  "},
      { "msg_FileRenamedAs",               "  Soubor p\u0159ejmenov\u00E1n jako :  "},
      { "msg_FileUploaded",                "  Soubor zaveden :  "},

      { "err_nullenv",                     "Prom\u011Bnn\u00E1 prost\u0159ed\u00ED ORACLE_SID nebo TWO_TASK by m\u011Bla b\u00FDt nastavena, jestli\u017Ee je pole p\u0159ipojovac\u00EDho \u0159et\u011Bzce pr\u00e1zdn\u00E9" },
      { "err_badlangmode",                 "Nastaven\u00ED jazyka je v re\u017Eimu p\u0159id\u00E1n\u00ED jazyka neplatn\u00E9." }, 
      { "err_badconstr",                   "Neplatn\u00E1 metoda p\u0159ipojen\u00ED" }, 
      { "err_badinstmode",                 "\u0160patn\u00E1 volba instalace, volba by m\u011Bla b\u00FDt bu\u010F Instalovat, P\u0159ej\u00EDt na vy\u0161\u0161\u00ED verzi nebo P\u0159idat jazyk" }, 
        
      { "err_actfail",                     "test p\u0159ipojen\u00ED \u00FA\u010Dtu selhal." },  
      { "err_10gdbnonrepca",               "Byla zji\u0161t\u011Bna datab\u00E1ze 10g. Instalujte aplikaci Workflow s datab\u00E1z\u00ED 10g" },              
      { "err_upgrade",                     "Test p\u0159ipojen\u00ED \u00FA\u010Dtu aplikace Workflow pro p\u0159echod na vy\u0161\u0161\u00ED verzi aplikace Workflow selhal." }, 
      { "err_badupgrade",                  "P\u0159echod na vy\u0161\u0161\u00ED verzi je podporov\u00E1n pouze pro verzi Workflow 2.6.0 nebo vy\u0161\u0161\u00ED." }, 
      { "err_reqparams",                   "Zadejte parametry: \u00FA\u010Det aplikace Workflow, heslo, heslo SYS a deskriptor p\u0159ipojen\u00ED TNS" },
      { "err_reqparamsmissing",            "Parametry \u00DA\u010Det aplikace Workflow(wfacct), Heslo, Heslo SYS, " + 
                                           "Deskriptor p\u0159ipojen\u00ED TNS (tnsconndesc), Domovsk\u00FD adres\u00E1\u0159 " +
                                           "Oracle(orahome), Adres\u00E1\u0159 Workflow(wfdir), Oracle SID(orasid), " +
                                           "P\u0159ipojovac\u00ed \u0159et\u011Bzec(constr) a Typ instalace(instype) jsou povinn\u00E9. " +  
                                           "Jeden nebo v\u00EDce t\u011Bchto parametr\u016F chyb\u00ed." },
      { "err_reqparamsadl",                "Zadejte parametry - \u00FA\u010Det aplikace Workflow, heslo, heslo SYS" },                 
      { "err_addlang",                     "Test p\u0159ipojen\u00ED \u00FA\u010Dtu aplikace Workflow pro p\u0159id\u00E1n\u00ED jazyka aplikace Workflow selhal." },
      { "err_addlangoldver",               "P\u0159id\u00E1n\u00ED jazyka je podporov\u00E1no jen v aktu\u00E1ln\u00ED verzi aplikace Workflow." },
      { "err_embeddedwf",                  "Byla zji\u0161t\u011bna datab\u00E1ze aplikac\u00ED, samostatn\u00E1 aplikace Workflow nebude instalov\u00E1na."},
      { "err_badinstopt",                  "Neplatn\u00E1 volba instalace..."},
      { "err_sleep",                       "V\u00FDjimka b\u011Bhem klidov\u00E9ho stavu"},
      { "err_filenotfound",                "Chyba p\u0159i \u010Dten\u00ED ze souboru protokolu "},
      { "err_io",                          "V\u00FDjimka IO v executeProcess: "},
      { "err_interrupt",                   "P\u0159eru\u0161en\u00ED - "},
      { "err_wait",                        "V\u00FDjimka p\u0159i \u010Dek\u00E1n\u00ED"},
      { "err_badpkg",                      "Varov\u00E1n\u00ED: bal\u00EDky nelze na\u010D\u00EDst - "},
      { "err_fileencode",                  "Chyba k\u00f3dov\u00e1n\u00ed souboru."},
      { "err_filemissing",                 "Vstupn\u00ed soubor neexistuje."},
      { "err_strConnFail",                 "Nelze se p\u0159ipojit k"},
      { "err_syspwdRepCAMode",             "Ze vstupn\u00edho proudu v re\u017eimu RepCA nelze na\u010D\u00edst syst\u00e9mov\u00e9 heslo."},
      { "err_dcmctl",                      "P\u0159i prov\u00e1d\u011bn\u00ed dcmctl nastala v\u00fdjimka."},
      { "err_invalidsqlcon",               "Neplatn\u00e9 p\u0159ipojen\u00ed sql."},
      { "err_invalidDBVer",                "Neplatn\u00E1 verze datab\u00E1ze - "},
      { "err_invalidSQLStr",               "Neplatn\u00FD p\u0159\u00EDkazov\u00FD \u0159\u00E1dek SQL "},
      { "err_pwdObfus",                    "V\u00FDjimka v deobfuscation "},
      { "err_excptn",                      "V\u00FDjimka : "},
      { "err_badDir",                      "Neplatn\u00FD adres\u00E1\u0159 - "},
      { "err_dirNoAccess",                 "Adres\u00E1\u0159 nem\u00E1 odpov\u00EDdaj\u00EDc\u00ED p\u0159\u00EDstupov\u00E1 pr\u00E1va."},
      { "err_invalidObj",                  "Byl nalezen neplatn\u00fd objekt: "},
      { "err_targetDelete",                "P\u0159i odstra\u0148ov\u00E1n\u00ED c\u00EDle do\u0161lo k chyb\u011B: "},
      { "err_targetAdd",                   "P\u0159i p\u0159id\u00E1v\u00E1n\u00ED c\u00EDle do\u0161lo k chyb\u011B: "},
      { "err_iasnamemissing",              "Chyb\u00ED parametr N\u00e1zev IAS(iasname). Soubor Targets.xml nebude aktualizov\u00e1n."},
      { "err_improperTnsEntry",            "Form\u00e1t p\u0159ipojovac\u00EDho \u0159et\u011Bzce TNS nebyl rozpozn\u00E1n."},
      { "err_iasNameMissing",              "Nelze nal\u00E9zt n\u00E1zev IAS:"},
      { "err_webAgntUrl",                  "Nelze vytvo\u0159it adresu URL webov\u00E9ho agenta"},
      { "err_LangDirNotExist",             "Adres\u00E1\u0159 jazyka neexistuje: "},
      { "err_UpdFile",                     "soubor nelze zav\u00e9st"},
      { "err_NLSVal",                      "Hodnota NLS_LANGUAG  je null nebo nen\u00ed ve spr\u00e1vn\u00e9m form\u00e1tu, "+
                                           "p\u0159\u00EDkaz alter session bude p\u0159esko\u010den: "}
   };
   
   /**
    * ListResourceBundle calls this the first time it needs its lookup table. It reads the rows
    * from here, so the order of the rows matters only when a key is repeated.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy. Every instance of the bundle therefore
      // reads the same rows. Because the lookup map is built from this array once, changes made to
      // the array after the first lookup are not seen by getString on that bundle instance.
      return contents;
   }
}
