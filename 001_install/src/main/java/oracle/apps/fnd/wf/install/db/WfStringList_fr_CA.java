/*
 * Supplies the French (Canada) wording for the workflow configuration tool's messages as a Java
 * resource bundle. ResourceBundle.getBundle selects this class by its _fr_CA name suffix when that
 * locale is requested. It then calls getContents, which hands back the static key/value table
 * below. A lookup such as getString("msg_ok") searches that table, and a key missing here is
 * looked up in the parent bundle, if one exists. The class holds no other state, and
 * ResourceBundle manages all caching and call order.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves this class only the job of providing the table, while
 * ResourceBundle handles lookup, caching and locale fallback. The class must stay public with a
 * public no-argument constructor, here the implicit one, because getBundle creates it by
 * reflection.
 */
public class WfStringList_fr_CA extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this on the first lookup and copies the pairs into a hash map then.
	 * Changes made to the array after that are therefore not seen by an already loaded bundle
	 * instance.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a copy.
		return contents;
	}

	static final Object[][] contents = {
		{"msg_ok","OK"},
		{"msg_wf","Workflow"},
		{"msg_wfca","WorkflowCA"},
		{"msg_exitwfca","Sortie de la configuration de workflow"},
		{"msg_qexit","Etes-vous s\u00fbr(e) de vouloir quitter l'application ?"},
		{"msg_yes","Oui"},
		{"msg_no","Non"},
		{"msg_terminated","La configuration de workflow a \u00e9t\u00e9 interrompue"},
		{"msg_wfca_l","Assistant Configuration de workflow"},
		{"msg_oracle","Oracle "},
		{"msg_copyright","Copyright 2001. Oracle Corporation"},
		{"msg_loading","Chargement en cours..."},
		{"msg_failsplash","Impossible de charger l'image de l'\u00e9cran d'accueil"},
		{"msg_welcometo","Assistant Configuration d'Oracle Workflow - Bienvenue"},
		{"msg_enterinfo","Veuillez entrer les informations suivantes :"},
		{"msg_qwfacct","Compte Workflow :"},
		{"msg_qwfpwd","Mot de passe Workflow :"},
		{"msg_qpwd","Mot de passe :"},
		{"msg_qinst","Option d'installation :"},
		{"msg_ainst","Installer"},
		{"msg_aupgrade","Mettre \u00e0 niveau"},
		{"msg_aaddlang","Ajouter une langue"},
		{"msg_qlang","S\u00e9lection de la langue :"},
		{"msg_qconn","M\u00e9thode de connexion :"},
		{"msg_alocal","Locale"},
		{"msg_aremote","Distante"},
		{"msg_qconstr","Cha\u00eene de connexion :"},
		{"msg_bsubmit","Soumettre"},
		{"msg_bquit","Quitter"},
		{"msg_mpwd","Mot de passe masqu\u00e9"},
		{"msg_nousrpwd","Aucune liste modifiable d\u00e9tect\u00e9e pour l'utilisateur/le mot de passe "},
		{"msg_testfailed","Avertissement : le test de la connexion a \u00e9chou\u00e9 avec une exception"},
		{"msg_exitval","Valeur de sortie"},
		{"msg_renfile","workflow.log existe d\u00e9j\u00e0 ; le fichier existant a \u00e9t\u00e9 renomm\u00e9 en"},
		{"msg_errwrite","Impossible d'\u00e9crire dans le fichier journal"},
		{"msg_wfcaip","Configuration de workflow en cours..."},
		{"msg_qsystemroot","Entrez la variable d'environnement 'SystemRoot', en g\u00e9n\u00e9ral, la valeur attribu\u00e9e est"},
		{"msg_qwintz1","Entrez la variable de base de registres 'DaylightName, accessible dans"},
		{"msg_qwintz2",". Exemple :"},
		{"msg_errsleep","Erreur lors de la mise en veille ; il se peut que l'\u00e9cran d'accueil ne soit pas totalement affich\u00e9"},
		{"msg_lang","Langue"},
		{"msg_langnull","Le param\u00e8tre de langue est NULL"},
		{"msg_testconn","D\u00e9but du test de la connexion (compter moins de 3 minutes)."},
		{"msg_testacct","Test de connexion du compte pour"},
		{"msg_connok","la connexion du compte a abouti."},
		{"msg_80db","Installer dans une base de donn\u00e9es Oracle8 ou Oracle8i"},
		{"msg_non80db","Installer dans une base de donn\u00e9es autre qu'Oracle8 ou Oracle8i"},
		{"msg_wfininstall", "Compte Workflow en cours d\u00e9tect\u00e9 en mode premi\u00e8re installation."},
		{"msg_wfacttest","Le test du compte Workflow"},
		{"msg_compok"," a abouti."},
		{"msg_chkver","V\u00e9rification de la version de Workflow existante"},
		{"msg_wfvchk","La v\u00e9rification de la version de Workflow est termin\u00e9e"},
		{"msg_wfachk","La v\u00e9rification du Workflow int\u00e9gr\u00e9 s'est effectu\u00e9e avec succ\u00e8s"},
		{"msg_modegui","Mode Interface utilisateur"},
		{"msg_modecmd","Mode Ligne de commande"},
		{"msg_alltestok","Tous les tests de connexion ont \u00e9t\u00e9 effectu\u00e9s avec succ\u00e8s."},
		{"msg_inprog","En cours..."},
		{"msg_startinst","Cr\u00e9ation d'un sch\u00e9ma de workflow (compter une dizaine de minutes)."},
		{"msg_startaddlang","Installation des fichiers de langue (compter 3 minutes environ)."},
		{"msg_forstat","Recherchez le statut d'installation dans le fichier suivant"},
		{"msg_setenv4","D\u00e9finir env[4] \u00e0 "},
		{"msg_resetenv4","R\u00e9initialiser env[4] \u00e0 "},
		{"msg_errdone","Exception lors du chargement du fichier XML :"},
		{"msg_completed","La configuration de workflow"},
		{"msg_comperr"," pr\u00e9sente une erreur."},
		{"msg_filenotfound","Fichier introuvable \u00e0 cet emplacement : nom :"},
		{"msg_alive","est actif au bout de "},
		{"msg_sec","secondes"},
		{"msg_term","Interruption en cours..."},
		{"msg_lockacct","Les comptes suivants ont \u00e9t\u00e9 verrouill\u00e9s apr\u00e8s la mise \u00e0 niveau :"},
		{"err_nullenv","La variable d'environnement ORACLE_SID ou TWO_TASK doit \u00eatre d\u00e9finie si la cha\u00eene de connexion n'est pas indiqu\u00e9e."},
		{"err_badlangmode","Le param\u00e8tre de langue n'est pas valide en mode Ajouter une langue."},
		{"err_badconstr","M\u00e9thode de connexion non valide"},
		{"err_badinstmode","Option d'installation incorrecte. Choisissez Installer, Mettre \u00e0 niveau ou Ajouter une langue"},
		{"err_actfail","le test de connexion du compte a \u00e9chou\u00e9."},
		{"err_badinstacct","Ancien compte Workflow d\u00e9tect\u00e9. Utilisez le mode Mettre \u00e0 niveau."},
		{"err_upgrade","Le test de connexion du compte Workflow pour le mode Mettre \u00e0 niveau a \u00e9chou\u00e9."},
		{"err_badupgrade","La mise \u00e0 niveau est uniquement prise en charge sous Workflow version 2.5 ou ult\u00e9rieure."},
		{"err_addlang","Le test de connexion du compte Workflow pour le mode Ajouter une langue a \u00e9chou\u00e9."},
		{"err_addlangoldver","Le mode Ajouter une langue est uniquement pris en charge dans la version en cours de Workflow."},
		{"err_embeddedwf","Workflow int\u00e9gr\u00e9 non pris en charge."},
		{"err_badinstopt","Option d'installation non valide..."},
		{"err_sleep","Exception lors de la mise en veille"},
		{"err_filenotfound","Le fichier n'existe pas"},
		{"err_io","Exception d'E/S dans executeProcess : "},
		{"err_interrupt","Interruption - "},
		{"err_wait","Exception lors de la phase d'attente"},
		{"err_badpkg","Avertissement : impossible de t\u00e9l\u00e9charger les packages - "},
		{"",""}
	};

}
