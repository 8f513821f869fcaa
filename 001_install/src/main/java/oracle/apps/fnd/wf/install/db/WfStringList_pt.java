/*
 * Supplies Portuguese user-interface and log text for a Workflow configuration assistant as a Java
 * ListResourceBundle, so each message is found by a fixed key rather than written into the code.
 * ResourceBundle finds the class by its "_pt" suffix when a Portuguese locale is requested under
 * this package-qualified base name. On the first lookup, ListResourceBundle calls getContents and
 * copies the key/value pairs into its own lookup table. Keys it cannot find there are passed up
 * the parent bundle chain that ResourceBundle builds. The class keeps no other state, and callers
 * only read text through the standard getString/getObject calls.
 */
package oracle.apps.fnd.wf.install.db;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies all of the lookup logic; this subclass only provides the data
 * through getContents. The class must keep a public no-argument constructor (here the implicit
 * one), because ResourceBundle creates the bundle by reflection from its class name.
 */
public class WfStringList_pt extends ListResourceBundle {
    /**
     * This is a plain public constant and is not one of the bundle entries, so getString("RCS_ID")
     * on this bundle does not return it. It holds only the source-control header text and is not
     * used as a message.
     */
    public static final String RCS_ID = "$Header: WfStringList.java 26.15 2005/04/05 03:38:42 devuser noship $";

    static final Object[][] contents = {
      { "msg_ok", "OK" },
      { "msg_wf", "Sucessão de Actividades" },
      { "msg_wfca", "Assistente para Configuração do Sistema de Gestão de" +
                    " Sucessões de Actividades" },
      { "msg_exitwfca", "A Sair da Configuração do Sistema de Gestão de" +
                        " Sucessões de Actividades" },
      { "msg_qexit", "Tem a certeza de que pretende sair?" },
      { "msg_param", "Faltam Parâmetros" },
      { "msg_yes", "Sim" },
      { "msg_no", "Não" },
      { "msg_default", "Valor por Omissão" },
      { "msg_terminated", "A configuração do Sistema de Gestão de Sucessões de" +
                          " Actividades foi terminada" },
      { "msg_wfca_l", "Assistente para Configuração do Sistema de Gestão de" +
                      " Sucessões de Actividades" },
      { "msg_oracle", "Oracle " },
      { "msg_copyright", "Copyright 2001, {1}. Oracle Corporation" },
      { "msg_loading", "A carregar..." },
      { "msg_failsplash", "Incapaz de carregar a imagem do logótipo" },
      { "msg_welcometo", "Bem-vindo ao Assistente para Configuração do" +
                         " Sistema de Gestão de Sucessões de Actividades" },
      { "msg_enterinfo", "Introduza as seguintes informações" },
      { "msg_qwfacct", "Conta do SGSA" },
      { "msg_qwfpwd", "Senha do SGSA" },
      { "msg_qpwd", "Senha" },
      { "msg_qinst", "Opção de Instalação" },
      { "msg_ainst", "Só Servidor" },
      { "msg_midtierUpdate", "Configurar Middletier" },
      { "msg_instmddupdate", "Servidor e Middletier" },
      { "msg_aaddlang", "Acrescentar Língua" },
      { "msg_qlang", "Selecção da Língua" },
      { "msg_qconstr", "Descritor de Ligação de TNS" },
      { "msg_bsubmit", "Apresentar" },
      { "msg_bquit", "Sair" },
      { "b_ok", "OK" },
      { "b_cncl", "Cancelar" },
      { "msg_ldapprm", "Parâmetros de LDAP" },
      { "msg_entrldapprm", "Introduzir Parâmetros de LDAP" },
      { "msg_entrmlrprm", "Introduzir Parâmetros do Processador" },
      { "msg_chngtblspc", "Alterar Tablespace" },
      { "msg_gtldapvl", "Obter valores de LDAP" },
      { "msg_hstname", "Nome do Host de LDAP" },
      { "msg_portno", "Porta Não SSL de LDAP" },
      { "msg_ldapUsrName", "Nome de Utilizador de Admin de LDAP" },
      { "msg_oldpwd", "Senha de Admin de LDAP" },
      { "msg_logbase", "DN do Changelog" },
      { "msg_usrbase", "Base do Utilizador" },
      { "msg_noldpprmntr", "Introduza todos os parâmetros do LDAP." },
      { "msg_mlrvals", "Parâmetros do Processador" },
      { "msg_gtmlrvals", "Obter valores do Processador" },
      { "msg_inbndMailAcct", "Conta de Correio Electrónico Recebido" },
      { "msg_usrName", "Nome de Utilizador" },
      { "msg_outbndEmailAcct", "Conta de Correio Electrónico Enviado" },
      { "msg_srvrName", "Nome do Servidor" },
      { "msg_emailProcessing", "Processamento de Correio Electrónico" },
      { "msg_processedFolder", "Pasta Processada" },
      { "msg_discardFolder", "Excluir Pasta" },
      { "msg_msgGeneration", "Geração de Mensagens" },
      { "msg_htmlagnt", "Agente de HTML" },
      { "msg_rplytoAddr", "Endereço para Resposta" },
      { "msg_fillallflds", "Introduza valores em todos os campos" },
      { "msg_mlrvalsnotpassed", "Falta um ou vários parâmetros do processador;" +
                           " o processador não foi configurado." },
      { "msg_mpwd", "Senha Mascarada" },
      { "msg_nousrpwd", "Não foi detectada nenhuma combinação utilizador/senha" },
      { "msg_testfailed", "Aviso: Falha no teste da ligação com a excepção " },
      { "msg_exitval", "Valor de Saída" },
      { "msg_renfile", "workflow.log já existe, o ficheiro existente foi" +
                       " renomeado para " },
      { "msg_errwrite", "Não é possível escrever no ficheiro de diário " },
      { "msg_wfcaip", "Configuração do Sistema de Gestão de Sucessões de" +
                      " Actividades a decorrer..." },
      { "msg_qsystemroot", "Introduza a variável de ambiente 'SystemRoot'," +
                           " normalmente definida como " },
      { "msg_qwintz1", "Introduza a variável de registo 'DaylightName', a qual" +
                       " pode ser encontrada em" },
      { "msg_qwintz2", ". Um exemplo seria" },
      { "msg_errsleep", "Erro durante a inactividade, é possível que o" +
                        " logótipo não seja impresso completamente" },
      { "msg_lang", "Língua" },
      { "msg_langnull", "A definição de língua é nula" },
      { "msg_testconn", "Iniciar o teste da ligação, o qual demora menos de" +
                        " 3 minutos." },
      { "msg_testacct", "Teste de ligação da conta de " },
      { "msg_connok", "a conta efectua ligação com êxito." },
      { "msg_noncurvsn", "Foi detectada uma conta do Sistema de Gestão de" +
                         " Sucessões de Actividades não actual; a utilizar o" +
                         " modo de actualização. " },
      { "msg_wfininstall", "Foi detectada uma conta do Sistema de Gestão de" +
                           " Sucessões de Actividades actual no modo de" +
                           " instalação de raiz." },
      { "msg_wfacttest", "Teste da conta do Sistema de Gestão de Sucessões de" +
                         " Actividades" },
      { "msg_compok", " concluído com êxito." },
      { "msg_chkver", "A verificar a versão existente do Sistema de Gestão de" +
                      " Sucessões de Actividades" },
      { "msg_wfvchk", "A verificação da versão do Sistema de Gestão de" +
                      " Sucessões de Actividades foi concluída com êxito" },
      { "msg_wfachk", "A verificação do Sistema de Gestão de Sucessões de" +
                      " Actividades incorporado foi concluída com êxito" },
      { "msg_modegui", "Modo de Interface Gráfica do Utilizador" },
      { "msg_modecmd", "Modo de Linha de Comandos" },
      { "msg_alltestok", "Todos os testes de ligação foram concluídos com" +
                         " êxito." },
      { "msg_inprog", "A Decorrer..." },
      { "msg_startinst", "A criar o Schema do Sistema de Gestão de Sucessões" +
                         " de Actividades; esta operação demora aproximadamente" +
                         " 10 minutos." },
      { "msg_startaddlang", "A instalar os ficheiros de língua; esta operação" +
                            " demora aproximadamente 5 minutos para cada" +
                            " língua." },
      { "msg_forstat", "Verifique o estado da instalação no seguinte ficheiro" +
                       " " },
      { "msg_setenv4", "Definir env[4] como " },
      { "msg_resetenv4", "Redefinir env[4] como " },
      { "msg_errdone", "Foi encontrada uma excepção durante a importação do" +
                       " ficheiro em XML: " },
      { "msg_completed", "A Configuração do Sistema de Gestão de Sucessões" +
                         " de Actividades foi" },
      { "msg_comperr", " concluída com erro." },
      { "msg_filenotfound", "O ficheiro não foi encontrado em percurso" +
                            " completo : nome: " },
      { "msg_alive", "está activo após " },
      { "msg_sec", "segundos" },
      { "msg_term", "A terminar..." },
      { "msg_lockacct", "As contas seguintes foram bloqueadas após a" +
                        " actualização:" },
      { "msg_dupentry", "Foi detectada uma entrada em duplicado no ficheiro." },
      { "msg_filereadonly", "O ficheiro é só de leitura." },
      { "msg_loadwfx", "A carregar o ficheiro wfx: " },
      { "msg_loadcfg", "A carregar o ficheiro de configuração: " },
      { "msg_strConnOk", "Ligado a " },
      { "msg_notupdcfg", "Os ficheiros de configuração não foram actualizados." },
      { "msg_nodir", "Directório de diário inválido: " },
      { "msg_readonlydir", " é um directório só de leitura; workflow.log não" +
                           " será gerado." },
      { "msg_nologmode", "O WorkflowCA é executado no modo sem registo no" +
                         " diário." },
      { "msg_jdbccon", "Ligação de JDBC" },
      { "msg_dfltTbsp", "O Assistente para Configuração do Sistema de" +
                        " Gestão de Sucessões de Actividades atribui um" +
                        " tablespace por omissão ao utilizador do SGSA." +
                        " Opcionalmente, é possível alterar o tablespace" +
                        " através da selecção da Caixa de selecção." },
      { "msg_reusewfcon", "Reutilizar a ligação existente do schema do Sistema" +
                          " de Gestão de Sucessões de Actividades." },
      { "msg_reusesyscon", "Reutilizar a ligação existente do schema da conta" +
                           " SYS." },
      { "msg_sysPwd", "Senha SYS" },
      { "msg_entr", "Introduzir " },
      { "msg_toupgrade", "O schema do Sistema de Gestão de Sucessões de" +
                         " Actividades já existe; o Assistente para Configuração" +
                         " do Sistema de Gestão de Sucessões de Actividades" +
                         " actualizará o schema existente." },
      { "msg_updtmt", "O Sistema de Gestão de Sucessões de Actividades" +
                      " actualizará os ficheiros do Middletier" },
      { "msg_aupgrade", "Actualizar" },
      { "msg_mailerPwd", "Senha do Processador de IMAP" },
      { "msg_recompileObj", "A recompilar o(s) objecto(s) inválido(s)..." },
      { "msg_resetPropValue", "Definir valor da propriedade - " },
      { "msg_okDeleteProperty", "Remoção da propriedade concluída com êxito - " },
      { "msg_okUpdateProperty", "Actualização da propriedade concluída com êxito." },
      { "msg_nullProperty", "A propriedade ou a instância de destino é nula." },
      { "msg_optional", "* Indica um campo obrigatório" },
      { "msg_dbver", "Versão da base de dados: " },
      { "msg_iasver", "Versão do IAS: " },
      { "msg_canNotSet", "Não é possível definir o valor de: " },
      { "msg_canSet", "Definir o valor de: " },
      { "msg_altSession", " alterar sessão " },
      { "msg_WFComp", " Contentor do componente do Sistema de Gestão de" +
                      " Sucessões de Actividades distribuído no OC4J: " },
      { "msg_WFMgmt", " Contentor de gestão do Sistema de Gestão de Sucessões" +
                      " de Actividades distribuído no OC4J:  " },
      { "msg_DataSourceWFALS", " Foi criada uma origem de dados redireccionada" +
                               " com a aplicação WFALSNRSVCApp:  " },
      { "msg_DataSourceWFMLR", " Foi criada uma origem de dados redireccionada" +
                               " com a aplicação WFMLRSVCApp:  " },
      { "msg_ObfusPasswd", "  Foi criada uma senha ofuscada para" +
                           " redireccionamento da origem de dados:  " },
      { "msg_OC4JShutDown", "  Foi executado o ficheiro de comandos do Admin do OC4J" +
                            " para encerrar a instância do OC4J:  " },
      { "msg_DeployWFApp", "  Distribuir Aplicações do Sistema de Gestão de" +
                           " Sucessões de Actividades:  " },
      { "msg_FileRenamedAs", "  Ficheiro renomeado como:  " },
      { "msg_FileUploaded", "  Ficheiro Importado:  " },
      { "err_nullenv", "A variável de ambiente ORACLE_SID ou TWO_TASK deve ser" +
                       " definida, se o campo da cadeia de caracteres de ligação" +
                       " estiver em branco" },
      { "err_badlangmode", "A definição de língua é inválida no modo de adição" +
                           " de línguas." },
      { "err_badconstr", "Método de ligação inválido" },
      { "err_badinstmode", "Opção de instalação incorrecta; deve ser Instalar," +
                           " Actualizar ou Acrescentar Língua" },
      { "err_actfail", "falha no teste de ligação da conta." },
      { "err_10gdbnonrepca", "Foi detectada uma Base de Dados 10g. Instale o" +
                             " Sistema de Gestão de Sucessões de Actividades com" +
                             " a base de dados 10g" },
      { "err_upgrade", "Falha no teste de ligação da conta do SGSA para a" +
                       " actualização do Sistema de Gestão de Sucessões de" +
                       " Actividades." },
      { "err_badupgrade", "A actualização só é suportada no Sistema de Gestão" +
                          " de Sucessões de Actividades 2.6.0 ou posterior." },
      { "err_reqparams", "Forneça os parâmetros da Conta, Senha, Senha SYS e" +
                         " Descritor de Ligação de TNS do Sistema de Gestão de" +
                         " Sucessões de Actividades" },
      { "err_reqparamsmissing", "Os parâmetros da Conta do Sistema de Gestão de" +
                                " Sucessões de Actividades (wfacct), Senha, Senha" +
                                " SYS, Descritor de Ligação de TNS" +
                                " (tnsconndesc), Directório Oracle Home" +
                                " (orahome), Directório do Sistema de Gestão de" +
                                " Sucessões de Actividades (wfdir), Oracle SID" +
                                " (orasid), Cadeia de Caracteres de Ligação" +
                                " (constr) e Tipo de Instalação (instype) são" +
                                " obrigatórios; falta um ou vários" },
      { "err_reqparamsadl", "Forneça os parâmetros da Conta, Senha e Senha SYS" +
                            " do Sistema de Gestão de Sucessões de Actividades" },
      { "err_addlang", "Falha no teste de ligação da conta do SGSA para a adição" +
                       " de línguas do Sistema de Gestão de Sucessões de" +
                       " Actividades." },
      { "err_addlangoldver", "A adição de línguas só é suportada na versão actual" +
                             " do Sistema de Gestão de Sucessões de Actividades." },
      { "err_embeddedwf", "Foi detectada uma Base de Dados das Aplicações;" +
                          " o Sistema de Gestão de Sucessões de Actividades" +
                          " Independente não será instalado." },
      { "err_badinstopt", "Opção de instalação inválida..." },
      { "err_sleep", "Excepção durante a inactividade" },
      { "err_filenotfound", "Erro na leitura a partir do ficheiro de diário. " },
      { "err_io", "Excepção de E/S em executeProcess: " },
      { "err_interrupt", "Interrupção - " },
      { "err_wait", "Excepção durante a espera" },
      { "err_badpkg", "Aviso: não foi possível carregar os pacotes - " },
      { "err_fileencode", "Erro de codificação no ficheiro." },
      { "err_filemissing", "O ficheiro de entrada de dados não existe." },
      { "err_strConnFail", "Incapaz de ligar a " },
      { "err_syspwdRepCAMode", "Incapaz de obter a senha SYS a partir do fluxo" +
                               " de entrada de dados no modo RepCA." },
      { "err_dcmctl", "Excepção na execução de dcmctl." },
      { "err_invalidsqlcon", "Ligação de SQL inválida." },
      { "err_invalidDBVer", "Versão da base de dados inválida - " },
      { "err_invalidSQLStr", "Linha de comandos de SQL inválida " },
      { "err_pwdObfus", "Excepção na anulação da ofuscação " },
      { "err_excptn", "Excepção: " },
      { "err_badDir", "Directório inválido - " },
      { "err_dirNoAccess", "O directório não tem o acesso adequado." },
      { "err_invalidObj", "Foi encontrado um objecto inválido: " },
      { "err_targetDelete", "Ocorrência de erro no apagamento de destino: " },
      { "err_targetAdd", "Ocorrência de erro na adição de destino: " },
      { "err_iasnamemissing", "Falta o nome do IAS (iasname)." +
                           " Targets.xml não será actualizado" },
      { "err_improperTnsEntry", "O formato da Cadeia de Caracteres de" +
                                " Ligação de TNS não é reconhecido" },
      { "err_iasNameMissing", "Não foi possível encontrar o Nome do IAS:" },
      { "err_webAgntUrl", "Não foi possível formar o URL do Agente da Web" },
      { "err_LangDirNotExist", "O Directório da Língua não existe: " },
      { "err_UpdFile", "não foi possível importar o ficheiro" },
     { "err_NLSVal", "O valor de NLS_LANGUAG é nulo ou tem um formato incorrecto;" +
                       " ignore a alteração da sessão: " }
    };

    /**
     * Returns the same static array on every call, without copying it. Because ListResourceBundle
     * reads the array when it first builds its lookup table and then serves lookups from that
     * table, any changes made to the array after that first lookup are not seen through this
     * bundle instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
