package modelo.constantes;

public enum Constantes {
	NOME (990),
	DRAG (991),
	ZOOM (992),
	FLING (993),
	ANIMATE_ZOOM(994),
	
	//URLs
	urlDesenvolvimento("https://dev.exames.example/"),
	urlProducao("https://prod.exames.example/"),
	urlINCOD("https://alt.exames.example/"),
	
	//dados para configurar o GUI do laudo
	corTextoTitulo("18,80,142,1"),
	corTextoCorpo("25,4,56,1"),
	sizeTexto("12"),
	sizeArrayImagens("7"),
	urlAtual(urlProducao.get_valor()),
	data("data"),
	tipoLaudo("laudo"),
	medicoExecutor("medicoExecutor"),
	exameInvalidoMotivoDescricao("exameInvalidoMotivoDescricao"),
	dadosLaudo("dadosLaudo"),
	
	//dados vindos do Web Service
	ecg("ecg"),
	descritores("descritores"),
	sbc("sbc"),
	sigla("sigla"),
	nome("nome"),
	descricao("descricao"),
	dataLaudo("dataLaudo"),
	dicomSR("dicomSR"),
	decs("decs"),
	titulo("titulo"),
	texto("texto"),
	catchTexto("catch"),
	
	//dados dos descritores DECS
	idDesc("id"),
	descritorDesc("descritor"),
	cid10("cid10"),
	dcc_codigo("dcc_codigo"),
	dcc_nome("dcc_nome"),
	
	//dados de exames
	descricaoModalidade("descricaoModalidade"),
	dataExame("data"),
	protocoloRctm("protocoloRctm"),
	nomeFuncionarioSolicitante("nomeFuncionarioRequisitante"),
	nomeInstituicao("nomeInstituicao"),
	requisicao("requisicao"),
	medicoExecutorExame("medicoExecutor"),
	serie("serie"),
	indicacaoClinica("indicacaoClinica"),
	siglaModalidade("siglaModalidade"),
	ecgExame("ecg"),
	indicacaoEletro("indicacaoEletro"),
	cidadeInstituicao("cidadeInstituicao"),
	
	//dados do historico
	historico("historico"),
	exame("exame"),
	protocolo_rctm("protocolo_rctm"),
	descricaoHistorico("descricaoHistorico"),
	to_char("to_char"),
	
	//dados de ECG
	intensidadeDaDor("ie_intensidade_dor"),
	classificacaoDor("ccd_descricao"),
	observacao("ie_observacao"),
	cardiopatiaCongenita("ie_cardiopatia_congenita"),
	outrasHipotesesDiagnosticas("ie_outras_hipoteses_diagnosticas"),
	outrosMedicamentos("ie_outros_medicamentos"),
	dorNoMomentoDoExame("ie_dor_momento_exame"),
	febreReumatica("ie_febre_reumatica"),
	preOperatorio("ie_pre_operatorio"),
	dataDaDor("hd_data"),
	duracaoDaDor("hd_duracao"),
	
	//indicacoes clinicas
	medicamentos("medicamentos"),
	medicamentosEmUso("cm_descricao"),
	sintomaDor("sintomaDor"),
	sintomasDaDor("csd_descricao"),
	localDor("localizacaoDor"),
	localizacaoDaDor("cld_descricao"),
	dorNaoCardiaca("dorNaoCardiaca"),
	doresNaoCardiaca("cdnc_descricao"),
	dorIsquemica("dorIsquemica"),
	dorCardiacaIsquemica("cdi_descricao"),
	dorNaoIsquemica("dorNaoIsquemica"),
	dorCardiacaNaoIsquemica("cdni_descricao"),
	mtvExame("motivoExame"),
	motivosExame("cme_descricao"),
	vvPatia("valvulopatia"),
	valvuloPatia("iecv_descricao"),
	risco("fatorRisco"),
	dorToracica("dorToracica"),
	fatorDeRisco("cfr_descricao"),
	caracDorToracica("cdt_descricao"),
	
	//dados da serie
	estudoID("studyid"),
	serieID("serieid"),
	descricaoSerie("seriesdescription"),
	imagens("imagens"),
	
	//dados do paciente
	pesoPaciente("pesoPaciente"),
	alturaPaciente("alturaPaciente"),
	idadePaciente("idadePaciente"),
	nomePaciente("nomePaciente"),
	siglaSexoPaciente("siglaSexoPaciente"),
	cartaoSUSPaciente("cartaoSusPaciente"),
	dataNascimentoPaciente("dataNascimentoPaciente"),	
	
	//dados do protocolo
	inicioURlProtocolo("http://protocolo.exames.example/");
	private int valorInt;
	private String valor;
	
	/**
	 * Construtor da class enum Constantes.
	 */
	private Constantes(String valor){
		this.valor = valor;
	}
	
	/**
	 * Construtor da class enum Constantes.
	 */
	private Constantes(int valor){
		this.valorInt = valor;
	}
	
	/**
	 * Metodo que retorna um int referente a Constante desejada
	 * @return int
	 */
	public int get_valorInt() {
		return valorInt;
	}
	
	/**
	 * Metodo que retorna o String referente a Constante desejada
	 * @return String
	 */
	public String get_valor() {
		return valor;
	}

	/**
	 * Metodo que valida se a aplicacao esta em ambiente de desenvolvimento ou producao
	 * @return boolean, True - desenvolvimento
	 * 					False - producao
	 */
	public static boolean ehDev(){
		return Constantes.urlAtual.get_valor().equals(Constantes.urlDesenvolvimento.get_valor());
	}
	
}
