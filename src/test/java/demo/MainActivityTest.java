/*
 * Tests MainActivity under Robolectric: launch, the offline path, self-update, engine lifecycle,
 * the back key and the static calls the game makes. MobclickAgent is shadowed so analytics events
 * are recorded instead of sent. The engine's state changes are read from log lines tagged
 * GameEngine in the form "from -> to". Network state is driven through the ConnectivityManager
 * shadow and the config singleton.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.game.config.config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowMobclickAgent.class)
public class MainActivityTest
{
	/**
	 * Replaces onEventObject so the last event id and parameters stay readable; they are static
	 * and survive between tests, so a test that expects nothing sent clears them first.
	 */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent
	{
		static String sEventId;
		static Map<String, Object> sParams;

		@Implementation
		protected static void onEventObject(Context context, String eventId, Map<String, Object> params)
		{
			sEventId = eventId;
			sParams = params;
		}
	}

	/**
	 * The intent mirrors a launcher start; buildActivity only creates the controller, and setup
	 * then runs create, start and resume.
	 */
	static ActivityController<MainActivity> launcher()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("demo.app", "demo.MainActivity");
		return Robolectric.buildActivity(MainActivity.class, intent);
	}

	static ViewGroup content(MainActivity activity)
	{
		// Tests index this frame's children: 0 is the game view, 1 the banner container, 2 the
		// splash ad once it has loaded.
		return activity.findViewById(android.R.id.content);
	}

	static ConnectivityManager connectivity()
	{
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns the GameEngine messages in order, such as "created -> running", so a test can
	 * compare the whole sequence of transitions.
	 */
	static List<String> engineLog()
	{
		List<String> log = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameEngine")) {
			log.add(item.msg);
		}
		return log;
	}

	static boolean pressBack(MainActivity activity)
	{
		// Returns onKeyDown's result, which is true when the activity consumed the back key.
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchShowsTheGameWithTheSplashOverItAndTheBannerContainerAtTheBottom()
	{
		MainActivity activity = launcher().setup().get();
		ViewGroup content = content(activity);
		// Child 0 is a TextView showing the script URL that the engine loads.
		assertEquals("http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
		assertTrue(MainActivity.mSplashDialog.isShowing());
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
		WindowManager.LayoutParams window = activity.getWindow().getAttributes();
		assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);

		// The splash ad comes from posted SDK init and load steps, so it is the third child only
		// after idling, and it fills the screen.
		shadowOf(getMainLooper()).idle();
		View splashAd = content.getChildAt(2);
		assertEquals(3, content.getChildCount());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splashAd.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splashAd.getLayoutParams().height);
	}

	@Test
	public void hideSplashClosesTheSplashDialog()
	{
		launcher().setup();
		JSBridge.hideSplash();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void offlineLaunchAsksForTheNetworkSettingsAndStartsTheEngineOnceBackOnline()
	{
		// Kept so the test can go back online later; a null active network stands for offline.
		NetworkInfo online = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		MainActivity activity = launcher().setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		// While offline no engine transition is logged, so the engine has not started.
		assertTrue(engineLog().isEmpty());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// peek reads the started intent without consuming it; the get that follows consumes it
		// along with its request code.
		Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, shadowOf(activity).getNextStartedActivityForResult().requestCode);

		shadowOf(connectivity()).setActiveNetworkInfo(online);
		// Returning from settings, even with RESULT_CANCELED, rechecks the network and, now
		// online, starts the engine and the splash ad.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		ViewGroup content = content(activity);
		assertEquals("http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals(3, content.getChildCount());
		// Ten seconds is past the splash ad's 3000 ms show time, so it is removed, leaving the
		// game and banner.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void declaringTheNetworkSettingsFinishes()
	{
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		MainActivity activity = launcher().setup().get();
		// The negative button finishes the activity instead of waiting for a network.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyAConnectedNetworkIsOnlineUnlessTheCheckIsTurnedOff()
	{
		MainActivity activity = launcher().setup().get();
		assertTrue(activity.isOpenNetwork(activity));
		// A disconnected Wi-Fi network counts as offline, as does no network at all.
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(activity.isOpenNetwork(activity));
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		assertFalse(activity.isOpenNetwork(activity));
		// CheckNetwork=0 in the config makes the check report online even with no network.
		config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0".getBytes(StandardCharsets.UTF_8)));
		assertTrue(activity.isOpenNetwork(activity));
	}

	@Test
	public void selfUpdateStartsTheEngineWhenTheAppIsCurrentAndFinishesWhenANewerOneIsListed() throws Exception
	{
		// Rewrites the config.ini on the test classpath; the finally block restores the shipped
		// bytes so other tests see the original.
		Path file = Paths.get(MainActivity.class.getResource("/assets/config.ini").toURI());
		byte[] shipped = Files.readAllBytes(file);
		try {
			// ApkVersionCode=1 is taken as current, so the engine starts; with 2 a newer app is
			// listed and the activity finishes without starting the engine.
			Files.write(file, "IsHandleUpdateAPK=1\nApkVersionCode=1\n".getBytes(StandardCharsets.UTF_8));
			launcher().setup();
			assertEquals("created -> running", engineLog().get(0));
			Files.write(file, "IsHandleUpdateAPK=1\nApkVersionCode=2\n".getBytes(StandardCharsets.UTF_8));
			// Clears the first launch's engine log so the empty check below sees only the second
			// launch.
			ShadowLog.reset();
			assertTrue(launcher().setup().get().isFinishing());
			assertTrue(engineLog().isEmpty());
		} finally {
			Files.write(file, shipped);
		}
	}

	@Test
	public void lifecycleReachesTheEngineOnlyOnceItIsLoaded()
	{
		launcher().setup().pause().resume().destroy();
		// setup's create and resume give the first two entries; pause, resume and destroy each add
		// one.
		assertEquals(Arrays.asList("created -> running", "running -> running", "running -> paused", "paused -> running",
				"running -> destroyed"), engineLog());
		ShadowLog.reset();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		// Offline, the engine is never loaded, so none of these lifecycle calls is logged.
		launcher().setup().pause().resume().destroy();
		assertTrue(engineLog().isEmpty());
	}

	@Test
	@Config(qualifiers = "zh")
	public void backTwiceWithinTwoSecondsExits()
	{
		MainActivity activity = launcher().setup().get();
		assertTrue(pressBack(activity));
		assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A second press within two seconds of the first finishes the activity.
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAgainAfterTwoSecondsOnlyShowsTheTipAgain() throws InterruptedException
	{
		MainActivity activity = launcher().setup().get();
		pressBack(activity);
		// onKeyDown measures with System.currentTimeMillis, which Robolectric leaves on the real clock.
		Thread.sleep(2100);
		// Cleared so the latest toast checked below is the one from the second press.
		ShadowToast.reset();
		pressBack(activity);
		assertEquals("Tap again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void postMessageSendsTheJsonObjectAsOneEvent()
	{
		launcher().setup();
		MainActivity.postMessage("level_end", "{\"level\":3,\"result\":\"win\"}");
		Map<String, Object> expected = new HashMap<String, Object>();
		// The JSON number 3 is expected as an Integer and the string as a String, in one map sent
		// as a single event.
		expected.put("level", 3);
		expected.put("result", "win");
		assertEquals("level_end", ShadowMobclickAgent.sEventId);
		assertEquals(expected, ShadowMobclickAgent.sParams);
	}

	@Test
	public void postMessageSendsNothingForTextThatIsNotJson()
	{
		ShadowMobclickAgent.sEventId = null;
		launcher().setup();
		MainActivity.postMessage("level_end", "level 3");
		assertNull(ShadowMobclickAgent.sEventId);
	}

	@Test
	public void showTipsShowsAShortToast()
	{
		launcher().setup();
		MainActivity.showTips("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void vibrateShortVibratesOnceFor500Ms()
	{
		MainActivity activity = launcher().setup().get();
		MainActivity.vibrateShort();
		Vibrator vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern {0, 500} means no delay and then 500 ms on; repeat -1 means it plays once.
		assertArrayEquals(new long[] {0, 500}, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}
}
