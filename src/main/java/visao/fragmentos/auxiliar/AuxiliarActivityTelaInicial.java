/*
 * Classifies the device as a tablet when the masked screen-layout size is large or xlarge.
 */
package visao.fragmentos.auxiliar;

import android.content.Context;
import android.content.res.Configuration;

public class AuxiliarActivityTelaInicial {
	/**
	 * Tablet: tela de tamanho large ou maior.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
