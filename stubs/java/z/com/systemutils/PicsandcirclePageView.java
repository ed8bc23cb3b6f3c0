// Stand-in: z.com is not served.
package z.com.systemutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

public class PicsandcirclePageView extends FrameLayout {
	final ViewAnimator pages;
	final LinearLayout dots;
	int normalDot, selectDot;
	private float downX;

	public PicsandcirclePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(pages = new ViewAnimator(context));
		addView(dots = new LinearLayout(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setCurrentItem(int item) {
		int count = pages.getChildCount();
		pages.setDisplayedChild((item + count) % count);
		for (int i = 0; i < count; i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == pages.getDisplayedChild() ? selectDot : normalDot);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 5) {
			setCurrentItem(pages.getDisplayedChild() + (event.getX() < downX ? 1 : -1));
		}
		super.dispatchTouchEvent(event);
		return true;
	}
}
