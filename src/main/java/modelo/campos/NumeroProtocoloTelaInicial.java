/*
 * An EditText that stops the Back key in onKeyPreIme before the input method sees it. Returning
 * true marks the event as handled. Any other key is passed to dispatchKeyEvent.
 */
package modelo.campos;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public class NumeroProtocoloTelaInicial extends EditText{

	
	public NumeroProtocoloTelaInicial(Context context) {
		super(context);
	}
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		    return true;
		}else{
			return super.dispatchKeyEvent(event);
		}

	}
}
