/*
 * Shows the images of one series of the current exam in a swipeable pager and swaps in each bitmap
 * as its download finishes. onCreate reads the exam from the model facade and builds one Imagem
 * per "imageUrl" entry of the chosen series. onPostCreate hands that list to an ImageAdapter and
 * the pager. Three broadcast receivers, registered in onResume and removed in onPause, decode a
 * downloaded file and push the bitmap into both the list and the adapter. The series menu opens
 * ActivitySerieImagens for a result, and picking another series recreates the activity at that
 * series' first image.
 */
package visao.fragmentos;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import modelo.campos.CustomViewPager;
import modelo.campos.Exame;
import modelo.campos.Imagem;
import modelo.campos.SerieImagem;
import modelo.constantes.Constantes;
import modelo.fachadas.FachadaModelo;
import modelo.requisicao.ImageDownloader;
import modelo.requisicao.RequisicaoService;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.ImageAdapter;

public class ActivityImagem extends Activity {
	private ActionBar _bar;
	private CustomViewPager mViewPager;
	private ImageAdapter myAdapter;
	private Activity act;
	/**
	 * JSON array of the current series; each element is an object whose "imageUrl" string becomes
	 * one Imagem.
	 */
	private JSONArray pathImagens;
	private ArrayList<SerieImagem> serieImagens;
	/**
	 * One Imagem per element of pathImagens, in array order, so a list index equals a pager
	 * position and the "pos" extra of a download broadcast.
	 */
	private LinkedList<Imagem> img = new LinkedList<Imagem>();
	/**
	 * Index into serieImagens of the series on screen; it is kept across recreation through the
	 * saved-state bundle.
	 */
	private int serieAtual;
	/**
	 * Pager position to restore; it is refreshed from the pager each time a download broadcast
	 * arrives, so a later save keeps the page the user was on.
	 */
	private int imAtual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager_layout);

		_bar = getActionBar();

		Exame exm = FachadaModelo.obterInstancia().getfExame().getExame();
		serieImagens = exm.getSerieImagem();

		// The keys read here must match those written in onSaveInstanceState; with no saved state
		// the first image of the first series is shown, so serieImagens must not be empty.
		if (savedInstanceState != null) {
			serieAtual = savedInstanceState.getInt("serieAtual");
			imAtual = savedInstanceState.getInt("imAtual");
		} else {
			serieAtual = 0;
			imAtual = 0;
		}

		pathImagens = serieImagens.get(serieAtual).getPathImgs();

		// Builds the model list before onPostCreate, which needs it to create the adapter.
		for (int i = 0; i < pathImagens.length(); i++) {
			Imagem im = new Imagem(
					LeitorJSONObject.lerString(
							LeitorJSONObject.lerJsonObjectApartirJsonArray(
									pathImagens, i), "imageUrl"));
			img.add(im);
		}

		_bar = getActionBar();
		_bar.setDisplayShowCustomEnabled(true);
		_bar.setDisplayShowHomeEnabled(true);
		_bar.setDisplayHomeAsUpEnabled(true);
		_bar.setTitle("Imagens");
		setBarIcon();

		act = this;
	}

	/**
	 * A recreate from onActivityResult also passes through here, so the next onCreate reads the
	 * newly chosen series and image 0.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("imAtual", imAtual);
		outState.putInt("serieAtual", serieAtual);
		super.onSaveInstanceState(outState);
	}

	private void setBarIcon() {
		_bar.setIcon(R.drawable.logo_sc);
		if (Constantes.urlAtual.get_valor() == Constantes.urlDesenvolvimento.get_valor())
			_bar.setIcon(R.drawable.cyclops_logo);
	}

	/**
	 * Runs after onCreate and any state restore, so img and imAtual are final by now.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// The adapter must exist before the subtitle is set, because the subtitle text uses its
		// item count.
		myAdapter = new ImageAdapter(this, img, false);
		atualizaSubtituloActionBar(imAtual);
		mViewPager = (CustomViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(myAdapter);
		// false jumps straight to the restored page without a scroll animation.
		mViewPager.setCurrentItem(imAtual, false);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				atualizaSubtituloActionBar(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Paging is decided again on every touch: while the adapter reports a download in
				// progress the user can't swipe away; the download receivers switch paging back
				// on.
				if (myAdapter.estaBaixando()) {
					mViewPager.setPagingEnabled(false);
				} else {
					mViewPager.setPagingEnabled(true);
				}
				// The listener forwards the event itself, so its return value is whatever the
				// pager's own touch handling returns.
				return mViewPager.onTouchEvent(event);
			}
		});
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * pos is zero based; with pos 2 and 10 images the subtitle reads "3 de 10".
	 */
	private void atualizaSubtituloActionBar(int pos) {
		_bar.setSubtitle((pos + 1) + " de " + myAdapter.getCount());
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The adapter is switched only when it isn't already in the matching orientation, so a
		// repeated change of the same kind does nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!myAdapter.isDeitado())
				myAdapter.pegarValoresDeitado();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (!myAdapter.isPe())
				myAdapter.pegarValoresPe();
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// All three receivers are unregistered in one block; if the first call throws, the later
		// ones are skipped and the trace is printed.
		try {
			unregisterReceiver(receiverImagem);
			unregisterReceiver(receiverImagemImpar);
			unregisterReceiver(receiverImagemZero);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each receiver only accepts broadcasts sent with RequisicaoService.PERMISSAO; a failure
		// while registering is ignored.
		try {
			IntentFilter intentFilter2 = new IntentFilter(ImageDownloader.IMAGEM);
			IntentFilter intentFilter4 = new IntentFilter(ImageDownloader.IMAGEM_ZERO);
			IntentFilter intentFilter3 = new IntentFilter(ImageDownloader.IMAGEM_IMPAR);
			registerReceiver(receiverImagem, intentFilter2, RequisicaoService.PERMISSAO, null);
			registerReceiver(receiverImagemImpar, intentFilter3, RequisicaoService.PERMISSAO, null);
			registerReceiver(receiverImagemZero, intentFilter4, RequisicaoService.PERMISSAO, null);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.botao_serie_toast, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The home button finishes this activity, while voltar_protocolo goes up to the parent
	 * activity declared for it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.voltar_protocolo:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.layout_serie_imagens:

			// Descriptions are passed in series order, so the position the picker returns is a
			// direct index into serieImagens.
			String[] aString = new String[serieImagens.size()];
			for (int i = 0; i < serieImagens.size(); i++) {
				aString[i] = serieImagens.get(i).getDescricaoserie();
			}
			Intent intent = new Intent(getApplicationContext(),
					ActivitySerieImagens.class);
			intent.putExtra("descricaoArranjo", aString);
			intent.putExtra("serieAtual", serieAtual);
			// Request code 1 is what onActivityResult checks for.
			startActivityForResult(intent, 1);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Bundle args = data.getBundleExtra("bundle");
				int pos = args.getInt("pos");

				// Choosing the series already shown changes nothing.
				if (serieAtual != pos) {
					serieAtual = pos;
					pathImagens = serieImagens.get(serieAtual).getPathImgs();

					img = new LinkedList<Imagem>();
					for (int i = 0; i < pathImagens.length(); i++) {
						Imagem im = new Imagem(LeitorJSONObject
								.lerString(LeitorJSONObject
										.lerJsonObjectApartirJsonArray(
												pathImagens, i), "imageUrl"));
						img.add(im);
					}
					imAtual = 0;
					// Recreating runs onSaveInstanceState with the new serieAtual and imAtual 0,
					// so the rebuilt activity opens on the chosen series' first page.
					act.recreate();
				}
			}
		}
	}

	/**
	 * Handles a finished download: reads the file named by the "path" and "nomeArq" extras and
	 * places the bitmap at position "pos".
	 */
	private BroadcastReceiver receiverImagem=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String path=intent.getExtras().getString("path");
			String nomeArq=intent.getExtras().getString("nomeArq");
			int posImg=intent.getExtras().getInt("pos");

			File f=new File(path, nomeArq);
			FileInputStream fis;
			Bitmap bmp = null;
			// If the file can't be opened the trace is printed and a null bitmap is still passed
			// to the list and adapter below.
			try {
				fis = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imAtual = mViewPager.getCurrentItem();
			// The model and the adapter are both updated, then distant bitmaps are freed around
			// the new one.
			img.get(posImg).atualizarImagem(bmp);
			limparCache(posImg);
			myAdapter.atualizarImagem(posImg,bmp);
			// Paging was blocked while a download ran; it is allowed again now that this one has
			// arrived.
			mViewPager.setPagingEnabled(true);
			myAdapter.notifyDataSetChanged();
			removeStickyBroadcast(intent);

			stopService(intent);

		}
	};

	/**
	 * Same handling as receiverImagem, registered for the IMAGEM_IMPAR action.
	 */
	private BroadcastReceiver receiverImagemImpar=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String path=intent.getExtras().getString("path");
			String nomeArq=intent.getExtras().getString("nomeArq");
			int posImg=intent.getExtras().getInt("pos");

			File f=new File(path, nomeArq);
			FileInputStream fis;
			Bitmap bmp = null;
			try {
				fis = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imAtual = mViewPager.getCurrentItem();
			img.get(posImg).atualizarImagem(bmp);
			limparCache(posImg);
			myAdapter.atualizarImagem(posImg,bmp);
			mViewPager.setPagingEnabled(true);
			myAdapter.notifyDataSetChanged();
			removeStickyBroadcast(intent);

			stopService(intent);

		}
	};

	/**
	 * Unlike the other two receivers it ignores any "pos" extra, always fills position 0, and
	 * frees no other bitmaps.
	 */
	private BroadcastReceiver receiverImagemZero=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String path=intent.getExtras().getString("path");
			String nomeArq=intent.getExtras().getString("nomeArq");

			File f=new File(path, nomeArq);
			FileInputStream fis;
			Bitmap bmp = null;
			try {
				fis = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imAtual = mViewPager.getCurrentItem();
			img.get(0).atualizarImagem(bmp);
			myAdapter.atualizarImagem(0,bmp);
			mViewPager.setPagingEnabled(true);
			myAdapter.notifyDataSetChanged();
			removeStickyBroadcast(intent);

			stopService(intent);

		}
	};

	// Frees bitmaps five positions away from the one just loaded
	private void limparCache(int pos) {
		// Positions within five of either end of the list make one lookup throw, and that
		// exception is swallowed, so only the neighbour that exists is cleared; e.g. pos 3 clears
		// only index 8.
		try {
			img.get(pos - 5).limparBitmap();
		} catch (Exception e) {
		}
		try {
			img.get(pos + 5).limparBitmap();
		} catch (Exception e) {
		}
	}
}
