/*
 * An exam record built from a request id, an eight-element string array, a list of image series
 * and two indication objects. The constructor reads dados by position, in the order given in the
 * comment above it, and parses dados[1] as the exam date. When ConstantesCampos.ehApresentacao is
 * true, it first replaces req and every entry of dados with sample values. solicitarInstancia only
 * calls the constructor.
 */
package modelo.campos;

import java.util.ArrayList;

import modelo.constantes.ConstantesCampos;
import modelo.utilitarios.RepresentacaoData;

public class Exame {

	private String requisicao;

	private ArrayList<SerieImagem> serieImg;
	private IndicacaoClinica _indClin;
	private IndicacaoEletro _indEletro;

	private String nomeMedico;
	private String siglaModalidade;
	private String cidadeInstituicao;
	private String modalidade;
	private RepresentacaoData _dataExame;
	private String protocolo;

	private String nomeFuncionarioSolicitante;
	private String nomeInstituicao;

	// {modalidade, datahora, protocolo,
	// nomeFuncionarioSolicitante,
	// nomeInstituicao, nomeMedico,
	// siglaModalidade, cidadeInstituicao};

	/**
	 * dados eh um vetor de dados do exame
	 */
	public Exame(String req, String[] dados, ArrayList<SerieImagem> series,
			IndicacaoClinica indClin, IndicacaoEletro indEletro) {

		// This writes into the caller's array, so the caller also sees the sample values. In
		// either mode dados needs at least eight elements, or an ArrayIndexOutOfBoundsException
		// follows.
		if (ConstantesCampos.ehApresentacao) {
			req = "0000";
			dados[0] = "Modalidade Teste";
			dados[1] = "0000-00-00 00:00:00";
			dados[2] = "000000000000";
			dados[3] = "Funcionário Solicitante";
			dados[4] = "Hospital Teste";
			dados[5] = "Médico";
			dados[6] = "MT";
			dados[7] = "Cidade Teste";
		}

		_indClin = indClin;
		_indEletro = indEletro;
		requisicao = req;
		modalidade = dados[0];
		// The date is kept as a RepresentacaoData, not as the raw string. getData returns it
		// formatted by retornaStringMensagem.
		_dataExame = new RepresentacaoData(dados[1]);
		protocolo = dados[2];

		nomeFuncionarioSolicitante = dados[3];
		nomeInstituicao = dados[4];
		nomeMedico = dados[5];
		siglaModalidade = dados[6];
		cidadeInstituicao = dados[7];

		// The caller's list is stored by reference. getSerieImagem returns that same list.
		serieImg = series;
	}

	public static Exame solicitarInstancia(String req, String[] dados,
			ArrayList<SerieImagem> series, IndicacaoClinica ind,
			IndicacaoEletro ele) {
		return new Exame(req, dados, series, ind, ele);
	}

	public String getRequisicao() {
		return requisicao;
	}

	public ArrayList<SerieImagem> getSerieImagem() {
		return serieImg;
	}

	public String getNomeMedico() {
		return nomeMedico;
	}

	public String getSiglaModalidade() {
		return siglaModalidade;
	}

	public String getCidadeInstituicao() {
		return cidadeInstituicao;
	}

	public String getModalidade() {
		return modalidade;
	}

	public String getData() {
		return _dataExame.retornaStringMensagem();
	}

	public String getProtocolo() {
		return protocolo;
	}

	public String getNomeInstituicao() {
		return nomeInstituicao;
	}

	public String getNomeFuncionarioSolicitante() {
		return nomeFuncionarioSolicitante;
	}

	public IndicacaoClinica getIndClin() {
		return _indClin;
	}

	public IndicacaoEletro getIndEletro() {
		return _indEletro;
	}
}
