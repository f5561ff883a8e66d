/*
 * Holds a title and a body text, with a flag: true means the cell is shown as a title and false
 * means a body. getSentenca joins the two texts.
 */
package modelo.campos;

public class Celula {
	private String titulo;
	private String corpo;
	private boolean flag; //flag = true: titulo, false: corpo.
	
	
	/**
	 * The two-argument form always sets the flag to false, so the cell is a body cell.
	 */
	public Celula(String tit, String corp){
		titulo = tit;
		corpo = corp;
		flag = false;
	}
	public Celula(String tit, String corp, boolean f){
		titulo = tit;
		corpo = corp;
		flag = f;
	}
	public String getTitulo() {
		return titulo;
	}
	public String getCorpo() {
		return corpo;
	}
	public String getSentenca(){
		// The texts are joined with no separator; for example "A" and "b" give "Ab".
		return titulo + corpo;
	}
	public boolean isFlag() {
		return flag;
	}
}
