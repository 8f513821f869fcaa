/*
 * Supplies the Romanian text for a setup assistant's labels, prompts, progress messages and error
 * messages, packaged as a ListResourceBundle. The standard ResourceBundle lookup selects this
 * class for a Romanian locale because of the _ro suffix on its base name. It then calls
 * getContents once to obtain the key/value table. Callers fetch a string by key, such as msg_yes
 * or err_badconstr. A key absent here is looked up in the parent bundle chain, and if no bundle
 * has it, getString throws MissingResourceException. Because the table is static, every instance
 * shares one array.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * Instances hold no state of their own, and all text comes from the static table.
 * ListResourceBundle builds its internal key map lazily, on the first lookup, by walking the array
 * returned by getContents. Each row must be a pair with a String key and a non-null value, or
 * building the map fails with an exception. The map is filled in array order, so a key repeated
 * later in the table replaces the earlier value without any error. Adding a row whose key already
 * exists therefore silently changes that message.
 */
public class WfStringList_ro extends ListResourceBundle
{

  /**
   * Public constant holding a source-control header string. Nothing in this class reads it, and it
   * is not a row of contents, so no key lookup ever returns it. Editing it has no effect on the
   * messages the bundle serves.
   */
  public static final String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 devuser noship $";

  /**
   * Each row is a key followed by its Romanian text. Rows prefixed msg_ or b_ hold labels, prompts
   * and status text, and rows prefixed err_ hold error text, but lookup ignores the prefix.
   * Leading and trailing spaces are kept verbatim, so msg_renfile ends in a space that separates
   * it from any text appended after it. msg_copyright contains {1}, a java.text.MessageFormat
   * argument index. Formatting it with the arguments "first" and "second" puts "second" in place
   * of {1}, while printing it unformatted shows the braces literally. Row order does not affect
   * lookup.
   */
  static final Object[][] contents =
  {

    {"msg_ok",  "OK"},
    {"msg_wf", "Workflow"},
    {"msg_wfca", "Asistent de configurare Workflow"},
    {"msg_exitwfca", "Configuraţie existentă Workflow"},
    {"msg_qexit", "Doriţi într-adevăr să ieşiţi?"},
    {"msg_param", "Lipsesc parametri"},
    {"msg_yes", "Da"},
    {"msg_no", "Nu"},
    {"msg_default", "Prestabilit"},
    {"msg_terminated", "Configurarea Workflow s-a întrerupt"},
    {"msg_wfca_l", "Asistent de configurare Workflow"},
    {"msg_oracle", "Oracle "},
    {"msg_copyright", "Copyright 2001, {1}. Oracle Corporation"},
    {"msg_loading", "Se încarcă..."},
    {"msg_failsplash", "Imaginea de ecran estompat nu a putut fi încărcată"},
    {"msg_welcometo", "Bun venit la Asistentul de configurare Oracle Workflow"},
    {"msg_enterinfo", "Introduceţi următoarele informaţii"},
    {"msg_qwfacct", "Cont Workflow"},
    {"msg_qwfpwd", "Parolă Workflow"},
    {"msg_qpwd", "Parolă"},
    {"msg_qinst", "Opţiuni de instalare"},
    {"msg_ainst", "Numai pe server"},
    {"msg_midtierUpdate", "Configurare nivel middle-tier"},
    {"msg_instmddupdate", "Server şi nivel middle-tier"},
    {"msg_aaddlang", "Adăugare limbă"},
    {"msg_qlang", "Selectare limbă"},
    {"msg_qconstr", "Descriptor de conectare TNS"},
    {"msg_bsubmit", "Lansare"},
    {"msg_bquit", "Terminare"},
    {"b_ok", "OK"},
    {"b_cncl", "Anulare"},

    {"msg_ldapprm","Parametri LDAP"},
    {"msg_entrldapprm","Introduceţi parametrii LDAP"},
    {"msg_entrmlrprm","Introduceţi parametrii pentru clientul de e-mail"},    
    {"msg_chngtblspc", "Schimbare spaţiu-tabel"},
    {"msg_gtldapvl", "Preluare valori LDAP"},
    {"msg_hstname", "Nume gazdă LDAP"},
    {"msg_portno", "Port LDAP non-SSL"},
    {"msg_ldapUsrName", "Nume de utilizator pt. administrator LDAP"},
    {"msg_oldpwd", "Parolă administrator LDAP"},
    {"msg_logbase", "Nume distinct jurnal de modificări"},
    {"msg_usrbase", "Bază utilizator"},
    {"msg_noldpprmntr","Introduceţi toţi parametrii LDAP."},
    {"msg_mlrvals","Parametri pentru clientul de e-mail"},
    {"msg_gtmlrvals", "Preluare valori pentru client de e-mail"},
    {"msg_inbndMailAcct", "Cont de e-mail de intrare"},
    {"msg_usrName", "Nume de utilizator"},
    {"msg_outbndEmailAcct", "Cont de e-mail de ieşire"},
    {"msg_srvrName", "Nume server"},
    {"msg_emailProcessing", "Procesare e-mailuri"},
    {"msg_processedFolder","Dosar de mesaje procesate"},
    {"msg_discardFolder","Dosar de mesaje abandonate"},
    {"msg_msgGeneration","Generare mesaj"},
    {"msg_htmlagnt","Agent HTML"},
    {"msg_rplytoAddr", "Adresă destinatar răspuns"},
    {"msg_fillallflds","Introduceţi valori pentru toate câmpurile"},
    {"msg_mlrvalsnotpassed","Lipseşte cel puţin un parametru pentru clientul de e-mail. Clientul de e-mail nu este configurat."},
    {"msg_mpwd", "Parolă mascată"},
    
    {"msg_nousrpwd", "Nu a fost detectată nici o combinaţie utilizator/parolă"},
    {"msg_testfailed", "Avertisment: Testarea conectării a eşuat cu o excepţie "},
    {"msg_exitval", "Valoare de ieşire"},
    {"msg_renfile", "workflow.log există; fişierul existent a fost redenumit în "},
    {"msg_errwrite", "Nu se poate scrie în fişierul jurnal "},
    {"msg_wfcaip", "Configurare Workflow în derulare..."},
    {"msg_qsystemroot", "Introduceţi variabila de mediu SystemRoot; în general, este setată la "},
    {"msg_qwintz1", "Introduceţi variabila de registratură DaylightName, care poate fi găsită în"},
    {"msg_qwintz2", ". Un exemplu ar fi"},
    {"msg_errsleep", "Eroare în perioada de inactivitate; este posibil ca ecranul estompat să nu apară în întregime"},
    {"msg_lang", "Limbă"},
    {"msg_langnull", "Parametrul limbii este nulă"},
    {"msg_testconn", "Începe testarea conectării, care durează mai puţin de 3 minute."},
    {"msg_testacct", "Test de conectare cont pentru "},
    {"msg_connok", "- cont conectat cu succes."},
    {"msg_noncurvsn", "A fost detectat un cont Workflow vechi. Va fi utilizat modul upgrade. "},
    {"msg_wfininstall", "În modul de instalare împrospătată a fost detectat un cont Workflow curent."},
    {"msg_wfacttest", "Testare cont Workflow"},
    {"msg_compok", " s-a terminat cu succes."},
    {"msg_chkver", "Se verifică versiunea de Workflow existentă"},
    {"msg_wfvchk", "Verificarea versiunii Workflow s-a finalizat cu succes"},
    {"msg_wfachk", "Verificarea Embeded Workflow s-a finalizat cu succes"},
    {"msg_modegui", "Mod Graphics User Interface (GUI)"},
    {"msg_modecmd", "Mod linie de comandă"},
    {"msg_alltestok", "Toate testele de conectare s-au finalizat cu succes."},
    {"msg_inprog", "În derulare..."},
    {"msg_startinst", "Se creează schema Workflow, acţiune care durează aproximativ 10 minute."},
    {"msg_startaddlang", "Se instalează fişierele pentru limbă. Această acţiune durează aproximativ 5 minute pentru fiecare limbă."},
    {"msg_forstat", "Verificaţi starea instalării următorului fişier "},
    {"msg_setenv4", "Setare env[4] la "},
    {"msg_resetenv4", "Resetare env[4] la "},
    {"msg_errdone", "A survenit o excepţie la încărcarea fişierului XML: "},
    {"msg_completed", "Configurarea Workflow"},
    {"msg_comperr", " s-a încheiat cu eroare."},
    {"msg_filenotfound", "Nu a fost găsit fişierul pentru cale : nume: "},
    {"msg_alive", "este activ după "},
    {"msg_sec", "secunde"},
    {"msg_term", "Terminare..."},
    {"msg_lockacct", "Următoarele conturi au fost blocate după upgrade:"},
    {"msg_dupentry", "În fişier s-a detectat o intrare duplicată."},
    {"msg_filereadonly", "Fişierul este ReadOnly."},
    {"msg_loadwfx", "Se încarcă fişierul wfx: "},
    {"msg_loadcfg", "Se încarcă fişierul de configurare: "},
    {"msg_strConnOk", "Conectat la "},
    {"msg_notupdcfg", "Fişierele de configurare nu au fost actualizate."},
    {"msg_nodir", "Director de jurnalizare nevalid: "},
    {"msg_readonlydir", " este un director ReadOnly, workflow.log nu se va genera."},
    {"msg_nologmode", "WorkflowCA nu rulează în nici un mod de jurnalizare."},
    {"msg_jdbccon", "Conexiune JDBC"},
    {"msg_dfltTbsp", "Asistentul de configurare Workflow asignează un spaţiu-tabel prestabilit pentru utilizatorul Workflow. Opţional, puteţi modifica spaţiul-tabel prin bifarea casetei de validare."},
    {"msg_reusewfcon", "Reutilizare conexiune existentă pentru schemă Workflow."},
    {"msg_reusesyscon", "Reutilizare conexiune existentă pentru schemă de cont SYS."},
    {"msg_sysPwd", "Parolă SYS"},
    {"msg_entr", "Introducere "},
    {"msg_toupgrade", "Schema Workflow există deja. Asistentul pentru configurare Workflow va efectua un upgrade pentru schema existentă."},
    {"msg_updtmt", "Workflow va actualiza fişierele de nivel middle-tier"},
    {"msg_aupgrade", "Upgrade"},
    {"msg_mailerPwd", "Parolă client de e-mail IMAP"},
    {"msg_recompileObj", "Se recompilează obiectele nevalide..."},
    {"msg_resetPropValue", "Setare valoare pentru proprietate - "},
    {"msg_okDeleteProperty", "Proprietate eliminată cu succes - "},
    {"msg_okUpdateProperty", "Proprietate actualizată cu succes."},
    {"msg_nullProperty", "Instanţa destinaţie sau proprietatea este NULL."},
    {"msg_optional", "* Indică un câmp obligatoriu"},
    {"msg_dbver", "Versiune BD: "},
    {"msg_iasver", "Versiune IAS: "},
    {"msg_canNotSet", "Nu se poate seta valoarea pentru: "},
    {"msg_canSet", "Setare valoare pentru: "},
    {"msg_altSession", " (modificare sesiune) alter session "},
    {"msg_WFComp", " Container pentru componenta Workflow instalat în OC4J: "},
    {"msg_WFMgmt", " Container pentru administrarea Workflow instalat în OC4J:  "},
    {"msg_DataSourceWFALS", " A fost creată o sursă de date redirecţionată cu aplicaţia WFALSNRSVCApp :  "},
    {"msg_DataSourceWFMLR", " A fost creată o sursă de date redirecţionată cu aplicaţia WFMLRSVCApp :  "},
    {"msg_ObfusPasswd", "  A fost creată o parolă criptată pentru redirecţionarea sursei de date:  "},
    {"msg_OC4JShutDown", "  A fost executat script-ul de administrare OC4J pentru închiderea instanţei OC4J:  "},
    {"msg_DeployWFApp", "  Instalare aplicaţii WF:  "},
    {"msg_FileRenamedAs", "  Fişierul a fost redenumit ca:  "},
    {"msg_FileUploaded", "  A fost încărcat fişierul:  "},

    //Error/Exceptions
    {"err_nullenv", "Variabilele de mediu ORACLE_SID sau TWO_TASK trebuie setate dacă nu este necompletat câmpul şirului de conectare"},
    {"err_badlangmode", "Parametrul limbii este nevalid în mod adăugare limbă."},
    {"err_badconstr", "Metodă de conectare nevalidă"},
    {"err_badinstmode", "Opţiune eronată la instalare; trebuie să fie Instalare, Upgrade sau Adăugare limbă"},
    {"err_actfail", "testul de conectare a contului a eşuat."},
    {"err_10gdbnonrepca", "A fost detectată o bază de date 10g. Instalaţi Workflow cu baza de date 10g"},
    {"err_upgrade", "Nu s-a reuşit testul de conectare a contului Workflow în vederea unui upgrade."},
    {"err_badupgrade", "Se acceptă upgrade numai pentru versiunile de Workflow începând cu 2.6.0."},
    {"err_reqparams", "Furnizaţi parametrii cont Workflow, parolă, parolă SYS şi descriptor de conectare TNS"},
    {"err_reqparamsmissing", "Lipseşte cel puţin unul din următorii parametri obligatorii: cont Workflow (wfacct), parolă, parolă SYS, descriptor de conectare TNS (tnsconndesc), gazdă Oracle (orahome), director Workflow (wfdir), SID Oracle (orasid), şir de conectare (constr) şi tip de instalare (instype)"},
    {"err_reqparamsadl", "Furnizaţi parametrii Cont Workflow, Parolă, Parolă SYS"},
    {"err_addlang", "Nu s-a reuşit testul de conectare a contului în vederea adăugării limbii pentru Workflow."},
    {"err_addlangoldver", "Opţiunea Adăugare limbă este acceptată numai pentru versiunea curentă de Workflow."},
    {"err_embeddedwf", "A fost detectată o bază de date pentru aplicaţii, versiunea autonomă Workflow nu va fi instalată."},
    {"err_badinstopt", "Opţiune de instalare nevalidă..."},
    {"err_sleep", "Excepţie în timpul inactivităţii"},
    {"err_filenotfound", "Eroare la citirea din fişierul jurnal. "},
    {"err_io", "Excepţie I/O în executeProcess: "},
    {"err_interrupt", "Întrerupere - "},
    {"err_wait", "Excepţie în timpul aşteptării"},
    {"err_badpkg", "Avertisment: pachetele nu au putut fi încărcate - "},
    {"err_fileencode", "Eroare de codificare în fişier."},
    {"err_filemissing", "Fişierul de intrare nu există."},
    {"err_strConnFail", "Nu s-a putut efectua conectarea la "},
    {"err_syspwdRepCAMode", "Parola de sistem nu a putut fi preluată din fluxul de intrare al modului RepCA."},
    {"err_dcmctl", "Excepţie la execuţia dcmctl."},
    {"err_invalidsqlcon", "Conexiune SQL nevalidă."},
    {"err_invalidDBVer", "Versiune nevalidă pt. baza de date - "},
    {"err_invalidSQLStr", "Linie de comandă SQL nevalidă "},
    {"err_pwdObfus", "Excepţie în decriptare "},
    {"err_excptn", "Excepţie: "},
    {"err_badDir", "Director nevalid - "},
    {"err_dirNoAccess", "Directorul nu are dreptul de acces corespunzător."},
    {"err_invalidObj", "A fost găsit un obiect nevalid: "},
    {"err_targetDelete", "A survenit o eroare la ştergerea destinaţiei: "},
    {"err_targetAdd", "A survenit o eroare la adăugarea destinaţiei: "},
    {"err_iasnamemissing", "Lipseşte numele IAS (iasname). Fişierul Targets.xml nu va fi actualizat"},
    {"err_improperTnsEntry", "Formatul şirului de conectare TNS nu a fost recunoscut"},
    {"err_iasNameMissing", "Nu s-a găsit numele IAS:"},
    {"err_webAgntUrl", "URL-ul agentului Web nu a putut fi format"},
    {"err_LangDirNotExist", "Directorul pentru limbă nu există: "},
    {"err_UpdFile", "nu se poate încărca fişierul"},
    {"err_NLSVal", "Valoarea pentru NLS_LANGUAG  fie este nulă fie nu are formatul corespunzător, se ignoră modificarea sesiunii: "}
  };

  /**
   * ListResourceBundle calls this method when it builds its lookup map, and ordinary callers do
   * not normally need it. It returns the static table itself rather than a copy. Writing into the
   * rows therefore changes what any instance sees if that instance has not yet built its map.
   * Instances that have already built their map keep the values they loaded.
   */
  public Object[][] getContents ()
  {
     // An empty array here would give an empty map, sending every key to the parent chain. A null
     // result would make the lookup build fail when the first key is requested.
     return contents;
  }

}
