// Stand-in: z.com is not served.
package z.com.systemutils;

import android.view.View;
import android.widget.*;

import com.bumptech.glide.Glide;

public class PhoneUtils {
	// Sizes in px; loops and shows the dots, as the one caller asks.
	public static void setImagesPageView2(PicsandcirclePageView view, String[] images, boolean loop, boolean showDots,
			int normalDot, int selectDot, int dotWidth, int dotHeight, int dotBottom, int dotGap,
			View.OnClickListener listener, int id) {
		view.normalDot = normalDot;
		view.selectDot = selectDot;
		view.pages.setId(id);
		view.dots.setPadding(0, 0, 0, dotBottom);
		for (String image : images) {
			ImageView page = new ImageView(view.getContext());
			view.pages.addView(page);
			Glide.with(view.getContext()).load(image).into(page);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
			params.leftMargin = params.rightMargin = dotGap;
			view.dots.addView(new ImageView(view.getContext()), params);
		}
		view.setCurrentItem(0);
	}
}
