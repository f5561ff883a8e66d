/*
 * One report section: a title and its body text, both set once in the constructor.
 */
package modelo.campos;

public class SecaoModeloLaudo {
	private String titulo;
	private String corpo;
	public SecaoModeloLaudo(String titulos, String corpos) {
		this.titulo = titulos;
		this.corpo = corpos;
	}
	public String getTitulo() {
		return titulo;
	}
	public String getCorpo() {
		return corpo;
	}
}
