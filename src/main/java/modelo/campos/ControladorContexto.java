package modelo.campos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import visao.fragmentos.ActivityCarregando;

/**
 * Process-wide singleton; the context is static, so setContexto must run before any start method.
 */
public class ControladorContexto {

	private static ControladorContexto _instancia;
	private static Context _context;

	private boolean _estaMostrando = false;

	public void setContexto(Context ctx) {
		_context = ctx;
	}

	public Context getContexto() {
		return _context;
	}

	public static ControladorContexto obterInstancia() {
		if (_instancia == null) {
			_instancia = new ControladorContexto();
		}
		return _instancia;
	}

	/**
	 * Este mentodo irah finalizar a activity Carregando que estah sendo
	 * mostrada
	 */
	public void finalizarActivityCarregando() {
		// CLEAR_TOP with SINGLE_TOP brings back the existing loading screen rather than stacking a
		// new one, which lets it close itself.
		Intent intent = new Intent(_context, ActivityCarregando.class);
		// NEW_TASK lets the stored context start the activity even when it is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		_context.startActivity(intent);
	}

	public void iniciarActivityCarregando() {
		Intent intent = new Intent(_context, ActivityCarregando.class);
		Bundle b = new Bundle();

		// inicio=true marks a start with no message; the message variant sends false plus "data".
		b.putBoolean("inicio", true);

		intent.putExtra("bundle", b);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(intent);
	}

	/**
	 * Inicia a tela de carregamento para avisar o usuario que algo irah
	 * acontecer na aplicacao e mostrarah a mensagem desejada na tela.
	 * 
	 * @param data
	 *            - mensagem enviada para a tela de carregamento
	 */
	public void iniciarActivityCarregandoComMensagem(String data) {
		Intent intent = new Intent(_context, ActivityCarregando.class);
		Bundle b = new Bundle();
		b.putBoolean("inicio", false);
		b.putString("data", data);
		intent.putExtra("bundle", b);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(intent);
	}
}
