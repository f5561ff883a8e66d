package modelo.requisicao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import servidor.ServidorExames;

import ufsc.labtelemed.resultados.R;

import visao.fragmentos.ActivityCarregando;

/**
 * Faz nos testes o papel do Android: abre as telas que a app pede, espera o download e roda os
 * serviços iniciados. O servidor de exames de stubs/ é iniciado por quem usa a rede. As sombras
 * abaixo (robolectric.properties) fazem o que o Android faz onde o Robolectric não faz.
 */
public class Hospedeiro {

	@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
	public static class SombraContexto extends ShadowContextImpl {
		/** Para o alvo 19 do manifesto, o Android aceita intents implícitos de serviço (stopService). */
		@Override
		protected void validateServiceIntent(Intent intent) {
		}

		/** Tira o aviso fixo (sticky) da ação, para que não chegue de novo a quem se registrar. */
		@Implementation
		protected void removeStickyBroadcast(Intent intent) {
			Map<String, Intent> fixos = ReflectionHelpers.getField(
					Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
			fixos.remove(intent.getAction());
		}
	}

	/** Ação de intent que o Android recusa abrir (SecurityException), quando um teste a define. */
	public static String acaoNegada;

	@ForType(Activity.class)
	interface AtividadeDireta {
		@Direct
		void startActivityForResult(Intent intent, int requestCode, Bundle options);
	}

	@Implements(Activity.class)
	public static class SombraAtividade extends ShadowActivity {
		@RealObject
		private Activity atividade;

		/** Recusa a ação negada pelo teste; as demais seguem como no Robolectric. */
		@Implementation
		protected void startActivityForResult(Intent intent, int requestCode, Bundle options) {
			if (intent.getAction() != null && intent.getAction().equals(acaoNegada)) {
				throw new SecurityException("Permission Denial: " + intent);
			}
			reflector(AtividadeDireta.class, atividade).startActivityForResult(intent, requestCode, options);
		}

		/** O foco de verdade da janela. */
		@Implementation
		@Override
		protected View getCurrentFocus() {
			return atividade.getWindow().getCurrentFocus();
		}

		/** Subir (NavUtils) abre a atividade mãe, limpando as de cima, e fecha esta. */
		@Implementation
		protected boolean navigateUpTo(Intent intent) {
			atividade.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			atividade.finish();
			return true;
		}
	}

	/** Sem a sombra do Robolectric, o TabHost real mostra suas abas. */
	@Implements(TabHost.class)
	public static class SombraTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class SombraTabSpec {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Atividade que está na frente; a que abre por cima dela a pausa e para. */
	private static ActivityController<?> frente;

	/** Abre a atividade de partida do manifesto (MAIN/LAUNCHER), com o servidor de exames no ar. */
	public static Activity iniciar() {
		frente = null;
		try {
			ServidorExames.iniciar();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return abrir(intent);
	}

	/** Cria, inicia e mostra a atividade que o intent nomeia. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T abrir(Intent intent) {
		try {
			Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
			if (frente != null && !frente.get().isFinishing()) {
				frente.pause().stop();
			}
			ActivityController<T> controle = Robolectric.buildActivity(classe, intent).setup();
			frente = controle;
			return controle.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A atividade na frente, a mesma ou a que a recriou. */
	public static Activity naFrente() {
		return frente.get();
	}

	/**
	 * Gira a tela (qualificador "+land" ou "+port"): como o Android, salva o estado da atividade na
	 * frente, a destrói e a cria de novo com esse estado.
	 */
	@SuppressWarnings("unchecked")
	public static Activity girar(String orientacao) {
		Bundle estado = new Bundle();
		Activity antiga = frente.get();
		frente.saveInstanceState(estado).pause().stop().destroy();
		RuntimeEnvironment.setQualifiers(orientacao);
		frente = Robolectric.buildActivity((Class<Activity>) antiga.getClass(), antiga.getIntent()).setup(estado);
		return frente.get();
	}

	/** Digita o protocolo na tela inicial, toca em Acessar e conclui o download. */
	public static Activity acessar(Activity telaInicial, String protocolo) {
		((EditText) telaInicial.findViewById(R.id.caixadigitarprotocolo)).setText(protocolo);
		telaInicial.findViewById(R.id.botaoacessoprotocolo).performClick();
		return concluirDownload();
	}

	/**
	 * Espera o download, roda o RequisicaoService e abre a tela que a app pediu por último, se não for
	 * a de carregamento; senão, null. As telas pedidas antes saem da fila.
	 */
	public static Activity concluirDownload() {
		esperar(() -> shadowOf(app()).peekNextStartedService() != null);
		Intent pedido = shadowOf(app()).getNextStartedService();
		RequisicaoService servico = Robolectric.buildService(RequisicaoService.class, pedido).create().get();
		servico.onHandleIntent(pedido);
		shadowOf(Looper.getMainLooper()).idle();
		Intent ultima = shadowOf(app()).getNextStartedActivity();
		shadowOf(app()).clearNextStartedActivities();
		boolean carregando = ultima == null || ultima.getComponent().getClassName().equals(ActivityCarregando.class.getName());
		return carregando ? null : abrir(ultima);
	}

	/** Mostra a aba da tela de resultados e devolve as linhas da sua lista. */
	public static List<String> aba(Activity resultado, int indice) {
		((TabHost) resultado.findViewById(R.id.tabhost)).setCurrentTab(indice);
		shadowOf(Looper.getMainLooper()).idle();
		return linhas((ListView) resultado.findViewById(android.R.id.list));
	}

	/** Roda o PosicaoViewListService com o intent dado. */
	public static void rodarPosicao(Intent intent) {
		Robolectric.buildService(PosicaoViewListService.class, intent).create().get().onHandleIntent(intent);
	}

	/** Roda a fila principal até a condição valer, por até dez segundos. */
	public static void esperar(BooleanSupplier condicao) {
		long limite = System.currentTimeMillis() + 10000;
		while (!condicao.getAsBoolean()) {
			if (System.currentTimeMillis() > limite) {
				throw new AssertionError("tempo esgotado");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Textos das linhas da lista, como o adaptador as monta. */
	public static List<String> linhas(ListView lista) {
		assertNotNull(lista);
		ListAdapter adaptador = lista.getAdapter();
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; adaptador != null && i < adaptador.getCount(); i++) {
			linhas.add(texto(adaptador.getView(i, null, lista)));
		}
		return linhas;
	}

	/** Textos dos TextViews da view, em ordem, separados por espaço. */
	public static String texto(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) view;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				String t = texto(grupo.getChildAt(i));
				if (!t.isEmpty()) {
					sb.append(sb.length() > 0 ? " " : "").append(t);
				}
			}
		}
		return sb.toString();
	}
}
