/*
 * Tablet fragment for one exam. It shows the exam's field cells and clinical indication cells in
 * two lists in portrait, or merged into one list in landscape, beside an image pager for the
 * selected series. Images start out holding only a URL. Decoded bitmaps come from three broadcasts
 * registered in onResume and unregistered in onPause, and each broadcast updates both img and the
 * adapter at the given position. Picking a series goes through ActivitySerieImagens with request
 * code 1, and the pager is rebuilt when the choice changes. serieAtual survives recreation through
 * the saved state.
 */
package visao.fragmentos;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import modelo.campos.Celula;
import modelo.campos.CustomViewPager;
import modelo.campos.Exame;
import modelo.campos.Imagem;
import modelo.campos.SerieImagem;
import modelo.constantes.ConstantesActivities;
import modelo.fachadas.FachadaModelo;
import modelo.requisicao.ImageDownloader;
import modelo.requisicao.RequisicaoService;
import modelo.utilitarios.LeitorJSONObject;

import org.json.JSONArray;

import ufsc.labtelemed.resultados.R;

import visao.adaptadores.ImageAdapter;
import visao.adaptadores.LayoutAdapter;
import visao.fragmentos.auxiliar.AuxiliarFragmentExame;

public class ActivityExameTablet extends Fragment {

	private View _view;
	private Button _serie;
	private ListView _exame;
	private ListView _indCli;
	private TextView _textoImagemAtual;
	private FachadaModelo fModelo;
	private Activity act;
	/**
	 * imAtual is the pager page shown, counted from zero; serieAtual indexes serieImagens.
	 */
	private int imAtual, serieAtual;
	private JSONArray pathImagens;
	/**
	 * Holds one Imagem per path of the current series, in pager order. montarImagens replaces the
	 * whole list.
	 */
	private LinkedList<Imagem> img = new LinkedList<>();
	private ImageAdapter myAdapter;
	private ArrayList<SerieImagem> serieImagens;
	private CustomViewPager mViewPager;

	private View.OnClickListener _botaoSerie = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// With no series there is nothing to choose, so only a toast is shown.
			if (serieImagens.size() == 0) {
				Toast.makeText(getActivity(), ConstantesActivities.EXAME_SEM_IMG, Toast.LENGTH_SHORT).show();
				return;
			}
			String[] aString = new String[serieImagens.size()];
			for (int i = 0; i < serieImagens.size(); i++) {
				aString[i] = serieImagens.get(i).getDescricaoserie();
			}
			Intent intent = new Intent(act, ActivitySerieImagens.class);
			intent.putExtra("descricaoArranjo", aString);
			intent.putExtra("serieAtual", serieAtual);
			intent.putExtra("landMode", true);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1);

		}
	};

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int pos) {
			// pos counts from zero, so the first of five pages reads "1 de 5".
			_textoImagemAtual.setText(((pos + 1) + " de " + (img.size())));
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	};

	private BroadcastReceiver receiverImagem = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extras carry the downloaded file's directory, its name and the pager position it
			// belongs to.
			String path = intent.getExtras().getString("path");
			String nomeArq = intent.getExtras().getString("nomeArq");
			int posImg = intent.getExtras().getInt("pos");
			File f = new File(path, nomeArq);
			Bitmap bmp = null;
			try {
				FileInputStream fis = new FileInputStream(f);
				// If the file can't be opened, bmp stays null and that null is still handed to img
				// and the adapter.
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imAtual = mViewPager.getCurrentItem();
			try{
				// A position outside img throws here and is ignored, so the adapter below is still
				// updated.
				img.get(posImg).atualizarImagem(bmp);
			}catch(Exception e){}
			// Frees bitmaps five pages away to keep memory bounded as images arrive.
			limparCache(posImg);
			_textoImagemAtual.setText(((imAtual + 1) + " de " + (img.size())));
			myAdapter.atualizarImagem(posImg, bmp);
			// Re-enables paging, which onTouchListener disables while the adapter is downloading.
			mViewPager.setPagingEnabled(true);
			myAdapter.notifyDataSetChanged();
			// Removing the sticky broadcast stops it from being delivered again when the receivers
			// are re-registered in onResume.
			act.removeStickyBroadcast(intent);
			act.stopService(intent);
			
		}
	};

	/**
	 * Runs the same steps as receiverImagem on a separate action; only the order of the adapter
	 * update and the label update differs.
	 */
	private BroadcastReceiver receiverImagemImpar = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String path = intent.getExtras().getString("path");
			String nomeArq = intent.getExtras().getString("nomeArq");
			int posImg = intent.getExtras().getInt("pos");
			File f = new File(path, nomeArq);
			Bitmap bmp = null;
			try {
				FileInputStream fis = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imAtual = mViewPager.getCurrentItem();
			try{
				img.get(posImg).atualizarImagem(bmp);
			}catch(Exception e){}
			limparCache(posImg);
			myAdapter.atualizarImagem(posImg, bmp);
			_textoImagemAtual.setText(((imAtual + 1) + " de " + (img.size())));
			mViewPager.setPagingEnabled(true);
			myAdapter.notifyDataSetChanged();
			act.removeStickyBroadcast(intent);
			act.stopService(intent);
			
		}
	};

	/**
	 * Always targets position 0 and does not call limparCache.
	 */
	private BroadcastReceiver receiverImagemZero = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String path = intent.getExtras().getString("path");
			String nomeArq = intent.getExtras().getString("nomeArq");
			File f = new File(path, nomeArq);
			Bitmap bmp = null;
			try {
				FileInputStream fis = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imAtual = mViewPager.getCurrentItem();
			try{
				img.get(0).atualizarImagem(bmp);
			}catch(Exception e){}
			myAdapter.atualizarImagem(0, bmp);
			mViewPager.setPagingEnabled(true);
			_textoImagemAtual.setText(((imAtual + 1) + " de " + (img.size())));
			myAdapter.notifyDataSetChanged();
			act.removeStickyBroadcast(intent);
			act.stopService(intent);
			
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fModelo = FachadaModelo.obterInstancia();
		_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_exame_tablet, null);
		_serie = (Button) _view.findViewById(R.id.botaoSeriesTablet);
		_serie.setOnClickListener(_botaoSerie);
		// Restored before montarListagem so that montarImagens shows the same series again.
		if (savedInstanceState != null) {
			serieAtual = savedInstanceState.getInt("SERIEATUAL");
		}
		return montarListagem();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("SERIEATUAL", serieAtual);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Detaching and reattaching runs onCreateView again, so the view is inflated for the new
		// configuration and montarListagem picks the matching orientation branch.
		getFragmentManager().beginTransaction().detach(this).attach(this).commit();
	}

	private View montarListagem() {
		// The images are built first because montarImagens also sets act and myAdapter, which the
		// receivers and the touch listener use.
		montarImagens();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			_exame = (ListView) _view.findViewById(R.id.lista_exame_tablet);
			LayoutAdapter adapterExame = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryExame());
			_exame.setAdapter(adapterExame);

			_indCli = (ListView) _view.findViewById(R.id.lista_indClin_tablet);
			LayoutAdapter adapterIndClin = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryIndClin());
			_indCli.setAdapter(adapterIndClin);

		} else {
			_exame = (ListView) _view
					.findViewById(R.id.lista_exame_indClin_tablet);
			LayoutAdapter adapter = new LayoutAdapter(getActivity(),
					R.layout.texto_listview, queryLandscape());
			_exame.setAdapter(adapter);
		}
		return _view;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result bundle's "pos" is the chosen series. The pager is rebuilt only if it differs
		// from the one shown.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle b = data.getBundleExtra("bundle");
				int pos = b.getInt("pos");
				if (serieAtual != pos) {
					serieAtual = pos;
					montarImagens();
				}
			}
		}
	}

	private void montarImagens() {
		// The exam comes from the model facade singleton, so the fragment always shows the exam
		// that facade currently holds.
		Exame exm = fModelo.getfExame().getExame();
		serieImagens = exm.getSerieImagem();
		// With no series, the method returns early and leaves img, the adapter and the pager as
		// they were.
		if (serieImagens.size() == 0) {
			return;
		}
		img = new LinkedList<>();
		imAtual = 0;
		pathImagens = serieImagens.get(serieAtual).getPathImgs();
		for (int i = 0; i < pathImagens.length(); i++) {

			// Each JSON object in the series' path array supplies its "imageUrl". For example,
			// three objects give three pages and the label "1 de 3".
			Imagem im = new Imagem(LeitorJSONObject.lerString(
					LeitorJSONObject.lerJsonObjectApartirJsonArray(pathImagens, i), "imageUrl"));

			img.add(im);

		}

		// The activity reference is kept so that onResume and onPause can register and unregister
		// the receivers with it.
		act = getActivity();
		myAdapter = new ImageAdapter(act, img, true);
		RelativeLayout rl = (RelativeLayout) _view
				.findViewById(R.id.imagensExameIndSep);
		mViewPager = (CustomViewPager) rl.findViewById(R.id.pagerImagemTablet);
		_textoImagemAtual = (TextView) rl
				.findViewById(R.id.textoNumeroSerieTablet);
		_textoImagemAtual.setText(((imAtual + 1) + " de " + (img.size())));
		mViewPager.setAdapter(myAdapter);
		// Passing false jumps to page 0 without the scroll animation.
		mViewPager.setCurrentItem(imAtual, false);
		mViewPager.setOnTouchListener(onTouchListener);
		mViewPager.setOnPageChangeListener(onPageChangeListener);
	}

	private ArrayList<Celula> queryExame() {
		ArrayList<Celula> celExame = AuxiliarFragmentExame
				.prepararCelulas(fModelo.getfExame().getExame());
		return celExame;
	}

	private ArrayList<Celula> queryIndClin() {
		ArrayList<Celula> celIndClin = AuxiliarFragmentExame
				.prepararCelulasIndClinEEletro(fModelo.getfExame().getExame());
		// If no indication cells exist, a placeholder titled "Indicacao Clinica" with an empty
		// value keeps the portrait list from being empty.
		if (celIndClin.size() == 0) {
			celIndClin.add(new Celula("Indicacao Clinica", "", true));
		}
		return celIndClin;
	}

	private ArrayList<Celula> queryLandscape() {
		ArrayList<Celula> celExame = AuxiliarFragmentExame
				.prepararCelulas(fModelo.getfExame().getExame());
		ArrayList<Celula> celIndClin = AuxiliarFragmentExame
				.prepararCelulasIndClinEEletro(fModelo.getfExame().getExame());
		// In landscape the exam cells come first, then the indication cells, and no placeholder is
		// added.
		celExame.addAll(celIndClin);
		return celExame;

	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering a receiver that was never registered throws IllegalArgumentException,
		// which is caught here.
		try {
			act.unregisterReceiver(receiverImagem);
			act.unregisterReceiver(receiverImagemImpar);
			act.unregisterReceiver(receiverImagemZero);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The three actions come from ImageDownloader. Because PERMISSAO is passed, only
			// senders holding that permission reach these receivers.
			IntentFilter intentFilter2 = new IntentFilter(ImageDownloader.IMAGEM);
			IntentFilter intentFilter4 = new IntentFilter(ImageDownloader.IMAGEM_ZERO);
			IntentFilter intentFilter3 = new IntentFilter(ImageDownloader.IMAGEM_IMPAR);
			act.registerReceiver(receiverImagem, intentFilter2, RequisicaoService.PERMISSAO, null);
			act.registerReceiver(receiverImagemImpar, intentFilter3, RequisicaoService.PERMISSAO, null);
			act.registerReceiver(receiverImagemZero, intentFilter4, RequisicaoService.PERMISSAO, null);

		} catch (Exception e) {
		}
	}
	// Frees the bitmaps five positions away from the loaded image
	private void limparCache(int pos){
		// For pos 7 this frees pages 2 and 12. For pos 3 the index -2 throws and is swallowed, so
		// only page 8 is freed.
		try{
			img.get(pos -5).limparBitmap();
		}catch(Exception e){
			
		}
		try{
			img.get(pos +5).limparBitmap();
		}catch(Exception e){
			
		}
	}
	// Blocks paging while the adapter is still downloading
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Checked on every touch, so paging is locked for as long as any download is in
			// progress. The event is then passed to the pager itself, and its result is returned
			// as this listener's result.
			if(myAdapter.estaBaixando()){
				mViewPager.setPagingEnabled(false);
			}else{
				mViewPager.setPagingEnabled(true);
			}
			return mViewPager.onTouchEvent(event);
		}
	};
}
