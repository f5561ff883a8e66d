/*
 * A clinical indication made of ten string arrays, taken by position from a two-dimensional array
 * in the order listed in the field comment, plus a vazio flag. The flag is stored as passed in and
 * is not worked out from the arrays. The no-argument constructor sets vazio to true and leaves
 * every array null, so on such an instance all the array getters return null.
 */
package modelo.campos;

public class IndicacaoClinica {
	private boolean vazio;
	/**
	 * Ordem: {mededicamento, sintomas, local, naoCardiacos, cardiacosI, cardiacosNI, refMotivo,
	 * valvulopatia, fatorRisco, dorToracica}
	 */
	private String[] medUso;
	private String[] sintomas;
	private String[] local;
	private String[] naoCardiaca;
	private String[] cardiacaI;
	private String[] cardiacaNaoI;
	private String[] motivos;
	private String[] vvPatia;
	private String[] fRisco;
	private String[] dorToracica;
	
	
	/**
	 * indicacoes needs at least ten rows. Each row is stored by reference, so later changes to the
	 * caller's rows show through the getters.
	 */
	public IndicacaoClinica(boolean vazia, String[][] indicacoes){
		medUso = indicacoes[0];
		sintomas = indicacoes[1];
		local = indicacoes[2];
		naoCardiaca = indicacoes[3];
		cardiacaI = indicacoes[4];
		cardiacaNaoI = indicacoes[5];
		motivos = indicacoes[6];
		vvPatia = indicacoes[7];
		fRisco = indicacoes[8];
		dorToracica = indicacoes[9];
		vazio = vazia;
	}
	
	public IndicacaoClinica(){
		vazio = true;
	}

	public boolean isVazio() {
		return vazio;
	}

	public String[] getMedUso() {
		return medUso;
	}

	public String[] getSintomas() {
		return sintomas;
	}

	public String[] getLocal() {
		return local;
	}

	public String[] getNaoCardiaca() {
		return naoCardiaca;
	}

	public String[] getCardiacaI() {
		return cardiacaI;
	}

	public String[] getCardiacaNaoI() {
		return cardiacaNaoI;
	}

	public String[] getMotivos() {
		return motivos;
	}

	public String[] getVvPatia() {
		return vvPatia;
	}

	public String[] getfRisco() {
		return fRisco;
	}

	public String[] getDorToracica() {
		return dorToracica;
	}
	
	
}
