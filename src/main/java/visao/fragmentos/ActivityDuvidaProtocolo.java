/*
 * Shows the protocol document image full screen with pinch zoom limited to between 1x and 3x. The
 * action bar icon depends on whether the current server constant equals the production one. A
 * single menu item closes the screen.
 */
package visao.fragmentos;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.imagezoom.ImageAttacher;

import modelo.constantes.Constantes;

import ufsc.labtelemed.resultados.R;

@SuppressLint("NewApi")
public class ActivityDuvidaProtocolo extends Activity {

	private ImageView imageView;
	private Constantes constante = Constantes.urlAtual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duvidaprotocolo);
		ActionBar ab = getActionBar();

		imageView = (ImageView) findViewById(R.id.imagemexamecirculado);

		// The comparison is on the constants' string values. Any server other than production gets
		// the alternate logo.
		if (constante.get_valor().equals(Constantes.urlProducao.get_valor())) {
			ab.setIcon(R.drawable.logo_sc);
		} else {
			ab.setIcon(R.drawable.cyclops_logo);
		}
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.documento_protocolo);
		imageView.setImageBitmap(bitmap);
		usingSimpleImage(imageView);

	}

	/**
	 * Attaches the zoom handler to the view, then sets the zoom limits. Those limits are static
	 * fields, so they hold for every ImageAttacher in the process.
	 */
	private void usingSimpleImage(ImageView iV) {
		new ImageAttacher(iV);
		ImageAttacher.MAX_ZOOM = 3.0f;
		ImageAttacher.MIN_ZOOM = 1f;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.botao_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status;

		switch (item.getItemId()) {

		// Finishing returns to whatever activity is below this one in the back stack.
		case R.id.voltar_protocolo:
			finish();
			status = true;
			break;

		default:
			// Items not handled here go to the default handling, whose result is returned.
			status = super.onOptionsItemSelected(item);
			break;
		}

		return status;

	}

}
