/*
 * Relays the "posicaoView" extra of an incoming intent as a sticky broadcast under ACTION with key
 * "pos", so a receiver registered later still sees the last position.
 */
package modelo.requisicao;

import android.app.IntentService;
import android.content.Intent;

public class PosicaoViewListService extends IntentService {

	public final static String ACTION = "br.ufsc.cyclops.resultado.protocolo.atts";
	
	public PosicaoViewListService() {
		super("PosicaoViewListService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	
		int pos = intent.getExtras().getInt("posicaoView");
		
		Intent broad = new Intent(ACTION);
		broad.putExtra("pos", pos);
		
		this.sendStickyBroadcast(broad);
		
		
	}
	
	

}
