/*
 * An image series built from a three-element string array (serieID, descricaoserie, estudoID) and
 * a JSON array of image paths. It keeps the JSON array and also creates one Imagem per path. An
 * entry that getString rejects is printed and skipped, so the list can be shorter than the array.
 * The constructor is private, so instances come from solicitarInstancia.
 */
package modelo.campos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SerieImagem {
	private String serieID;
	private String descricaoserie;
	private String estudoID;
	private JSONArray pathImgs;
	private ArrayList<Imagem> imagensExame; 

	private SerieImagem(String [] dados, JSONArray array){
		this.serieID = dados[0];
		this.descricaoserie = dados[1];
		this.estudoID = dados[2];
		this.pathImgs = array;
		
		imagensExame = new ArrayList<Imagem>();
		for(int i = 0; i < array.length();i++){
			try {
				// Imagem only stores the path here. Nothing is downloaded until carregarImagem is
				// called.
				imagensExame.add(new Imagem(array.getString(i)));
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}

	public static SerieImagem solicitarInstancia(String [] dados, JSONArray arrayImg){
		return new SerieImagem(dados,arrayImg);
	}
	public String getSerieID() {
		return serieID;
	}

	public String getDescricaoserie() {
		return descricaoserie;
	}

	public String getEstudoID() {
		return estudoID;
	}

	public JSONArray getPathImgs() {
		return pathImgs;
	}
	public ArrayList<Imagem> getImagensExame(){
		return this.imagensExame;
	}
	
}
