/*
 * Converts a JSON array of image series into a list of SerieImagem. solicitarInstancia splits each
 * element into parallel arrays of series ID, description, study ID and image array. The private
 * constructor rejoins index i of each array into one SerieImagem, keeping input order. Unlike the
 * other facades, each call returns a new object.
 */
package modelo.fachadas;

import java.util.ArrayList;

import modelo.campos.SerieImagem;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class FachadaSerieImagem {

	private ArrayList<SerieImagem> serieImg = new ArrayList<SerieImagem>();

	//Construtor privado
	private FachadaSerieImagem(String[] serieIDs, String[] descricoes,String[] estudos, JSONArray[] arrays) {
		// The loop runs over the length of serieIDs. The other three arrays have the same length
		// because solicitarInstancia sizes all four from one input.
		for(int i=0;i<serieIDs.length;i++){
			String[] strings = {serieIDs[i],descricoes[i],estudos[i]};
			SerieImagem img = SerieImagem.solicitarInstancia(strings, arrays[i]);
			serieImg.add(img);
		}
	}

	/**
	 * Recebe mecanismo de interpretação de array de SerieImagem e chama o construtor
	 * privado
	 * @param serie
	 */
	public static FachadaSerieImagem solicitarInstancia(JSONArray serie){
		// serie must be non-null because its length sizes every array; an empty array yields an
		// empty list.
		String[] series = new String[serie.length()];
		String[] descricoes = new String[serie.length()];
		String[] estudos = new String[serie.length()];
		JSONArray[] arrays = new JSONArray[serie.length()];

		for(int i=0;i<serie.length();i++){
			JSONObject obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(serie,i);
			String estudoID = LeitorJSONObject.lerString(obj,Constantes.estudoID.get_valor());
			String serieID = LeitorJSONObject.lerString(obj, Constantes.serieID.get_valor());
			String descricaoSerie = LeitorJSONObject.lerString(obj, Constantes.descricaoSerie.get_valor());
			JSONArray arrayImg = LeitorJSONObject.lerJsonArray(obj, Constantes.imagens.get_valor());
			series[i] = serieID;
			descricoes[i] = descricaoSerie;
			estudos[i] = estudoID;
			arrays[i] = arrayImg;
		}

		return new FachadaSerieImagem(series,descricoes,estudos,arrays);
	}

	/**
	 * Chamado para obter seriaImagem instanciada
	 * @return retorna SerieImagem
	 */
	public ArrayList<SerieImagem> getSerieImagem(){
		return serieImg;
	}
}
