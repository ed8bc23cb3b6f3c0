package com.dravevel.android.emergentpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.android.daqsoft.emergent.R;
import com.dravevel.android.emergentpro.agency.AgencyListActivity;
import com.dravevel.android.emergentpro.collect.*;
import com.dravevel.android.emergentpro.common.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import agencyserver.AgencyServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String IMAGE = "src/main/res/drawable/dot_select.png";
	private static ActivityController<? extends Activity> controller;

	// Agencies a1 to a25: a page of 20, then one of 5.
	@BeforeClass
	public static void startServer() throws Exception {
		int port = AgencyServer.start("src/test/resources/agencies.txt", 0).getAddress().getPort();
		Constant.HOTELURL = "http://localhost:" + port + "/agencies";
	}

	static View start(Class<? extends Activity> type, Intent intent) throws Exception {
		controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller.get().getWindow().getDecorView();
	}

	// Runs the main thread once the requests have answered.
	static void settle() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().contains("RequestData")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void enter(TextView search, String key) throws Exception {
		search.setText(key);
		search.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_ENTER));
		settle();
	}

	@Test
	public void listPagesSearchesClearsAndChoosesTheLevel() throws Exception {
		View screen = start(AgencyListActivity.class, null);
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.guide_pull_refresh_list);
		ListView rows = list.getRefreshableView(); // with the library's header and footer
		for (int count : new int[] { 22, 27, 27 }) {
			assertEquals(count, rows.getCount());
			list.onScroll(rows, 0, 1, 1); // the last row shows
			list.onScrollStateChanged(rows, 0);
			settle();
		}
		assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());
		AutoCompleteTextView search = (AutoCompleteTextView) screen.findViewById(R.id.et_ui_title_search);
		enter(search, "x");
		assertEquals(View.GONE, list.getVisibility());
		screen.findViewById(R.id.btn_ui_title_back).performClick();
		settle();
		assertEquals(22, rows.getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		enter(search, "a1");
		assertEquals(13, rows.getCount());
		assertEquals("a1", search.getAdapter().getItem(0));
		View level = screen.findViewById(R.id.rl_ui_title);
		level.performClick();
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("hello", ((TextView) screen.findViewById(R.id.tv_ui_title_text)).getText().toString());
		level.performClick();
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void imageShowsTheFileAndATouchCloses() throws Exception {
		ImageView image = (ImageView) start(ImagActivity.class, new Intent().putExtra("hh", IMAGE)).findViewById(R.id.image);
		for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			settle();
		}
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
		assertEquals(true, image.getDrawable() != null && controller.get().isFinishing());
	}

	@Test
	public void videoResumesWhereItPausedAndFailsAfter25SecondsWithoutAFrame() throws Exception {
		VideoView video = (VideoView) start(PlayVideoActivity.class, new Intent().putExtra("path", "http://v")).findViewById(R.id.play_video);
		assertEquals("http://v", shadowOf(video).getVideoURIString());
		video.seekTo(4000);
		controller.pause();
		video.seekTo(0);
		controller.resume();
		assertEquals(4000, video.getCurrentPosition());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals(false, ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("视频损坏，请稍后再试", ShadowToast.getTextOfLatestToast());
		start(PlayVideoActivity.class, new Intent());
		assertEquals("视频损坏，请检查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bigImagesOpenAtThePositionAndSwipeWithTheDot() throws Exception {
		Intent intent = new Intent().putExtra("position", 1).putExtra("photo", new ArrayList<String>(Arrays.asList(IMAGE, IMAGE, IMAGE)));
		ViewGroup view = (ViewGroup) start(BigImageActivity.class, intent).findViewById(R.id.big_images);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 0, 0));
		assertEquals(2, ((ViewAnimator) view.getChildAt(0)).getDisplayedChild()); // opened at 1
		ImageView dot = (ImageView) ((ViewGroup) view.getChildAt(1)).getChildAt(2);
		assertEquals(R.drawable.dot_select, shadowOf(dot.getDrawable()).getCreatedFromResId());
	}

	// Run by the README with the server stand-in: prints what the list screen shows.
	@RunWith(RobolectricTestRunner.class)
	public static class Launcher {
		@Test
		public void start() throws Exception {
			print(AppTest.start(AgencyListActivity.class, null));
		}

		private static void print(View view) {
			if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
				System.out.println(((TextView) view).getText());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
