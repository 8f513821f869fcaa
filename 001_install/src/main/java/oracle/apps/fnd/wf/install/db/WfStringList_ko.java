/*
 * Supplies the Korean display text for a workflow configuration assistant as a Java
 * ListResourceBundle. The table covers screen labels, prompts, progress notices and error and
 * warning messages. The ResourceBundle machinery calls getContents, reads each two-element row of
 * the static table as a key and its value, and answers getString or getObject lookups from that. A
 * caller asks the bundle for a key such as "msg_ok" and gets back the Korean string. A few
 * entries, such as "msg_wfca" and "msg_oracle", hold English product wording rather than a
 * translation. Nothing is written after class initialisation, because the table is a static final
 * array built once.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * A lookup of a key absent from this table goes to the parent bundle if one has been set. If no
 * bundle in the chain has the key, getString throws MissingResourceException. Keys are
 * case-sensitive, so "err_iasnamemissing" and "err_iasNameMissing" are two separate entries with
 * different text, and a caller must use the exact spelling. Many values are fragments joined with
 * other text: some end in ": " or a space, and some begin with a space, such as " alter session ".
 * Edits to those values should keep the edge whitespace, or the joined output runs words together.
 * "msg_copyright" keeps a literal {1}, which only changes if the caller passes the string through
 * a formatter such as MessageFormat.
 */
public class WfStringList_ko extends ListResourceBundle
{
  /**
   * This constant sits outside the contents table, so no bundle lookup can return it. It can only
   * be read as a plain static field of this class.
   */
  public static final String RCS_ID = "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 builder noship $";

  /*
  ** The String List contains the Strings to be internationalized.
  **
  ** For internationalizing a string use the following snippet:
  **
  ** <String>  res.getString("<key>")
  **
  ** Here <key> is one of the keys listed in the string list.
  */

  // The String List
  static final Object[][] contents =
  {
    // Common Messages used for all Objects
    {"msg_ok" , "확인"},
    {"msg_wf" , "워크플로우"},
    {"msg_wfca" , "Workflow Configuration Assistant"},
    {"msg_exitwfca" , "기존의 워크플로우 구성"},
    {"msg_qexit" , "종료하겠습니까?"},
    {"msg_param" , "매개변수가 누락되었습니다."},
    {"msg_yes" , "예"},
    {"msg_no" , "아니오"},
    {"msg_default" , "기본값"},
    {"msg_terminated", "워크플로우 구성이 종료됨"},

    // Common Messages for All Objects - Language Capitalised
    {"msg_wfca_l" , "Workflow Configuration Assistant"},

    // Splash Screen message
    {"msg_oracle" , "Oracle "},
    {"msg_copyright" , "Copyright 2001, {1}. Oracle Corporation"},
    {"msg_loading" , "로드 중..."},
    {"msg_failsplash" , "스플래시 화면 이미지를 로드할 수 없음"},

    // Welcome to Workflow Config Assistant Screen
    {"msg_welcometo" , "Oracle Workflow Configuration Assistant 시작"},
    {"msg_enterinfo" , "다음 정보를 입력하십시오."},

    // Oracle Workflow Details Screen
    {"msg_qwfacct" , "워크플로우 계정"},
    {"msg_qwfpwd" , "워크플로우 암호"},
    {"msg_qpwd" , "암호"},

    // Installation Options Constraints
    {"msg_qinst" , "설치 옵션"},
    {"msg_ainst" , "서버만"},
    {"msg_midtierUpdate", "중간 계층 구성"},
    {"msg_instmddupdate" , "서버 및 중간 계층"},
    {"msg_aaddlang" , "언어 추가"},
    

    // Language Screen
    {"msg_qlang" , "언어 선택"},

    // Privilege/Connection Constraints
    {"msg_qconstr" , "TNS 접속 기술자"},
    {"msg_bsubmit" , "제출"},
    {"msg_bquit" , "종료"},
    {"b_ok" , "확인"},
    {"b_cncl" , "취소"},

    //LDAP Parameters Screen
    {"msg_ldapprm" , "LDAP 매개변수"},
    {"msg_entrldapprm" , "LDAP 매개변수 입력"},

    // Mailer System Parameters Screen
    {"msg_entrmlrprm" , "메일 시스템 매개변수 입력"},

    // Change Tablespace Screen
    {"msg_chngtblspc" , "테이블스페이스 변경"},

    // LDAP Values
    {"msg_gtldapvl" , "LDAP 값 가져오기"},
    {"msg_hstname" , "LDAP 호스트 이름"},
    {"msg_portno" , "LDAP 비SSL 포트"},
    {"msg_ldapUsrName" , "LDAP Admin 사용자 이름"},
    {"msg_oldpwd" , "LDAP Admin 암호"},
    {"msg_logbase" , "로그 변경 DN"},
    {"msg_usrbase" , "사용자 기반"},

    // Workflow LDAP Parameters
    {"msg_noldpprmntr" , "모든 LDAP 매개변수를 입력하십시오."},

    // Mailer System Values
    {"msg_mlrvals" , "메일 시스템 매개변수"},
    {"msg_gtmlrvals" , "메일 시스템 값 가져오기"},
    {"msg_inbndMailAcct" , "인바운드 전자 메일 계정"},
    {"msg_usrName" , "사용자 이름"},
    {"msg_outbndEmailAcct" , "아웃바운드 전자 메일 계정"},
    {"msg_srvrName" , "서버 이름"},
    {"msg_emailProcessing" , "전자 메일 처리 중"},
    {"msg_processedFolder" , "처리된 폴더"},
    {"msg_discardFolder" , "폐기 폴더"},
    {"msg_msgGeneration" , "메시지 생성"},
    {"msg_htmlagnt" , "HTML 에이전트"},
    {"msg_rplytoAddr" , "회신 주소"},
    {"msg_fillallflds" , "모든 필드에 대한 값 입력"},
    {"msg_mlrvalsnotpassed" , "하나 이상의 메일 시스템 매개변수가 누락되어 메일 시스템이 구성되지 않았습니다."},

    // Mailer password
    {"msg_mpwd" , "보호된 암호"},
    {"msg_nousrpwd" , "감지된 사용자/암호 콤보 없음"},
    {"msg_testfailed", "경고: 예외 사항으로 인해 접속 테스트를 실패함"},

    {"msg_exitval", "값 종료"},
    {"msg_renfile" , "workflow.log가 존재함. 기존 파일의 이름을 바꿈"},
    {"msg_errwrite" , "로그 파일에 쓸 수 없음"},
    {"msg_wfcaip" , "워크플로우 구성 진행 중..."},

    {"msg_qsystemroot" , "일반적으로 다음으로 설정될 'SystemRoot' 환경 변수를 입력하십시오."},

    //Windows Registry setting
    {"msg_qwintz1" , "다음에서 찾을 수 있는 'DaylightName' 레지스트리 변수를 입력하십시오."},
    {"msg_qwintz2" , ". 예제는"},

    {"msg_errsleep" , "휴지 중 오류 발생. 스플래시 화면이 제대로 인쇄되지 않을 수 있음"},
    {"msg_lang" , "언어"},
    {"msg_langnull", "언어 설정이 널임"},
    {"msg_testconn" , "3분 미만이 소요되는 접속 테스트를 시작하십시오."},
    {"msg_testacct" , "에 대한 계정 접속 테스트"},
    {"msg_connok" , "계정이 성공적으로 접속되었습니다."},
    {"msg_noncurvsn" , "현재 상태가 아닌 워크플로우 계정이 감지되었습니다. 업그레이드 모드를 대신 사용합니다."},
    {"msg_wfininstall" , "현재 워크플로우 계정이 새 설치 모드에서 감지되었습니다."},
    {"msg_wfacttest" , "워크플로우 계정 테스트"},
    {"msg_compok" , "이(가) 성공적으로 완료되었습니다."},
    {"msg_chkver" , "기존의 워크플로우 버전 확인 중"},

    {"msg_wfvchk" , "워크플로우 버전 확인이 성공적으로 완료됨"},
    {"msg_wfachk" , "내장 워크플로우 확인이 성공적으로 완료됨"},
    {"msg_modegui" , "그래픽 사용자 인터페이스 모드"},
    {"msg_modecmd" , "명령행 모드"},
    {"msg_alltestok", "모든 접속 테스트가 성공적으로 완료되었습니다."},

    {"msg_inprog" , "진행 중..."},
    {"msg_startinst" , "약 10분이 소요되는 워크플로우 스키마를 생성하는 중입니다."},
    {"msg_startaddlang" , "언어 파일을 설치하는 중입니다. 각 언어마다 약 5분 정도 걸립니다."},
    {"msg_forstat" , "설치 상태에 대해 다음 파일을 확인하십시오."},
    {"msg_setenv4" , "env[4] 설정"},
    {"msg_resetenv4" , "env[4] 재설정"},
    {"msg_errdone" , "XML 파일을 업로드하는 중 예외 사항 발생: "},

    {"msg_completed" , "워크플로우 구성이"},
    {"msg_comperr" , " 오류가 있는 채로 완료되었습니다."},
    {"msg_filenotfound" , "전체 경로 : 이름: "},
    {"msg_alive" , "이(가) 몇 초 후에도 실행되는"},
    {"msg_sec" , "파일을 찾을 수 없음"},
    {"msg_term" , "종료 중..."},
    {"msg_lockacct" , "다음 계정이 업그레이드 후 잠김:"},

    {"msg_dupentry" , "파일에서 감지된 항목을 복제합니다."},
    {"msg_filereadonly" , "파일이 읽기 전용입니다."},

    {"msg_loadwfx" , "wfx 파일 로드 중: "},
    {"msg_loadcfg" , "구성 파일 로드 중: "},

    {"msg_strConnOk" , "다음에 접속됨"},
    {"msg_notupdcfg" , "구성 파일이 갱신되지 않았습니다."},
    {"msg_nodir" , "부적합한 로그 디렉토리: "},
    {"msg_readonlydir" , "은(는) 읽기 전용 디렉토리이며 workflow.log가 생성되지 않습니다."},
    {"msg_nologmode" , "WorkflowCA는 로그 모드로 실행되지 않습니다."},

    {"msg_jdbccon" , "JDBC 접속"},
    {"msg_dfltTbsp" , "Workflow Configuration Assistant는 워크플로우 사용자를 위해 기본 테이블스페이스를 지정합니다. 선택적으로 체크 박스를 선택하여 기본 테이블스페이스를 변경할 수 있습니다."},
    {"msg_reusewfcon" , "워크플로우 스키마에 대한 기존 접속을 다시 사용하십시오."},
    {"msg_reusesyscon" , "SYS 계정 스키마에 대한 기존 접속을 다시 사용하십시오."},
    {"msg_sysPwd" , "SYS 암호"},
    {"msg_entr" , "입력"},
    {"msg_toupgrade" , "워크플로우 스키마가 존재합니다. Workflow Configuration Assistant는 대신 기존 스키마를 업그레이드합니다."},
    {"msg_updtmt" , "워크플로우는 중간 계층 파일을 갱신합니다."},
    {"msg_aupgrade" , "업그레이드"},
    {"msg_mailerPwd" , "IMAP 메일 시스템 암호"},

    {"msg_recompileObj", "부적합한 객체 재컴파일 중..."},
    {"msg_resetPropValue", "속성값 설정 - "},

    // Properties
    {"msg_okDeleteProperty", "속성 제거 성공- "},
    {"msg_okUpdateProperty" , "속성이 성공적으로 갱신되었습니다."},
    {"msg_nullProperty" , "대상 인스턴스 또는 속성이 널입니다."},
    {"msg_optional", "*는 필수 필드를 나타냅니다."},

    {"msg_dbver" , "데이터베이스 버전: "},
    {"msg_iasver" , "IAS 버전: "},
    {"msg_canNotSet" , "다음에 대한 값을 설정할 수 없음: "},
    {"msg_canSet" , "다음에 대한 값 설정: "},
    {"msg_altSession" , " alter session "},
    {"msg_WFComp", " OC4J에 배치된 워크플로우 구성 요소 컨테이너: "},
    {"msg_WFMgmt", " OC4J에 배치된 워크플로우 관리 컨테이너: "},
    {"msg_DataSourceWFALS", " WFALSNRSVCApp 응용 프로그램으로 재지정된 데이터 소스를 생성함: "},
    {"msg_DataSourceWFMLR", " WFMLRSVCApp 응용 프로그램으로 재지정된 데이터 소스를 생성함: "},
    {"msg_ObfusPasswd", "  재지정 데이터 소스에 대해 쉽게 알아낼 수 없는 암호를 생성함: "},
    {"msg_OC4JShutDown", "  OC4J 인스턴스를 종료하는 OC4J 관리자 스크립트를 실행함: "},
    {"msg_DeployWFApp", "  WF 응용 프로그램 배치: "},
    {"msg_FileRenamedAs", "  다음으로 파일 이름이 바뀜:  "},
    {"msg_FileUploaded", "  파일이 업로드됨: "},


    //Errors and Warnings
    {"err_nullenv","접속 문자열 필드가 공백인 경우 환경 변수 ORACLE_SID 또는 TWO_TASK를 설정해야 함 "},
    {"err_badlangmode","언어 설정이 언어 추가 모드에 부적합합니다."},
    {"err_badconstr","부적합한 접속 방법"},
    {"err_badinstmode","잘못된 설치 옵션. 설치, 업그레이드 또는 언어 추가 중 하나여야 함"},
    {"err_actfail","계정 접속 테스트를 실패했습니다."},
    {"err_10gdbnonrepca","10g 데이터베이스가 감지되었습니다. 10g 데이터베이스에 워크플로우를 설치하십시오."},
    {"err_upgrade","워크플로우 업그레이드에 대한 워크플로우 계정 접속 테스트를 실패했습니다."},
    {"err_badupgrade","업그레이드는 Workflow 2.6.0 또는 이후 버전에서만 지원됩니다."},
    {"err_reqparams","워크플로우 계정, 암호, SYS 암호 및 TNS 접속 기술자 매개변수를 제공하십시오."},

    {"err_reqparamsmissing","워크플로우 계정(wfacct), 암호, SYS 암호, TNS 접속 기술자(tnsconndesc), Oracle 홈(orahome), 워크플로우 디렉토리(wfdir), Oracle SID(orasid), 접속 문자열(constr) 및 설치 유형(instype) 매개변수가 필수이지만 이러한 값 중 하나 이상이 누락되었습니다."},
    {"err_reqparamsadl","워크플로우 계정, 암호, SYS 암호 매개변수를 제공합니다."},
    {"err_addlang","워크플로우가 언어를 추가하기 위한 워크플로우 계정 접속 테스트를 실패했습니다."},

    {"err_addlangoldver","언어 추가는 현재 워크플로우 버전에서만 지원됩니다."},

    {"err_embeddedwf","응용 프로그램 데이터베이스가 감지되었습니다. 독립형 워크플로우가 설치되지 않습니다."},
    {"err_badinstopt","잘못된 설치 옵션..."},
    {"err_sleep","휴지 중 예외 사항 발생"},

    {"err_filenotfound","로그 파일에서 읽는 중 오류가 발생했습니다. "},
    {"err_io","executeProcess에 IO 예외 사항: "},
    {"err_interrupt","인터럽트 - "},
    {"err_wait","대기 시 예외 사항 발생"},
    {"err_badpkg","경고: 패키지를 로드할 수 없음 - "},
    {"err_fileencode","파일에 인코딩 오류가 발생했습니다."},
    {"err_filemissing","입력 파일이 존재하지 않습니다."},
    {"err_strConnFail", "다음에 접속할 수 없음"},
    {"err_syspwdRepCAMode","RepCA 모드인 경우 입력 스트림에서 sys 암호를 검색할 수 없습니다."},
    {"err_dcmctl", "dcmctl을 실행하는 중 예외 사항이 발생했습니다."},
    {"err_invalidsqlcon", "SQL 접속이 부적합합니다."},
    {"err_invalidDBVer", "부적합한 데이터베이스 버전 - "},
    {"err_invalidSQLStr", "부적합한 SQL 명령행"},
    {"err_pwdObfus" , "deobfuscation 수행 중 예외 사항 발생"},
    {"err_excptn" , "예외 사항: "},
    {"err_badDir", "부적합한 디렉토리 - "},
    {"err_dirNoAccess", "디렉토리에 적절한 액세스 권한이 없습니다."},
    {"err_invalidObj", "부적합한 객체 발견: "},
    {"err_targetDelete", "대상 삭제 중 오류 발생: "},
    {"err_targetAdd", "대상 추가 중 오류 발생: "},
    {"err_iasnamemissing","IAS 이름(iasname)이 누락되었습니다. Targets.xml은 갱신되지 않습니다."},
    {"err_improperTnsEntry", "TNS 접속 문자열 형식이 인식되지 않습니다."},
    {"err_iasNameMissing", "다음 IAS 이름을 찾을 수 없음:"},
    {"err_webAgntUrl", "웹 에이전트 URL의 형식을 지정할 수 없습니다."},
    {"err_LangDirNotExist","존재하지 않는 언어 디렉토리: "},
    {"err_UpdFile","파일을 업로드할 수 없음"},
    {"err_NLSVal","NLS_LANGUAG 값이 널이거나 적합한 형식이 아니므로 alter session을 건너뛰십시오."}
  };

  /**
   * ListResourceBundle calls this when the bundle's lookup table is first needed and copies the
   * rows into its own map. Each row must hold a String key first and a non-null value second; a
   * null in either place makes loading fail with NullPointerException. A non-String key fails the
   * same load with ClassCastException. Every value here is a String, so getString can return any
   * entry without a cast error. Rows are matched by key alone, so their order and the
   * screen-by-screen grouping do not affect lookups.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy. Any change a caller makes to its rows is
    // therefore seen by every later caller of getContents.
    return contents;
  }
}
