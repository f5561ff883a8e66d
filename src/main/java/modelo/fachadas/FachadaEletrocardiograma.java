package modelo.fachadas;

import modelo.campos.IndicacaoEletro;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONObject;

public class FachadaEletrocardiograma {
	/******************************************************************
	 * Fachada responsável por recuperar os dados do eletrocardiograma.
	 * Implementado por um singleton
	 * 
	 * usa -> LeitorJSONObject
	 * 
	 * services -> Arquivo do eletro em JSON vindo do servidor
	 *
	 ******************************************************************/
	private static FachadaEletrocardiograma _instancia;

	private IndicacaoEletro _indEletro;

	/**
	 * Construtor privado da classe FachadaEletrocardiograma.class
	 */
	private FachadaEletrocardiograma() {
	}

	/**
	 * Metodo que obtem a instancia da FachadaEletrocardiograma.class
	 * 
	 * @return Retorna a instancia da fachada
	 */
	public static FachadaEletrocardiograma obterInstancia() {
		
		if (_instancia == null) {
			_instancia = new FachadaEletrocardiograma();
		}

		return _instancia;
	}

	/**
	 * Metodo que retorna IndicacaoEletro.class
	 * 
	 * @return IndicacaoEletro.class
	 */
	public IndicacaoEletro getIndicacaoEletro(){
		return _indEletro;
	}

	/**
	 * Metodo que realiza a interpretacao do Json Eletro
	 * 
	 * @param indicacaoEletro
	 */

	public void interpretarECG(JSONObject indicacaoEletro){
		int auxVazio = 0;
		if(indicacaoEletro != null){
			//atributos int
			int intensidadeDaDor = LeitorJSONObject.lerInt(indicacaoEletro, Constantes.intensidadeDaDor.get_valor());
			if (intensidadeDaDor == Integer.MAX_VALUE){
				auxVazio++;
			}
			String classificacaoDaDor = LeitorJSONObject.lerString(indicacaoEletro, Constantes.classificacaoDor.get_valor());
			if (classificacaoDaDor == null){
				auxVazio++;
			}

			// atributos String
			String observacao = LeitorJSONObject.lerString(indicacaoEletro, Constantes.observacao.get_valor());
			if (observacao == null){
				auxVazio++;
			}
			String cardiopatiaCongenita = LeitorJSONObject.lerString(indicacaoEletro, Constantes.cardiopatiaCongenita.get_valor());
			if(cardiopatiaCongenita == null){
				auxVazio++;
			}
			String outrasHipotesesDiagnosticas = LeitorJSONObject.lerString(indicacaoEletro, Constantes.outrasHipotesesDiagnosticas.get_valor());
			if(outrasHipotesesDiagnosticas==null){
				auxVazio++;
			}
			String outrosMedicamentos = LeitorJSONObject.lerString(indicacaoEletro, Constantes.outrosMedicamentos.get_valor());
			if(outrosMedicamentos == null){
				auxVazio++;
			}

			// atributos booleanos
			boolean dorNoMomentoDoExame = LeitorJSONObject.lerBoolean(indicacaoEletro, Constantes.dorNoMomentoDoExame.get_valor());
			if(!dorNoMomentoDoExame){
				auxVazio++;
			}
			boolean febrereumatica = LeitorJSONObject.lerBoolean(indicacaoEletro, Constantes.febreReumatica.get_valor());
			if(!febrereumatica){
				auxVazio++;
			}
			boolean preOperatorio = LeitorJSONObject.lerBoolean(indicacaoEletro, Constantes.preOperatorio.get_valor());
			if(!preOperatorio){
				auxVazio++;
			}

			// atributos data/hora
			String duraDor = LeitorJSONObject.lerString(indicacaoEletro, Constantes.duracaoDaDor.get_valor());
			if(duraDor == null){
				auxVazio++;
			}

			String dataDaDor = LeitorJSONObject.lerString(indicacaoEletro, Constantes.dataDaDor.get_valor());
			if(dataDaDor == null){
				auxVazio++;
			}

			int[] intEletro = {intensidadeDaDor};
			boolean[] boolEletro = {dorNoMomentoDoExame,febrereumatica, preOperatorio};			
			String[] stringEletro = {cardiopatiaCongenita,observacao,outrasHipotesesDiagnosticas,outrosMedicamentos, classificacaoDaDor,duraDor, dataDaDor};

			//verificando se todos os campos sao null
			if(auxVazio>=11){
				_indEletro = new IndicacaoEletro(intEletro, boolEletro, stringEletro, true);
			}else{
				_indEletro = new IndicacaoEletro(intEletro, boolEletro, stringEletro, false);
			}
		}else{
			_indEletro = new IndicacaoEletro();
		}
	}
}
