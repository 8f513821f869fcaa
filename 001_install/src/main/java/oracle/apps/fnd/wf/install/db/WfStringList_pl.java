package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * <pre>
 * The class defines the content indexed by keys.
 * Polish resouce keys and their values are defined here.
 * </pre>
 *
 */

public
class WfStringList_pl extends ListResourceBundle {

  /**
   * Version-control header string. It is a plain static field and not an entry in contents, so
   * getString or getObject cannot return it; only code that reads the field directly sees it. The
   * comment block below gives the translation rules: keep every key, change only values, leave
   * text inside braces untouched, and watch spaces and punctuation, since many values are glued to
   * runtime text.
   */
  static final public String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 wfdev noship $";

  // Polish Language Specific Changes
  //
  //  Remove the keys and values not apropriate
  //  Modify the values from the default English
  //
  //   Keys in {Braces} are NOT translatable
  //     Module translator must be careful with spaces and punctuation
  //   Every Key={Value } key pairs must be on a new line as shown below
  //     Do not delete Keys



  static final Object[][] contents = {
    {"msg_ok", "OK"},
    {"msg_wf", "Proces Workflow"},
    {"msg_wfca", "Asystent konfiguracji Oracle Workflow"},
    {"msg_exitwfca", "Ko\u0144czenie pracy Asystenta konfiguracji Oracle Workflow"},
    {"msg_qexit", "Czy na pewno zako\u0144czy\u0107 prac\u0119?" },
    {"msg_param", "Brakuje parametr\u00f3w"},
    {"msg_yes", "Tak"},
    {"msg_no", "Nie"},
    {"msg_default", "Domy\u015blnie"},
    {"msg_terminated", "Konfigurowanie Oracle Workflow zosta\u0142o przerwane"},
    {"msg_wfca_l", "Asystent konfiguracji Oracle Workflow"},
    {"msg_oracle", "Oracle "},
    {"msg_copyright", "Copyright 2001, {1}. Oracle Corporation"},
    {"msg_loading", "Wczytywanie..."},
    {"msg_failsplash", "Nie mo\u017cna wczyta\u0107 grafiki ekranu startowego"},
    {"msg_welcometo", "Asystent konfiguracji Oracle Workflow -- witamy"},
    {"msg_enterinfo", "Prosz\u0119 poda\u0107 nast\u0119puj\u0105ce informacje"},
    {"msg_qwfacct", "Konto Workflow"},
    {"msg_qwfpwd", "Has\u0142o Workflow"},
    {"msg_qpwd", "Has\u0142o"},
    {"msg_qinst", "Opcja instalacyjna"},
    {"msg_ainst", "Tylko serwer"},
    {"msg_midtierUpdate", "Konfiguruj warstw\u0119 po\u015bredni\u0105"},
    {"msg_instmddupdate", "Serwer i warstwa po\u015brednia"},
    {"msg_aaddlang", "Dodaj j\u0119zyk"},
    {"msg_qlang", "Wyb\u00f3r j\u0119zyka"},
    {"msg_qconstr", "Deskryptor po\u0142\u0105czenia TNS"},
    {"msg_bsubmit", "Prze\u015blij"},
    {"msg_bquit", "Zako\u0144cz"},
    {"b_ok", "OK"},
    {"b_cncl", "Anuluj"},
    {"msg_ldapprm", "Parametry LDAP"},
    {"msg_entrldapprm", "Prosz\u0119 poda\u0107 parametry LDAP"},
    {"msg_entrmlrprm", "Prosz\u0119 poda\u0107 parametry us\u0142ugi Mailer"},
    {"msg_chngtblspc", "Zmie\u0144 przestrze\u0144 tabel"},
    {"msg_gtldapvl", "Pobierz warto\u015bci LDAP"},
    {"msg_hstname", "Nazwa hosta LDAP"},
    {"msg_portno", "Port LDAP nie-SSL"},
    {"msg_ldapUsrName", "Nazwa u\u017cytkownika dla administratora LDAP"},
    {"msg_oldpwd", "Has\u0142o administratora LDAP"},
    {"msg_logbase", "Zmie\u0144 nazw\u0119 DN dziennika"},
    {"msg_usrbase", "Baza u\u017cytkownika"},
    {"msg_noldpprmntr", "Prosz\u0119 poda\u0107 wszystkie parametry LDAP."},
    {"msg_mlrvals", "Parametry us\u0142ugi Mailer"},
    {"msg_gtmlrvals", "Pobierz warto\u015bci us\u0142ugi Mailer"},
    {"msg_inbndMailAcct", "Konto poczty przychodz\u0105cej"},
    {"msg_usrName", "Nazwa u\u017cytkownika"},
    {"msg_outbndEmailAcct", "Konto poczty wychodz\u0105cej"},
    {"msg_srvrName", "Nazwa serwera"},
    {"msg_emailProcessing", "Przetwarzanie poczty elektronicznej"},
    {"msg_processedFolder", "Folder \"Przetwarzanie\""},
    {"msg_discardFolder", "Folder \"Odrzucenie\""},
    {"msg_msgGeneration", "Generowanie wiadomo\u015bci"},
    {"msg_htmlagnt", "Agent HTML"},
    {"msg_rplytoAddr", "Adres odpowiedzi"},
    {"msg_fillallflds", "Prosz\u0119 poda\u0107 warto\u015bci we wszystkich polach"},
    {"msg_mlrvalsnotpassed",
    "Brakuje co najmniej jednego parametru us\u0142ugi Mailer; us\u0142uga Mailer "+
    "nie jest skonfigurowana."},
    {"msg_mpwd", "Has\u0142o maskowane"},
    { "msg_nousrpwd", "Nie wykryto listy u\u017cytkownik/has\u0142o"},
    { "msg_testfailed", "Ostrze\u017cenie: Testowanie po\u0142\u0105czenia zako\u0144czy\u0142o si\u0119 "+
                        "niepomy\u015blnie; zosta\u0142 zwr\u00f3cony wyj\u0105tek "},
    { "msg_exitval", "Warto\u015b\u0107 wyj\u015bciowa"},
    { "msg_renfile", "workflow.log istnieje, zmieniono nazw\u0119 istniej\u0105cego "+
                      "pliku na "},
    { "msg_errwrite", "Nie mo\u017cna zapisa\u0107 w pliku dziennika "},
    { "msg_wfcaip", "Trwa konfigurowanie programu Workflow..."},
    { "msg_qsystemroot", "Prosz\u0119 poda\u0107 warto\u015b\u0107 zmiennej \u015brodowiskowej "+
                         "\"SystemRoot\"; og\u00f3lnie jest ona ustawiona na "},
    { "msg_qwintz1", "Prosz\u0119 poda\u0107 warto\u015b\u0107 zmiennej rejestracyjnej "+
                     "\"DaylightName\", kt\u00f3r\u0105 mo\u017cna znale\u017a\u0107 w"},
    { "msg_qwintz2", ". Przyk\u0142adowo mo\u017ce to by\u0107"},
    { "msg_errsleep", "B\u0142\u0105d podczas u\u015bpienia; ekran startowy mo\u017ce nie by\u0107 "+
                      "w pe\u0142ni wy\u015bwietlony"},
    { "msg_lang", "J\u0119zyk"},
    { "msg_langnull", "Ustawienie j\u0119zyka ma warto\u015b\u0107 Null"},
    { "msg_testconn", "Rozpocz\u0119cie testowania po\u0142\u0105czenia, co zajmie mniej "+
                      "ni\u017c 3 minuty."},
    { "msg_testacct", "Test po\u0142\u0105czenia z kontem dla "},
    { "msg_connok", "po\u0142\u0105czenie z kontem jest nawi\u0105zywane pomy\u015blnie."},
    { "msg_noncurvsn", "Wykryto nieaktualne konto Workflow; zostanie u\u017cyty "+
                       "tryb uaktualniania. "},
    { "msg_wfininstall", "Podczas instalowania w trybie \"nowa instalacja\" "+
                         "wykryto istniej\u0105ce konto Workflow."},
    { "msg_wfacttest", "Test konta Workflow"},
    { "msg_compok", " uko\u0144czono pomy\u015blnie."},
    { "msg_chkver", "Sprawdzanie istniej\u0105cej wersji programu Workflow"},
    { "msg_wfvchk", "Pomy\u015blnie zako\u0144czono sprawdzanie wersji programu "+
                    "Workflow"},
    { "msg_wfachk", "Pomy\u015blnie zako\u0144czono sprawdzanie programu Embedded "+
                    "Workflow"},
    { "msg_modegui", "Tryb z graficznym interfejsem u\u017cytkownika"},
    { "msg_modecmd", "Tryb z wierszem polecenia"},
    { "msg_alltestok", "Wszystkie testy po\u0142\u0105cze\u0144 zosta\u0142y pomy\u015blnie "+
                      "zako\u0144czone."},
    { "msg_inprog", "Trwa..."},
    { "msg_startinst", "Tworzenie schematu Workflow, co zajmie oko\u0142o 10 "+
                       "minut."},
    { "msg_startaddlang", "Instalowanie plik\u00f3w j\u0119zykowych, co zajmie oko\u0142o "+
                          "5 minut dla ka\u017cdego j\u0119zyka."},
    { "msg_forstat", "Prosz\u0119 sprawdzi\u0107 informacje o stanie instalacji, "+
                     "dost\u0119pne w nast\u0119puj\u0105cym pliku "},
    { "msg_setenv4", "Ustawiono zmienn\u0105 \u015brodowiskow\u0105 [4] na "},
    { "msg_resetenv4", "Zresetowano zmienn\u0105 \u015brodowiskow\u0105 [4] do "},
    { "msg_errdone", "Wyst\u0105pi\u0142 wyj\u0105tek podczas wysy\u0142ania pliku XML: "},
    { "msg_completed", "Konfigurowanie programu Workflow"},
    { "msg_comperr", " uko\u0144czono z b\u0142\u0119dem."},
    { "msg_filenotfound", "Nie znaleziono pliku; pe\u0142na \u015bcie\u017cka: "},
    { "msg_alive", "b\u0119dzie aktywne po " },
    { "msg_sec", "sek." },
    { "msg_term", "Ko\u0144czenie..."},
    { "msg_lockacct", "Po uaktualnieniu zosta\u0142y zablokowane nast\u0119puj\u0105ce "+
                      "konta:"},
    { "msg_dupentry", "W pliku wykryto zduplikowany wpis."},
    { "msg_filereadonly", "Plik jest tylko do odczytu."},
    { "msg_loadwfx", "Wczytywanie pliku wfx: "},
    { "msg_loadcfg", "Wczytywanie pliku konfiguracyjnego: "},
    { "msg_strConnOk", "Po\u0142\u0105czono z "},
    { "msg_notupdcfg", "Pliki konfiguracyjne nie zosta\u0142y zaktualizowane."},
    {"msg_nodir", "Niepoprawny katalog dziennika: "},
    {"msg_readonlydir", " jest katalogiem tylko do odczytu; workflow.log nie "+
                        "zostanie wygenerowany."},
    {"msg_nologmode", "WorkflowCA dzia\u0142a w trybie bez rejestrowania w "+
                      "dzienniku."},
    {"msg_jdbccon", "Po\u0142\u0105czenie JDBC"},
    {"msg_dfltTbsp",
      "Asystent konfiguracji Oracle Workflow przypisuje domy\u015bln\u0105 przestrze\u0144 "+
      "tabel u\u017cytkownikowi systemu Workflow. Opcjonalnie mo\u017cna zmieni\u0107 "+
      "przestrze\u0144 tabel, zaznaczaj\u0105c pole wyboru."},
    {"msg_reusewfcon", "Ponowne u\u017cycie istniej\u0105cego po\u0142\u0105czenia dla schematu "+
                       "Workflow."},
    {"msg_reusesyscon", "Ponowne u\u017cycie istniej\u0105cego po\u0142\u0105czenia dla "+
                        "schematu konta SYS."},
    {"msg_sysPwd", "Has\u0142o SYS"},
    {"msg_entr", "Prosz\u0119 poda\u0107 "},
    { "msg_toupgrade", "Schemat Workflow ju\u017c istnieje. Asystent konfiguracji "+
                       "Oracle Workflow uaktualni istniej\u0105cy schemat."},
    { "msg_updtmt", "Workflow zaktualizuje pliki warstwy po\u015bredniej"},
    { "msg_aupgrade", "Uaktualnij"},
    { "msg_mailerPwd", "Has\u0142o IMAP us\u0142ugi Mailer"},
    { "msg_recompileObj", "Rekompilacja niepoprawnych obiekt\u00f3w..."},
    { "msg_resetPropValue", "Ustawienie warto\u015bci w\u0142a\u015bciwo\u015bci - "},
    { "msg_okDeleteProperty", "Pomy\u015blnie usuni\u0119to w\u0142a\u015bciwo\u015b\u0107 - "},
    { "msg_okUpdateProperty", "W\u0142a\u015bciwo\u015b\u0107 zosta\u0142a pomy\u015blnie uaktualniona."},
    { "msg_nullProperty", "Albo instancja docelowa, albo w\u0142a\u015bciwo\u015b\u0107 ma "+
                          "warto\u015b\u0107 Null."},
    { "msg_optional", "* Wskazuje wymagane pole"},
    { "msg_dbver", "Wersja bazy danych: "},
    { "msg_iasver", "Wersja IAS: "},
    { "msg_canNotSet", "Nie mo\u017cna ustawi\u0107 warto\u015bci: "},
    { "msg_canSet", "Ustaw warto\u015b\u0107: "},
    { "msg_altSession", " alter session "},
    { "msg_WFComp",
    " Pojemnik sk\u0142adnika Workflow wdro\u017cony w OC4J: "},
    { "msg_WFMgmt",
    " Pojemnik zarz\u0105dzania procesami Workflow wdro\u017cony w OC4J:  "},
    { "msg_DataSourceWFALS",
    " Utworzono przekierowywane \u017ar\u00f3d\u0142o danych z aplikacj\u0105 WFALSNRSVCApp:  "},
    { "msg_DataSourceWFMLR",
    " Utworzono przekierowywane \u017ar\u00f3d\u0142o danych z aplikacj\u0105 WFMLRSVCApp:  "},
    { "msg_ObfusPasswd",
    "  Utworzono zaszyfrowane has\u0142o dla przekierowania \u017ar\u00f3d\u0142a danych:  "},
    { "msg_OC4JShutDown",
    "  Wykonano skrypt administracyjny OC4J w celu zamkni\u0119cia instancji "+
    "OC4J:  "},
    { "msg_DeployWFApp", "  Wdra\u017cane aplikacje WF:  "},
    { "msg_FileRenamedAs", "  Zmieniono nazw\u0119 pliku na:  "},
    { "msg_FileUploaded", "  Wys\u0142ano plik:  "},



    {"err_nullenv",
    "Je\u015bli pole opisu po\u0142\u0105czenia jest puste, to nale\u017cy ustawi\u0107 zmienn\u0105 "+
    "\u015brodowiskow\u0105 ORACLE_SID lub TWO_TASK"},
    {"err_badlangmode", "Ustawienie j\u0119zyka jest niepoprawne w trybie dodawania j\u0119zyka."},
    {"err_badconstr", "Niepoprawny spos\u00f3b po\u0142\u0105czenia"},
    {"err_badinstmode",
    "Niepoprawna opcja instalacyjna; poprawne to \"Instaluj\", \"Uaktualnij"+
    "\" lub \"Dodaj j\u0119zyk\""},
    {"err_actfail", "test po\u0142\u0105czenia z kontem zako\u0144czy\u0142 si\u0119 niepomy\u015blnie."},
    {"err_10gdbnonrepca","Wykryto baz\u0119 danych Oracle 10g; prosz\u0119 zainstalowa\u0107 program Workflow w bazie danych 10g"},
    {"err_upgrade",
      "Test po\u0142\u0105czenia z kontem Workflow przeprowadzany na potrzeby "+
      "uaktualniania programu Workflow zako\u0144czy\u0142 si\u0119 niepowodzeniem."},
    {"err_badupgrade",
      "Uaktualnianie jest obs\u0142ugiwane tylko dla systemu Workflow 2.6.0 lub "+
      "wersji nowszej."},
    {"err_reqparams",
      "Prosz\u0119 poda\u0107 parametry konta Workflow, has\u0142a, has\u0142a SYS i deskryptora"+
      " po\u0142\u0105czenia TNS"},
    {"err_reqparamsmissing", "Wymagane s\u0105 nast\u0119puj\u0105ce parametry, z "+
     "kt\u00f3rych co najmniej jednego brakuje: konto Workflow (wfacct), has\u0142o, "+
     "has\u0142o SYS, deskryptor po\u0142\u0105czenia TNS (tnsconndesc), katalog podstawowy "+
     "Oracle (orahome), katalog Workflow (wfdir), Oracle SID (orasid), opis "+
     "po\u0142\u0105czenia (constr) oraz typ instalacji (instype)"},
    {"err_reqparamsadl", "Prosz\u0119 poda\u0107 parametry konta Workflow, has\u0142a i "+
                         "has\u0142a SYS"},
    {"err_addlang",
      "Test po\u0142\u0105czenia z kontem Workflow przeprowadzany na potrzeby dodawania "+
      "j\u0119zyka zako\u0144czy\u0142 si\u0119 niepowodzeniem."},
    {"err_addlangoldver",
      "Dodawanie j\u0119zyka jest obs\u0142ugiwane jedynie dla bie\u017c\u0105cej wersji "+
      "programu Workflow."},
    {"err_embeddedwf",
      "Wykryto baz\u0119 danych Aplikacji. Autonomiczny program Workflow nie b\u0119dzie "+
      "instalowany."},
    {"err_badinstopt", "Niepoprawna opcja instalacyjna..."},
    {"err_sleep", "Wyj\u0105tek podczas u\u015bpienia"},
    {"err_filenotfound",
    "B\u0142\u0105d podczas odczytywania z pliku dziennika. "},
    {"err_io", "Wyj\u0105tek wej\u015bcia-wyj\u015bcia w executeProcess: "},
    {"err_interrupt", "Przerwanie - "},
    {"err_wait", "Wyj\u0105tek podczas oczekiwania"},
    {"err_badpkg",
    "Ostrze\u017cenie: nie uda\u0142o si\u0119 wczyta\u0107 pakiet\u00f3w - "},
    {"err_fileencode", "B\u0142\u0105d kodowania pliku."},
    {"err_filemissing", "Plik wej\u015bciowy nie istnieje."},
    { "err_strConnFail", "Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z "},
    { "err_syspwdRepCAMode", "W trybie RepCA nie mo\u017cna pobra\u0107 has\u0142a "+
                             "sys ze strumienia wej\u015bciowego."},
    { "err_dcmctl", "Wyj\u0105tek podczas wykonywania polecenia dcmctl."},
    { "err_invalidsqlcon", "Niepoprawne po\u0142\u0105czenie SQL."},
    { "err_invalidDBVer", "Niepoprawna wersja bazy danych - "},
    { "err_invalidSQLStr", "Niepoprawny wiersz polecenia SQL "},
    { "err_pwdObfus", "Wyj\u0105tek podczas deszyfrowania "},
    { "err_excptn", "Wyj\u0105tek: "},
    { "err_badDir", "Niepoprawny katalog - "},
    { "err_dirNoAccess", "Brak odpowiednich praw dost\u0119pu do katalogu."},
    { "err_invalidObj", "Znaleziono niepoprawny obiekt: "},
    { "err_targetDelete", "B\u0142\u0105d podczas usuwania celu: "},
    { "err_targetAdd", "B\u0142\u0105d podczas dodawania celu: "},
    { "err_iasnamemissing", "Brak nazwy IAS (iasname). Targets.xml nie b\u0119dzie "+
                            "zaktualizowany"},
    { "err_improperTnsEntry", "Nieznany format opisu po\u0142\u0105czenia TNS"},
    { "err_iasNameMissing", "Nie znaleziono nazwy IAS:"},
    { "err_webAgntUrl", "Nie uda\u0142o si\u0119 utworzy\u0107 adresu URL agenta WWW"},
    {"err_LangDirNotExist", "Katalog j\u0119zyka nie istnieje: "},
    {"err_UpdFile", "nie uda\u0142o si\u0119 wys\u0142a\u0107 pliku"},
    {"err_NLSVal", "Warto\u015b\u0107 NLS_LANGUAG wynosi Null lub nie ma poprawnego "+
                          "formatu; pomi\u0144 \"alter session\": "}
  };

  /**
   * This method returns the resource contents.
   *
   * @return The context for this resource.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy. ListResourceBundle reads it on the first
    // lookup and copies each pair into its own hash table. A null key or value there raises
    // NullPointerException, and if a key appeared twice the later pair would replace the earlier
    // one. A requested key missing from this array is looked up in the parent bundle, if there is
    // one, and getString throws MissingResourceException when no bundle in the chain has it.
    return contents;
  }
} /* WfStringList_pl */
