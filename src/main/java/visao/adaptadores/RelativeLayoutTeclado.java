package visao.adaptadores;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Layout raiz da tela inicial: avisa seus ouvintes quando o teclado virtual abre (a altura do
 * layout diminui) e quando fecha (a altura volta a crescer).
 */
public class RelativeLayoutTeclado extends RelativeLayout {

	public interface IKeyboardChanged {
		void onKeyboardShown();

		void onKeyboardHidden();
	}

	private ArrayList<IKeyboardChanged> ouvintes = new ArrayList<IKeyboardChanged>();

	public RelativeLayoutTeclado(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addKeyboardStateChangedListener(IKeyboardChanged ouvinte) {
		if (!ouvintes.contains(ouvinte)) {
			ouvintes.add(ouvinte);
		}
	}

	public void removeKeyboardStateChangedListener(IKeyboardChanged ouvinte) {
		ouvintes.remove(ouvinte);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Só a altura muda com o teclado; uma rotação muda também a largura.
		if (oldh == 0 || w != oldw || h == oldh) {
			return;
		}
		for (IKeyboardChanged ouvinte : new ArrayList<IKeyboardChanged>(ouvintes)) {
			if (h < oldh) {
				ouvinte.onKeyboardShown();
			} else {
				ouvinte.onKeyboardHidden();
			}
		}
	}
}
