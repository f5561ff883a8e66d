/*
 * Downloads an image from a fixed URL on a new thread and passes it to Observable observers: a
 * decoded Bitmap on success, or a notification with no argument when any step throws.
 */
package modelo.requisicao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Observable;

import modelo.campos.ControladorContexto;

public class CarregadorDeImagens extends Observable{

	private URL _url;
	private ControladorContexto _controladorCtx;
	
	private void baixarImagem() {
		Bitmap bmp;
        try {
                InputStream urlStream = this._url.openConnection().getInputStream();
                BitmapFactory.Options opcoes = new BitmapFactory.Options();
                // Decodes at half size in each dimension, so an 800x600 image arrives as 400x300.
                opcoes.inSampleSize = 2;
                opcoes.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeStream(urlStream, null, opcoes);
                urlStream.close();
                // Observable notifies only after setChanged; observers run on this worker thread.
                this.setChanged();
                notifyObservers(bmp);
        } catch (Exception e) {
                    e.printStackTrace();
                    this.setChanged();
                    notifyObservers();
        }
	}

	public CarregadorDeImagens(URL url) {
		
		this._url = url;
		
		_controladorCtx = ControladorContexto.obterInstancia();
	}
	
	public void pedirImagem() {
		Thread thread = new Thread(new Runnable(){
		@Override
		public void run() {
		baixarImagem();
		}
		});
		thread.start(); 
	}
}
