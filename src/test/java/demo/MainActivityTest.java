package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static ActivityController<MainActivity> launcher()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("demo.app", "demo.MainActivity");
		return Robolectric.buildActivity(MainActivity.class, intent);
	}

	static ViewGroup content(MainActivity activity)
	{
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void launchShowsTheGameWithTheSplashOverItAndTheBannerContainerAtTheBottom()
	{
		MainActivity activity = launcher().setup().get();
		ViewGroup content = content(activity);
		assertEquals("http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
		assertTrue(MainActivity.mSplashDialog.isShowing());
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
		WindowManager.LayoutParams window = activity.getWindow().getAttributes();
		assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);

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
}
