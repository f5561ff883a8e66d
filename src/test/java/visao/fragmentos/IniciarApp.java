package visao.fragmentos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import modelo.requisicao.Hospedeiro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import servidor.ServidorExames;

import ufsc.labtelemed.resultados.R;

/**
 * Partida da app (README): Robolectric faz o papel do Android. Abre a atividade de partida do
 * manifesto com o servidor de exames de stubs/ no ar, salva a tela em target/ e imprime os textos
 * que ela mostra. Com -Dprotocolo=..., acessa esse exame e faz o mesmo com cada aba do resultado.
 * Não é um teste: o comando de testes não o roda.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		Activity tela = Hospedeiro.iniciar();
		mostrar(tela, "tela-inicial");
		String protocolo = System.getProperty("protocolo");
		if (protocolo != null && !protocolo.isEmpty()) {
			Activity resultado = Hospedeiro.acessar(tela, protocolo);
			if (resultado == null) {
				System.out.println("(nenhuma tela aberta)");
				return;
			}
			TabHost abas = (TabHost) resultado.findViewById(R.id.tabhost);
			for (int i = 0; i < abas.getTabWidget().getTabCount(); i++) {
				abas.setCurrentTab(i);
				mostrar(resultado, "aba-" + abas.getCurrentTabTag());
			}
		}
		ServidorExames.parar();
	}

	private static void mostrar(Activity tela, String nome) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View raiz = tela.getWindow().getDecorView();
		int largura = tela.getResources().getDisplayMetrics().widthPixels;
		int altura = tela.getResources().getDisplayMetrics().heightPixels;
		raiz.measure(View.MeasureSpec.makeMeasureSpec(largura, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(altura, View.MeasureSpec.EXACTLY));
		raiz.layout(0, 0, largura, altura);
		Bitmap imagem = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		String arquivo = "target/" + nome + ".png";
		try (FileOutputStream saida = new FileOutputStream(arquivo)) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("== " + tela.getTitle() + " (" + arquivo + ")");
		imprimirTextos(raiz);
	}

	private static void imprimirTextos(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView texto = (TextView) view;
			String t = texto.getText().length() > 0 ? texto.getText().toString() : "";
			if (t.isEmpty() && texto.getHint() != null) {
				t = "[" + texto.getHint() + "]";
			}
			if (!t.isEmpty()) {
				System.out.println("  " + t.replace("\n", " / "));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				imprimirTextos(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
