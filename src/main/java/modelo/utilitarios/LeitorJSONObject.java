package modelo.utilitarios;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see JSONObject
 * @see JSONArray
 */
public class LeitorJSONObject
{
	private final static String TAG = "LeitorJsonObject";

	/**
	 * Integer.MAX_VALUE serves as the "absent" value, so a real JSON value of that size cannot be
	 * told apart from a missing one.
	 */
	public static final int VALOR_INT_JSON_NULO = Integer.MAX_VALUE;

	/**
	 * Verifica se o dado possui o valor nulo. Mesmo que nula, a String será obtida no formato "null", e não null.
	 * @param dado a ser verificado.
	 * @return null caso o dado seja nulo ou vazio ("")
	 */
	private static String verificaDado(String dado)
	{
		// The JSON library returns a JSON null as the text "null", so that text, "<null>" and an
		// empty string all map to null, in any letter case.
		if (  dado == null  || 
			  dado.equalsIgnoreCase("<null>")  || 
			  dado.equalsIgnoreCase("")        ||
			  dado.equalsIgnoreCase("null")
			)
		{
			dado = null;
		}
		return dado;
	}
	/**
	 * lê uma String de um objeto JSON com o nome chave, caso não encontre, retorna null.
	 * @param jsonObj Objeto JSON
	 * @param name Nome chave
	 * @return String com o valor obtido.
	 */
	public static String lerString(JSONObject jsonObj,
			                                         String name)
	{
		String string = null;

		try
		{
			// getString converts numbers and booleans to text, so a key holding 5 yields "5".
			string = jsonObj.getString(name);
			string = LeitorJSONObject.verificaDado(string);
		} catch (JSONException e)
		{
		}
		return string;
	}
	/**
	 * lê um inteiro de um objeto JSON com o nome chave, caso caso não encontre, retorna o número Integer.MaxValue.
	 * @param jsonObj Objeto JSON
	 * @param name Nome chave
	 * @return inteiro
	 */
	public static int lerInt(JSONObject jsonObj,
			                                    String name)
	{
		int numero = Integer.MAX_VALUE;

		try
		{
			// Decimal values are truncated, so 3.9 reads as 3; a missing key keeps MAX_VALUE.
			numero = jsonObj.getInt(name);
		} catch (JSONException e)
		{
		}

		return numero;
	}
	/**
	 * lê um booleano de um objeto JSON com o nome chave, caso não encontre, retorna fale.
	 * @param jsonObj Objeto JSON
	 * @param name Nome chave
	 * @return valor lógico.
	 */
	public static boolean lerBoolean(JSONObject jsonObj,
			String name)
	{
		boolean booleano = false;

		try
		{
			// Returns false for both a missing key and an explicit false, so callers cannot tell
			// them apart.
			booleano = jsonObj.getBoolean(name);
		} catch (JSONException e)
		{
		}

		return booleano;
	}
	/**
	 * lê um JSONObject de um JSONObject com o nome chave, caso não encontre, retorna nulo.
	 * @param jsonObj Objeto JSON
	 * @param name Nome chave
	 * @return o objeto json lido.
	 */
	public static JSONObject lerJSONObject(JSONObject jsonObj,
			String name)
	{
		JSONObject obj = null;

		try
		{
			obj = jsonObj.getJSONObject(name);
		} catch (JSONException e)
		{
		}

		return obj;
	}
	/**
	 * Obtém um array de um JSONObject através do nome.
	 * @param jsonObj de onde o array será aferido
	 * @param name nome chave
	 * @return um JSONArray
	 */
	public static JSONArray lerJsonArray(JSONObject jsonObj, String name)
	{
		JSONArray array = null;

		try
		{
			array = jsonObj.getJSONArray(name);

		} catch (JSONException e)
		{
		}

		return array;
	}
	/**
	 * Obtém uma representação em JSONObject de um array de String a partir de sua posição no array
	 * @param array do qual os valores serão obtidos.
	 * @param index Posição
	 * @return O JSONObject obtido.
	 */
	public static JSONObject lerJsonObjectApartirJsonArray(JSONArray array,
			int index)
	{
		JSONObject jsonObj = null;

		try
		{
			jsonObj = array.getJSONObject(index);
		} catch (JSONException e)
		{
		}

		return jsonObj;
	}
	/**
	 * Lê um array de Strings de um array.
	 * @param array Lê um array de String de um array de Strings.
	 * @return Um array de String, ou null em caso de erro.
	 */
	public static String[] lerStringArrayApartirJsonArray(JSONArray array)
	{
		String[] result = null;
		try
		{
			// Any failing element, or a null array, turns the whole result into null rather than a
			// partial array.
			result = new String[array.length()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = array.getString(i);
			}
		}
		catch (Exception ex)
		{
			result = null;
		}
		return result;
	}
}
