/*
 * Covers entering a protocol on the start screen and every outcome of the download. These are
 * success through the loading screen, a malformed protocol, an absent or silent server, unreadable
 * or pending exams, a broadcast from another package, and the position service. Each test starts
 * from Hospedeiro.iniciar so the stub server is up. Tests that stop it restart it in finally, so
 * later tests find it running. Outcomes are read from the latest toast and from the application's
 * queues of started activities and services.
 */
package visao.fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import modelo.bd.TabelaDataSource;
import modelo.constantes.ConstantesActivities;
import modelo.requisicao.Hospedeiro;
import modelo.requisicao.PosicaoViewListService;
import modelo.requisicao.RequisicaoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorExames;

import ufsc.labtelemed.resultados.R;

/** Jobs 2, 16 e 17: acessar um exame pelo protocolo digitado, a tela de carregamento, o serviço de posição. */
@RunWith(RobolectricTestRunner.class)
public class ProtocoloTest {

	@Test
	public void protocoloDigitadoAbreResultadosComTelaDeCarregamento() {
		Activity tela = Hospedeiro.iniciar();
		((EditText) tela.findViewById(R.id.caixadigitarprotocolo)).setText(" ECG000000001 ");
		// The spaces around the protocol do not prevent the download from starting.
		tela.findViewById(R.id.botaoacessoprotocolo).performClick();

		// A tela de carregamento abre com o pedido e fecha quando o download termina.
		ActivityController<ActivityCarregando> carregando = Robolectric.buildActivity(ActivityCarregando.class,
				shadowOf(Hospedeiro.app()).getNextStartedActivity()).setup();
		assertEquals("Carregando...",
				((TextView) carregando.get().findViewById(R.id.customToastText)).getText().toString());
		// Waits for the next activity start the download requests. Delivering it through newIntent
		// is what closes the loading screen.
		Hospedeiro.esperar(() -> shadowOf(Hospedeiro.app()).peekNextStartedActivity() != null);
		carregando.newIntent(shadowOf(Hospedeiro.app()).getNextStartedActivity());
		assertTrue(carregando.get().isFinishing());

		// concluirDownload runs the queued RequisicaoService and opens the last requested screen,
		// here the results with four tabs.
		Activity resultado = Hospedeiro.concluirDownload();
		assertTrue(resultado instanceof FragmentManager);
		assertEquals(4, ((TabHost) resultado.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		assertEquals("Resultado", resultado.getActionBar().getTitle());

		// O uso do protocolo conta na linha 2 da tabela de dicas.
		TabelaDataSource tabela = new TabelaDataSource(Hospedeiro.app());
		tabela.open();
		// A single access leaves the elements as [0, 1].
		assertEquals(Arrays.asList(0, 1), tabela.getElements());
		tabela.close();
	}

	@Test
	public void protocoloForaDoFormatoNaoBaixa() {
		Activity tela = Hospedeiro.iniciar();
		((EditText) tela.findViewById(R.id.caixadigitarprotocolo)).setText("ECG00000001");
		tela.findViewById(R.id.botaoacessoprotocolo).performClick();
		assertEquals(ConstantesActivities.PROT_FORM_INVALIDO, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(Hospedeiro.app()).getNextStartedActivity());
	}

	@Test
	public void servicoForaDoArAvisaSemConexao() {
		Activity tela = Hospedeiro.iniciar();
		ServidorExames.parar();
		try {
			// acessar returns null because the last requested screen is the loading one or none.
			assertNull(Hospedeiro.acessar(tela, "ECG000000001"));
			assertEquals(ConstantesActivities.SEM_NET, ShadowToast.getTextOfLatestToast());
		} finally {
			Hospedeiro.iniciar();
		}
	}

	@Test
	public void servicoQueRespondeSemExameLegivelOuFalhaNoPedido() throws Exception {
		// SEMEXAME0006 gets an answer without a readable exam, and PENDENTE0007 one the app
		// reports as an invalid protocol. Neither opens a screen.
		assertNull(Hospedeiro.acessar(Hospedeiro.iniciar(), "SEMEXAME0006"));
		assertEquals(ConstantesActivities.ERRO_CARREGAR, ShadowToast.getTextOfLatestToast());
		assertNull(Hospedeiro.acessar(Hospedeiro.iniciar(), "PENDENTE0007"));
		assertEquals(ConstantesActivities.PROT_INVALIDO, ShadowToast.getTextOfLatestToast());

		// O serviço aceita a conexão e a fecha sem responder: o pedido falha.
		Activity tela = Hospedeiro.iniciar();
		ServidorExames.parar();
		// Binds loopback port 443 with a backlog of 50. The thread accepts and closes each
		// connection until close() makes accept throw, which ends the loop. join waits for that
		// before the server restarts.
		ServerSocket fechaSemResponder = new ServerSocket(443, 50, InetAddress.getLoopbackAddress());
		Thread servico = new Thread(() -> {
			try {
				while (true) {
					fechaSemResponder.accept().close();
				}
			} catch (IOException e) {
			}
		});
		servico.start();
		try {
			assertNull(Hospedeiro.acessar(tela, "ECG000000001"));
			assertEquals(ConstantesActivities.SEM_NET, ShadowToast.getTextOfLatestToast());
		} finally {
			fechaSemResponder.close();
			servico.join();
			Hospedeiro.iniciar();
		}
	}

	@Test
	public void avisoDeOutraAppNaoAbreResultados() throws Exception {
		Activity tela = Hospedeiro.iniciar();
		// A JSON file in the cache is announced with RequisicaoService.ACTION from another
		// installed package's context. No results screen may open from it.
		File arquivo = File.createTempFile("json", "txt", tela.getCacheDir());
		Files.write(arquivo.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
		PackageInfo outraApp = new PackageInfo();
		outraApp.packageName = "com.outra.app";
		shadowOf(tela.getPackageManager()).installPackage(outraApp);
		tela.createPackageContext(outraApp.packageName, 0).sendBroadcast(new Intent(RequisicaoService.ACTION)
				.putExtra("path", arquivo.getParent()).putExtra("nomeArq", arquivo.getName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(Hospedeiro.app()).getNextStartedActivity());
	}

	@Test
	public void protocoloDesconhecidoAvisaQueNaoExiste() {
		// An unknown protocol ends in the same loading-error toast as an unreadable exam.
		assertNull(Hospedeiro.acessar(Hospedeiro.iniciar(), "XYZ000000000"));
		assertEquals(ConstantesActivities.ERRO_CARREGAR, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void servicoDePosicaoRepassaAPosicao() {
		// Starts the position service with position 3 and runs it directly. The reply is read as
		// the sticky broadcast that registerReceiver returns for a null receiver. The -1 default
		// would show a missing extra.
		Intent pedido = new Intent(Hospedeiro.app(), PosicaoViewListService.class).putExtra("posicaoView", 3);
		Hospedeiro.app().startService(pedido);
		Hospedeiro.rodarPosicao(shadowOf(Hospedeiro.app()).getNextStartedService());
		Intent aviso = Hospedeiro.app().registerReceiver(null, new IntentFilter(PosicaoViewListService.ACTION));
		assertEquals(3, aviso.getIntExtra("pos", -1));
	}
}
