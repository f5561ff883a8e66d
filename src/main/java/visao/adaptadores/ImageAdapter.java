package visao.adaptadores;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.imagezoom.ImageAttacher;

import java.util.LinkedList;

import modelo.campos.Imagem;

import ufsc.labtelemed.resultados.R;

/*
 * PagerAdapter que exibe as imagens do exame com suporte a zoom.
 */
public class ImageAdapter extends PagerAdapter {

	private LinkedList<Imagem> img = new LinkedList<Imagem>();
	private ImageView imgDisplay;
	private LayoutInflater inflater;
	private Activity act;
	private boolean estaBaixando;
	private boolean isTablet;

	// ----------------------------------------

	// Essas flags são necessárias para fazer o scroll apenas quando o zoom
	// estiver igual ao zoom mínimo (imagem totalmente visível da tela).
	// RectF é uma variável da classe Atacher (provida pelo libphotoView) que
	// armazena as coordenadas
	// e as deltas da imagem.
	private boolean deitado;
	private boolean pe;
	private int larguraDeitado;
	private int alturaDeitado;
	private int larguraPe;
	private int alturaPe;
	private RectF rectF;

	// ---------------------------------------

	/**
	 * Construtor da classe.
	 * 
	 * @param act
	 *            - Activity em que o PagerAdapter roda.
	 * @param imgs
	 *            - LinkedList das imagens.
	 */
	public ImageAdapter(Activity act, LinkedList<Imagem> imgs, boolean istablet) {

		this.act = act;
		img = imgs;
		estaBaixando = false;
		isTablet = istablet;

		// Se a orientação atual for de tela deitada
		if (this.act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// Pega a largura e a altura da tela.
			larguraDeitado = this.act.getResources().getDisplayMetrics().widthPixels;
			alturaDeitado = this.act.getResources().getDisplayMetrics().heightPixels;

			// Seta as flags.
			deitado = true;
			pe = false;

		} else {

			// Pega a largura e a altura da tela
			larguraPe = this.act.getResources().getDisplayMetrics().widthPixels;
			alturaPe = this.act.getResources().getDisplayMetrics().heightPixels;

			// seta as flags
			pe = true;
			deitado = false;
		}
	}

	/**
	 * @return Retorna verdadeiro se a imagem estiver com a orientação de
	 *         celular em pé.
	 */
	public boolean isPe() {
		return pe;
	}

	/**
	 * @return Retorna verdadeiro se a imagem estiver com a orientação de
	 *         celular deitado.
	 */
	public boolean isDeitado() {
		return deitado;
	}

	/**
	 * @return Retorna verdadeiro caso o ImageAdapter esteja baixando alguma
	 *         imagem do repositório.
	 */
	public boolean estaBaixando() {
		return estaBaixando;
	}

	// --------------------------------------------------------

	// Força a recriação das páginas a cada atualização do adapter
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page, so a bitmap that finished
		// downloading replaces the empty page.
		return POSITION_NONE;

	}

	// --------------------------------------------------------

	/**
	 * @return Retorna o número de imagens a serem exibidas.
	 */
	@Override
	public int getCount() {
		return img.size();
	}

	// ---------------------------------------------------------

	/**
	 * @return Retorna um valor booleano que informa se o zoom da imagem atual.
	 *         Caso verdadeiro, impede a navegação no Pager, mas realiza o scroll
	 *         da imagem.
	 */
	public boolean estaComZoom() {
		boolean valor = true;
		if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// rectF is set only by the matrix listener in instantiateItem; calling this before any
			// page is built throws NullPointerException.
			if (rectF.right - rectF.left > larguraDeitado)
				valor = true;
			else
				valor = false;
		} else {
			// larguraPe stays 0 until portrait values are captured, so when the adapter starts in
			// landscape, any positive width counts as zoomed here.
			if (rectF.right - rectF.left > larguraPe)
				valor = true;
			else
				valor = false;
		}
		return valor;
	}

	// --------------------------------------------------------

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}

	// ---------------------------------------------------------

	/**
	 * Método responsável por instanciar e preencher cada posição do view pager
	 * 
	 * @param container
	 *            - view que representa a interface de scrolling da imagem.
	 * @param position
	 *            - posição da página, em relação ao array original de imagens.
	 *            da item dentro do scrolling.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Infla o layout.
		inflater = (LayoutInflater) act
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// Always inflated with attach false; the page is added to the ViewPager by hand below.
		View viewLayout = inflater.inflate(R.layout.fullscreen_activity, container,
				false);

		imgDisplay = (ImageView) viewLayout.findViewById(R.id.image_view_flipper);

		// Muito importante: as imagens não estão sendo carregadas em batch (como
		// normalmente estão carregadas as imagens de um Pager). As imagens estão
		// sendo carregadas "on demand". Isso significa que cada imagem é baixada
		// individualmente.
		// De modo a garantir que não sejam baixadas duas ou mais imagens
		// ao mesmo tempo (consequentemente, uma imagem não baixada), a flag
		// "estaBaixando" deve ser utilizada para sincronizar o download.

		// Encontra a imagem correspondente.
		if (position == 0) {

			// Verifica se a imagem atual da posição já está carregada (Encontra
			// o valor correto no display).
			if (img.get(0).imagemEstaCarregada() == false && estaBaixando == false) {
				img.get(0).carregarImagem(act, true, 0);
				// Cleared only in atualizarImagem; if that is never called, no other image is ever
				// requested.
				estaBaixando = true;
			} else {
				imgDisplay.setImageBitmap(img.get(0).getDadosImagem());
			}
		} else if (position % 2 == 0) {

			// Verifica se a imagem atual da posição já está carregada (Encontra
			// o valor correto no display).
			if (img.get(position).imagemEstaCarregada() == false
					&& estaBaixando == false) {
				img.get(position).carregarImagem(act, true, position);
				estaBaixando = true;
			} else {
				imgDisplay.setImageBitmap(img.get(position).getDadosImagem());
			}
		} else {

			// Verifica se a imagem atual da posição já está carregada
			// (Encontra o valor correto no display).
			if (img.get(position).imagemEstaCarregada() == false
					&& estaBaixando == false) {
				img.get(position).carregarImagem(act, false, position);
				estaBaixando = true;
			} else {
				imgDisplay.setImageBitmap(img.get(position).getDadosImagem());
			}
		}

		// Trecho extremamente importante, que deve ser tratado com cuidado
		// Este trecho relaciona o ImageAttacher, responsável pela apliação da
		// imagem, a atual
		// imagem sendo exibida.
		try {
			ImageAttacher attacher = new ImageAttacher(imgDisplay);

			// Valor máximo de zoom
			ImageAttacher.MAX_ZOOM = 3.0f;

			// Valor mínimo de zoom
			ImageAttacher.MIN_ZOOM = 1.0f;

			// Este listener sempre retorna o RectF definido na classe Attacher
			// a cada movimento que ocorre
			// nesta imagem (basicamente pinch, dragg e doubleTap).
			// RectF é definido como a área do View após o atual movimento
			// (exceto clip).
			attacher
					.setOnMatrixChangeListener(new ImageAttacher.OnMatrixChangedListener() {

						public void onMatrixChanged(RectF rect) {
							// Holds the rectangle of whichever page moved last, so estaComZoom
							// reflects the most recently touched image.
							rectF = rect;

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Add ViewPager
		container.addView(viewLayout);

		return viewLayout;
	}

	// -----------------------------------------------------------

	/**
	 * Método para destruir o item atual dado a posição.
	 * 
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((LinearLayout) object);
	}

	// ------------------------------------------------------------

	/**
	 * Método para atualizar a imagem dado o seu bitmap.
	 * 
	 * @param pos
	 *            - posição da imagem.
	 * @param bmp
	 *            - bitmap da imagem.
	 */
	public void atualizarImagem(int pos, Bitmap bmp) {
		// Cleared before the update so a failed update still lets the next page start its
		// download.
		estaBaixando = false;

		try {
			// An out-of-range pos or failing update is ignored; the cache is still trimmed.
			img.get(pos).atualizarImagem(bmp);
		} catch (Exception e) {

		}
		// Call notifyDataSetChanged afterwards so getItemPosition rebuilds pages and shows the new
		// bitmap.
		limparCache(pos);
	}

	// -------------------------------------------------------------

	/**
	 * Método responsável pro limpar o cache.
	 * 
	 * @param pos
	 *            - posição atual da imagem.
	 */
	private void limparCache(int pos) {

		try {
			// Frees bitmaps five positions away on each side; indexes outside the list throw and
			// are ignored, e.g. pos 2 only frees 7.
			img.get(pos - 5).limparBitmap();
		} catch (Exception e) {

		}

		try {
			img.get(pos + 5).limparBitmap();
		} catch (Exception e) {

		}
	}

	// --------------------------------------------------------------

	/**
	 * Método para setar as flags na orientação deitada.
	 */
	public void pegarValoresDeitado() {
		// Call after a rotation to landscape; the pe flag is not cleared, so both flags can be
		// true afterwards.
		larguraDeitado = act.getResources().getDisplayMetrics().widthPixels;
		alturaDeitado = act.getResources().getDisplayMetrics().heightPixels;
		deitado = true;

	}

	// ------------------------------------------------------------

	/**
	 * Método para setar as flags na orientação em pé.
	 */
	public void pegarValoresPe() {
		// Call after a rotation to portrait; deitado is left as it was.
		larguraPe = act.getResources().getDisplayMetrics().widthPixels;
		alturaPe = act.getResources().getDisplayMetrics().heightPixels;
		pe = true;

	}

}
