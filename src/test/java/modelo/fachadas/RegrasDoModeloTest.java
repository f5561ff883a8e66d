/*
 * Checks the model rules without any screen. RepresentacaoData reformats service timestamps, and
 * LeitorJSONObject turns null-like values into absence. The facade test reuses the instance from
 * obterInstancia, so the second parse replaces what getIndicacaoClinica returns.
 */
package modelo.fachadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import modelo.utilitarios.LeitorJSONObject;
import modelo.utilitarios.RepresentacaoData;

import org.json.JSONObject;
import org.junit.Test;

/** Regras do modelo em que as abas se apoiam: datas do serviço, valores nulos e indicação clínica vazia. */
public class RegrasDoModeloTest {

	@Test
	public void datasDoServicoNosDoisFormatos() {
		// The ISO form with milliseconds and the day-first form give the same day/month/year
		// hour:minute text, with seconds and fraction dropped.
		assertEquals("20/11/2026 09:30", new RepresentacaoData("2026-11-20 09:30:00.123").retornaStringMensagem());
		assertEquals("20/11/2026 09:30", new RepresentacaoData("20/11/2026 09:30:00").retornaStringMensagem());
		assertEquals("20/11/2026", new RepresentacaoData("20/11/2026 09:30:00").retornaStringMensagemPequena());
		// Null input gives null rather than an exception.
		assertNull(new RepresentacaoData(null).retornaStringMensagem());
		// A date with no time part still formats in the short form.
		assertEquals("03/02/2024", new RepresentacaoData("2024-02-03").retornaStringMensagemPequena());
		// Text matching neither format also gives null.
		assertNull(new RepresentacaoData("3 de fevereiro de 2024").retornaStringMensagem());
	}

	@Test
	public void valoresNulosDoServicoSaoAusentes() throws Exception {
		// Key a is JSON null, b is empty and c is the literal string NULL, and all three read as
		// absent. The number 5 in d comes back as its text.
		JSONObject json = new JSONObject("{\"a\": null, \"b\": \"\", \"c\": \"NULL\", \"d\": 5}");
		assertNull(LeitorJSONObject.lerString(json, "a"));
		assertNull(LeitorJSONObject.lerString(json, "b"));
		assertNull(LeitorJSONObject.lerString(json, "c"));
		assertEquals("5", LeitorJSONObject.lerString(json, "d"));
		// A missing int key yields the sentinel VALOR_INT_JSON_NULO instead of throwing.
		assertEquals(LeitorJSONObject.VALOR_INT_JSON_NULO, LeitorJSONObject.lerInt(json, "ausente"));
	}

	@Test
	public void indicacaoClinicaComUmaSoListaContaComoVazia() throws Exception {
		FachadaIndicacaoClinica fachada = FachadaIndicacaoClinica.obterInstancia();
		// Only the medication list is present, so isVazio is true even though the drug is still
		// kept.
		fachada.interpretarIndicacaoClinica(new JSONObject("{\"medicamentos\": [{\"cm_descricao\": \"AAS\"}]}"));
		assertTrue(fachada.getIndicacaoClinica().isVazio());
		assertEquals("AAS", fachada.getIndicacaoClinica().getMedUso()[0]);

		// A second list, chest pain, makes the indication count as non-empty.
		fachada.interpretarIndicacaoClinica(new JSONObject(
				"{\"medicamentos\": [{\"cm_descricao\": \"AAS\"}], \"dorToracica\": [{\"cdt_descricao\": \"Em aperto\"}]}"));
		assertFalse(fachada.getIndicacaoClinica().isVazio());
		assertEquals("Em aperto", fachada.getIndicacaoClinica().getDorToracica()[0]);
	}
}
