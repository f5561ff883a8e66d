/*
 * Lets the user pick an image series from a dialog and returns the choice to the caller. The
 * caller's intent carries the series descriptions under "descricaoArranjo" and the current index
 * under "serieAtual"; query marks that entry as selected. A tap on an item returns RESULT_OK with
 * the position inside a "bundle" extra. The Cancel button, dismissing the dialog or touching
 * outside returns RESULT_CANCELED. Each path ends by finishing the activity.
 */
package visao.fragmentos;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import modelo.campos.CelulaItemSerieImagem;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.ListaSerieImagensAdapter;

public class ActivitySerieImagens extends Activity implements
		DialogInterface.OnDismissListener {
	private View v;
	private ListView lv;
	private Dialog d;
	private Button cancel;
	AlertDialog.Builder alert;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Not touch modal lets touches outside this window reach windows behind it; watching
		// outside touches makes the system send ACTION_OUTSIDE, which onTouchEvent turns into
		// finish.
		getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
	            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
	            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		
		alert = new AlertDialog.Builder(this);
		alert.setOnDismissListener(this);
		alert.setTitle("Escolha uma serie");

		alert.setNegativeButton("Cancelar",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivitySerieImagens.this.setResult(RESULT_CANCELED);
						ActivitySerieImagens.this.finish();
					}

				});

		Intent intent = getIntent();
		int serieAtual = intent.getExtras().getInt("serieAtual");

		v = LayoutInflater.from(this).inflate(
				R.layout.layout_lista_serie_imagens, null);
		lv = (ListView) v.findViewById(R.id.lista_series);

		ListaSerieImagensAdapter ad = new ListaSerieImagensAdapter(this,
				R.layout.layout_item_serie_imagens, query(serieAtual));
		lv.setAdapter(ad);

		alert.setView(v);
		d = alert.create();
		// Touching outside cancels and dismisses the dialog, which calls onDismiss and ends the
		// activity with RESULT_CANCELED.
		d.setCanceledOnTouchOutside(true);
		d.show();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adp, View v, int pos,
					long id) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				// The position equals the series index because the descriptions were sent in
				// series order.
				b.putInt("pos", pos);
				intent.putExtra("bundle", b);
				ActivitySerieImagens.this.setResult(RESULT_OK, intent);
				d.dismiss();
				ActivitySerieImagens.this.finish();
			}

		});

	}

	/**
	 * Returns true without calling super, so no touch reaching this activity's own window goes on
	 * to its views; one outside the decor view's bounds closes the dialog and the activity.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);
		if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
			d.dismiss();
			finish();
		}
		return true;
	}

	/**
	 * Marks only the entry at atual as selected; with three descriptions and atual 1 the flags are
	 * false, true, false. An atual outside the array marks none.
	 */
	public CelulaItemSerieImagem[] query(int atual) {
		Intent intent = getIntent();
		String[] aString = intent.getExtras().getStringArray(
				"descricaoArranjo");
		CelulaItemSerieImagem[] celulas = new CelulaItemSerieImagem[aString.length];
		for (int i = 0; i < aString.length; i++) {
			if (i == atual)
				celulas[i] = new CelulaItemSerieImagem(aString[i], true);
			else
				celulas[i] = new CelulaItemSerieImagem(aString[i], false);
		}
		return celulas;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
