/*
 * Holds one report descriptor string, set once in the constructor.
 */
package modelo.campos;

public class DescritorLaudo {
	private String descritor;

	public DescritorLaudo(String descritor){
		this.descritor = descritor;
	}
	public String getDescritor(){
		return descritor;
	}
}
