/*
 * Holds one line of text for an image series item, with a flag marking it as a title (true) or a
 * body (false).
 */
package modelo.campos;

public class CelulaItemSerieImagem {
	private String texto;
	private boolean flag; //flag = true: titulo, false: corpo.
	
	
	public CelulaItemSerieImagem(String txt, boolean f){
		texto = txt;
		flag = f;
	}
	
	public String getTexto() {
		return texto;
	}
	public boolean isFlag() {
		return flag;
	}
	
}
