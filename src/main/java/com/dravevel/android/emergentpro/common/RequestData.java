/*
 * Fetches one 20-row page of a search from a JSON endpoint on a new thread, then reports back on
 * the activity's UI thread. The reply must be an object holding an integer total and a rows array.
 * On success the callback gets the rows as a JSON array string, plus the total. Otherwise it gets
 * the HTTP status, or -1 when no status was read.
 */
package com.dravevel.android.emergentpro.common;

import android.app.Activity;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class RequestData {

	public interface RequestTwoInterface {
		void returnData(String result, int listCount);

		void returnFailer(int codeId);
	}

	public static void getUrlList(final Activity activity, final int pageNo, final String search, final String url,
			final RequestTwoInterface callback) {
		// This anonymous thread's class is RequestData$1, and AppTest's settle finds and joins
		// these threads by that name.
		new Thread() {
			int code = -1, total;
			String rows;

			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url + "?pageNo=" + pageNo + "&pageSize=20&search="
							+ URLEncoder.encode(search, "UTF-8")).openConnection();
					code = conn.getResponseCode();
					// The \A delimiter makes next() return the whole body as one token.
					JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					total = json.getInt("total");
					rows = json.getJSONArray("rows").toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the last step sets rows, so any earlier failure takes the failure
						// branch, including a null search, which throws in URLEncoder.
						if (rows != null) {
							callback.returnData(rows, total);
						} else {
							callback.returnFailer(code);
						}
					}
				});
			}
		}.start();
	}
}
