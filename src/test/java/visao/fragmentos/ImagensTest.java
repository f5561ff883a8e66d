/*
 * Drives the results screen through Hospedeiro to exercise the history tab, the image viewer and
 * the series chooser against the stub exam server. Each test starts from Hospedeiro.iniciar, logs
 * in with a protocol and moves between tabs by index. Image downloads run on the executor handed
 * to ShadowPausedAsyncTask. Tests passing a PausedExecutorService decide when each download
 * finishes, and the others poll with esperarImagens. Downloaded images are told apart by the
 * colour of their top-left pixel, compared as sets of opaque ARGB values.
 */
package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import modelo.campos.CustomViewPager;
import modelo.constantes.ConstantesCampos;
import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorExames;

import ufsc.labtelemed.resultados.R;

/** Jobs 11 (o toque num exame anterior), 13 e 14: o histórico, o visualizador de imagens e a escolha de série. */
@RunWith(RobolectricTestRunner.class)
public class ImagensTest {

	/**
	 * Tab 3 holds the history. aba idles the main looper after switching, so the list is filled
	 * before it is returned.
	 */
	private static ListView historico(Activity resultado) {
		Hospedeiro.aba(resultado, 3);
		return (ListView) resultado.findViewById(android.R.id.list);
	}

	@Test
	public void exameAnteriorAbreSeusResultados() {
		Activity resultado = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		ListView lista = historico(resultado);
		lista.performItemClick(null, 0, 0);

		// peek leaves the loading screen's intent queued. concluirDownload later clears it
		// together with the others and opens only the last requested screen.
		Intent carregando = shadowOf(Hospedeiro.app()).peekNextStartedActivity();
		Activity tela = Robolectric.buildActivity(ActivityCarregando.class, carregando).setup().get();
		assertEquals("Abrindo exame do dia: 12/06/2026...",
				((TextView) tela.findViewById(R.id.customToastText)).getText().toString());

		// The earlier exam opens as a new results screen, and its first tab alternates heading
		// rows and text rows.
		Activity anterior = Hospedeiro.concluirDownload();
		assertTrue(anterior instanceof FragmentManager);
		assertEquals(Arrays.asList("Achados", "Mamas de padrao fibroglandular.\nSem nodulos.", "Conclusao", "BI-RADS 1"),
				Hospedeiro.aba(anterior, 0));
	}

	@Test
	public void exameAnteriorQueOServicoNaoTemOuServicoForaDoAr() {
		Activity resultado = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		// Row 1 is an exam the stub service lacks, so nothing opens and the latest toast is the
		// loading error.
		historico(resultado).performItemClick(null, 1, 1);
		assertNull(Hospedeiro.concluirDownload());
		assertEquals(ConstantesCampos.erroCar, ShadowToast.getTextOfLatestToast());

		// O serviço o tem, mas responde sem um exame legível.
		historico(Hospedeiro.acessar(Hospedeiro.iniciar(), "SEMLAUDO0004")).performItemClick(null, 0, 0);
		assertNull(Hospedeiro.concluirDownload());
		assertEquals(ConstantesCampos.erroCar, ShadowToast.getTextOfLatestToast());

		// With the server stopped, tapping the first screen's history again ends in the
		// no-connection toast. finally restarts the server so later tests find it up.
		ServidorExames.parar();
		try {
			historico(resultado).performItemClick(null, 0, 0);
			assertNull(Hospedeiro.concluirDownload());
			assertEquals(ConstantesCampos.semConex, ShadowToast.getTextOfLatestToast());
		} finally {
			Hospedeiro.iniciar();
		}
	}

	/**
	 * The executor is installed before the click, so the viewer's first downloads already go
	 * through it. The viewer is then built from the intent the image button started.
	 */
	private static ActivityImagem abrirVisualizador(Executor downloads) {
		Activity resultado = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		Hospedeiro.aba(resultado, 1);
		ShadowPausedAsyncTask.overrideExecutor(downloads);
		resultado.findViewById(R.id.botao_img).performClick();
		return Hospedeiro.abrir(shadowOf(Hospedeiro.app()).getNextStartedActivity());
	}

	/** Cores das imagens baixadas que as páginas mostram, cada página com o seu zoom. */
	private static Set<Integer> cores(Activity imagens) {
		CustomViewPager pager = (CustomViewPager) imagens.findViewById(R.id.pager);
		Set<Integer> cores = new HashSet<Integer>();
		// Only child views the pager currently holds are inspected. A page with no bitmap yet adds
		// nothing, so the set size counts finished images.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView imagem = (ImageView) pager.getChildAt(i).findViewById(R.id.image_view_flipper);
			// Every page must scale by MATRIX, which lets each keep its own zoom.
			assertEquals(ImageView.ScaleType.MATRIX, imagem.getScaleType());
			if (imagem.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) imagem.getDrawable()).getBitmap() != null) {
				// Pixel (0,0) identifies the image. Identical colours collapse into one set entry.
				cores.add(((BitmapDrawable) imagem.getDrawable()).getBitmap().getPixel(0, 0));
			}
		}
		return cores;
	}

	/**
	 * Forces alpha to opaque so the values match getPixel. For example, 0x27ae60 becomes
	 * 0xff27ae60.
	 */
	private static Set<Integer> cores(int... rgb) {
		Set<Integer> cores = new HashSet<Integer>();
		for (int c : rgb) {
			cores.add(0xff000000 | c);
		}
		return cores;
	}

	/** Espera as imagens da primeira página e da vizinha, as que o visualizador baixa ao abrir. */
	private static void esperarImagens(Activity imagens) {
		// The condition is a set of size 2, so it holds as soon as two distinct images show.
		// esperar idles the looper for up to ten seconds.
		Hospedeiro.esperar(() -> cores(imagens).size() == 2);
	}

	/** Deixa terminar os downloads pendentes e entrega seus avisos. */
	private static void baixar(PausedExecutorService downloads) {
		// runAll finishes every queued download. Idling the main looper then delivers their
		// results, so the following assertions can see the images.
		downloads.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Arrasta o dedo da direita para a esquerda, para passar à próxima página. */
	private static void arrastar(View view) {
		// All events share down time t and are spaced 20 ms apart. x moves from 80% to 20% of the
		// width at mid-height. The last point repeats, so ACTION_UP lands where the drag ended.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		float[] xs = { 0.8f, 0.6f, 0.4f, 0.2f, 0.2f };
		for (int i = 0; i < xs.length; i++) {
			int acao = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent evento = MotionEvent.obtain(t, t + 20 * i, acao, xs[i] * view.getWidth(), y, 0);
			view.dispatchTouchEvent(evento);
			evento.recycle();
		}
	}

	@Test
	public void visualizadorBaixaCadaImagemQuandoAPaginaAparece() {
		PausedExecutorService downloads = new PausedExecutorService();
		ActivityImagem imagens = abrirVisualizador(downloads);
		CustomViewPager pager = (CustomViewPager) imagens.findViewById(R.id.pager);
		assertEquals("1 de 3", imagens.getActionBar().getSubtitle());
		// Nothing has run on the paused executor yet, so no page shows an image.
		assertEquals(cores(), cores(imagens));

		// Enquanto baixa, arrastar não passa de página.
		arrastar(pager);
		// Swiping stays disabled while images are pending, so the drag leaves the subtitle at page
		// 1 of 3.
		assertFalse(pager.enabledSwipe);
		assertEquals("1 de 3", imagens.getActionBar().getSubtitle());

		// Cada página que aparece baixa sua imagem, uma de cada vez: a primeira, depois a vizinha.
		baixar(downloads);
		// The first runAll completes only the first page's image. The neighbour's download is
		// queued after it and needs a second run.
		assertEquals(cores(0xc0392b), cores(imagens));
		baixar(downloads);
		assertEquals(cores(0xc0392b, 0x27ae60), cores(imagens));
		arrastar(pager);
		// With both images in, the swipe now works. Reaching page 2 brings a third page whose
		// image is still pending until the next run.
		assertEquals("2 de 3", imagens.getActionBar().getSubtitle());
		baixar(downloads);
		assertEquals(cores(0xc0392b, 0x27ae60, 0x2980b9), cores(imagens));

		// The up/home item finishes the viewer.
		shadowOf(imagens).clickMenuItem(android.R.id.home);
		assertTrue(imagens.isFinishing());
	}

	@Test
	public void girarDuranteUmDownloadPoeCadaImagemNaSuaPagina() {
		PausedExecutorService downloads = new PausedExecutorService();
		abrirVisualizador(downloads);
		baixar(downloads);
		// A vizinha ainda baixa quando a tela, recriada, pede de novo a primeira.
		Activity girada = Hospedeiro.girar("+land");
		baixar(downloads);
		// Running the queue completes both the neighbour's old download and the recreated screen's
		// requests. Both colours must then show in the rotated viewer.
		assertEquals(cores(0xc0392b, 0x27ae60), cores(girada));
	}

	@Test
	public void voltarAoProtocoloDoVisualizador() {
		// Downloads are not paused here, and esperarImagens polls until both images arrive.
		ActivityImagem imagens = abrirVisualizador(null);
		esperarImagens(imagens);
		shadowOf(imagens).clickMenuItem(R.id.voltar_protocolo);
		Intent acima = shadowOf(Hospedeiro.app()).getNextStartedActivity();
		// Started intents are dequeued in order, and earlier ones are skipped until the start
		// screen's intent appears. If none matches, the loop fails on a null intent rather than
		// passing.
		while (!acima.getComponent().getClassName().equals(ActivityTelaInicial.class.getName())) {
			acima = shadowOf(Hospedeiro.app()).getNextStartedActivity();
		}
		// Navigating up finishes the viewer after starting the start screen with CLEAR_TOP.
		assertTrue(imagens.isFinishing());
	}

	/**
	 * peek keeps the for-result intent queued, so the caller can later match the result to it or
	 * discard it.
	 */
	private static ActivitySerieImagens escolherSerie(Activity imagens) {
		esperarImagens(imagens);
		shadowOf(imagens).clickMenuItem(R.id.layout_serie_imagens);
		Intent pedido = shadowOf(imagens).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(ActivitySerieImagens.class, pedido).setup().get();
	}

	@Test
	public void escolhaDeSerieRecarregaOVisualizador() {
		ActivityImagem imagens = abrirVisualizador(null);
		ActivitySerieImagens escolha = escolherSerie(imagens);
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The chooser presents its list in an AlertDialog. Row 0 is drawn with a light grey
		// background.
		assertEquals("Escolha uma serie", shadowOf(dialogo).getTitle());
		ListView series = (ListView) dialogo.findViewById(R.id.lista_series);
		assertEquals(Arrays.asList("Derivacoes perifericas", "Derivacoes precordiais"), Hospedeiro.linhas(series));
		View atual = series.getAdapter().getView(0, null, series);
		assertEquals(Color.LTGRAY, ((ColorDrawable) atual.findViewById(R.id.layout_item_serie_imagem).getBackground()).getColor());

		// Choosing row 1 finishes the chooser. Its result code and intent are handed to the viewer
		// through receiveResult, matched by the request's intent.
		series.performItemClick(null, 1, 1);
		assertTrue(escolha.isFinishing());
		shadowOf(imagens).receiveResult(shadowOf(imagens).getNextStartedActivityForResult().intent,
				shadowOf(escolha).getResultCode(), shadowOf(escolha).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// naFrente returns whatever activity the front controller now holds, which may be a
		// recreated one. The subtitle 1 de 2 shows the chosen series has two pages.
		Activity recriada = Hospedeiro.naFrente();
		assertEquals("1 de 2", recriada.getActionBar().getSubtitle());
		esperarImagens(recriada);
		assertEquals(cores(0xf39c12, 0x8e44ad), cores(recriada));
	}

	@Test
	public void cancelarOuTocarForaDaEscolhaNaoMudaNada() {
		ActivityImagem imagens = abrirVisualizador(null);
		ActivitySerieImagens escolha = escolherSerie(imagens);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(escolha.isFinishing());
		// The negative button closes the chooser with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(escolha).getResultCode());

		// O toque fora do diálogo o cancela.
		shadowOf(imagens).getNextStartedActivityForResult();
		escolha = escolherSerie(imagens);
		ShadowAlertDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(escolha.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(escolha).getResultCode());
		// No result reached the viewer, so it still shows page 1 of 3 of the original series.
		assertEquals("1 de 3", imagens.getActionBar().getSubtitle());
	}
}
