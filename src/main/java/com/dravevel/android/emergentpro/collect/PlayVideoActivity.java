package com.dravevel.android.emergentpro.collect;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.daqsoft.emergent.R;

import z.com.basic.Log;
import z.com.basic.ShowCountdownDialog;
import z.com.basic.ShowToast;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;

public class PlayVideoActivity extends BaseActivity {
	private MediaController mediaController;
	private VideoView videoView;
	private int progress = 0;
	private String filePath = "";
	ProgressDialog progressDialog = null;
	Uri uri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContent(R.layout.activity_play_vedio);
		setBaseInfo("视频播放", true, "", null);
		initView();
		initData();
	}

	public void initView() {
		videoView = findViewById(R.id.play_video);

	}

	public void initData() {
		// Shown before any source is set, so the info listener below can hide it once rendering
		// starts.
		ShowCountdownDialog.showDialog(PlayVideoActivity.this, "视频加载中...",
				"视频损坏，请稍后再试", 25);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				Log.e("what = " + what + "    extra = " + extra);
				// The loading dialog is hidden once the first frame is drawn.
				if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
					ShowCountdownDialog.hideDialog();
				}
				return false;
			}
		});
		// An empty or missing path only shows a toast; the loading dialog is not hidden here.
		filePath = getIntent().getStringExtra("path");
		if (HelpUtils.isnotNull(filePath)) {
			if (filePath.startsWith("http://")) {
				try {
					uri = Uri.parse(filePath);
					videoView.setVideoURI(uri);
					videoView.requestFocus();// 可播放
					videoView.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				videoView.setVideoPath(filePath);
				videoView.requestFocus();// 可播放
				videoView.start();
			}
		} else {
			ShowToast.showText("视频损坏，请检查");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the position in milliseconds so onResume can seek back to it.
		progress = videoView.getCurrentPosition();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, when progress is still 0, so the first start is
		// from the beginning.
		videoView.seekTo(progress);
		videoView.start();
	}

}
