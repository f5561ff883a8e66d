/*
 * Robolectric tests of the protocol entry screen: its widgets on phone and tablet, QR code reading
 * through a scanner app, the install offer when no scanner exists, a refused scanner start, usage
 * hints, the keyboard layout changes, the zoomable help image and the exit menu. Accesses update
 * two counters in the local database, read with usos(), and the hints depend on them at the next
 * start. Scanner results are injected with receiveResult using the intent the button started, so
 * the app treats them as answers to its own request.
 */
package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import modelo.bd.TabelaDataSource;
import modelo.constantes.ConstantesActivities;
import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ufsc.labtelemed.resultados.R;

/** Jobs 1 e 3 a 7: a tela do protocolo, o QR code, as dicas, o teclado, a ajuda e o menu. */
@RunWith(RobolectricTestRunner.class)
public class TelaInicialTest {

	@Test
	public void celularMostraTelaDoProtocolo() {
		// The same checks run on the phone and, below, with the "large" qualifier.
		conferirTelaDoProtocolo(Hospedeiro.iniciar());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletMostraTelaDoProtocolo() {
		conferirTelaDoProtocolo(Hospedeiro.iniciar());
	}

	private void conferirTelaDoProtocolo(Activity tela) {
		assertTrue(tela instanceof ActivityTelaInicial);
		EditText campo = (EditText) tela.findViewById(R.id.caixadigitarprotocolo);
		assertEquals(View.VISIBLE, campo.getVisibility());
		assertEquals("Acessar", ((Button) tela.findViewById(R.id.botaoacessoprotocolo)).getText().toString());
		assertEquals("QR code", ((Button) tela.findViewById(R.id.botaoacessoqrcode)).getText().toString());
		assertEquals("Onde encontro o número do protocolo?",
				((TextView) tela.findViewById(R.id.ajudaprotocolo)).getText().toString());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.dicaqrcode).getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.dicaprotocolo).getVisibility());
		// The URL text starts INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.textoUrlAtual).getVisibility());
	}

	/**
	 * Builds the result a scanner app returns: the read content plus its format.
	 */
	private static Intent resultadoDoLeitor(String conteudo) {
		return new Intent().putExtra(ConstantesActivities.SCAN_RES, conteudo).putExtra(ConstantesActivities.SCAN_RES_FO, "QR_CODE");
	}

	/**
	 * Opens the table, reads both counters and closes it; the tests show index 0 counting QR
	 * accesses and index 1 typed ones.
	 */
	private static List<Integer> usos() {
		TabelaDataSource tabela = new TabelaDataSource(Hospedeiro.app());
		tabela.open();
		List<Integer> usos = tabela.getElements();
		tabela.close();
		return usos;
	}

	@Test
	public void qrCodeLidoAbreOExame() {
		Activity tela = Hospedeiro.iniciar();
		tela.findViewById(R.id.botaoacessoqrcode).performClick();
		Intent leitura = shadowOf(tela).getNextStartedActivityForResult().intent;
		// The button asks for a scan by action, for a result.
		assertEquals("com.google.zxing.client.android.SCAN", leitura.getAction());

		// O leitor (outra app) devolve o conteúdo lido.
		shadowOf(tela).receiveResult(leitura, Activity.RESULT_OK, resultadoDoLeitor("http://protocolo.exames.example/ECG000000001"));
		// A valid QR address opens the exam once downloaded, on the phone result activity.
		assertTrue(Hospedeiro.concluirDownload() instanceof FragmentManager);
		assertEquals(Arrays.asList(1, 0), usos());
	}

	@Test
	public void qrCodeInvalidoOuCancelado() {
		Activity tela = Hospedeiro.iniciar();
		tela.findViewById(R.id.botaoacessoqrcode).performClick();
		Intent leitura = shadowOf(tela).getNextStartedActivityForResult().intent;
		// Content from another host yields the invalid QR toast and no access.
		shadowOf(tela).receiveResult(leitura, Activity.RESULT_OK, resultadoDoLeitor("http://outro.example/ECG000000001"));
		assertEquals(ConstantesActivities.QRCODE_INVALIDO, ShadowToast.getTextOfLatestToast());
		// A cancelled scan shows "Cancelado"; neither counter moves in this test.
		shadowOf(tela).receiveResult(leitura, Activity.RESULT_CANCELED, null);
		assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0, 0), usos());
	}

	@Test
	public void semLeitorInstaladoOferecePeloMercadoOuPeloLink() {
		Activity tela = Hospedeiro.iniciar();
		// With checkActivities on, starting an intent no activity resolves fails, so the app falls
		// back to its install dialog; at first only the direct link resolves.
		shadowOf(Hospedeiro.app()).checkActivities(true);
		Intent mercado = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantesActivities.ZXING_MARKET));
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantesActivities.ZXING_DIRECT));
		shadowOf(Hospedeiro.app().getPackageManager()).addResolveInfoForIntent(link, new ResolveInfo());

		tela.findViewById(R.id.botaoacessoqrcode).performClick();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Instalar barcode scanner?", shadowOf(dialogo).getTitle());
		// With only the link resolvable, the positive button opens the link.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ConstantesActivities.ZXING_DIRECT, shadowOf(tela).getNextStartedActivity().getDataString());

		// Once the market intent also resolves, the same button opens the market instead.
		shadowOf(Hospedeiro.app().getPackageManager()).addResolveInfoForIntent(mercado, new ResolveInfo());
		tela.findViewById(R.id.botaoacessoqrcode).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ConstantesActivities.ZXING_MARKET, shadowOf(tela).getNextStartedActivity().getDataString());
	}

	@Test
	public void leitorRecusadoMostraErroDeSeguranca() {
		Activity tela = Hospedeiro.iniciar();
		// Hospedeiro refuses to start this action, and the app must answer with a security error
		// dialog; reset in finally so other tests are unaffected.
		Hospedeiro.acaoNegada = ConstantesActivities.INTENT_SCAN;
		try {
			tela.findViewById(R.id.botaoacessoqrcode).performClick();
		} finally {
			Hospedeiro.acaoNegada = null;
		}
		assertEquals("Erro de Segurança", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void dicaUsadaTresVezesSomeNaProximaPartida() {
		// Three typed accesses count as uses even for an unknown protocol.
		for (int i = 0; i < 3; i++) {
			Hospedeiro.acessar(Hospedeiro.iniciar(), "XYZ000000000");
		}
		Activity tela = Hospedeiro.iniciar();
		// After three uses the protocol hint is hidden at the next start, while the QR hint stays.
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.dicaprotocolo).getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.dicaqrcode).getVisibility());
		assertEquals(Arrays.asList(0, 3), usos());
	}

	@Test
	public void tecladoEscondeEDevolveOQrCodeEAsDicas() {
		Activity tela = Hospedeiro.iniciar();
		View raiz = tela.findViewById(R.id.layoutActivityTelaInicial);
		View campo = tela.findViewById(R.id.caixadigitarprotocolo);
		View qrCode = tela.findViewById(R.id.botaoacessoqrcode);
		// Full size is saved before the keyboard is faked by shrinking the layout.
		int largura = raiz.getWidth();
		int altura = raiz.getHeight();

		// Teclado fechado pelo layout que volta a crescer.
		digitar(campo, qrCode, tela);
		// Halving and then restoring the height imitates the keyboard opening and closing.
		raiz.layout(0, 0, largura, altura / 2);
		raiz.layout(0, 0, largura, altura);
		conferirDevolvidos(qrCode, tela);

		// BACK enquanto digita.
		digitar(campo, qrCode, tela);
		tela.onBackPressed();
		// BACK while typing only closes the keyboard; the screen stays open.
		assertTrue(!tela.isFinishing());
		conferirDevolvidos(qrCode, tela);

		// Toque no fundo.
		digitar(campo, qrCode, tela);
		raiz.performClick();
		conferirDevolvidos(qrCode, tela);
	}

	/**
	 * Idles one second for delayed changes; while typing, the QR button is collapsed to width 0
	 * and both hints are hidden.
	 */
	private static void digitar(View campo, View qrCode, Activity tela) {
		campo.requestFocus();
		campo.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, qrCode.getLayoutParams().width);
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.dicaqrcode).getVisibility());
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.dicaprotocolo).getVisibility());
	}

	private static void conferirDevolvidos(View qrCode, Activity tela) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Restoring means WRAP_CONTENT width again, not just visibility.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, qrCode.getLayoutParams().width);
		assertEquals(View.VISIBLE, qrCode.getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.dicaqrcode).getVisibility());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.dicaprotocolo).getVisibility());
	}

	@Test
	public void ajudaMostraODocumentoComZoom() {
		Activity tela = Hospedeiro.iniciar();
		tela.findViewById(R.id.ajudaprotocolo).performClick();
		Activity ajuda = Hospedeiro.abrir(shadowOf(tela).getNextStartedActivity());
		ImageView documento = (ImageView) ajuda.findViewById(R.id.imagemexamecirculado);
		assertTrue(documento.getDrawable() != null);

		// Double taps cycle 1x, 2x, 3x (MAX_ZOOM), then back: with a fit scale of 0.5 that is 0.5,
		// 1.0, 1.5, 0.5.
		float inicial = escala(documento);
		duploToque(documento);
		assertEquals(2 * inicial, escala(documento), 0.01);
		duploToque(documento);
		assertEquals(3 * inicial, escala(documento), 0.01);
		duploToque(documento);
		assertEquals(inicial, escala(documento), 0.01);

		shadowOf(ajuda).clickMenuItem(R.id.voltar_protocolo);
		assertTrue(ajuda.isFinishing());
	}

	private static float escala(ImageView imagem) {
		float[] valores = new float[9];
		imagem.getImageMatrix().getValues(valores);
		// The image matrix includes the fit, so this scale is fit times zoom.
		return valores[Matrix.MSCALE_X];
	}

	/**
	 * Down, up, down, up at one point, 50 ms apart, so the gesture detector sees a double tap.
	 */
	private static void duploToque(View view) {
		long t = SystemClock.uptimeMillis();
		int[] acoes = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
		for (int i = 0; i < acoes.length; i++) {
			MotionEvent evento = MotionEvent.obtain(t, t + 50 * i, acoes[i], 40, 40, 0);
			view.dispatchTouchEvent(evento);
			evento.recycle();
		}
	}

	@Test
	public void menuSairFechaAApp() {
		Activity tela = Hospedeiro.iniciar();
		// The exit item finishes the screen.
		shadowOf(tela).clickMenuItem(R.id.botaohome);
		assertTrue(tela.isFinishing());
	}
}
