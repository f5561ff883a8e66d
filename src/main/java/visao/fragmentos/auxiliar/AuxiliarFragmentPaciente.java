/*
 * Turns a Paciente into label/value rows, skipping any field that estaCorreto rejects or that
 * holds the Integer.MAX_VALUE unset marker.
 */
package visao.fragmentos.auxiliar;

import java.util.ArrayList;

import modelo.campos.Celula;
import modelo.campos.Paciente;

public class AuxiliarFragmentPaciente extends SuperAuxiliar{
	public static ArrayList<Celula> prepararCelulas (Paciente pac) {
		ArrayList<Celula> dadosPaciente = new ArrayList<Celula>();
		
		String nome = arrumarString(pac.getNome());		
		if(estaCorreto(nome)) {
			dadosPaciente.add(new Celula("Nome do Paciente: ",nome, true));
		}
				
		String dataN = arrumarString(pac.getDataNascimento());
		if(estaCorreto(dataN)) {
			// Expects the date to start with yyyy-MM-dd, so "1990-04-25" becomes "25/04/1990" by
			// slicing fixed positions.
			String dia = dataN.substring(8, 10);
			String mes = dataN.substring(5, 7);
			String ano = dataN.substring(0, 4);
			dadosPaciente.add(new Celula("Data de nascimento: ", dia + "/" + mes + "/" + ano));
		}
		
		String sexo = arrumarString(pac.getSexoPaciente());
		if (estaCorreto(sexo)) {
			dadosPaciente.add(new Celula("Sexo: ", sexo));
		}
		
		int peso = pac.getPeso();
		if(peso != Integer.MAX_VALUE) {
			dadosPaciente.add(new Celula("Peso(kg): ", peso + ""));
		}
		
		int altura = pac.getAltura();
		if(altura != Integer.MAX_VALUE) {
			dadosPaciente.add(new Celula("Altura(cm): ", altura + ""));
		}

		int idade = pac.getIdade();
		if(idade != Integer.MAX_VALUE) {
			dadosPaciente.add(new Celula("Idade: ", idade + ""));
		}		

		// The card number is not passed through arrumarString before the check.
		String sus = pac.getCartaoSUS();
		if(estaCorreto(sus)) {
			dadosPaciente.add(new Celula("Cartao do SUS: ", sus));
		}
		
		return dadosPaciente;
	}
}
