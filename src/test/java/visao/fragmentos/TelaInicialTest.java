package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ufsc.labtelemed.resultados.R;

/** Job 1: a atividade de partida mostra a tela do protocolo, no celular e no tablet. */
@RunWith(RobolectricTestRunner.class)
public class TelaInicialTest {

	@Test
	public void celularMostraTelaDoProtocolo() {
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
		assertEquals(View.INVISIBLE, tela.findViewById(R.id.textoUrlAtual).getVisibility());
	}
}
