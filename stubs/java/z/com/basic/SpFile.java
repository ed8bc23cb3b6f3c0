// Stand-in: z.com is not served. Histories are kept newest first.
package z.com.basic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.*;

import java.util.*;

import z.com.systemutils.BaseActivity;

public class SpFile {
	public static void saveHistory(String text, String key) {
		ArrayList<String> history = history(key);
		history.remove(text);
		history.add(0, text);
		BaseActivity.appContext.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString(key, TextUtils.join("\n", history)).apply();
	}

	public static void dropTextView(Activity activity, AutoCompleteTextView view, String key, String text) {
		view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, history(key)));
	}

	private static ArrayList<String> history(String key) {
		String saved = BaseActivity.appContext.getSharedPreferences("history", Context.MODE_PRIVATE).getString(key, "");
		return new ArrayList<String>(Arrays.asList(TextUtils.split(saved, "\n")));
	}
}
