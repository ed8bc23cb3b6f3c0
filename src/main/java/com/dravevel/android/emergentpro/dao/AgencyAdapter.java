/*
 * Binds each row map's name and address values to the two text lines of Android's built-in
 * two-line list item.
 */
package com.dravevel.android.emergentpro.dao;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AgencyAdapter extends SimpleAdapter {
	public AgencyAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		super(context, list, android.R.layout.simple_list_item_2, new String[] { "name", "address" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
