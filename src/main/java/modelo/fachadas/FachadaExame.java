package modelo.fachadas;

import java.util.ArrayList;
import java.util.Collections;

import modelo.campos.CelulaHistorico;
import modelo.campos.Exame;
import modelo.campos.Historico;
import modelo.campos.IndicacaoClinica;
import modelo.campos.IndicacaoEletro;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class FachadaExame {
	/*****************************************************************
	 * Fachada responsável processar as informações contidas no exame.
	 * Implementado por um singleton
	 * 
	 * usa -> Constantes
	 * 		->LeitorJSONObject
	 * 		->CelulaHistorico
	 * 		->Exame
	 * 		->Historico
	 * 		->IndicacaoClinica
	 * 		->IndicacaoEletro
	 * 		->FachadaIndicacaoClinica
	 * 		->FachadaEletrocardiograma
	 * 		->FachadaSerieImagem
	 * 
	 * services -> Arquivo do exame em JSON vindo do servidor
	 *
	 *****************************************************************/
	private static FachadaExame _instancia;
	private Historico historico;
	private Exame exame;

	/**
	 * Construtor privado da class FachadaExame.
	 */
	private FachadaExame(){
	}

	/**
	 * Unica maneira de obter a instancia de FachadaExame.
	 * 
	 * @return instancia da fachada
	 */
	public static FachadaExame obterInstancia(){	
		if (_instancia == null){
			_instancia = new FachadaExame();
		}
		return _instancia;
	}

	/**
	 * Metodo utilizado para realizar a interpretacao do Json do exame.
	 * 
	 * @param jobject
	 */
	public void interpretarJson(JSONObject jobject){
		interpretarJsonExame(jobject);
		interpretarJsonHistorico(jobject);
	}

	/**
	 * Metodo utilizado para retirar os dados da instancia do exame.
	 */
	public static void clear() {
		_instancia= null;
	}

	/**
	 * Metodo que retorna o historico de exames de um paciente.
	 * 
	 * @return historico
	 */
	public Historico getHistorico() {
		return historico;
	}

	/**
	 * Metodo que retorna o exame solicitado para o servidor.
	 * 
	 * @return exame
	 */
	public Exame getExame() {
		return exame;
	}

	

	/**
	 * Metodo que inicia a interpretacao do JSon do exame.
	 * 
	 * @param jobject
	 * @see #interpretarJsonIndicacaoClinica(JSONObject)
	 * @see #interpretarJsonIndicacaoEletro(JSONObject, String)
	 */
	private void interpretarJsonExame(JSONObject jobject){
		//atributos simples String
		String modalidade = LeitorJSONObject.lerString(jobject, Constantes.descricaoModalidade.get_valor());
		String data = LeitorJSONObject.lerString(jobject, Constantes.data.get_valor());
		String protocolo = LeitorJSONObject.lerString(jobject, Constantes.protocoloRctm.get_valor());
		String cidadeInstituicao = LeitorJSONObject.lerString(jobject, Constantes.cidadeInstituicao.get_valor());
		String nomeFuncionarioSolicitante = LeitorJSONObject.lerString(jobject, Constantes.nomeFuncionarioSolicitante.get_valor());
		String nomeInstituicao = LeitorJSONObject.lerString(jobject, Constantes.nomeInstituicao.get_valor());
		String requisicao = LeitorJSONObject.lerString(jobject, Constantes.requisicao.get_valor());
		String nomeMedico = LeitorJSONObject.lerString(jobject, Constantes.medicoExecutor.get_valor());
		
		//atributo JSONArray
		JSONArray serie = LeitorJSONObject.lerJsonArray(jobject, Constantes.serie.get_valor());
		//envio o JSONArray para receber a serieImagem
		FachadaSerieImagem fSerieImagem =  FachadaSerieImagem.solicitarInstancia(serie);	

		//atributo JSONObject
		String siglaModalidade = LeitorJSONObject.lerString(jobject, Constantes.siglaModalidade.get_valor());
		IndicacaoClinica indicacaoClinica = interpretarJsonIndicacaoClinica(jobject);
		IndicacaoEletro indicacaoEletro = interpretarJsonIndicacaoEletro(jobject, siglaModalidade);
		
		String[] strings = { modalidade, data, protocolo, nomeFuncionarioSolicitante, nomeInstituicao, nomeMedico, siglaModalidade, cidadeInstituicao};
		
		exame = Exame.solicitarInstancia(requisicao, strings, fSerieImagem.getSerieImagem(), indicacaoClinica, indicacaoEletro);
	}
	
	/**
	 * Metodo que realiza a interpretacao do JSON referente a indicacao Clinica.
	 * 
	 * @param jobject
	 * @return IndicacaoClinica
	 * @see FachadaIndicacaoClinica
	 */
	private IndicacaoClinica interpretarJsonIndicacaoClinica(JSONObject jobject){
		JSONObject indicacaoClinica = LeitorJSONObject.lerJSONObject(jobject, Constantes.indicacaoClinica.get_valor());
		FachadaIndicacaoClinica fIndicacao = FachadaIndicacaoClinica.obterInstancia();
		fIndicacao.interpretarIndicacaoClinica(indicacaoClinica);
		return fIndicacao.getIndicacaoClinica();
	}
	
	/**
	 * Metodo que realiza a interpretacao do JSON referente a indicacao Eletro.
	 * 
	 * @param jobject
	 * @param siglaModalidade
	 * @return IndicacaoEletro
	 * @see FachadaEletrocardiograma
	 */
	private IndicacaoEletro interpretarJsonIndicacaoEletro(JSONObject jobject, String siglaModalidade){
		FachadaEletrocardiograma fEletro = FachadaEletrocardiograma.obterInstancia();
		if (siglaModalidade.equalsIgnoreCase(Constantes.ecgExame.get_valor())){
			JSONObject indicacaoClinica = LeitorJSONObject.lerJSONObject(jobject, Constantes.indicacaoClinica.get_valor());
			JSONObject jIndicacaoEletro = LeitorJSONObject.lerJSONObject(indicacaoClinica, Constantes.indicacaoEletro.get_valor());
			fEletro.interpretarECG(jIndicacaoEletro);
			return fEletro.getIndicacaoEletro();
		}else{
			fEletro.interpretarECG(null);
			return fEletro.getIndicacaoEletro();
		}
	}
	

	

	/**
	 * Metodo que realiza a interpretacao do Json do historico.	 
	 * 
	 * @param jobject
	 */
	private void interpretarJsonHistorico(JSONObject jobject){
		JSONObject jhistorico = LeitorJSONObject.lerJSONObject(jobject, Constantes.historico.toString());
		JSONArray historicoExame = LeitorJSONObject.lerJsonArray(jhistorico, Constantes.exame.toString());
		ArrayList<CelulaHistorico> arrayFinal = new ArrayList<CelulaHistorico>();
		for(int i = 0; i < historicoExame.length(); i++){
			CelulaHistorico temp = new CelulaHistorico();
			JSONObject umProtocolo = LeitorJSONObject.lerJsonObjectApartirJsonArray(historicoExame, i);
			temp.setProtocolo(LeitorJSONObject.lerString(umProtocolo, Constantes.protocolo_rctm.toString()));
			temp.setData(LeitorJSONObject.lerString(umProtocolo, Constantes.to_char.toString()));
			temp.setDescricao(LeitorJSONObject.lerString(umProtocolo, Constantes.descricao.toString()));
			arrayFinal.add(temp);
		}
		Collections.sort(arrayFinal);
		this.historico = new Historico(arrayFinal);
	}
}
