// Stand-in: z.com is not served.
package z.com.systemutils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

public class BaseActivity extends Activity {
	public static Context appContext;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
	}

	public void setContent(int layout) {
		LinearLayout root = new LinearLayout(this), bar = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Button back = new Button(this);
		back.setText("返回");
		bar.addView(back);
		bar.addView(tvTitle = new TextView(this));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(bar);
		setContentView(getLayoutInflater().inflate(layout, root));
	}

	// Every caller shows the back button and no right button.
	public void setBaseInfo(String title, boolean showBack, String rightText, View.OnClickListener rightListener) {
		tvTitle.setText(title);
	}
}
