/*
 * Shows a single-choice dialog over the EType keys, opening on the item flagged selected. With no
 * flag, nothing is checked; with several, the last flagged one is checked. A tap flags only the
 * tapped item, writes its key into the given TextView and closes the dialog, then passes the
 * updated list and that key to the callback.
 */
package com.dravevel.android.emergentpro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowDialog {

	public interface DialogInterface {
		void returnData(ArrayList<EType> list, String content);
	}

	public static void showRadioDialog(Activity activity, String title, final TextView view, final ArrayList<EType> list,
			final DialogInterface callback) {
		String[] keys = new String[list.size()];
		// -1 tells the dialog to check no item.
		int checked = -1;
		for (int i = 0; i < keys.length; i++) {
			keys[i] = list.get(i).getKey();
			if (list.get(i).isSelect()) {
				checked = i;
			}
		}
		new AlertDialog.Builder(activity).setTitle(title)
				.setSingleChoiceItems(keys, checked, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setSelect(i == which);
						}
						view.setText(list.get(which).getKey());
						dialog.dismiss();
						callback.returnData(list, list.get(which).getKey());
					}
				}).show();
	}
}
