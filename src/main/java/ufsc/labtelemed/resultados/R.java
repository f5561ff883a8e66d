package ufsc.labtelemed.resultados;

public final class R {
    public static final class style {
        public static final int ActionBarGeral=0x7f090000;
        public static final int ActionBarImagens=0x7f090001;
        public static final int AppBaseTheme=0x7f090002;
        /**
         Application theme.
    */
        public static final int AppTheme=0x7f090003;
        /**
         Theme do aplicativo para a árvore de Activityes: "Geral"
    */
        public static final int AppThemeGeral=0x7f090004;
        /**
         Theme do aplicativo para a árvore de Activityes: "Imagens"
    */
        public static final int AppThemeImagens=0x7f090005;
        public static final int FONTE1=0x7f090006;
        public static final int FONTE2=0x7f090007;
        public static final int FundoTransparente=0x7f090008;
        public static final int titulo_actionbar=0x7f090009;
    }
    public static final class string {
        public static final int Exame=0x7f080000;
        public static final int Historico=0x7f080001;
        public static final int Paciente=0x7f080002;
        public static final int Resultado=0x7f080003;
        public static final int action_settings=0x7f080004;
        public static final int ajudaProtocolo=0x7f080005;
        public static final int app_name=0x7f080006;
        public static final int botaoAcessoProtocolo=0x7f080007;
        public static final int botaoImagens=0x7f080008;
        public static final int botao_cancelar_serie_imagens=0x7f080009;
        public static final int botao_voltar=0x7f08000a;
        public static final int botao_voltar_exame=0x7f08000b;
        public static final int content_description_celula_historico=0x7f08000c;
        public static final int descricaoDocumento=0x7f08000d;
        public static final int descricaoImagemTabHost=0x7f08000e;
        public static final int descricaoView=0x7f08000f;
        public static final int exameLabel=0x7f080010;
        public static final int fragments=0x7f080011;
        public static final int historicoLabel=0x7f080012;
        public static final int imagemExameLabel=0x7f080013;
        public static final int imagemexemplocirculada=0x7f080014;
        public static final int labelDuvidaProtocolo=0x7f080015;
        public static final int laudoLabel=0x7f080016;
        public static final int nProtocoloTexto=0x7f080017;
        public static final int pacienteLabel=0x7f080018;
        public static final int qrCode=0x7f080019;
        public static final int serie_exame=0x7f08001a;
        public static final int testeCelulaHistorico=0x7f08001b;
        public static final int textView=0x7f08001c;
        public static final int textoAcessoProtocolo=0x7f08001d;
        public static final int textoActionBar=0x7f08001e;
        public static final int textoBotaoExame=0x7f08001f;
        public static final int textoBotaoSair=0x7f080020;
        public static final int textoBotaoSeries=0x7f080021;
        public static final int textoTipoURL=0x7f080022;
        public static final int textoToastPersonalizado=0x7f080023;
        public static final int texto_carregando=0x7f080024;
    }
    public static final class menu {
        public static final int botao_exame=0x7f0a0000;
        public static final int botao_home=0x7f0a0001;
        public static final int botao_serie_toast=0x7f0a0002;
        public static final int protocolo=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_duvidaprotocolo=0x7f030000;
        public static final int activity_exame_teste=0x7f030001;
        public static final int activity_protocolo=0x7f030002;
        public static final int activity_protocolo_tablet=0x7f030003;
        public static final int botao_sair_action_bar=0x7f030004;
        public static final int exame_layout=0x7f030005;
        public static final int fullscreen_activity=0x7f030006;
        public static final int fundo_exame_tab=0x7f030007;
        public static final int fundo_historico_tab=0x7f030008;
        public static final int fundo_laudo_tab=0x7f030009;
        public static final int fundo_paciente_tab=0x7f03000a;
        public static final int historico_celula_layout=0x7f03000b;
        public static final int historico_layout=0x7f03000c;
        public static final int historico_layout_tablet=0x7f03000d;
        public static final int imagem_layout=0x7f03000e;
        public static final int laudo_layout_com_data=0x7f03000f;
        public static final int laudo_layout_sem_data=0x7f030010;
        public static final int layout_exame_tablet=0x7f030011;
        public static final int layout_imagem_land=0x7f030012;
        public static final int layout_item_serie_imagens=0x7f030013;
        public static final int layout_lista_serie_imagens=0x7f030014;
        public static final int layout_padrao=0x7f030015;
        public static final int layout_resultado_tablet=0x7f030016;
        public static final int layout_tabhost=0x7f030017;
        public static final int layout_view_branca=0x7f030018;
        public static final int lista_serie_imagens=0x7f030019;
        public static final int texto_listview=0x7f03001a;
        public static final int toast_personalizado=0x7f03001b;
        public static final int view_pager_layout=0x7f03001c;
    }
    public static final class id {
        public static final int action_settings=0x7f0b003d;
        public static final int ajudaprotocolo=0x7f0b000c;
        public static final int botaoSeriesTablet=0x7f0b0025;
        public static final int botao_img=0x7f0b0010;
        public static final int botaoacessoprotocolo=0x7f0b0009;
        public static final int botaoacessoqrcode=0x7f0b0008;
        public static final int botaohome=0x7f0b0038;
        public static final int caixadigitarprotocolo=0x7f0b000b;
        public static final int celula_serie_imagem_texto=0x7f0b002a;
        public static final int customToast=0x7f0b0034;
        public static final int customToastText=0x7f0b0035;
        public static final int dicaprotocolo=0x7f0b0006;
        public static final int dicaqrcode=0x7f0b0005;
        public static final int exameTexto=0x7f0b0014;
        public static final int fundoTituloImagemTablet=0x7f0b0023;
        public static final int fundo_views=0x7f0b000e;
        public static final int fundonumeroprotocolo=0x7f0b0007;
        public static final int imageView1=0x7f0b0015;
        public static final int imageViewExame=0x7f0b0028;
        public static final int image_view_exame=0x7f0b0001;
        public static final int image_view_flipper=0x7f0b0012;
        public static final int imagemArrowHistorico=0x7f0b001a;
        public static final int imagemFundoExame=0x7f0b0013;
        public static final int imagemFundoHistorico=0x7f0b0016;
        public static final int imagemFundoLaudo=0x7f0b0017;
        public static final int imagemFundoPaciente=0x7f0b0018;
        public static final int imagemexamecirculado=0x7f0b0000;
        public static final int imagensExameIndSep=0x7f0b0022;
        public static final int interfacegeral=0x7f0b0004;
        public static final int layout=0x7f0b0032;
        public static final int layoutActivityTelaInicial=0x7f0b0003;
        public static final int layout_imagem_exame=0x7f0b001b;
        public static final int layout_inteiro=0x7f0b000f;
        public static final int layout_item_serie_imagem=0x7f0b0029;
        public static final int layout_listview=0x7f0b0011;
        public static final int layout_serie_imagens=0x7f0b003c;
        public static final int listaExameIndSep=0x7f0b001f;
        public static final int lista_exame_indClin_tablet=0x7f0b0027;
        public static final int lista_exame_tablet=0x7f0b0020;
        public static final int lista_indClin_tablet=0x7f0b0021;
        public static final int lista_paciente_tablet=0x7f0b002e;
        public static final int lista_resultado_e_paciente_tablet=0x7f0b002d;
        public static final int lista_resultado_tablet=0x7f0b002f;
        public static final int lista_series=0x7f0b002b;
        public static final int numeroProtocolo=0x7f0b000a;
        public static final int pager=0x7f0b0037;
        public static final int pagerImagemTablet=0x7f0b0026;
        public static final int progressBar=0x7f0b0036;
        public static final int realtabcontent=0x7f0b0030;
        public static final int series_exame=0x7f0b003a;
        public static final int tabhost=0x7f0b0031;
        public static final int textData=0x7f0b001e;
        public static final int textoHistorico=0x7f0b0019;
        public static final int textoNumeroSerieTablet=0x7f0b0024;
        public static final int textoUrlAtual=0x7f0b000d;
        public static final int texto_data_hora=0x7f0b002c;
        public static final int texto_numero_fotos=0x7f0b0002;
        public static final int titulo_corpo_celula=0x7f0b0033;
        public static final int viewPager=0x7f0b001d;
        public static final int view_imagem_exame=0x7f0b001c;
        public static final int voltar_exame=0x7f0b0039;
        public static final int voltar_protocolo=0x7f0b003b;
    }
    public static final class drawable {
        public static final int action_bar_custom=0x7f020000;
        public static final int bar_limpa=0x7f020001;
        public static final int botao_acessar_horizontal_down_texto_acessar=0x7f020002;
        public static final int botao_acessar_horizontal_up_texto_acessar_landscape=0x7f020003;
        public static final int botao_acessar_inicio_selector=0x7f020004;
        public static final int botao_acessar_nao_pressionado=0x7f020005;
        public static final int botao_acessar_pressionado=0x7f020006;
        public static final int botao_imagens_down_horizontal=0x7f020007;
        public static final int botao_imagens_exame=0x7f020008;
        public static final int botao_imagens_exame_down_selector=0x7f020009;
        public static final int botao_imagens_nao_pressionado=0x7f02000a;
        public static final int botao_imagens_pressionado=0x7f02000b;
        public static final int botao_imagens_up_horizontal=0x7f02000c;
        public static final int botao_protocolo_landscape_selector=0x7f02000d;
        public static final int botao_qrcode_nao_pressionado=0x7f02000e;
        public static final int botao_qrcode_pressionado=0x7f02000f;
        public static final int botao_selected=0x7f020010;
        public static final int botao_series=0x7f020011;
        public static final int botao_tabhost_selector=0x7f020012;
        public static final int campo_botao_acessar_horizontal_down=0x7f020013;
        public static final int campo_com_botao_acessar_horizontal_down=0x7f020014;
        public static final int campo_com_botao_acessar_horizontal_up=0x7f020015;
        public static final int campo_login_resultados_horizontal=0x7f020016;
        public static final int celula_interface_historico_resultados=0x7f020017;
        public static final int cor_fundo_tabhost=0x7f020018;
        public static final int cyclops_logo=0x7f020019;
        public static final int cyclopsgroup=0x7f02001a;
        public static final int dica_protocolo=0x7f02001b;
        public static final int dica_qr_code=0x7f02001c;
        public static final int documento_protocolo=0x7f02001d;
        public static final int fundo_activity_carregando=0x7f02001e;
        public static final int fundo_caixa_tablet_deitado=0x7f02001f;
        public static final int fundo_entrada_texto_protocolo=0x7f020020;
        public static final int fundo_interface_login_resultados=0x7f020021;
        public static final int fundo_list_view_series=0x7f020022;
        public static final int fundo_lista_historico=0x7f020023;
        public static final int fundo_lista_serie_imagens=0x7f020024;
        public static final int fundo_toast_personalizado=0x7f020025;
        public static final int historico_arrow=0x7f020026;
        public static final int ic_stat_name=0x7f020027;
        public static final int icone_exame=0x7f020028;
        public static final int icone_historico=0x7f020029;
        public static final int icone_laudo=0x7f02002a;
        public static final int icone_paciente=0x7f02002b;
        public static final int icone_stt=0x7f02002c;
        public static final int interface_exame_paciente_barra_azul_horizontal=0x7f02002d;
        public static final int logo_sc=0x7f02002e;
        public static final int qr_code_menor=0x7f02002f;
        public static final int qrcode_selector=0x7f020030;
        public static final int sombra_interface_exame_vertical_ipad=0x7f020031;
        public static final int sombra_interfaces_resultado_exame_horizontal_ipad=0x7f020032;
        public static final int texto_titulo_projeto_stt=0x7f020033;
        public static final int textura_fundo_vertical=0x7f020034;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class color {
        public static final int azul_nao_selecionado=0x7f060000;
        public static final int azul_selecionado=0x7f060001;
        public static final int cinza_escuro=0x7f060002;
        public static final int cores_texto=0x7f060003;
    }
    public static final class attr {
    }
    public static final class animator {
        public static final int fade_in_botao_qrcode=0x7f050000;
        public static final int fade_out_botao_qrcode=0x7f050001;
    }
    public static final class anim {
        public static final int fade_in_qrcode=0x7f040000;
        public static final int fade_out_qrcode=0x7f040001;
    }
}
