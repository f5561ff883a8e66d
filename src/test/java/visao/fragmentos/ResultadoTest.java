/*
 * Robolectric tests that open exams by protocol on the phone layout and check the rows of the four
 * result tabs, the report date, the images button and the way back to the protocol screen. Each
 * test starts a fresh initial screen, types a protocol through Hospedeiro and reads each tab's
 * rows with Hospedeiro.aba(activity, index): 0 is the report, 1 the exam, 2 the patient and 3 the
 * history. The presentation-mode test flips a static flag and restores it in a finally block,
 * because that flag is shared by every later test.
 */
package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import modelo.constantes.ConstantesActivities;
import modelo.constantes.ConstantesCampos;
import modelo.fachadas.FachadaProtocolo;
import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ufsc.labtelemed.resultados.R;

/** Jobs 8 a 12 e 18: as abas da tela de resultados no celular e a navegação por elas. */
@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {

	/**
	 * Starts the initial screen and enters the protocol, returning whatever activity the access
	 * ends on, so each test loads its exam from scratch.
	 */
	private static Activity abrirExame(String protocolo) {
		return Hospedeiro.acessar(Hospedeiro.iniciar(), protocolo);
	}

	/**
	 * Returns null both when the date view is absent and when it is not VISIBLE, so a hidden date
	 * can be checked with one assertNull.
	 */
	private static String dataDoLaudo(Activity resultado) {
		TextView data = (TextView) resultado.findViewById(R.id.textData);
		return data == null || data.getVisibility() != View.VISIBLE ? null : data.getText().toString();
	}

	@Test
	public void abasDoExameDeEcg() {
		Activity resultado = abrirExame("ECG000000001");

		// Tab 0 lists a section title followed by that section's lines.
		assertEquals(Arrays.asList("Achados", "Ritmo sinusal", "Eixo eletrico normal"), Hospedeiro.aba(resultado, 0));
		assertEquals("21/11/2026 10:15", dataDoLaudo(resultado));

		// Exam data comes first and the clinical indication block follows it in this fixed order,
		// so reordering rows on the screen breaks this equality.
		assertEquals(Arrays.asList("Data exame: 20/11/2026 09:30", "Modalidade: Eletrocardiografia",
				"Protocolo: ECG000000001", "Instituicao: Hospital Regional - Florianopolis", "Requisicao: REQ-4410",
				"Solicitante: Ana Souza", "Executor: Dr. Paulo Lima", "Indicacao Clinica", "Pre-operatorio: Sim",
				"Valvulopatia: Estenose mitral", "Febre reumatica: Nao", "Dor no momento do exame: Sim",
				"Duracao da dor: 20 minutos", "Intensidade da dor(1-10): 4", "Classificacao da dor: Tipica",
				"Localizacao da dor: Precordial", "Medicamentos em uso: AAS; Losartana",
				"Co-morbidades e fatores de risco: Hipertensao", "Motivos do exame: Rotina",
				"Observacoes: Paciente em repouso"), Hospedeiro.aba(resultado, 1));

		assertEquals(Arrays.asList("Nome do Paciente: Maria da Silva", "Data de nascimento: 07/03/1972",
				"Sexo: Feminino", "Peso(kg): 68", "Altura(cm): 162", "Idade: 54", "Cartao do SUS: 898000000000001"),
				Hospedeiro.aba(resultado, 2));

		// Mais recente primeiro.
		assertEquals(Arrays.asList("Data/Horario: 12/06/2026 14:20\nMamografia",
				"Data/Horario: 30/09/2025 16:45\nRaio X do torax", "Data/Horario: 03/02/2024 08:00\nEletrocardiografia"),
				Hospedeiro.aba(resultado, 3));
		// Tab 3 was opened last and is still selected, so the action bar title names the current
		// tab.
		assertEquals("Historico", resultado.getActionBar().getTitle());
	}

	@Test
	public void laudoPorSecoesSemImagensNemHistorico() {
		Activity resultado = abrirExame("DICOMSR00002");
		assertEquals(Arrays.asList("Achados", "Mamas de padrao fibroglandular.\nSem nodulos.", "Conclusao", "BI-RADS 1"),
				Hospedeiro.aba(resultado, 0));
		assertEquals("13/06/2026 08:40", dataDoLaudo(resultado));

		List<String> exame = Hospedeiro.aba(resultado, 1);
		// Executor is the last row for this exam, so no indication rows, not even the header, are
		// appended after it on the phone.
		assertEquals("Executor: Dra. Beatriz Melo", exame.get(exame.size() - 1));
		// For an exam without images the button shows a toast and starts no viewer.
		resultado.findViewById(R.id.botao_img).performClick();
		assertEquals(ConstantesActivities.EXAME_SEM_IMG, ShadowToast.getTextOfLatestToast());

		// An empty history shows one placeholder row.
		assertEquals(Arrays.asList(ConstantesActivities.SEM_HISTORICO), Hospedeiro.aba(resultado, 3));
	}

	@Test
	public void laudosQueNaoTrazemResultado() {
		Activity invalidado = abrirExame("INVALIDO0003");
		assertEquals(Arrays.asList("O exame atual foi invalidado.", "Motivo: Tracado com interferencia"),
				Hospedeiro.aba(invalidado, 0));
		// An invalidated exam has no report date to show.
		assertNull(dataDoLaudo(invalidado));
		// The patient tab is still filled for an invalidated exam; row 1 is the sex.
		assertEquals("Sexo: Masculino", Hospedeiro.aba(invalidado, 2).get(1));

		assertEquals(Arrays.asList("O laudo desse exame ainda nao foi emitido..."),
				Hospedeiro.aba(abrirExame("SEMLAUDO0004"), 0));

		Activity dermatologia = abrirExame("DERMATO00005");
		assertEquals(Arrays.asList("O exame atual ainda nao foi laudado."), Hospedeiro.aba(dermatologia, 0));
		// Dermatologia não mostra indicação clínica, mesmo com listas preenchidas.
		assertEquals(Arrays.asList("Data exame: 19/08/2026 10:05", "Modalidade: Dermatologia", "Protocolo: DERMATO00005",
				"Instituicao: Posto de Saude Centro - Blumenau"), Hospedeiro.aba(dermatologia, 1));
	}

	@Test
	public void imagensDoExameAbremOVisualizador() {
		Activity resultado = abrirExame("ECG000000001");
		// The images button belongs to tab 1, so that tab is opened before the click.
		Hospedeiro.aba(resultado, 1);
		resultado.findViewById(R.id.botao_img).performClick();
		assertEquals(ActivityImagem.class.getName(),
				shadowOf(Hospedeiro.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void navegacaoDosResultados() {
		Activity resultado = abrirExame("ECG000000001");
		((TabHost) resultado.findViewById(R.id.tabhost)).setCurrentTab(2);
		assertEquals("Paciente", resultado.getActionBar().getTitle());

		// Up returns to the initial screen and finishes the result activity.
		shadowOf(resultado).clickMenuItem(android.R.id.home);
		Intent acima = shadowOf(Hospedeiro.app()).getNextStartedActivity();
		assertEquals(ActivityTelaInicial.class.getName(), acima.getComponent().getClassName());
		assertTrue(resultado.isFinishing());

		resultado = abrirExame("ECG000000001");
		// The back-to-protocol item also starts the initial screen, but with CLEAR_TOP, and it
		// empties the protocol held by the FachadaProtocolo singleton.
		shadowOf(resultado).clickMenuItem(R.id.voltar_protocolo);
		acima = shadowOf(Hospedeiro.app()).getNextStartedActivity();
		assertEquals(ActivityTelaInicial.class.getName(), acima.getComponent().getClassName());
		assertTrue((acima.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(resultado.isFinishing());
		assertNull(FachadaProtocolo.obterInstancia().getProtocolo());
	}

	@Test
	public void modoApresentacaoMostraValoresDeExemplo() {
		// With this static flag on, the screens show fixed sample values whatever the exam holds.
		ConstantesCampos.ehApresentacao = true;
		try {
			Activity resultado = abrirExame("DICOMSR00002");
			assertEquals(Arrays.asList("Secao0", "Modelo teste0", "Secao1", "Modelo teste1"), Hospedeiro.aba(resultado, 0));
			assertTrue(Hospedeiro.aba(resultado, 1).contains("Instituicao: Hospital Teste - Cidade Teste"));
			assertEquals(Arrays.asList("Nome do Paciente: Paciente Teste", "Data de nascimento: 00/00/0000",
					"Sexo: Masculino", "Peso(kg): 50", "Altura(cm): 150", "Idade: 50", "Cartao do SUS: 00000"),
					Hospedeiro.aba(resultado, 2));
		} finally {
			// Reset in finally so a failed assertion cannot leave presentation mode on for the
			// other tests in this JVM.
			ConstantesCampos.ehApresentacao = false;
		}
	}
}
