/*
 * Supplies the Greek ("el") text for a workflow configuration tool: its prompts, button labels,
 * progress notes, warnings and error messages. The bundle is a static table of key/value pairs
 * that the standard ResourceBundle machinery reads through getContents and turns into a lookup map
 * on first use. A caller asks for a key such as "msg_ok" or "err_badconstr" and gets back the
 * Greek string, or an English one where the entry was never translated. The class holds no mutable
 * per-instance state, so every instance serves the same shared table.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written: the superclass loads the
 * pairs once, answers handleGetObject and getKeys from them, and falls back to a parent bundle for
 * any key not listed here when this class was found through ResourceBundle.getBundle. The "_el"
 * suffix on the class name is what lets getBundle pick this class for a Greek locale, so renaming
 * the class or moving it out of this package breaks that lookup.
 */
public class WfStringList_el extends ListResourceBundle
{
  /**
   * Identifying string kept as a public constant; it is not one of the bundle's key/value pairs
   * and is never returned by any lookup, so changing its text has no effect on the messages shown.
   */
  public static final String RCS_ID =
    "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 wfdev noship $";

  /**
   * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
   * constructor, so this constructor must stay public and parameterless even though it does
   * nothing; giving it parameters would make the Greek bundle fail to load.
   */
  public WfStringList_el()
  {
  }

  static final Object[][] contents = {

	{"msg_ok",                     "OK"},
	{"msg_wf",                     "Workflow"},
	{"msg_wfca",                   "Workflow Configuration Assistant"},
	{"msg_exitwfca",               "Έξοδος από τη Διαμόρφωση του Workflow"},
	{"msg_qexit",                  "Είστε βέβαιοι ότι θέλετε να τερματίσετε το πρόγραμμα;"},
	{"msg_param",                  "Λείπουν παράμετροι"},
	{"msg_yes",                    "Ναι"},
	{"msg_no",                     "Όχι"},
	{"msg_default",                "Προεπιλογή"},
	{"msg_terminated",             "Η διαμόρφωση του Workflow τερματίστηκε"},
	{"msg_wfca_l",                 "Workflow Configuration Assistant"},
	{"msg_oracle",                 "Oracle "},
	{"msg_copyright",              "Πνευματικά δικαιώματα (Copyright) 2001, {1}. Oracle"},
	{"msg_loading",                "Φόρτωση..."},
	{"msg_failsplash",             "Δεν είναι δυνατή η φόρτωση της αρχικής εικόνας"},
	{"msg_welcometo",              "Καλώς ήλθατε στο Oracle Workflow Configuration Assistant"},
	{"msg_enterinfo",              "Καταχωρίστε τις ακόλουθες πληροφορίες"},
	{"msg_qwfacct",                "Λογαριασμός της Ροής Εργασιών"},
	{"msg_qwfpwd",                 "Κωδικός πρόσβασης στη Ροή Εργασιών"},
	{"msg_qpwd",                   "Κωδικός πρόσβασης"},
	{"msg_qinst",                  "Επιλογή εγκατάστασης"},
	{"msg_ainst",                  "Μόνο server"},
	{"msg_midtierUpdate",          "Διαμόρφωση ενδιάμεσου server"},
	{"msg_instmddupdate",          "Server και ενδιάμεσος server"},
	{"msg_aaddlang",               "Προσθήκη γλώσσας"},
	{"msg_qlang",                  "Επιλογή γλώσσας"},
	{"msg_qconstr",                "Στοιχείο περιγραφής σύνδεσηςTNS"},
	{"msg_bsubmit",                "Υποβολή"},
	{"msg_bquit",                  "Έξοδος"},
	{"b_ok",                       "OK"},
	{"b_cncl",                     "Άκυρο"},
	{"msg_ldapprm",                "Παράμετροι LDAP"},
	{"msg_entrldapprm",            "Εισαγωγή παραμέτρων LDAP"},
	{"msg_entrmlrprm",             "Εισαγωγή παραμέτρων προγράμματος ταχυδρόμησης"},
	{"msg_chngtblspc",             "Αλλαγή χώρου πινάκων (tablespace)"},
	{"msg_gtldapvl",               "Λήψη τιμών LDAP"},
	{"msg_hstname",                "Όνομα κεντρικού υπολογιστή LDAP"},
	{"msg_portno",                 "Θύρα εκτός SSL για LDAP"},
	{"msg_ldapUsrName",            "Όνομα χρήστη LDAP Admin"},
	{"msg_oldpwd",                 "Κωδικός πρόσβασης LDAP Admin"},
	{"msg_logbase",                "DN καταγραφής αλλαγών"},
	{"msg_usrbase",                "Βάση χρήστη"},
	{"msg_noldpprmntr",            "Εισαγωγή όλων των παραμέτρων LDAP."},
	{"msg_mlrvals",                "Παράμετροι προγράμματος ταχυδρόμησης"},
	{"msg_gtmlrvals",              "Λήψη τιμών προγράμματος ταχυδρόμησης"},
	{"msg_inbndMailAcct",          "Λογαριασμός εισερχόμενου ηλεκτρονικού μηνύματος"},
	{"msg_usrName",                "Όνομα χρήστη"},
	{"msg_outbndEmailAcct",        "Λογαριασμός εξερχόμενου ηλεκτρονικού μηνύματος"},
	{"msg_srvrName",               "Όνομα server"},
	{"msg_emailProcessing",        "Επεξεργασία ηλεκτρονικού μηνύματος"},
	{"msg_processedFolder",        "Φάκελος \"Επεξεργασμένα\""},
	{"msg_discardFolder",          "Φάκελος \"Απορριφθέντα\""},
	{"msg_msgGeneration",          "Δημιουργία μηνύματος"},
	{"msg_htmlagnt",               "Agent μορφής HTML"},
	{"msg_rplytoAddr",             "Διεύθυνση απάντησης"},
	{"msg_fillallflds",            "Καταχωρίστε τιμές για όλα τα πεδία"},
	{"msg_mlrvalsnotpassed",       "Λείπει μία ή περισσότερες παράμετροι του προγράμματος ταχυδρόμησης. Το πρόγραμμα δεν έχει διαμορφωθεί."},
	{"msg_mpwd",                   "Κωδικός πρόσβασης με μάσκα"},
	{"msg_nousrpwd",               "Δεν εντοπίστηκε συνδυασμός χρήστη/κωδικού πρόσβασης"},
	{"msg_testfailed",             "Προειδοποίηση: Η δοκιμή της σύνδεσης απέτυχε με την εξαίρεση "},
	{"msg_exitval",                "Τιμή εξόδου"},
	{"msg_renfile",                "Το αρχείο workflow.log υπάρχει, το υπάρχον αρχείο μετονομάστηκε σε "},
	{"msg_errwrite",               "Δεν είναι δυνατή η εγγραφή στο αρχείο καταγραφής "},
	{"msg_wfcaip",                 "Η διαμόρφωση του Workflow βρίσκεται σε εξέλιξη..."},
	{"msg_qsystemroot",            "Καταχωρίστε τη μεταβλητή περιβάλλοντος 'SystemRoot', συνήθως έχει την τιμή "},
	{"msg_qwintz1",                "Καταχωρίστε τη μεταβλητή μητρώου 'DaylightName', η οποία βρίσκεται στο"},
	{"msg_qwintz2",                ". Για παράδειγμα,"},
	{"msg_errsleep",               "Σφάλμα κατά την κατάσταση αδράνειας, η αρχική οθόνη μπορεί να μην εκτυπωθεί ολόκληρη"},
	{"msg_lang",                   "Γλώσσα"},
	{"msg_langnull",               "Δεν έχει καθοριστεί ρύθμιση γλώσσας"},
	{"msg_testconn",               "Έναρξη δοκιμής σύνδεσης, θα διαρκέσει λιγότερο από 3 λεπτά."},
	{"msg_testacct",               "Δοκιμή σύνδεσης λογαριασμού για "},
	{"msg_connok",                 "ο λογαριασμός συνδέθηκε με επιτυχία."},
	{"msg_noncurvsn",              "Εντοπίστηκε λογαριασμός Ροής Εργασιών προηγούμενης έκδοσης. Χρησιμοποιήστε την επιλογή αναβάθμισης. "},
	{"msg_wfininstall",            "Εντοπίστηκε υπάρχων λογαριασμός του Workflow σε νέα εγκατάσταση."},
	{"msg_wfacttest",              "Δοκιμή λογαριασμού του Workflow"},
	{"msg_compok",                 " ολοκληρώθηκε με επιτυχία."},
	{"msg_chkver",                 "Έλεγχος υπάρχουσας έκδοσης του Workflow"},
	{"msg_wfvchk",                 "Ο έλεγχος της έκδοσης του Workflow ολοκληρώθηκε με επιτυχία"},
	{"msg_wfachk",                 "Ο έλεγχος ενσωμάτωσης του Workflow ολοκληρώθηκε με επιτυχία"},
	{"msg_modegui",                "Περιβάλλον γραφικών"},
	{"msg_modecmd",                "Περιβάλλον γραμμής εντολών"},
	{"msg_alltestok",              "Όλες οι δοκιμές για τη σύνδεση ολοκληρώθηκαν με επιτυχία."},
	{"msg_inprog",                 "Σε εξέλιξη..."},
	{"msg_startinst",              "Δημιουργία σχήματος του Workflow, θα διαρκέσει περίπου 10 λεπτά."},
	{"msg_startaddlang",           "Εκτελείται εγκατάσταση των αρχείων γλώσσας, που θα διαρκέσει περίπου 5 λεπτά για κάθε γλώσσα."},
	{"msg_forstat",                "Ελέγξτε αν το ακόλουθο αρχείο έχει κατάσταση εγκατάστασης "},
	{"msg_setenv4",                "Ορισμός του env[4] σε "},
	{"msg_resetenv4",              "Επανάθεση του env[4] σε "},
	{"msg_errdone",                "Παρουσιάστηκε εξαίρεση κατά την αποστολή του αρχείου XML. "},
	{"msg_completed",              "Η Διαμόρφωση του Workflow"},
	{"msg_comperr",                " ολοκληρώθηκε με σφάλμα."},
	{"msg_filenotfound",           "Δεν βρέθηκε το αρχείο για την πλήρη διαδρομή : όνομα: "},
	{"msg_alive",                  "είναι ενεργό μετά από "},
	{"msg_sec",                    "δευτερόλεπτα"},
	{"msg_term",                   "Τερματίζεται..."},
	{"msg_lockacct",               "Οι ακόλουθοι λογαριασμοί κλειδώθηκαν μετά από την αναβάθμιση:"},
	{"msg_dupentry",               "Εντοπίστηκε διπλότυπη εγγραφή στο αρχείο."},
	{"msg_filereadonly",           "Το αρχείο είναι μόνο για ανάγνωση."},
	{"msg_loadwfx",                "Φόρτωση αρχείου wfx: "},
	{"msg_loadcfg",                "Φόρτωση αρχείου διαμόρφωσης: "},
	{"msg_strConnOk",              "Συνδεθήκατε "},
	{"msg_notupdcfg",              "Τα αρχεία διαμόρφωσης δεν ενημερώθηκαν."},
	{"msg_nodir",                  "Μη αποδεκτός κατάλογος για το αρχείο καταγραφής: "},
	{"msg_readonlydir",            " ο κατάλογος είναι μόνο για ανάγνωση, το workflow.log δεν θα δημιουργηθεί."},
	{"msg_nologmode",              "Το WorkflowCA εκτελείται με την κατάσταση καταγραφής απενεργοποιημένη."},
	{"msg_jdbccon",                "Σύνδεση JDBC"},
	{"msg_dfltTbsp",               "Το Workflow Configuration Assistant αντιστοιχίζει ένα προεπιλεγμένο χώρο πινάκων για το χρήστη της ροής εργασιών. Προαιρετικά, μπορείτε να αλλάξετε το χώρο πινάκων ενεργοποιώντας το πλαίσιο επιλογής."},
	{"msg_reusewfcon",             "Επαναχρησιμοποίηση υπάρχουσας σύνδεσης για σχήμα Ροής Εργασιών."},
	{"msg_reusesyscon",            "Επαναχρησιμοποίηση υπάρχουσας σύνδεσης για σχήμα λογαριασμού SYS."},
	{"msg_sysPwd",                 "Κωδικός πρόσβασης SYS"},
	{"msg_entr",                   "Καταχώρηση "},
	{"msg_toupgrade",              "Το σχήμα Ροής Εργασιών υπάρχει ήδη, το Workflow Configuration Assistant θα αναβαθμίσει το ήδη υπάρχον σχήμα."},
	{"msg_updtmt",                 "Η Ροή Εργασιών θα ενημερώσει τα αρχεία ενδιάμεσου server"},
	{"msg_aupgrade",               "Αναβάθμιση"},
	{"msg_mailerPwd",              "IMAP-Κωδικός πρόσβασης για πρόγραμμα ταχυδρόμησης"},
	{"msg_recompileObj",           "Μη αποδεκτό(ά) αντικείμενο(α) επαναμεταγλώττισης..."},
	{"msg_resetPropValue",         "Ορισμός τιμής για ιδιότητα - "},
	{"msg_okDeleteProperty",       "Η ιδιότητα καταργήθηκε με επιτυχία - "},
	{"msg_okUpdateProperty",       "Η ιδιότητα ενημερώθηκε με επιτυχία."},
	{"msg_nullProperty",           "Είτε η παρουσία προορισμού είτε η ιδιότητα είναι null."},
	{"msg_optional",               "* Δηλώνει απαιτούμενο πεδίο"},
	{"msg_dbver",                  "Έκδοση βάσης δεδομένων: "},
	{"msg_iasver",                 "Έκδοση IAS: "},
	{"msg_canNotSet",              "Δεν είναι δυνατή η ρύθμιση της τιμής για: "},
	{"msg_canSet",                 "Ρύθμιση της τιμής για: "},
	{"msg_altSession",             " Μεταβολή περιόδου λειτουργίας "},
	{"msg_WFComp",                 " Το κοντέινερ συστατικών στοιχείων ροής εργασιών που αναπτύχθηκε στο OC4J: "},
	{"msg_WFMgmt",                 " Το κοντέινερ διαχείρισης ροής εργασιών που αναπτύχθηκε στο OC4J:  "},
	{"msg_DataSourceWFALS",        " Δημιουργήθηκε ανακατευθυνόμενη προέλευση δεδομένων στην εφαρμογή \"WFALSNRSVCApp\":  "},
	{"msg_DataSourceWFMLR",        " Δημιουργήθηκε ανακατευθυνόμενη προέλευση δεδομένων στην εφαρμογή \"WFMLRSVCApp\":  "},
	{"msg_ObfusPasswd",            "  Δημιουργήθηκε ασαφής κωδικός πρόσβασης για την προέλευση δεδομένων ανακατεύθυνσης:  "},
	{"msg_OC4JShutDown",           "  Εκτελέστηκε το αρχείο εντολών διαχείρισης OC4J για τερματισμό λειτουργίας της παρουσίας του OC4J:  "},
	{"msg_DeployWFApp",            "  Ανάπτυξη εφαρμογών ροής εργασιών:  "},
	{"msg_FileRenamedAs",          "  Μετονόμαση αρχείου ως:  "},
	{"msg_FileUploaded",           "  Αποστολή αρχείου:  "},

	{"err_nullenv",                "Αν το πεδίο συμβολοσειράς σύνδεσης είναι κενό, θα πρέπει να καθοριστεί η μεταβλητή περιβάλλοντος ORACLE_SID ή TWO_TASK"},
	{"err_badlangmode",            "Η ρύθμιση γλώσσας δεν είναι αποδεκτή όταν χρησιμοποιείται η επιλογή προσθήκης γλώσσας."},
	{"err_badconstr",              "Μη αποδεκτή μέθοδος σύνδεσης"},
	{"err_badinstmode",            "Λανθασμένη επιλογή εγκατάστασης, η επιλογή θα πρέπει να είναι Εγκατάσταση, Αναβάθμιση ή Προσθήκη γλώσσας"},
	{"err_actfail",                "απέτυχε η δοκιμή της σύνδεσης του λογαριασμού."},
	{"err_10gdbnonrepca",          "Εντοπίστηκε βάση δεδομένων έκδοσης 10g. Εγκαταστήστε τη Ροή Εργασιών με βάση δεδομένων 10g."},
	{"err_upgrade",                "Ο δοκιμή σύνδεσης του λογαριασμού Workflow για την αναβάθμιση του Workflow απέτυχε."},
	{"err_badupgrade",             "Η αναβάθμιση υποστηρίζεται μόνο για την έκδοση 2.6.0 ή νεότερες εκδόσεις της Ροής Εργασιών."},
	{"err_reqparams",              "Καταχωρίστε τιμές στις παραμέτρους για το λογαριασμό Ροής Εργασιών, τον κωδικό πρόσβασης, τον κωδικό πρόσβασης στο σύστημα και το στοιχείο περιγραφής σύνδεσης TNS."},
	{"err_reqparamsmissing",       "Οι παράμετροι για το λογαριασμό Ροής Εργασιών(wfacct), τον κωδικό πρόσβασης, τον κωδικό πρόσβασης στο σύστημα, το στοιχείο περιγραφής σύνδεσης TNS (tnsconndesc), τον κατάλογο εγκατάστασης προϊόντων Oracle (orahome), τον κατάλογο Ροής Εργασιών(wfdir), το Oracle SID(orasid), τη συμβολοσειρά σύνδεσης(constr) και τον τύπο εγκατάστασης(instype) είναι υποχρεωτικές. Μία ή περισσότερες από αυτές λείπουν"},
	{"err_reqparamsadl",           "Καταχωρίστε τιμές στις παραμέτρους για το λογαριασμό Ροής Εργασιών, τον κωδικό πρόσβασης και τον κωδικό πρόσβασης στο σύστημα."},
	{"err_addlang",                "Ο δοκιμή σύνδεσης του λογαριασμού Workflow για την προσθήκη γλώσσας στο Workflow απέτυχε."},
	{"err_addlangoldver",          "Η προσθήκη γλώσσας υποστηρίζεται μόνο στην τρέχουσα έκδοση του Workflow."},
	{"err_embeddedwf",             "Εντοπίστηκε βάση δεδομένων εφαρμογών, οπότε η αυτόνομη ροή εργασιών δεν θα εγκατασταθεί."},
	{"err_badinstopt",             "Μη αποδεκτή επιλογή εγκατάστασης..."},
	{"err_sleep",                  "Παρουσιάστηκε εξαίρεση κατά την κατάσταση αδράνειας"},
	{"err_filenotfound",           "Σφάλμα ανάγνωσης από το αρχείο καταγραφής. "},
	{"err_io",                     "Εξαίρεση εισόδου/εξόδου κατά το executeProcess: "},
	{"err_interrupt",              "Διακοπή - "},
	{"err_wait",                   "Παρουσιάστηκε εξαίρεση κατά την αναμονή"},
	{"err_badpkg",                 "Προειδοποίηση: δεν ήταν δυνατή η φόρτωση πακέτων - "},
	{"err_fileencode",             "Σφάλμα κωδικοποίησης στο αρχείο."},
	{"err_filemissing",            "Το αρχείο εισόδου δεν υπάρχει."},
	{"err_strConnFail",            "Δεν είναι δυνατή η σύνδεση "},
	{"err_syspwdRepCAMode",        "Δεν είναι δυνατή η ανάκτηση του κωδικού πρόσβασης συστήματος από τη ροή δεδομένων εισόδου σε κατάσταση RepCA."},
	{"err_dcmctl",                 "Παρουσιάστηκε εξαίρεση κατά την εκτέλεση του dcmctl."},
	{"err_invalidsqlcon",          "Μη αποδεκτή σύνδεση sql."},
	{"err_invalidDBVer",           "Μη αποδεκτή έκδοση βάσης δεδομένων - "},
	{"err_invalidSQLStr",          "Μη αποδεκτή γραμμή εντολής SQL "},
	{"err_pwdObfus",               "Εξαίρεση σε αποσαφήνιση (deobfuscation) "},
	{"err_excptn",                 "Εξαίρεση: "},
	{"err_badDir",                 "Μη αποδεκτός κατάλογος - "},
	{"err_dirNoAccess",            "Ο κατάλογος δεν διαθέτει την κατάλληλη πρόσβαση."},
	{"err_invalidObj",             "Βρέθηκε μη αποδεκτό αντικείμενο: "},
	{"err_targetDelete",           "Παρουσιάστηκε σφάλμα κατά τη διαγραφή προορισμού: "},
	{"err_targetAdd",              "Παρουσιάστηκε σφάλμα κατά την προσθήκη προορισμού: "},
	{"err_iasnamemissing",         "Το όνομα IAS (iasname) λείπει. Το targets.xml δεν θα ενημερωθεί"},
	{"err_improperTnsEntry",       "Δεν είναι δυνατή η αναγνώριση της μορφής της συμβολοσειράς σύνδεσης TNS."},
	{"err_iasNameMissing",         "Δεν είναι δυνατή η εύρεση του ονόματος IAS:"},
	{"err_webAgntUrl",             "Δεν είναι δυνατή η διαμόρφωση της διεύθυνσης τοποθεσίας του Web Agent"},
	{"err_LangDirNotExist",        "Ο κατάλογος γλώσσας δεν υπάρχει: "},
	{"err_UpdFile",                "Δεν ήταν δυνατή η αποστολή του αρχείου"},
	{"err_NLSVal",                 "Η τιμή για \"NLS_LANGUAG\" είναι null ή δεν έχει την κατάλληλη μορφή. Παράλειψη της μεταβολής περιόδου λειτουργίας: "}

  };

  /**
   * Called by ListResourceBundle when it first builds its lookup map, not on every getString call;
   * after that the map is cached, so changes made to the returned array later are not seen by
   * lookups already served.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a fresh copy, so every instance of the
    // bundle reads the same rows; for example getString("msg_yes") on any instance resolves
    // through this table to "Ναι".
    return contents;
  }
}
