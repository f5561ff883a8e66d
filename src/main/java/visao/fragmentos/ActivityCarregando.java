/*
 * Shows a loading screen built from the custom toast layout. When the bundle's "inicio" flag is
 * false, it shows the date of the exam being opened. The screen closes on the next intent
 * delivered to it and consumes every touch it receives.
 */
package visao.fragmentos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ufsc.labtelemed.resultados.R;

public class ActivityCarregando extends Activity implements View.OnTouchListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.toast_personalizado);
		Bundle b = getIntent().getBundleExtra("bundle");
		if(b==null){
			Toast.makeText(getApplicationContext(), "bundle null", Toast.LENGTH_SHORT).show();
		}
		try{
			if(!b.getBoolean("inicio")){
				String data = b.getString("data");
		
				TextView tv = (TextView)findViewById(R.id.customToastText);
				tv.setText("Abrindo exame do dia: "+data+"...");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any new intent delivered to this running activity closes the loading screen.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction();
		// Returning true marks every touch as handled by this activity.
		return true;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return true;
	}
}
