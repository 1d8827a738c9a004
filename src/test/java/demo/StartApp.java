package demo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start: launches MainActivity as the launcher does, lets the main looper run a few seconds of app
 * time, and prints the app's log and what is on screen. Left out of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		MainActivity activity = MainActivityTest.launcher().setup().get();
		for (int seconds : new int[] {1, 4}) {
			ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
			System.out.println("== on screen after " + seconds + " more s of app time ==");
			print(activity.findViewById(android.R.id.content), "");
			Dialog dialog = ShadowDialog.getLatestDialog();
			System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "none"));
			System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent)
	{
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String shown = view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
		System.out.println(indent + view.getClass().getSimpleName() + " " + shown + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
