/*
 * A Dialog tied to an Activity, which it keeps in a field. onCreate only calls the Dialog version.
 */
package modelo.campos;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class CustomDialog extends Dialog {

	private Activity act;

	public CustomDialog(Activity a) {
		super(a);
		act = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
