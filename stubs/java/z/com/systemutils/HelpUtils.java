// Stand-in: z.com is not served.
package z.com.systemutils;

import android.view.View;

public class HelpUtils {
	public static boolean isnotNull(String text) {
		return text != null && text.length() > 0;
	}

	public static int getIntOnlyOne() {
		return View.generateViewId();
	}
}
