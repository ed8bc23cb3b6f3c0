/*
 * Shows one image, loaded with Glide from the string extra "hh", and closes the screen on the
 * first touch.
 */
package com.dravevel.android.emergentpro.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.daqsoft.emergent.R;
import com.bumptech.glide.Glide;

public class ImagActivity extends Activity {

	private ImageView img;

	int inh;
	String imgPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		setView();

	}

	private void setView() {

		img = findViewById(R.id.image);

		Intent intent = getIntent();

		imgPath = intent.getStringExtra("hh");

		Glide.with(this).load(imgPath).into(img);

		img.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent arg1) {
				// finish runs on the first touch event received, normally ACTION_DOWN, so any
				// touch closes the screen even though false is returned.
				finish();// 销毁此Activity
				return false;
			}
		});

	} // Over setView

}
