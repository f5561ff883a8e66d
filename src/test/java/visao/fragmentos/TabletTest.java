/*
 * Runs the exams with "large-port" qualifiers, so the app opens the tablet activity, which has
 * three tabs and merges lists in portrait but splits them in landscape. Hospedeiro.girar("+land")
 * recreates the activity and returns the new one, and every read after a rotation must use that
 * returned reference. Series switching is driven by building the picker activity by hand and
 * feeding its result back to the tablet. Images load asynchronously, so esperarImagens polls until
 * the pager shows them before the test moves on.
 */
package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modelo.campos.CustomViewPager;
import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ufsc.labtelemed.resultados.R;

/** Job 15, e os jobs 2, 11 e 14 no tablet, em pé e deitado. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-port")
public class TabletTest {

	/**
	 * Patient rows of the ECG exam; portrait shows them followed by LAUDO in one list, landscape
	 * shows each in its own list.
	 */
	private static final List<String> PACIENTE = Arrays.asList("Nome do Paciente: Maria da Silva",
			"Data de nascimento: 07/03/1972", "Sexo: Feminino", "Peso(kg): 68", "Altura(cm): 162", "Idade: 54",
			"Cartao do SUS: 898000000000001");
	/**
	 * Report rows of the same exam: section title, then its lines.
	 */
	private static final List<String> LAUDO = Arrays.asList("Achados", "Ritmo sinusal", "Eixo eletrico normal");

	/**
	 * The cast fails if the id is not a ListView; rows are read through Hospedeiro.linhas.
	 */
	private static List<String> lista(Activity tela, int id) {
		return Hospedeiro.linhas((ListView) tela.findViewById(id));
	}

	/**
	 * Hidden text reads as null, as on the phone, but here the view must exist or this throws.
	 */
	private static String texto(Activity tela, int id) {
		TextView texto = (TextView) tela.findViewById(id);
		return texto.getVisibility() == View.VISIBLE ? texto.getText().toString() : null;
	}

	/**
	 * Idling the main looper lets the new tab's fragment build and fill its lists before the
	 * caller reads them.
	 */
	private static void aba(Activity tablet, int indice) {
		((TabHost) tablet.findViewById(R.id.tabhost)).setCurrentTab(indice);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Espera as imagens que o pager baixa ao aparecer: a da página atual e a da vizinha. */
	private static void esperarImagens(Activity tablet) {
		// Hospedeiro.esperar repeats the check until it holds; the target is min(2, count), e.g. 3
		// images need the current and its neighbour loaded (2), a 1-image series needs 1.
		CustomViewPager pager = (CustomViewPager) tablet.findViewById(R.id.pagerImagemTablet);
		Hospedeiro.esperar(() -> {
			int baixadas = 0;
			for (int i = 0; i < pager.getChildCount(); i++) {
				ImageView imagem = (ImageView) pager.getChildAt(i).findViewById(R.id.image_view_flipper);
				// A pager page counts as loaded once its ImageView has a drawable.
				baixadas += imagem.getDrawable() != null ? 1 : 0;
			}
			return baixadas == Math.min(2, pager.getAdapter().getCount());
		});
	}

	@Test
	public void resultadoComPacienteELaudoNasDuasOrientacoes() {
		Activity tablet = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		assertTrue(tablet instanceof FragmentManagerTablet);
		// The tablet has three tabs, one fewer than the phone's four.
		assertEquals(3, ((TabHost) tablet.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		List<String> tudo = new ArrayList<String>(PACIENTE);
		tudo.addAll(LAUDO);
		assertEquals(tudo, lista(tablet, R.id.lista_resultado_e_paciente_tablet));
		// A data do laudo aparece já na primeira vez que a aba abre.
		assertEquals("21/11/2026 10:15", texto(tablet, R.id.texto_data_hora));

		// The activity is recreated in landscape; the old reference is stale from here on.
		tablet = Hospedeiro.girar("+land");
		assertEquals(LAUDO, lista(tablet, R.id.lista_resultado_tablet));
		assertEquals(PACIENTE, lista(tablet, R.id.lista_paciente_tablet));
		assertEquals("21/11/2026 10:15", texto(tablet, R.id.texto_data_hora));

		Activity invalidado = Hospedeiro.acessar(Hospedeiro.iniciar(), "INVALIDO0003");
		assertEquals(Arrays.asList("O exame atual foi invalidado.", "Motivo: Tracado com interferencia"),
				lista(invalidado, R.id.lista_resultado_tablet));
		assertEquals(null, texto(invalidado, R.id.texto_data_hora));
	}

	@Test
	public void exameComImagensESeriesNasDuasOrientacoes() {
		Activity tablet = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		aba(tablet, 1);
		assertEquals("Exame", tablet.getActionBar().getTitle());
		List<String> exame = lista(tablet, R.id.lista_exame_tablet);
		assertEquals("Executor: Dr. Paulo Lima", exame.get(exame.size() - 1));
		List<String> indicacao = lista(tablet, R.id.lista_indClin_tablet);
		assertEquals("Indicacao Clinica", indicacao.get(0));
		assertEquals("Observacoes: Paciente em repouso", indicacao.get(indicacao.size() - 1));
		// "1 de 3" reads as the first of three series.
		assertEquals("1 de 3", texto(tablet, R.id.textoNumeroSerieTablet));
		esperarImagens(tablet);

		// O botão de séries abre a escolha; a segunda série troca as imagens do pager.
		tablet.findViewById(R.id.botaoSeriesTablet).performClick();
		// Peek leaves the request queued; the later getNextStartedActivityForResult consumes the
		// same one so the result is paired with its request.
		Intent pedido = shadowOf(tablet).peekNextStartedActivityForResult().intent;
		Activity escolha = Robolectric.buildActivity(ActivitySerieImagens.class, pedido).setup().get();
		((ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.lista_series)).performItemClick(null, 1, 1);
		// Hands the picker's result code and intent back to the tablet as if the picker had
		// returned.
		shadowOf(tablet).receiveResult(shadowOf(tablet).getNextStartedActivityForResult().intent,
				shadowOf(escolha).getResultCode(), shadowOf(escolha).getResultIntent());
		// The second series has two entries, so the counter now reads "1 de 2".
		assertEquals("1 de 2", texto(tablet, R.id.textoNumeroSerieTablet));
		esperarImagens(tablet);

		tablet = Hospedeiro.girar("+land");
		List<String> juntas = new ArrayList<String>(exame);
		juntas.addAll(indicacao);
		// Landscape joins exam rows and indication rows into one list, exam first.
		assertEquals(juntas, lista(tablet, R.id.lista_exame_indClin_tablet));
		// The chosen series survives the rotation.
		assertEquals("1 de 2", texto(tablet, R.id.textoNumeroSerieTablet));
		esperarImagens(tablet);
	}

	@Test
	public void exameSemImagensMostraAsListasNasDuasOrientacoes() {
		Activity tablet = Hospedeiro.acessar(Hospedeiro.iniciar(), "DICOMSR00002");
		aba(tablet, 1);
		List<String> exame = lista(tablet, R.id.lista_exame_tablet);
		assertEquals("Executor: Dra. Beatriz Melo", exame.get(exame.size() - 1));
		assertEquals(Arrays.asList("Indicacao Clinica"), lista(tablet, R.id.lista_indClin_tablet));
		// Without images the counter is empty but stays visible, so this reads "" rather than
		// null.
		assertEquals("", texto(tablet, R.id.textoNumeroSerieTablet));
		tablet.findViewById(R.id.botaoSeriesTablet).performClick();
		// No activity is started when the exam has no images.
		assertEquals(null, shadowOf(tablet).peekNextStartedActivityForResult());
		assertEquals("Este exame nao possui imagens.", ShadowToast.getTextOfLatestToast());

		tablet = Hospedeiro.girar("+land");
		// The lone indication header shown in portrait is not carried into the merged landscape
		// list.
		assertEquals(exame, lista(tablet, R.id.lista_exame_indClin_tablet));
	}

	@Test
	public void historicoNoTabletAbreOExameAnterior() {
		Activity tablet = Hospedeiro.acessar(Hospedeiro.iniciar(), "ECG000000001");
		aba(tablet, 2);
		ListView historico = (ListView) tablet.findViewById(android.R.id.list);
		assertEquals(3, historico.getCount());
		// Row 0 is the most recent entry; concluirDownload waits for that exam to load and returns
		// the activity it opens.
		historico.performItemClick(null, 0, 0);
		Activity anterior = Hospedeiro.concluirDownload();
		assertTrue(anterior instanceof FragmentManagerTablet);
		// That exam's merged list holds only the patient rows it has, then its report.
		assertEquals(Arrays.asList("Nome do Paciente: Maria da Silva", "Data de nascimento: 07/03/1972", "Sexo: Feminino",
				"Idade: 54", "Achados", "Mamas de padrao fibroglandular.\nSem nodulos.", "Conclusao", "BI-RADS 1"),
				lista(anterior, R.id.lista_resultado_e_paciente_tablet));
	}
}
