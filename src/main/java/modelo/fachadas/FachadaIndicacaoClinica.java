/*
 * Turns a clinical-indication JSON object into an IndicacaoClinica and keeps it in one shared
 * instance. interpretarIndicacaoClinica reads ten arrays of objects and takes one string from each
 * element. It packs the ten string arrays in a fixed order and builds the result.
 * getIndicacaoClinica then returns whatever the latest call stored, or null before any call.
 */
package modelo.fachadas;

import modelo.campos.IndicacaoClinica;
import modelo.constantes.Constantes;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class FachadaIndicacaoClinica {

	/**
	 * Created lazily by the first obterInstancia call and never reset in this class, so each
	 * interpretation overwrites the same stored object.
	 */
	private static FachadaIndicacaoClinica _instancia = null;
	/**
	 * Replaced on every interpretarIndicacaoClinica call and null until the first one.
	 */
	private IndicacaoClinica _indicacao;
	
	/**
	 * Retorna singleton
	 */
	public static FachadaIndicacaoClinica obterInstancia(){
		if (_instancia == null)
			_instancia = new FachadaIndicacaoClinica();
		return _instancia;
	}
	
	/**
	 * Construtor privado do Singleton
	 */
	private FachadaIndicacaoClinica(){
		
	}
	
	/**
	 * Retorna a indicação clínica
	 */
	public IndicacaoClinica getIndicacaoClinica(){
		return _indicacao;
	}
	
	/**
	 * Interpreta o JSON para Objeto Java
	 * @param indicacaoClinica
	 */
	public void interpretarIndicacaoClinica (JSONObject indicacaoClinica)
	{
		// Each array stays null when its JSON group is missing or empty, and that null is passed
		// on unchanged in the matching slot of stringsIndicacao.
		String[] medicamentosEmUso = null;
		String[] caracDor = null;
		String[] sintomasDaDor = null;
		String[] localizacaoDaDor = null;
		String[] dorNaoCardiaca = null;
		String[] dorCardiacaIsquemica = null;
		String[] dorCardiacaNaoIsquemica = null;
		String[] motivosExame = null;
		String[] valvuloPatia = null;
		String[] fatorDeRisco = null;
		// Counts how many of the ten groups are absent or have no elements; this count alone
		// chooses the boolean given to the IndicacaoClinica constructor.
		int auxVazio=0;
		
		//Variáveis Auxiliares
		JSONObject obj = null;
		
		// A null input skips all parsing and stores the no-argument IndicacaoClinica instead.
		if (indicacaoClinica != null)
		{
			// Every group below follows the same steps. It reads the array under its key and sizes
			// the string array to that length. It then fills slot i with the string field of
			// element i, read with a second key constant.
			JSONArray medicamentos = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.medicamentos.get_valor());
			// A missing key and an empty array both count as empty. A non-empty array counts as
			// filled even when its elements lack the field, and those slots then hold whatever
			// lerString returns.
			if ((medicamentos != null) && (medicamentos.length()>0))
			{
				medicamentosEmUso = new String[medicamentos.length()];
				for(int i=0; i<medicamentos.length(); i++) 
				{		
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(medicamentos, i);
					medicamentosEmUso[i] = LeitorJSONObject.lerString(obj, Constantes.medicamentosEmUso.get_valor());
				}
			}
			else
				auxVazio++;
		
			JSONArray sintomas = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.sintomaDor.get_valor());
			if ((sintomas != null) && (sintomas.length()>0))
			{
				sintomasDaDor = new String[sintomas.length()];
				for(int i=0; i<sintomas.length(); i++) 
				{		
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(sintomas, i);
					sintomasDaDor[i] = LeitorJSONObject.lerString(obj, Constantes.sintomasDaDor.get_valor());	
				}
			}
			else
				auxVazio++;
		
			JSONArray localDor = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.localDor.get_valor());
			if ((localDor != null) && (localDor.length()>0))
			{
				localizacaoDaDor = new String[localDor.length()];
				for(int i=0; i<localDor.length(); i++) 
				{		
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(localDor, i);
					localizacaoDaDor[i] = LeitorJSONObject.lerString(obj, Constantes.localizacaoDaDor.get_valor());
				}
			}
			else
				auxVazio++;
		
			JSONArray naoCardiaca = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.dorNaoCardiaca.get_valor());
			if ((naoCardiaca != null) && (naoCardiaca.length()>0))
			{
				dorNaoCardiaca = new String[naoCardiaca.length()];
				for(int i=0; i<naoCardiaca.length(); i++) 
				{
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(naoCardiaca, i);
					dorNaoCardiaca[i] = LeitorJSONObject.lerString(obj, Constantes.doresNaoCardiaca.get_valor());
				}
			}
			else
				auxVazio++;
		
			JSONArray isquemica = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.dorIsquemica.get_valor());
			if ((isquemica != null) && (isquemica.length()>0))
			{
				dorCardiacaIsquemica = new String[isquemica.length()];
				for(int i=0; i<isquemica.length(); i++) 
				{
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(isquemica, i);
					dorCardiacaIsquemica[i] = LeitorJSONObject.lerString(obj, Constantes.dorCardiacaIsquemica.get_valor());
				}
			}
			else
				auxVazio++;
		
			JSONArray naoIsquemica = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.dorNaoIsquemica.get_valor());
			if ((naoIsquemica != null) && (naoIsquemica.length()>0))
			{
				dorCardiacaNaoIsquemica = new String[naoIsquemica.length()];
				for(int i=0; i<naoIsquemica.length(); i++) 
				{		
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(naoIsquemica, i);
					dorCardiacaNaoIsquemica[i] = LeitorJSONObject.lerString(obj, Constantes.dorCardiacaNaoIsquemica.get_valor());
				}
			}
			else
				auxVazio++;
			JSONArray mtvExame = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.mtvExame.get_valor());
			if ((mtvExame != null) && (mtvExame.length()>0))
			{
				motivosExame = new String[mtvExame.length()];
				for(int i=0; i<mtvExame.length(); i++) 
				{		
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(mtvExame, i);
					motivosExame[i] = LeitorJSONObject.lerString(obj, Constantes.motivosExame.get_valor());
				}
			}
			else
				auxVazio++;
			
			JSONArray vvPatia = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.vvPatia.get_valor());
			if ((vvPatia != null) && (vvPatia.length()>0))
			{
				valvuloPatia = new String[vvPatia.length()];
				for(int i=0; i<vvPatia.length(); i++) 
				{	
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(vvPatia, i);
					valvuloPatia[i] = LeitorJSONObject.lerString(obj, Constantes.valvuloPatia.get_valor());
				}
			}
			else
				auxVazio++;
			
			JSONArray risco = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.risco.get_valor());
			if ((risco != null) && (risco.length()>0))
			{
				fatorDeRisco = new String[risco.length()];
				for(int i=0; i<risco.length(); i++) {
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(risco, i);
					fatorDeRisco[i] = LeitorJSONObject.lerString(obj, Constantes.fatorDeRisco.get_valor());
				}
			}
			else
				auxVazio++;
		
			JSONArray dorTora = LeitorJSONObject.lerJsonArray(indicacaoClinica, Constantes.dorToracica.get_valor());
			if ((dorTora != null) &&(dorTora.length()>0))
			{
				caracDor = new String[dorTora.length()];
				for(int i=0; i<dorTora.length(); i++) 
				{
					obj = LeitorJSONObject.lerJsonObjectApartirJsonArray(dorTora, i);
					caracDor[i] = LeitorJSONObject.lerString(obj, Constantes.caracDorToracica.get_valor());
				}
			}
			else
				auxVazio++;
		
			// Slot order fixes where each group lands: 0 medicamentosEmUso, 1 sintomasDaDor, 2
			// localizacaoDaDor, 3 dorNaoCardiaca, 4 dorCardiacaIsquemica, 5
			// dorCardiacaNaoIsquemica, 6 motivosExame, 7 valvuloPatia, 8 fatorDeRisco, 9 caracDor.
			// Changing these indices changes what IndicacaoClinica receives in each position.
			String[][] stringsIndicacao = new String[10][];
			stringsIndicacao[0] = medicamentosEmUso;
			stringsIndicacao[1] = sintomasDaDor;
			stringsIndicacao[2] = localizacaoDaDor;
			stringsIndicacao[3] = dorNaoCardiaca;
			stringsIndicacao[4] = dorCardiacaIsquemica;
			stringsIndicacao[5] = dorCardiacaNaoIsquemica;
			stringsIndicacao[6] = motivosExame;
			stringsIndicacao[7] = valvuloPatia;
			stringsIndicacao[8] = fatorDeRisco;
			stringsIndicacao[9] = caracDor;
			
			// With ten groups, true is passed when nine or ten are empty. For example, only the
			// medicamentos group filled gives auxVazio 9 and true, while two filled groups give 8
			// and false.
			if (auxVazio>=9)
				_indicacao = new IndicacaoClinica(true, stringsIndicacao);
			else
				_indicacao = new IndicacaoClinica(false, stringsIndicacao);
		
		}
		else
			_indicacao = new IndicacaoClinica();
	}
}
