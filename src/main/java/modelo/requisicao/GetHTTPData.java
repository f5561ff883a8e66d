package modelo.requisicao;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import modelo.campos.ControladorContexto;
import modelo.fachadas.FachadaAlcancabilidade;
import modelo.utilitarios.LeitorJSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context is static and shared, so a second call before the first finishes makes both results
 * use the latest context.
 */
public class GetHTTPData extends AsyncTask<URI, Void, JSONObject> {
	
	private static Context ctx;
	
	private static int _incrementador;
	

	public static void baixarJson(URI url, Context context, String sdata){
		GetHTTPData data = new GetHTTPData();
		// Must be set before execute, because onPostExecute reads it on completion.
		ctx = context;
		GetHTTPData.mostrarCarregando(sdata);
		data.execute(url);
	}

	
	public static void mostrarCarregando(String data)
	{
		if(data == null)
			ControladorContexto.obterInstancia().iniciarActivityCarregando();
		else
			ControladorContexto.obterInstancia().iniciarActivityCarregandoComMensagem(data);
	}
	
	public static void esconderCarregando()
	{
		ControladorContexto.obterInstancia().finalizarActivityCarregando();
	}
	

	@Override
	protected JSONObject doInBackground(URI... params) {
		JSONObject obj = null;
		// When the server is unreachable no request is made and the result carries "erronet"
		// instead.
		if(FachadaAlcancabilidade.obterInstancia().servidorAlcancavel())
		{
			URI url = params[0];
			HttpClient client = new DefaultHttpClient(); //Cria um cliente HTTP para que o URI seja passado como parâmetro nele.
			HttpGet httpGet = new HttpGet(url); //Cria a requisição Get com o URI como parâmetro.
			httpGet.setHeader("Accept", "application/json"); //Avisa o servidor que estamos realizando
			//uma requisição de um tipo de dado específico.
			HttpResponse resp = null;
			try {
				// If execute fails, resp stays null and the next block swallows the resulting
				// exception, leaving entity null and obj the network error marker.
				resp = client.execute(httpGet); //Resposta da requisição
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					obj = new JSONObject("{\"erronet\":true}");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
			HttpEntity entity = null;
			try {
				entity = resp.getEntity(); //Dados obtidos da resposta.
			} catch (Exception e) {
			}
			
			if(entity != null)
			{
				InputStream inStream = null;
				try {
					inStream = entity.getContent(); //Obtém o texto contido na resposta.
				} catch (Exception e) {
					e.printStackTrace();
				}
			    // Lines are joined without separators, which is harmless for JSON but drops
			    // newlines inside the text.
			    BufferedReader read = new BufferedReader(new InputStreamReader(inStream));
			    StringBuilder builder = new StringBuilder();
			    String line = null;
			    try {
					while((line = read.readLine()) != null)
					{
						builder.append(line);
					}
					read.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			    try {
					obj = new JSONObject(builder.toString());
				} catch (JSONException e) {
					e.printStackTrace();
					try {
						// A body that is not valid JSON is replaced by a marker object so callers
						// can tell a bad reply from no reply.
						obj = new JSONObject("{\"invalido\":true}");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
			client.getConnectionManager().shutdown();
		}
		else //Caso o servidor não seja alcançável responde que está sem conexão.
		{
			try {
				obj = new JSONObject("{\"erronet\":true}");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj; //Retorna uma representação da resposta da requisição com os dados obtidos.
	}


	@Override
	protected void onPostExecute(JSONObject result) {
		
		super.onPostExecute(result);
		// A missing or literal "null" exame falls back to the markers, or to "invalido" when there
		// is none; "invalido" is checked last and wins if both are set.
		String exame = LeitorJSONObject.lerString(result, "exame");
		if(exame == null)
		{
			exame = "invalido";
			boolean erronet = LeitorJSONObject.lerBoolean(result, "erronet");
			if(erronet)
				exame = "erronet";
			boolean invalido = LeitorJSONObject.lerBoolean(result, "invalido");
			if(invalido)
				exame = "invalido";
		}
		
		File outputDir = ctx.getCacheDir();
		File saida = null;
		try {
			
			// Each call writes a new temp file in the cache directory; only its name and directory
			// are passed on, not the content.
			saida = File.createTempFile("json",
				"txt", outputDir);
			BufferedWriter escritor = new BufferedWriter(new FileWriter(saida));
			escritor.write(exame);
			escritor.close();
		} catch (IOException e) {
		 	e.printStackTrace();
		}
	
		
		Intent broad = new Intent(ctx,RequisicaoService.class);
		try {
			
			
			broad.putExtra("nomeArq", saida.getName());
			broad.putExtra("path", outputDir.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The loading screen is closed before the service is started, even if writing the file
		// failed.
		GetHTTPData.esconderCarregando();
		ctx.startService(broad);
	}
}
