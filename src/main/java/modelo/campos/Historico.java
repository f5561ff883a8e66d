/*
 * Holds the list of history cells it is given. getCelulas returns that same list, so changes made
 * through it change this object's contents.
 */
package modelo.campos;

import java.util.ArrayList;

public class Historico {
	private ArrayList<CelulaHistorico> arrayCelulas;

	public Historico(ArrayList<CelulaHistorico> array) {
		this.arrayCelulas = array;
	}

	public ArrayList<CelulaHistorico> getCelulas() {
		return arrayCelulas;
	}

}
