/*
 * Tests the ad calls on MainActivity under Robolectric, launching through MainActivityTest's
 * launcher intent and checking the activity's content view, dialogs, toasts and log. The ad loader
 * answers on the main looper, so a test idles it before asserting. In the content view, child 1 is
 * the banner container and child 2 the splash ad.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static demo.MainActivityTest.content;
import static demo.MainActivityTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Runs every task already due on the main looper, which is where the ad loader posts each load
	 * and play step.
	 */
	static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * A later test expects each reward reaching the game to log one "RunJS: rewardCallBack()" line
	 * under this tag, so the count is the number of rewards.
	 */
	static int rewardsReachingTheGame()
	{
		return ShadowLog.getLogsForTag("ConchJNI").size();
	}

	@Test
	public void splashAdCoversTheContentUntilItsTimeIsOver()
	{
		ViewGroup content = content(launcher().setup().get());
		// The splash ad's view is a frame whose first child is the text placeholder and whose
		// second is the skip control.
		assertEquals("Splash ad", ((TextView) ((ViewGroup) content.getChildAt(2)).getChildAt(0)).getText().toString());
		// Ten seconds is past the 3000 ms SHOW_TIME, so onAdTimeOver fires and only the game and
		// banner are expected to remain.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void skippingTheSplashAdRemovesItOnce()
	{
		ViewGroup content = content(launcher().setup().get());
		((ViewGroup) content.getChildAt(2)).getChildAt(1).performClick();
		assertEquals(2, content.getChildCount());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@Test
	public void tappingTheSplashAdShowsTheDownloadToasts()
	{
		ViewGroup content = content(launcher().setup().get());
		// A tap reports onAdClicked and, with a download listener set, steps through active,
		// finished and installed, one per looper turn; idle runs all three.
		content.getChildAt(2).performClick();
		idle();
		assertTrue(ShadowToast.showedToast("下载中..."));
		assertTrue(ShadowToast.showedToast("下载完成..."));
		assertEquals("安装完成...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerShowsAtTheBottomAndHides()
	{
		ViewGroup content = content(launcher().setup().get());
		ViewGroup banner = (ViewGroup) content.getChildAt(1);
		MainActivity.showBannerAd(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Banner ad", ((TextView) banner.getChildAt(0)).getText().toString());
		MainActivity.showBannerAd(false);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsAndTheNextIsLoadedOnceDismissed()
	{
		launcher().setup();
		MainActivity.showInterstitialAd();
		idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		assertEquals("Interstitial ad", ((TextView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		// Closing the dialog reports onAdDismiss, after which a fresh ad is expected, so the next
		// show must use a new dialog.
		first.dismiss();
		idle();
		MainActivity.showInterstitialAd();
		idle();
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rewardVideoRewardsTheGameOncePerPlayAndLoadsTheNext()
	{
		launcher().setup();
		MainActivity.showRewardedVideoAd();
		// The second call comes while the first video is still queued to play; only one reward and
		// no tip toast are expected.
		MainActivity.showRewardedVideoAd();
		idle();
		assertEquals(1, rewardsReachingTheGame());
		assertEquals("RunJS: rewardCallBack()", ShadowLog.getLogsForTag("ConchJNI").get(0).msg);
		assertEquals(0, ShadowToast.shownToastCount());
		MainActivity.showRewardedVideoAd();
		idle();
		assertEquals(2, rewardsReachingTheGame());
	}

	@Test
	public void rewardVideoNotReadyShowsATipAndLoadsOne()
	{
		launcher().setup();
		MainActivity.showRewardedVideoAd();
		// Up to the reward: the next ad is requested but not loaded yet.
		while (rewardsReachingTheGame() == 0) {
			shadowOf(getMainLooper()).runOneTask();
		}
		MainActivity.showRewardedVideoAd();
		// With the next ad not loaded yet, the call only shows the not-ready tip.
		assertEquals("暂时没有可播放的广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
		idle();
		MainActivity.showRewardedVideoAd();
		idle();
		assertEquals(2, rewardsReachingTheGame());
	}

	@Test
	public void fullScreenVideoPlaysOnceThenTheNextIsLoaded()
	{
		launcher().setup();
		MainActivity.showFullAd();
		assertEquals(0, ShadowToast.shownToastCount());
		MainActivity.showFullAd();
		// The first video has not been reloaded yet because its load is still posted, so this call
		// only shows the load-first tip.
		assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
		idle();
		MainActivity.showFullAd();
		// After idle the reloaded ad plays, adding no toast, so the count stays at one.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
