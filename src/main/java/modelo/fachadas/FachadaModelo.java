package modelo.fachadas;

import android.content.Context;
import android.net.Uri;

import java.net.URI;

import modelo.constantes.Constantes;
import modelo.requisicao.GetHTTPData;

import org.json.JSONObject;

/**
 * Entry point that downloads the exam JSON and hands it to the other facades. Each criar method
 * needs definirJson to have been called first.
 */
public class FachadaModelo {

	private static FachadaModelo _instancia;
	private JSONObject jObject;
	private FachadaExame fExame;
	private FachadaLaudo fLaudo;
	private FachadaProtocolo fProtocolo;
	private FachadaPaciente fPaciente;
	private String urlEmUso;

	/**
	 * Retorna a instancia da classe Fachada Modelo
	 */
	public static FachadaModelo obterInstancia(){
		if(_instancia==null)
			_instancia = new FachadaModelo();
		return _instancia;
	}


	/**
	 * Define o protocolo e solicita o download do Json do exame
	 * @param nProtocolo Número do protocolo
	 * @param ctx Contexto
	 * @param data Repassado a GetHTTPData.baixarJson
	 */
	public void baixarJsonInicial(String nProtocolo, Context ctx, String data){
		fProtocolo = FachadaProtocolo.obterInstancia();
		fProtocolo.definirProtocolo(nProtocolo);
		// In dev mode the "rctmmovel/" path segment is left out. Otherwise the URL is base +
		// "rctmmovel/exame/visualizar-externo/v/2/protocolo/" + number.
		urlEmUso = Constantes.urlAtual.get_valor();
		String url = urlEmUso+(Constantes.ehDev()? "" : "rctmmovel/")+"exame/visualizar-externo/v/2/protocolo/"+Uri.encode(nProtocolo);
		URI uri = null;
		try{
			// If the URL cannot be parsed, the exception is swallowed. uri stays null and is still
			// passed to baixarJson.
			uri = new URI(url);
		}catch(Exception e){
		}
		GetHTTPData.baixarJson(uri,ctx,data);
	}

	/**
	 * Construtor privado do Singleton
	 */
	private FachadaModelo(){

	}

	public void definirJson(JSONObject json){
		jObject = json;
	}


	/**
	 * Limpa a fachada para nova Instancia
	 */
	public static void limparFachadas(){

		// Only the exam, report and patient facades are reset. Protocol and clinical indication
		// keep their state.
		FachadaExame.clear();
		FachadaLaudo.clear();
		FachadaPaciente.clear();

	}


	/** Retorna Fachada Laudo 
	 * @return Retorna Fachada Laudo
	 */
	public FachadaLaudo getfLaudo(){
		// This is null until criarfLaudo runs. The same holds for the other facade getters.
		return this.fLaudo;
	}
	/** Retorna Fachada Exame 
	 * @return Retorna Fachada Exame
	 */
	public FachadaExame getfExame(){
		return this.fExame;
	}

	/** Retorna Fachada Protocolo 
	 * @return Retorna Fachada Protocolo
	 */
	public FachadaProtocolo getfProtocolo(){
		return this.fProtocolo;
	}

	/** Retorna Fachada Paciente 
	 * @return Retorna Fachada Paciente
	 */
	public FachadaPaciente getfPaciente(){
		return this.fPaciente;
	}

	/*<<<<<<<Fachadas que irão instanciar os campos interpretando os json >>>>>>>>*/


	/** Interpreta o json da fachadaLaudo
	 */
	public void criarfLaudo(){
		// Uses the JSON set by definirJson. Run this again after limparFachadas to get a new
		// instance.
		fLaudo = FachadaLaudo.obterInstancia();
		fLaudo.interpretarJson(jObject);
	}

	/** Interpreta o json da fachadaExame
	 */
	public void criarfExame(){
		fExame = FachadaExame.obterInstancia();
		fExame.interpretarJson(jObject);
	}

	/** Interpreta o json da fachadaPaciente
	 */
	public void criarfPaciente(){
		fPaciente = FachadaPaciente.obterInstancia();
		fPaciente.interpretarJson(jObject);
	}
}
