// Stand-in: z.com is not served.
package z.com.basic;

import android.app.*;
import android.os.CountDownTimer;

public class ShowCountdownDialog {
	private static ProgressDialog dialog;
	private static CountDownTimer timer;

	public static void showDialog(Activity activity, final String message, final String failMessage, int seconds) {
		hideDialog();
		dialog = ProgressDialog.show(activity, null, message + seconds);
		timer = new CountDownTimer(seconds * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				dialog.setMessage(message + (millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				hideDialog();
				ShowToast.showText(failMessage);
			}
		}.start();
	}

	public static void hideDialog() {
		if (timer != null) {
			timer.cancel();
			dialog.dismiss();
			timer = null;
		}
	}
}
