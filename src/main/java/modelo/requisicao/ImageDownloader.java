/*
 * Downloads one image in the background, writes it as PNG into a temp file in the cache directory
 * and announces it with a sticky broadcast carrying the file name, directory and list position.
 * The static load method shows the loading screen, sets up and runs a task, and onPostExecute
 * hides that screen before broadcasting. The context is a static field, so every task uses the one
 * passed by the latest load call.
 */
package modelo.requisicao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloader extends AsyncTask<URL, Void, Bitmap>
{
	private static Context ctx;
	
	public static final String IMAGEM = "ufsc.br.imagem"; 
	public static final String IMAGEM_IMPAR = "ufsc.br.imagem.impar"; //Action Intent
	public static final String IMAGEM_ZERO = "ufsc.br.imagem.zero";
	/**
	 * Position and parity belong to each download, so overlapping loads report their own values.
	 */
	int position;
	boolean par;
	@Override
	protected Bitmap doInBackground(URL... params) {
		URL url = params[0];
		Bitmap bm = null;
		try {
			InputStream entrada = url.openConnection().getInputStream();
			bm = BitmapFactory.decodeStream(entrada);
			entrada.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException n)
		{
			n.printStackTrace();
		}
		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		Intent imagem;
		
		// Position 0 gets its own action; other positions are split by the caller's parity, e.g.
		// pos 3 with ehPar false sends IMAGEM_IMPAR.
		if(position == 0)
			imagem = new Intent(IMAGEM_ZERO);
		else
			if(par)
				imagem = new Intent(IMAGEM);
			else
				imagem = new Intent(IMAGEM_IMPAR);
		
		
		File outputDir = ctx.getCacheDir();
		File saida = null;
		try {
			saida = File.createTempFile(""+SystemClock.elapsedRealtime(),
					".jpg", outputDir);
			 FileOutputStream out = new FileOutputStream(saida);
			 try {
				// PNG is lossless, so the quality value 100 has no effect.
				result.compress(Bitmap.CompressFormat.PNG, 100, out);
			 } finally {
				out.close();
			 }
		} catch (Exception e1) {
		}
		
		
		try {
			imagem.putExtra("nomeArq", saida.getName());
			imagem.putExtra("path", outputDir.getCanonicalPath());
			imagem.putExtra("pos", position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GetHTTPData.esconderCarregando();
		
		// Sticky, so a receiver registered after the download still gets the latest intent for
		// this action.
		ctx.sendStickyBroadcast(imagem);
		
	}
	
	public static void load(URL url, Context context, boolean ehPar, int pos)
	{
		GetHTTPData.mostrarCarregando(null);
		ImageDownloader task = new ImageDownloader();
		task.position = pos;
		task.par = ehPar;
		ctx = context;
		task.execute(url);
		
		
	}
}
