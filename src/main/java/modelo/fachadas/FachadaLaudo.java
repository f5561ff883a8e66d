package modelo.fachadas;

import modelo.campos.Laudo;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that builds the Laudo from the exam JSON. clear() discards it so a new JSON starts
 * from a fresh instance.
 */
public class FachadaLaudo {

	private static FachadaLaudo _instancia;
	private Laudo laudo;

	private FachadaLaudo() 
	{
	}

	/**
	 * Retorna a instância da fachada
	 * @return	Retorna a instância
	 */
	public static FachadaLaudo obterInstancia() {
		if (_instancia == null) {
			_instancia = new FachadaLaudo();
		}

		return _instancia;
	}
	
	/** Retorna o Laudo 
	 * @return Retorna o Laudo
	 */
	public Laudo getLaudo(){
		return this.laudo;
	}
	/**
	 * Limpa a instância, para que a próxima solicitação de instância
	 * seja feita a partir do novo Json
	 */
	public static void clear() {
		// The old instance and its Laudo become unreachable here. The next obterInstancia creates
		// an empty one.
		_instancia = null;
	}


	//---- Monta os parâmetros para instanciar o objeto Laudo ----//

	public void interpretarJson(JSONObject jobject) {

		String[] titulo = null;
		String[] corpo = null;

		String tipoLaudo = LeitorJSONObject.lerString(jobject,Constantes.tipoLaudo.get_valor());
		// A missing report type is treated as "n".
		if(tipoLaudo == null)
			tipoLaudo = "n";
		String exameInvalidoMotivoDescricao = LeitorJSONObject.lerString(jobject,Constantes.exameInvalidoMotivoDescricao.get_valor());
		JSONObject dadosLaudo = LeitorJSONObject.lerJSONObject(jobject,Constantes.dadosLaudo.get_valor());

		//Sem dados do laudo, ou tipo "n" sem motivo informado:
		//instancia o laudo apenas com os dados de erro
		if(tipoLaudo.equalsIgnoreCase("n") && exameInvalidoMotivoDescricao==null || dadosLaudo == null){

			// Error data by position: reason, null, type.
			String[] erroLaudo = {exameInvalidoMotivoDescricao,null, tipoLaudo};
			laudo = Laudo.solicitarLaudo(null,null,false,erroLaudo);
		}else{
			boolean ecg = LeitorJSONObject.lerBoolean( dadosLaudo,Constantes.ecg.get_valor());
			JSONArray jDescritores = LeitorJSONObject.lerJsonArray(dadosLaudo,Constantes.descritores.get_valor());
			String[] descritores;

			// Without descriptors, a single-entry array holding the catch text is used instead.
			if(jDescritores != null)
				descritores = LeitorJSONObject.lerStringArrayApartirJsonArray(jDescritores);
			else
				descritores = new String[]{Constantes.catchTexto.get_valor()};
			
			String dataLaudo = LeitorJSONObject.lerString(dadosLaudo,Constantes.dataLaudo.get_valor());
			JSONArray jdicomSR = LeitorJSONObject.lerJsonArray(dadosLaudo,Constantes.dicomSR.get_valor());
			// titulo and corpo are parallel arrays, one entry per DICOM SR item. Both stay null
			// when the list is absent or empty.
			if(jdicomSR!=null && jdicomSR.length()>0){
				titulo = new String[jdicomSR.length()];
				corpo = new String[jdicomSR.length()];
				for(int i=0;i<jdicomSR.length();i++){
					JSONObject dadosDicomSr = LeitorJSONObject.lerJsonObjectApartirJsonArray(jdicomSR,i);
					titulo[i] = LeitorJSONObject.lerString(dadosDicomSr, Constantes.titulo.get_valor());
					corpo[i] = LeitorJSONObject.lerString(dadosDicomSr, Constantes.texto.get_valor());
				}
			}
		
			// Laudo.solicitarLaudo reads these arrays by position. Keep the order: date, reason,
			// type / descriptors, titles, bodies.
			String[] strings = {dataLaudo,exameInvalidoMotivoDescricao,tipoLaudo};
			String[][] aStrings = {descritores,titulo,corpo};
			String[] erroLaudo = {"null","null","null"};

			laudo = Laudo.solicitarLaudo(strings,aStrings,ecg,erroLaudo);
		}
		
		//----Fim montagem de parâmetros ----//
	}
}
