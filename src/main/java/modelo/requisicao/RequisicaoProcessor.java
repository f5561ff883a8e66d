/*
 * Reads the "exame" string from a JSON object, returning null and printing the stack trace when
 * the key is absent.
 */
package modelo.requisicao;

import org.json.JSONException;
import org.json.JSONObject;

public class RequisicaoProcessor{

	public static String inicilizar(JSONObject object){
		String result = null;
		try{
			result = object.getString("exame");
		}
		catch(JSONException ex){
			ex.printStackTrace();
		}
		return result;
	}

}
