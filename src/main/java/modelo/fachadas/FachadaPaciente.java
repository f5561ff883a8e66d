/*
 * Builds a Paciente from the patient fields of an exam JSON object and keeps it in a shared
 * instance that clear discards. interpretarJson reads three ints and four strings and passes them
 * in positional arrays. getPaciente returns the result of the latest call.
 */
package modelo.fachadas;

import modelo.campos.Paciente;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONObject;

public class FachadaPaciente {

	/**
	 * Set to null by clear, so the next obterInstancia creates a fresh facade that holds no
	 * Paciente.
	 */
	private static FachadaPaciente _instancia;
	private Paciente paciente;
	
	private FachadaPaciente(){
		
	}
	
	/**
	 * Retorna singleton
	 */
	public static FachadaPaciente obterInstancia(){
		if (_instancia == null)
			_instancia = new FachadaPaciente();
		return _instancia;
	}

	
	/**
	 * Limpa o singleton para nova utilização
	 */
	public static void clear(){
		_instancia = null;
	}
	
	/** 
	 * @return Retorna o Paciente instanciado
	 */
	public Paciente getPaciente(){
		return paciente;
	}
	
	/**
	 * Interpreta o JSON montando o objeto Java
	 * @param obj
	 */
	public void interpretarJson(JSONObject obj){
		int peso = LeitorJSONObject.lerInt(obj, Constantes.pesoPaciente.get_valor());
		int altura = LeitorJSONObject.lerInt(obj, Constantes.alturaPaciente.get_valor());
		int idade = LeitorJSONObject.lerInt(obj, Constantes.idadePaciente.get_valor());
		String nome = LeitorJSONObject.lerString(obj, Constantes.nomePaciente.get_valor());
		String sexoPaciente = null;
		String siglaSexoPaciente = LeitorJSONObject.lerString(obj, Constantes.siglaSexoPaciente.get_valor());
		// A null sigla leaves sexoPaciente null. "f" in any letter case gives "Feminino", and any
		// other non-null value gives "Masculino".
		if(siglaSexoPaciente != null){
			if(siglaSexoPaciente.equalsIgnoreCase("f")) sexoPaciente = "Feminino";
			else sexoPaciente = "Masculino";
		}
		String cartaoSUS = LeitorJSONObject.lerString(obj, Constantes.cartaoSUSPaciente.get_valor());
		String datNasc = LeitorJSONObject.lerString(obj,Constantes.dataNascimentoPaciente.get_valor());
		
		// Positions matter to the Paciente constructor: strings hold nome, sexo, cartaoSUS and
		// birth date, and inteiros hold peso, altura and idade.
		String[] strings = {nome,sexoPaciente,cartaoSUS,datNasc};
		int[] inteiros = {peso,altura,idade};
		paciente = new Paciente(strings,inteiros);
		
	}
	
}
