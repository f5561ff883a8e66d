/*
 * Relays a result file's name and directory, sent by GetHTTPData when a JSON request finishes, in
 * a broadcast under ACTION.
 */
package modelo.requisicao;

import android.app.IntentService;
import android.content.Intent;

public class RequisicaoService extends IntentService {

	public final static String ACTION = "br.ufsc.cyclops.resultado.protocolo.fetch";
	
	public final static String ENCERRAR = "br.ufsc.encerrar";

	/** Only this app sends the broadcasts its receivers read file paths from. */
	public final static String PERMISSAO = "ufsc.labtelemed.resultados.permission.AVISOS";

	
	
	
	public RequisicaoService() {
		super("RequisicaoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	
		
		
		
		Intent broad = new Intent(ACTION);
		
		broad.putExtra("nomeArq", intent.getExtras().getString("nomeArq"));
		broad.putExtra("path", intent.getExtras().getString("path"));
		// Sticky, so a receiver registered after the request finishes still gets the file
		// location.
		this.sendStickyBroadcast(broad);
		
	}
	
	

}
