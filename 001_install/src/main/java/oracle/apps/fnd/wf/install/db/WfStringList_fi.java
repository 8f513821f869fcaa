/*
 * Supplies Finnish text for the workflow configuration tool as a Java resource bundle, keyed by
 * short message identifiers such as msg_ and err_ names. Because the class name ends in _fi,
 * ResourceBundle.getBundle selects it for a Finnish locale and falls back to a parent bundle for
 * any key missing here. ListResourceBundle calls getContents, builds its lookup table from the
 * returned rows, and then answers getString and getObject calls from that table. The code here
 * only declares the data; all lookup, caching and fallback logic comes from ResourceBundle and
 * ListResourceBundle.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

// This string list is formatted as Java resource bundle.

public class WfStringList_fi extends ListResourceBundle {

  /**
   * Public compile-time constant kept outside the bundle contents, so no key lookup can reach it.
   * As a static final String literal, it is copied into any class that references it, and a change
   * here reaches those classes only after they are recompiled.
   */
  public static final String RCS_ID="$Header: WfStringList.java 26.15 2005/04/05 03:38:42 devuser noship $";


  static final Object[][] contents = {

    // General messages.

        {"msg_ok", "OK"},
        {"msg_wf", "Ty\u00f6nkulku"},
        {"msg_wfca", "Ty\u00f6nkulku-konfigrointiohjelma"},
        {"msg_exitwfca", "Poistutaan Ty\u00f6nkulku-konfiguroinnista"},
        {"msg_qexit", "Haluatko lopettaa ohjelman?"},
        {"msg_param", "Puuttuvat parametrit"},

        {"msg_yes", "Kyll\u00e4"},

        {"msg_no", "Ei"},
        {"msg_default", "Oletus"}, // parameter default

        {"msg_terminated", "Ty\u00f6nkulku-konfigurointi on p\u00e4\u00e4tetty"},

        {"msg_wfca_l", "Ty\u00f6nkulku-konfigrointiohjelma"},

        {"msg_oracle", "Oracle "},
        {"msg_copyright", "Copyright 2001, {1}. Oracle Corporation"},
        {"msg_loading", "Ladataan..."},
        {"msg_failsplash", "Aloituskuvaa ei voi ladata"},

        {"msg_welcometo", "Tervetuloa k\u00e4ytt\u00e4m\u00e4\u00e4n Oracle Ty\u00f6nkulku -konfigurointiapuohjelmaa"},
        {"msg_enterinfo", "Sy\u00f6t\u00e4 seuraavat tiedot"},

    // Program parameter messages.

        {"msg_qwfacct", "Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnus"},
        {"msg_qwfpwd", "Ty\u00f6nkulku-salasana"},
        {"msg_qpwd", "Salasana"},
        {"msg_qinst", "Asennusvalinta"},
        {"msg_ainst", "Vain palvelin"},

        {"msg_midtierUpdate", "M\u00e4\u00e4rit\u00e4 v\u00e4litaso"},

        {"msg_instmddupdate", "Palvelin ja v\u00e4litaso"},

        {"msg_aaddlang", "Lis\u00e4\u00e4 kieli"},
        {"msg_qlang", "Kielen valinta"},
        {"msg_qconstr", "TNS-yhteyskuvaaja"},

        {"msg_bsubmit", "L\u00e4het\u00e4"},
        {"msg_bquit", "Lopeta"},
        {"b_ok", "OK"},
        {"b_cncl", "Peruuta"},

        {"msg_ldapprm", "LDAP-parametrit"},

        {"msg_entrldapprm", "Sy\u00f6t\u00e4 LDAP-parametrit"},

        {"msg_entrmlrprm", "Sy\u00f6t\u00e4 s\u00e4hk\u00f6postiohjelman parametrit"},

        {"msg_chngtblspc", "Vaihda taulutila"},
        {"msg_gtldapvl", "Hae LDAP-arvot"},
        {"msg_hstname", "LDAP-p\u00e4\u00e4koneen nimi"},
        {"msg_portno", "LDAP-kohteen muu kuin SSL-portti"},
        {"msg_ldapUsrName", "LDAP-p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n k\u00e4ytt\u00e4j\u00e4tunnus"},
        {"msg_oldpwd", "LDAP-p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n salasana"},
        {"msg_logbase", "Muutoslokin DN"},
        {"msg_usrbase", "K\u00e4ytt\u00e4j\u00e4n perushakemisto"},

        {"msg_noldpprmntr", "Sy\u00f6t\u00e4 kaikki LDAP-parametrit."},
        {"msg_mlrvals", "S\u00e4hk\u00f6postiohjelman parametrit"},
        {"msg_gtmlrvals", "Hae Mailer-arvot"},
        {"msg_inbndMailAcct", "Saapuvan s\u00e4hk\u00f6postin k\u00e4ytt\u00e4j\u00e4tunnus"},
        {"msg_usrName", "K\u00e4ytt\u00e4j\u00e4tunnus"},
        {"msg_outbndEmailAcct", "L\u00e4htev\u00e4n s\u00e4hk\u00f6postin k\u00e4ytt\u00e4j\u00e4tunnus"},
        {"msg_srvrName", "Palvelimen nimi"},

        {"msg_emailProcessing", "S\u00e4hk\u00f6postin k\u00e4sittely"},
        {"msg_processedFolder", "K\u00e4siteltyjen kansio"},
        {"msg_discardFolder", "Poistokansio"},

        {"msg_msgGeneration", "Viestin luonti"},
        {"msg_htmlagnt", "HTML-agentti"},
        {"msg_rplytoAddr", "Vastausosoite"},

        {"msg_fillallflds", "Sy\u00f6t\u00e4 arvot kaikkiin kenttiin"},

        {"msg_mlrvalsnotpassed", "Ainakin yksi s\u00e4hk\u00f6postiohjelman parametri puuttuu. S\u00e4hk\u00f6postiohjelman parametreja ei ole m\u00e4\u00e4ritetty."},

        {"msg_mpwd", "Peitetetty salasana"},

    // Messages for testing connection.

        {"msg_nousrpwd", "K\u00e4ytt\u00e4j\u00e4/salasana-yhdistelm\u00e4\u00e4 ei havaittu"},
        {"msg_testfailed", "Varoitus: Yhteyden testaus ep\u00e4onnistui ja aiheutti poikkeuksen"},

        {"msg_exitval", "Lopeta Val"},
        {"msg_renfile", "workflow.log on jo olemassa, tiedoston uusi nimi on "},
        {"msg_errwrite", "Ei voi kirjoittaa lokitiedostoon "},

        {"msg_wfcaip", "Workflow -konfigurointi k\u00e4ynniss\u00e4..."},

        {"msg_qsystemroot", "Sy\u00f6t\u00e4 \"SystemRoot\"-ymp\u00e4rist\u00f6muuttuja, yleens\u00e4 sen arvoksi asetetaan "},
        {"msg_qwintz1", "Sy\u00f6t\u00e4 \"DaylightName\"-rekisterimuuttuja, joka l\u00f6ytyy kohteesta "},
        {"msg_qwintz2", ". Esimerkiksi "},

        {"msg_errsleep", "Virhe odotuksen aikana, aloitusn\u00e4ytt\u00f6 ei ehk\u00e4 tulostu kokonaan"},

        {"msg_lang", "Kieli"},
        {"msg_langnull", "Kieliasetus on tyhj\u00e4"},
        {"msg_testconn", "Aloita yhteyden testaus, joka kest\u00e4\u00e4 alle 3 minuuttia."},
        {"msg_testacct", "K\u00e4ytt\u00e4j\u00e4tunnuksen yhteyden testaus, "},
        {"msg_connok", "k\u00e4ytt\u00e4j\u00e4tunnuksen yhteys onnistui."},
        {"msg_noncurvsn", "Ei-ajantasainen Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnus havaittiin, k\u00e4ytet\u00e4\u00e4n p\u00e4ivitystilaa. "},
        {"msg_wfininstall", "Olemassa oleva Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnus havaittiin t\u00e4ydellisen asennuksen aikana."},

        {"msg_wfacttest", "Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnuksen testaus"},
        {"msg_compok", " onnistui."},
        {"msg_chkver", "Tarkistetaan nykyinen Ty\u00f6nkulku-versio"},
        {"msg_wfvchk", "Ty\u00f6nkulku-version tarkistus onnistui"},
        {"msg_wfachk", "Upotettu Ty\u00f6nkulku-tarkistus suoritettiin onnistuneesti"},

        {"msg_modegui", "Graafinen k\u00e4ytt\u00f6liittym\u00e4tila"},
        {"msg_modecmd", "Komentorivitila"},

        {"msg_alltestok", "Kaikki yhteyden testit onnistuivat."},
        {"msg_inprog", "Suoritetaan..."},

    // Installation messages.

        {"msg_startinst", "Luodaan Ty\u00f6nkulku-kaava, kest\u00e4\u00e4 noin 10 minuuttia."},
        {"msg_startaddlang", "Asennetaan kielitiedostoja. Kunkin kielen asennus kest\u00e4\u00e4 noin 5 minuuttia."},
        {"msg_forstat", "Tarkista seuraavan tiedoston asennuksen tila."},

        {"msg_setenv4", "M\u00e4\u00e4rit\u00e4 env[4]-arvoksi"},
        {"msg_resetenv4", "Palauta env[4]-arvoksi"},

        {"msg_errdone", "Poikkeus XML-tiedoston latauksen aikana: "},

    // Other messages.

        {"msg_completed", "Ty\u00f6nkulku-konfigurointi on"},
        {"msg_comperr", " valmis, virhe."},
        {"msg_filenotfound", "Tiedostoa ei l\u00f6ydy, t\u00e4ydellinen polku : nimi: "},
        {"msg_alive", "on toiminnassa"},
        {"msg_sec", "sekunnin j\u00e4lkeen"},
        {"msg_term", "P\u00e4\u00e4tet\u00e4\u00e4n..."},

        {"msg_lockacct", "Seuraavat k\u00e4ytt\u00e4j\u00e4tunnukset on lukittu p\u00e4ivityksen j\u00e4lkeen:"},

        {"msg_dupentry", "Kirjaus toistuu tiedostossa."},
        {"msg_filereadonly", "Tiedosto on vain luku -tiedosto."},
        {"msg_loadwfx", "Ladataan wfx-tiedostoa: "},
        {"msg_loadcfg", "Ladataan kokoonpanotiedostoa: "},
        {"msg_strConnOk", "Yhteys on muodostettu kohteeseen"},
        {"msg_notupdcfg", "Kokoonpanotiedostoja ei p\u00e4ivitetty."},
        {"msg_nodir", "Virheellinen lokihakemisto: "},
        {"msg_readonlydir", " on vain luku -hakemisto, workflow.log-tiedostoa ei luoda."},
        {"msg_nologmode", "WorkflowCA suoritetaan ei lokia -tilassa."},

        {"msg_jdbccon", "JDBC-yhteys"},
        {"msg_dfltTbsp", "Ty\u00f6nkulku-konfigurointiohjelma m\u00e4\u00e4ritt\u00e4\u00e4 ty\u00f6nkulun k\u00e4ytt\u00e4j\u00e4lle oletustaulutilan. Voit my\u00f6s vaihtaa taulutilan valitsemalla valintaruudun."},

        {"msg_reusewfcon", "K\u00e4yt\u00e4 uudelleen olemassa olevaa Ty\u00f6nkulku-kaavan yhteytt\u00e4."},

        {"msg_reusesyscon", "K\u00e4yt\u00e4 uudelleen olemassa olevaa SYS-k\u00e4ytt\u00e4j\u00e4tunnuksen kaavan yhteytt\u00e4."},

        {"msg_sysPwd", "SYS-salasana"},
        {"msg_entr", "Sy\u00f6t\u00e4"},

        {"msg_toupgrade", "Ty\u00f6nkulku-kaava on jo olemassa. Ty\u00f6nkulku-konfigurointiohjelma p\u00e4ivitt\u00e4\u00e4 olemassa olevan kaavan."},
        {"msg_updtmt", "Ty\u00f6nkulku p\u00e4ivitt\u00e4\u00e4 kaikki v\u00e4litason tiedostot"},
        {"msg_aupgrade", "P\u00e4ivitys"},

        {"msg_mailerPwd", "IMAP Mailer -salasana"},

        {"msg_recompileObj", "Virheellisi\u00e4 objekteja k\u00e4\u00e4nnet\u00e4\u00e4n uudelleen..."},
        {"msg_resetPropValue", "M\u00e4\u00e4rit\u00e4 ominaisuuden arvo - "},
        {"msg_okDeleteProperty", "Ominaisuuden poisto onnistui - "},
        {"msg_okUpdateProperty", "Ominaisuuden p\u00e4ivitys onnistui."},

        {"msg_nullProperty", "Kohdeinstanssi tai ominaisuus on tyhj\u00e4."},
        {"msg_optional", "* osoittaa pakollisen kent\u00e4n"},
        {"msg_dbver", "Tietokantaversio: "},
        {"msg_iasver", "IAS-versio: "},

        {"msg_canNotSet", "Arvoa ei voi m\u00e4\u00e4ritt\u00e4\u00e4 kohteelle: "},
        {"msg_canSet", "M\u00e4\u00e4rit\u00e4 arvo kohteelle: "},
        {"msg_altSession", " muuta istuntoa"},

        {"msg_WFComp", " Ty\u00f6nkulun komponenttis\u00e4ili\u00f6 otettu k\u00e4ytt\u00f6\u00f6n OC4J-ymp\u00e4rist\u00f6ss\u00e4: "},
        {"msg_WFMgmt", " Ty\u00f6nkulun hallintas\u00e4ili\u00f6 otettu k\u00e4ytt\u00f6\u00f6n OC4J-ymp\u00e4rist\u00f6ss\u00e4:  "},
        {"msg_DataSourceWFALS", " Uudelleenohjattu tietol\u00e4hde luotu sovelluksella WFALSNRSVCApp :  "},
        {"msg_DataSourceWFMLR", " Uudelleenohjattu tietol\u00e4hde luotu sovelluksella WFMLRSVCApp :  "},
        {"msg_ObfusPasswd", "  Sekoitettu salasana luotu uudelleenohjatulle tietol\u00e4hteelle:  "},
        {"msg_OC4JShutDown", "  OC4J-instanssin alasajava OC4J-hallintakomentojono suoritettu :  "},
        {"msg_DeployWFApp", "  Ota k\u00e4ytt\u00f6\u00f6n WF-sovellukset:  "},
        {"msg_FileRenamedAs", "  Tiedosto nimetty uudelleen nimell\u00e4 :  "},
        {"msg_FileUploaded", "  Tiedosto ladattu :  "},

    // Exception messages.


        {"err_nullenv", "Ymp\u00e4rist\u00f6muuttuja ORACLE_SID tai TWO_TASK on asetettava, jos yhteysmerkkijonokentt\u00e4 on tyhj\u00e4"},
        {"err_badlangmode", "Kieliasetus on virheellinen kielenlis\u00e4ystilassa"},
        {"err_badconstr", "Virheellinen yhteysmenetelm\u00e4"},
        {"err_badinstmode", "Virheellinen asennusvalinta, sen on oltava Asennus, P\u00e4ivitys tai Lis\u00e4\u00e4 kieli"},

        {"err_actfail", "k\u00e4ytt\u00e4j\u00e4tunnuksen yhteyden testaus ep\u00e4onnistui."},

        {"err_10gdbnonrepca", "10g-tietokanta havaittu. Asenna Ty\u00f6nkulku 10g-tietokannan yhteydess\u00e4"},

        // Upgrade errors

        {"err_upgrade", "Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnuksen yhteyden testaus Ty\u00f6nkulku-p\u00e4ivityksess\u00e4 ep\u00e4onnistui."},
        {"err_badupgrade", "P\u00e4ivitys on tuettu vain Ty\u00f6nkulku-ohjelman versiossa 2.6.0 ja uudemmissa."},
        {"err_reqparams", "M\u00e4\u00e4rit\u00e4 parametrit Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnus, Ty\u00f6nkulku-salasana, SYS-salasana ja TNS-yhteyskuvaaja"},
        {"err_reqparamsmissing", "Parametrit Ty\u00f6nkulku-k\u00e4ytt\u00e4j\u00e4tunnus (wfacct), Salasana, SYS-salasana, TNS-yhteyskuvaaja (tnsconndesc), Oracle-kotihakemisto (orahome), Ty\u00f6nkulku-hakemisto (wfdir), Oracle SID (orasid), Yhteysmerkkijono (constr) ja Asennustyyppi (instype) ovat pakollisia, ja ainakin yksi niist\u00e4 puuttuu"},
        {"err_reqparamsadl", "M\u00e4\u00e4rit\u00e4 Ty\u00f6nkulku-tili-, Salasana- ja SYS-salasana-parametrit"},

        {"err_addlang", "Ty\u00f6nkulku-tunnuksen yhteyden testaus Ty\u00f6nkulku-ohjelman kielen lis\u00e4yksess\u00e4 ep\u00e4onnistui."},
        {"err_addlangoldver", "Kielen lis\u00e4yst\u00e4 tuetaan vain Ty\u00f6nkulku-ohjelman nykyisess\u00e4 versiossa"},

        {"err_embeddedwf", "Applications-tietokanta havaittu, Ty\u00f6nkulun ty\u00f6asemaversiota ei asenneta."},
        {"err_badinstopt", "Virheellinen asennusvalinta..."},
        {"err_sleep", "Poikkeus odotuksen aikana"},
        {"err_filenotfound", "Virhe luettaessa lokitiedostosta. "},
        {"err_io", "IO-poikkeus executeProcess-toiminnossa:"},
        {"err_interrupt", "Keskeytys -"},
        {"err_wait", "Poikkeus odotettaessa"},
        {"err_badpkg", "Varoitus: paketteja ei voi ladata -"},
        {"err_fileencode", "Koodausvirhe tiedostossa."},
        {"err_filemissing", "Sy\u00f6tetiedostoa ei ole."},
        {"err_strConnFail", "Yhteytt\u00e4 ei voi muodostaa kohteeseen"},
        {"err_syspwdRepCAMode", "J\u00e4rjestelm\u00e4salasanaa ei voi hakea sy\u00f6tevirrasta RepCA-tilassa."},
        {"err_dcmctl", "Poikkeus suoritettaessa kohdetta dcmctl."},
        {"err_invalidsqlcon", "Virheellinen SQL-yhteys."},
        {"err_invalidDBVer", "Virheellinen tietokantaversio - "},
        {"err_invalidSQLStr", "Virheellinen SQL-komentorivi "},
        {"err_pwdObfus", "Poikkeus sekoituksen poistossa "},
        {"err_excptn", "Poikkeus: "},
        {"err_badDir", "Virheellinen hakemisto - "},
        {"err_dirNoAccess", "Hakemistolla ei ole oikeita k\u00e4ytt\u00f6oikeuksia."},
        {"err_invalidObj", "Virheellinen objekti: "},
        {"err_targetDelete", "Virhe kohteen poistossa: "},
        {"err_targetAdd", "Virhe kohteen lis\u00e4yksess\u00e4: "},
        {"err_iasnamemissing", "IAS-nimi (iasname) puuttuu. Targets.xml-tiedostoa ei p\u00e4ivitet\u00e4"},
        {"err_improperTnsEntry", "TNS-yhteyskuvaajan muoto on tuntematon"},
        {"err_iasNameMissing", "IAS-nime\u00e4 ei l\u00f6ydy:"},
        {"err_webAgntUrl", "Ei voi muodostaa Web-agentin URL-osoitetta"},
        {"err_LangDirNotExist", "Kielihakemistoa ei ole: "},
        {"err_UpdFile", "tiedostoa ei voi ladata"},
        {"err_NLSVal", "NLS_LANGUAG-asetuksen arvo on joko tyhj\u00e4 tai v\u00e4\u00e4r\u00e4nmuotoinen, istunnon muuttaminen ohitetaan: "}
    };

  /**
   * Returns the shared static array itself rather than a copy, so every instance of this bundle
   * reads the same rows. ListResourceBundle calls this method the first time it needs a lookup and
   * keeps its own table afterwards. Changing the array contents after that point therefore does
   * not change the strings that lookups return.
   */
  public Object[][] getContents() { return contents; }

}
