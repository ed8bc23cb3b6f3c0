/*
 * Robolectric tests that drive the app's activities against a local AgencyServer. Before any
 * activity runs, the class setup starts that server on a free port and repoints Constant.HOTELURL
 * at it. Each test first launches the package's launcher activity, and some then start other
 * activities, each replacing the shared controller. settle joins the request threads and idles the
 * main looper, so callbacks have run before assertions. The nested Launcher class reuses launch to
 * print the visible text.
 */
package com.dravevel.android.emergentpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.android.daqsoft.emergent.R;
import com.dravevel.android.emergentpro.collect.*;
import com.dravevel.android.emergentpro.common.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

import agencyserver.AgencyServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * A drawable file on disk, handed to activities as a plain path.
	 */
	private static final String IMAGE = "src/main/res/drawable/dot_select.png";
	/**
	 * Static so the static helpers reach whichever activity was started last.
	 */
	private static ActivityController<? extends Activity> controller;
	private PullToRefreshListView list;
	private ListView rows; // with the library's header and footer
	private AutoCompleteTextView search;

	// Agencies 1 to 25: a page of 20, then one of 5.
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		int port = AgencyServer.start("src/test/resources/agencies.txt", 0).getAddress().getPort();
		Constant.HOTELURL = "http://localhost:" + port + "/agencies";
	}

	static View start(Class<? extends Activity> type, Intent intent) throws Exception {
		controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller.get().getWindow().getDecorView();
	}

	static View launch() throws Exception {
		// The main activity is found through the package's launch intent, so its class is never
		// named here.
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.android.daqsoft.emergent");
		return start((Class<Activity>) Class.forName(main.getComponent().getClassName()), main);
	}

	// Runs the main thread once the requests have answered.
	static void settle() throws Exception {
		// Request threads are anonymous classes nested in RequestData, so their names contain it.
		// Joining them waits until each has posted its callback, which idling the looper then
		// runs.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().contains("RequestData")) {
				thread.join();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	@Before
	public void openList() throws Exception {
		launch();
		list = (PullToRefreshListView) find(R.id.guide_pull_refresh_list);
		rows = list.getRefreshableView();
		search = (AutoCompleteTextView) find(R.id.et_ui_title_search);
	}

	private View find(int id) {
		return controller.get().findViewById(id);
	}

	private void enter(String key) throws Exception {
		search.setText(key);
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
	}

	@Test
	public void listShowsThePage1Rows() {
		// The 20 rows of page 1 plus the header and footer give 22.
		assertEquals(22, rows.getCount());
	}

	@Test
	public void scrollingToTheEndLoadsPage2ThenSaysDone() throws Exception {
		// Page 2 adds the last 5 rows for 27. The second scroll finds nothing more, so the count
		// stays 27 and the done toast appears.
		for (int count : new int[] { 27, 27 }) {
			list.onScroll(rows, 0, 1, 1); // the last row shows
			list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			settle();
			assertEquals(count, rows.getCount());
		}
		assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noMatchShowsNoDataAndClearShowsAllAgain() throws Exception {
		enter("x");
		// An empty result leaves the list showing its no-data image.
		assertEquals(View.VISIBLE, find(R.id.pull_to_refresh_image).getVisibility());
		find(R.id.btn_ui_title_back).performClick();
		settle();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(22, rows.getCount());
	}

	@Test
	public void enterFiltersAndSavesTheKey() throws Exception {
		enter("1");
		// 12 matches plus the header and footer give 14, consistent with 1, 10 to 19 and 21 among
		// agencies 1 to 25.
		assertEquals(14, rows.getCount());
		// The key just entered heads the search box's suggestion list.
		assertEquals("1", search.getAdapter().getItem(0));
	}

	@Test
	public void levelDialogChecksTheChoiceAndPutsItOnTheButton() {
		// The first open must show item 1 checked as the initial choice. Clicking item 0 makes it
		// the checked item on the second open, and its key ends up in the title text.
		for (int checked : new int[] { 1, 0 }) {
			find(R.id.rl_ui_title).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(checked, dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(0);
		}
		assertEquals("hello", ((TextView) find(R.id.tv_ui_title_text)).getText());
	}

	@Test
	public void imageShowsTheFileAndATouchCloses() throws Exception {
		ImageView image = start(ImagActivity.class, new Intent().putExtra("hh", IMAGE)).findViewById(R.id.image);
		// Images load asynchronously, so this polls up to 500 times, 20 ms apart (10 seconds in
		// all), settling the main looper each time.
		for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			settle();
		}
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(true, image.getDrawable() != null && controller.get().isFinishing());
	}

	@Test
	public void videoResumesWhereItPausedAndFailsAfter25SecondsWithoutAFrame() throws Exception {
		// The path extra becomes the video's URI.
		VideoView video = start(PlayVideoActivity.class, new Intent().putExtra("path", "http://v")).findViewById(R.id.play_video);
		assertEquals("http://v", shadowOf(video).getVideoURIString());
		video.seekTo(4000);
		controller.pause();
		video.seekTo(0);
		controller.resume();
		assertEquals(4000, video.getCurrentPosition());
		// Advancing the looper 25000 ms with no frame lets the countdown run out. This dismisses
		// the dialog and shows the failure toast.
		ShadowLooper.idleMainLooper(25000);
		assertEquals(false, ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("视频损坏，请稍后再试", ShadowToast.getTextOfLatestToast());
		// With no path extra, the activity toasts a different message at once.
		start(PlayVideoActivity.class, new Intent());
		assertEquals("视频损坏，请检查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bigImagesOpenAtThePositionAndSwipeWithTheDot() throws Exception {
		// Position 1 opens on the second of three copies of one image.
		Intent intent = new Intent().putExtra("position", 1).putExtra("photo", new ArrayList<String>(Arrays.asList(IMAGE, IMAGE, IMAGE)));
		ViewGroup view = start(BigImageActivity.class, intent).findViewById(R.id.big_images);
		// The drag from x 300 to x 50 moves left by 250. The pager advances from 1 to 2 only if
		// 250 exceeds a fifth of the view's width.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 0, 0));
		assertEquals(2, ((ViewAnimator) view.getChildAt(0)).getDisplayedChild()); // opened at 1
		// The dot row is the view's second child; its third dot must carry the selected drawable.
		ImageView dot = (ImageView) ((ViewGroup) view.getChildAt(1)).getChildAt(2);
		assertEquals(R.drawable.dot_select, shadowOf(dot.getDrawable()).getCreatedFromResId());
	}

	// The README's start: prints what the launcher shows.
	@RunWith(RobolectricTestRunner.class)
	public static class Launcher {
		@Test
		public void start() throws Exception {
			print(launch());
		}

		private static void print(View view) {
			// Only shown, non-empty TextViews are printed, depth first in child order.
			if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
				System.out.println(((TextView) view).getText());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
