/*
 * ECG indication data unpacked from three arrays. inteiros[0] is the pain intensity; booleanos[0],
 * [1] and [2] are pain during the exam, fever and pre-op; textos[0] to textos[6] are seven text
 * fields in the order assigned below. In presentation mode the constructor first overwrites some
 * of the caller's entries with sample values (intensity 70, all three flags true and the first
 * three texts), leaving textos[3] to textos[6] as given.
 */
package modelo.campos;

import modelo.constantes.ConstantesCampos;

public class IndicacaoEletro {
	private boolean vazio;
	/**
	 * Inteiros: intensidadeDor = inteiros[0];
	 * Booleanos: dorExame = booleanos[0];
	 * 			  febre = booleanos[1];
	 * 			  prepOp = booleanos[2];
	 * Textos: cardioPulmonar = textos[0]
	 * 				obs = textos[1]
	 * 				outrasHip = textos[2]
	 */
	private int intDor;
	private boolean dorExame;
	private boolean febre;
	private boolean preOp;
	private String cardioPG;
	private String obs;
	private String outrasHip;
	private String outrosMeds;
	private String classiDor;
	private String duracaoDor;
	private String dataDor;

	
	public IndicacaoEletro(int[] inteiros, boolean[] booleanos, String[] textos, boolean vazia){
		if (ConstantesCampos.ehApresentacao) {
			inteiros[0] = 70;
			booleanos[0] = true;
			booleanos[1] = true;
			booleanos[2] = true;

			textos[0] = "Cardiopatia";
			textos[1] = "Observação";
			textos[2] = "Outras Hipóteses";
		}

		intDor = inteiros[0];
		dorExame = booleanos[0];
		febre = booleanos[1];
		preOp = booleanos[2];
		
		cardioPG = textos[0];
		obs = textos[1];
		outrasHip = textos[2];
		// textos needs at least seven elements, although the field comment above lists only the
		// first three.
		outrosMeds = textos[3];
		classiDor = textos[4];
		duracaoDor = textos[5];
		dataDor = textos[6];
		
		vazio = vazia;
	}
	
	public IndicacaoEletro(){
		vazio = true;
		// For an empty instance the intensity is Integer.MAX_VALUE, not 0, and the text fields
		// stay null. Code reading getIntDor when isVazio is true gets that value.
		intDor = Integer.MAX_VALUE;
		dorExame = false;
		febre = false;
		preOp = false;
	}

	public boolean isVazio() {
		return vazio;
	}

	public int getIntDor() {
		return intDor;
	}

	public boolean isDorExame() {
		return dorExame;
	}

	public boolean isPreOp() {
		return preOp;
	}

	public String getObs() {
		return obs;
	}

	public String getCardioPG() {
		return cardioPG;
	}

	public String getOutrasHip() {
		return outrasHip;
	}

	public String getOutrosMeds() {
		return outrosMeds;
	}

	public String getClassiDor() {
		return classiDor;
	}

	public String getDuracaoDor() {
		return duracaoDor;
	}

	public String getDataDor() {
		return dataDor;
	}

	public boolean isFebre() {
		return febre;
	}
}
