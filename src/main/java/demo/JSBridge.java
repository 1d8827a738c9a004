package demo;

import android.app.Activity;

import layaair.game.browser.ConchJNI;

/**
 * The game's script calls these static methods by the class name demo.JSBridge, from the engine's
 * thread, so work on views hops to the UI thread.
 */
public class JSBridge
{
	public static Activity mMainActivity;

	// The game calls this once it is ready to be seen.
	public static void hideSplash()
	{
		mMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	// Tells the game that the reward was earned.
	public static void rewardCallBack()
	{
		ConchJNI.RunJS("rewardCallBack()");
	}
}
