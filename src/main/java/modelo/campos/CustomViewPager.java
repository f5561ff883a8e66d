/*
 * A ViewPager whose swiping can be turned off. While enabledSwipe is false, both touch handlers
 * return false, so the pager neither takes nor handles touches. Swiping starts enabled and is
 * switched with setPagingEnabled.
 */
package modelo.campos;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	public boolean enabledSwipe;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		enabledSwipe = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (enabledSwipe)
			return super.onTouchEvent(arg0);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Returning false means the pager never claims the gesture, so child views still receive
		// the touches.
		if (enabledSwipe)
			return super.onInterceptTouchEvent(arg0);
		else
			return false;
	}

	public void setPagingEnabled(boolean habilitado) {
		enabledSwipe = habilitado;
	}
}
