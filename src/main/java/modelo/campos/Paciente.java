/*
 * A patient record filled by position from a four-element string array (nome, sexoPaciente,
 * cartaoSUS, dataNascimento) and a three-element int array (peso, altura, idade). In presentation
 * mode the constructor first overwrites the caller's arrays with sample values. The birth date is
 * kept as the raw string and is not parsed.
 */
package modelo.campos;

import modelo.constantes.ConstantesCampos;

public class Paciente {
	private int peso;
	private int altura;
	private int idade;

	private String nome;
	private String sexoPaciente;
	private String cartaoSUS;
	private String dataNascimento;

	public Paciente(String[] dados, int[] valores) {
		if (ConstantesCampos.ehApresentacao) {
			dados[0] = "Paciente Teste";
			dados[1] = "Masculino";
			dados[2] = "00000";
			dados[3] = "0000-00-00 00:00:00";

			valores[0] = 50;
			valores[1] = 150;
			valores[2] = 50;
		}

		nome = dados[0];
		sexoPaciente = dados[1];
		cartaoSUS = dados[2];
		dataNascimento = dados[3];

		// For example, valores = {70, 175, 40} gives peso 70, altura 175 and idade 40.
		peso = valores[0];
		altura = valores[1];
		idade = valores[2];
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public String getNome() {
		return nome;
	}

	public String getCartaoSUS() {
		return cartaoSUS;
	}

	public String getSexoPaciente() {
		return sexoPaciente;
	}

	public int getPeso() {
		return peso;
	}

	public int getAltura() {
		return altura;
	}

	public int getIdade() {
		return idade;
	}
}
