// Stand-in: z.com is not served.
package z.com.basic;

import android.widget.Toast;

import z.com.systemutils.BaseActivity;

public class ShowToast {
	public static void showText(String text) {
		Toast.makeText(BaseActivity.appContext, text, Toast.LENGTH_SHORT).show();
	}
}
