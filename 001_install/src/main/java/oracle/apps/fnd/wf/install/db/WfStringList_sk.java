/*
 * Supplies Slovak display text for the workflow configuration assistant through Java's
 * ResourceBundle mechanism, as a fixed table of key/value string pairs that ListResourceBundle
 * turns into a lookup map. ResourceBundle.getBundle finds this class by the base name WfStringList
 * plus the language suffix sk, creates it through the no-argument constructor, and then calls
 * getContents once to build its map. Callers read text with getString or getObject using the keys
 * in the left column. A value comes back exactly as stored, including any spaces, quotes or
 * placeholder tokens. Nothing changes after construction, and the only data is the static table
 * that every instance shares.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * Because it extends ListResourceBundle, only getContents has to be supplied, and key lookup, key
 * enumeration and parent fallback come from the superclass. When a key is missing here, lookup
 * continues in a parent bundle if getBundle chained one. If no bundle in the chain has the key,
 * getString throws MissingResourceException.
 */
public class WfStringList_sk extends ListResourceBundle
{
  /**
   * Must stay public and take no parameters, because getBundle creates the bundle reflectively and
   * cannot load this class without an accessible no-argument constructor. Construction does no
   * work, and the lookup map is not built until the first key is requested.
   */
  public WfStringList_sk()
  {
    // Runs ListResourceBundle's constructor, which leaves its lookup map unset. The compiler would
    // insert this same call implicitly, so the line changes no behaviour.
    super();
  }

  /**
   * ListResourceBundle calls this the first time it needs its lookup map and reuses the map
   * afterwards. It copies each row into a HashMap, taking the key from column 0 and the value from
   * column 1. A row with a null key or value makes that load throw NullPointerException. A key
   * repeated in two rows keeps the value of the later row.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so every instance and every call see the
    // same rows.
    return contents;
  }

  /**
   * Public constant kept outside the table, so getString can never return it, and it is reachable
   * only as WfStringList_sk.RCS_ID.
   */
  public static final String RCS_ID = "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 devuser noship $";
  /**
   * Each row is {key, value}, and both are Strings. Keys match exactly and by case, so
   * err_iasnamemissing and err_iasNameMissing are two separate entries, each with its own text.
   * The msg_, b_ and err_ prefixes are simply part of each key and play no role in lookup. Leading
   * and trailing spaces are stored values too: msg_testacct ends in a space and msg_compok starts
   * with one. Both are returned unchanged, so text built by joining values keeps its spacing only
   * if these spaces survive editing.
   */
  static final Object contents[][] = {
  { "msg_ok", "OK" }, 
  { "msg_wf", "Tok činnosti" }, 
  { "msg_wfca", "Asistent konfigurácie toku činnosti" }, 
  { "msg_exitwfca", "Skončenie konfigurácie toku činnosti" }, 
  { "msg_qexit", "Naozaj chcete skončiť?" }, 
  { "msg_param", "Chýbajúce parametre" }, 
  { "msg_yes", "Áno" }, 
  { "msg_no", "Nie" }, 
  { "msg_default", "Predvolené" }, 
  { "msg_terminated", "Konfigurácia toku činnosti sa ukončila" }, 
  { "msg_wfca_l", "Asistent konfigurácie toku činnosti" }, 
  { "msg_oracle", "Oracle " }, 
  { "msg_copyright", "Copyright 2001, {1}. Oracle Corporation" }, 
  { "msg_loading", "Zavádza sa..." }, 
  { "msg_failsplash", "Nemožno zaviesť obraz úvodnej obrazovky" }, 
  { "msg_welcometo", "Vitajte v programe Asistent konfigurácie Oracle toku činnosti" }, 
  { "msg_enterinfo", "Zadajte nasledujúce informácie" }, 
  { "msg_qwfacct", "Konto toku činnosti" }, 
  { "msg_qwfpwd", "Heslo toku činnosti" }, 
  { "msg_qpwd", "Heslo" }, 
  { "msg_qinst", "Inštalovať rozšírenie" }, 
  { "msg_ainst", "Len server" }, 
  { "msg_midtierUpdate", "Nakonfigurovať strednú vrstvu" }, 
  { "msg_instmddupdate", "Server a stredná vrstva" }, 
  { "msg_aaddlang", "Pridať jazyk" }, 
  { "msg_qlang", "Výber jazyka" }, 
  { "msg_qconstr", "Deskriptor pripojenia TNS" }, 
  { "msg_bsubmit", "Predložiť" }, 
  { "msg_bquit", "Koniec" }, 
  { "b_ok", "OK" }, 
  { "b_cncl", "Zrušiť" }, 
  { "msg_ldapprm", "Parametre LDAP" }, 
  { "msg_entrldapprm", "Zadajte parametre LDAP" }, 
  { "msg_entrmlrprm", "Zadajte parametre odosielacieho programu" }, 
  { "msg_chngtblspc", "Zmeniť tabuľkový priestor" }, 
  { "msg_gtldapvl", "Získať hodnoty LDAP" }, 
  { "msg_hstname", "Názov hostiteľa LDAP" }, 
  { "msg_portno", "LDAP - port bez podpory SSL" }, 
  { "msg_ldapUsrName", "Používateľské meno administrátora LDAP" }, 
  { "msg_oldpwd", "Heslo administrátora LDAP" }, 
  { "msg_logbase", "Zmena protokolu - DN" }, 
  { "msg_usrbase", "Báza používateľov" }, 
  { "msg_noldpprmntr", "Zadajte všetky parametre LDAP" }, 
  { "msg_mlrvals", "Parametre odosielacieho programu" }, 
  { "msg_gtmlrvals", "Získať hodnoty odosielacieho programu" }, 
  { "msg_inbndMailAcct", "Konto prichádzajúcej elektronickej pošty" }, 
  { "msg_usrName", "Meno používateľa" }, 
  { "msg_outbndEmailAcct", "Konto odchádzajúcej elektronickej pošty" }, 
  { "msg_srvrName", "Názov servera" }, 
  { "msg_emailProcessing", "Spracovanie elektronickej pošty" }, 
  { "msg_processedFolder", "Spracovaný priečinok" }, 
  { "msg_discardFolder", "Vyradiť priečinok" }, 
  { "msg_msgGeneration", "Generovanie správy" }, 
  { "msg_htmlagnt", "Agent HTML" }, 
  { "msg_rplytoAddr", "Adresa pre odpoveď" }, 
  { "msg_fillallflds", "Zadajte hodnoty pre všetky polia" }, 
  { "msg_mlrvalsnotpassed", "Chýba jeden alebo viaceré parametre odosielacieho programu - odosielací program nie je nakonfigurovaný." }, 
  { "msg_mpwd", "Maskované heslo" }, 
  { "msg_nousrpwd", "Nezistila sa žiadna kombinácia používateľ/heslo" }, 
  { "msg_testfailed", "Upozornenie: Testovanie spojenia zlyhalo s výnimkou " }, 
  { "msg_exitval", "Hodnota skončenia" }, 
  { "msg_renfile", "workflow.log existuje; existujúci súbor sa premenoval na " }, 
  { "msg_errwrite", "Nemožno zapisovať do protokolového súboru " }, 
  { "msg_wfcaip", "Prebieha konfigurácia toku činnosti..." }, 
  { "msg_qsystemroot", "Zadajte premennú prostredia \"SystemRoot\". Väčšinou je nastavená na " }, 
  { "msg_qwintz1", "Zadajte premennú registra \"DaylightName\", ktorú možno nájsť v" }, 
  { "msg_qwintz2", ". Príkladom by mohlo byť" }, 
  { "msg_errsleep", "Chyba počas stavu pokoja. Úvodnú obrazovku nebolo možné úplne vytlačiť" }, 
  { "msg_lang", "Jazyk" }, 
  { "msg_langnull", "Nastavenie jazyka je nezadané" }, 
  { "msg_testconn", "Spustite testovanie pripojenia, ktoré trvá menej ako 3 minúty." }, 
  { "msg_testacct", "Test pripojenia konta pre " }, 
  { "msg_connok", "konto sa pripája úspešne." }, 
  { "msg_noncurvsn", "Zistilo sa neaktuálne konto toku činnosti. Použite režim zvýšenia verzie. " }, 
  { "msg_wfininstall", "Aktuálne konto toku činnosti zistené v režime čerstvej inštalácie." }, 
  { "msg_wfacttest", "Test konta toku činnosti" }, 
  { "msg_compok", " dokončený úspešne." }, 
  { "msg_chkver", "Kontroluje sa existujúca verzia toku činnosti" }, 
  { "msg_wfvchk", "Kontrola verzie toku činnosti dokončená úspešne" }, 
  { "msg_wfachk", "Kontrola vloženého toku činnosti dokončená úspešne" }, 
  { "msg_modegui", "Režim grafického používateľského rozhrania" }, 
  { "msg_modecmd", "Režim príkazového riadka" }, 
  { "msg_alltestok", "Všetky testy pripojenia dokončené úspešne." }, 
  { "msg_inprog", "Prebieha spracovanie..." }, 
  { "msg_startinst", "Vytvára sa schéma toku činnosti, čo môže trvať približne 10 minút." }, 
  { "msg_startaddlang", "Inštalujú sa súbory pre podporu iných jazykov. Tento proces trvá približne 5 minút pre každý jazyk." }, 
  { "msg_forstat", "Skontrolujte stav inštalácie nasledujúceho súboru " }, 
  { "msg_setenv4", "Poslať env[4] do " }, 
  { "msg_resetenv4", "Znovunastaviť env[4] na " }, 
  { "msg_errdone", "Výnimka počas odovzdávania súboru XML: " }, 
  { "msg_completed", "Konfigurácia toku činnosti" }, 
  { "msg_comperr", " sa dokončila s chybou." }, 
  { "msg_filenotfound", "Súbor sa nenašiel pre úplnú cestu: názov: " }, 
  { "msg_alive", "je živá po " }, 
  { "msg_sec", "sekundách" }, 
  { "msg_term", "Ukončuje sa..." }, 
  { "msg_lockacct", "Nasledujúce kontá boli zamknuté po zvýšení verzie:" }, 
  { "msg_dupentry", "V súbore sa našla duplicitná položka." }, 
  { "msg_filereadonly", "Súbor je len na čítanie." }, 
  { "msg_loadwfx", "Prebieha zavedenie súboru wfx: " }, 
  { "msg_loadcfg", "Prebieha zavedenie konfiguračného súboru: " }, 
  { "msg_strConnOk", "Pripojené k " }, 
  { "msg_notupdcfg", "Konfiguračné súbory neboli aktualizované." }, 
  { "msg_nodir", "Neplatný protokolový adresár: " }, 
  { "msg_readonlydir", " je adresár len na čítanie. Súbor workflow.log sa nevygeneruje." }, 
  { "msg_nologmode", "Konfigurácia WorkflowCA nie je spustená v protokolovom režime." }, 
  { "msg_jdbccon", "Pripojenie JDBC" }, 
  { "msg_dfltTbsp", "Asistent konfigurácie toku činnosti priradí predvolený tabuľkový priestor pre používateľa toku činnosti. Voliteľne môžete začiarknutím políčka tabuľkový priestor zmeniť." }, 
  { "msg_reusewfcon", "Opätovne použiť existujúce pripojenie pre schému toku činnosti." }, 
  { "msg_reusesyscon", "Opätovne použiť existujúce pripojenie pre schému konta SYS." }, 
  { "msg_sysPwd", "Heslo SYS" }, 
  { "msg_entr", "Zadať " }, 
  { "msg_toupgrade", "Schéma toku činnosti už existuje, asistent konfigurácie Oracle toku činnosti aktualizuje namiesto toho existujúcu schému." }, 
  { "msg_updtmt", "Tok činnosti aktualizuje súbory strednej vrstvy" }, 
  { "msg_aupgrade", "Vyššia verzia" }, 
  { "msg_mailerPwd", "Heslo odosielacieho programu IMAP" }, 
  { "msg_recompileObj", "Prebieha opätovná kompilácia neplatných objektov..." }, 
  { "msg_resetPropValue", "Nastaviť hodnotu pre vlastnosť - " }, 
  { "msg_okDeleteProperty", "Úspešne odstrániť vlastnosť - " }, 
  { "msg_okUpdateProperty", "Vlastnosť bola úspešne aktualizovaná." }, 
  { "msg_nullProperty", "Cieľová inštancia alebo vlastnosť je nezadaná." }, 
  { "msg_optional", "* Označuje povinné pole" }, 
  { "msg_dbver", "Verzia databázy: " }, 
  { "msg_iasver", "Verzia IAS: " }, 
  { "msg_canNotSet", "Nemožno nastaviť hodnotu: " }, 
  { "msg_canSet", "Nastaviť hodnotu: " }, 
  { "msg_altSession", " zmeniť reláciu " }, 
  { "msg_WFComp", " Kontajner komponentu toku činnosti nasadený v OC4J: " }, 
  { "msg_WFMgmt", " Kontajner správy toku činnosti nasadený v OC4J:  " }, 
  { "msg_DataSourceWFALS", " Vytvorený presmerovaný dátový zdroj s aplikáciou WFALSNRSVCApp :  " }, 
  { "msg_DataSourceWFMLR", " Vytvorený presmerovaný dátový zdroj s aplikáciou WFMLRSVCApp :  " }, 
  { "msg_ObfusPasswd", "  Vytvorené zatemnené heslo pre presmerovaný dátový zdroj:  " }, 
  { "msg_OC4JShutDown", "  Vykonaný skript administrátora OC4J na vypnutie inštancie OC4J :  " }, 
  { "msg_DeployWFApp", "  Nasadiť aplikácie toku činnosti:  " }, 
  { "msg_FileRenamedAs", "  Súbor premenovaný na :  " }, 
  { "msg_FileUploaded", "  Súbor odovzdaný :  " }, 
  { "err_nullenv", "Ak je pole pripojovacieho reťazca prázdne, mala by byť nastavená premenná prostredia ORACLE_SID alebo TWO_TASK" }, 
  { "err_badlangmode", "Nastavenie jazyka je neplatné v režime \"pridať jazyk\"." }, 
  { "err_badconstr", "Neplatná metóda pripojenia" }, 
  { "err_badinstmode", "Nesprávna voľba inštalácie. Mala by byť buď \"inštalovať\", \"zvýšiť verziu\" alebo \"pridať jazyk\"" }, 
  { "err_actfail", "test pripojenia konta zlyhal." }, 
  { "err_10gdbnonrepca", "Zistila sa databáza 10g. Nainštalujte tok činnosti s databázou 10g" }, 
  { "err_upgrade", "Test spojenia konta toku činnosti pre zvýšenie verzie toku činnosti zlyhal." }, 
  { "err_badupgrade", "Zvýšenie verzie je podporované len pre tok činnosti verzie 2.6.0 a vyššej." }, 
  { "err_reqparams", "Zadajte parametre Konto toku činnosti, Heslo, Systémové heslo a Deskriptor pripojenia TNS" }, 
  { "err_reqparamsmissing", "Parametre Konto toku činností (wfacct), Heslo, Heslo SYS, Deskriptor pripojenia TNS (tnsconndesc), Oracle Home adresár (orahome), Adresár toku činností (wfdir), Oracle SID (orasid), Reťazec pre pripojenie (constr) a Typ inštalácie (instype) sú povinné. Jeden alebo viac týchto parametrov však chýba" }, 
  { "err_reqparamsadl", "Zadajte parametre Konto toku činnosti, Heslo a Systémové heslo" }, 
  { "err_addlang", "Test spojenia konta toku činnosti pre pridanie jazyka toku činnosti zlyhal." }, 
  { "err_addlangoldver", "Pridanie jazyka je podporované len pre aktuálnu verziu toku činnosti." }, 
  { "err_embeddedwf", "Zistila sa databáza aplikácií, samostatný tok činností sa nenainštaluje." }, 
  { "err_badinstopt", "Neplatná voľba inštalácie..." }, 
  { "err_sleep", "Výnimka počas stavu pokoja" }, 
  { "err_filenotfound", "Chyba pri čítaní z protokolového súboru. " }, 
  { "err_io", "IO výnimka v executeProcess: " }, 
  { "err_interrupt", "Prerušenie - " }, 
  { "err_wait", "Výnimka počas čakania" }, 
  { "err_badpkg", "Upozornenie: balíky nebolo možné zaviesť - " }, 
  { "err_fileencode", "V súbore nastala chyba kódovania." }, 
  { "err_filemissing", "Vstupný súbor neexistuje." }, 
  { "err_strConnFail", "Nie je možné pripojiť sa k " }, 
  { "err_syspwdRepCAMode", "Nie je možné načítať systémové heslo zo vstupného toku v režime RepCA." }, 
  { "err_dcmctl", "Výnimka pri spustení dcmctl." }, 
  { "err_invalidsqlcon", "Neplatné pripojenie SQL." }, 
  { "err_invalidDBVer", "Neplatná verzia databázy - " }, 
  { "err_invalidSQLStr", "Neplatný príkazový riadok SQL " }, 
  { "err_pwdObfus", "Výnimka v zrušení zatemnenia " }, 
  { "err_excptn", "Výnimka: " }, 
  { "err_badDir", "Neplatný adresár - " }, 
  { "err_dirNoAccess", "Adresár nemá správne prístupové práva." }, 
  { "err_invalidObj", "Našiel sa neplatný objekt: " }, 
  { "err_targetDelete", "Počas odstraňovania cieľa nastala chyba: " }, 
  { "err_targetAdd", "Počas pridávania cieľa nastala chyba: " }, 
  { "err_iasnamemissing", "Chýba názov IAS (iasname). Súbor Targets.xml nebude aktualizovaný" }, 
  { "err_improperTnsEntry", "Formát pripojovacieho reťazca TNS nebol rozpoznaný" }, 
  { "err_iasNameMissing", "Nepodarilo sa nájsť Názov IAS:" }, 
  { "err_webAgntUrl", "Nepodarilo sa vytvoriť URL web agenta" }, 
  { "err_LangDirNotExist", "Adresár jazyka neexistuje: " }, 
  { "err_UpdFile", "nepodarilo sa odovzdať súbor" }, 
  { "err_NLSVal", "Hodnota NLS_LANGUAG je nezadaná alebo nie je v správnom formáte, vynechať zmenu relácie: " }
  }
/**
 * Every row above is two string literals, so no key or value is null and the load never reaches
 * the null check. A new row needs at least two elements, because only indices 0 and 1 are read. A
 * shorter row throws ArrayIndexOutOfBoundsException, and any extra element is ignored. The
 * msg_copyright value holds a {1} token, which getString returns literally; it is filled in only
 * if a caller formats the text, for example with MessageFormat. Escaped quotes, as in
 * msg_qsystemroot, are stored as plain double quotes.
 */
;
}
