package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Covers the game with a full-screen placeholder while it loads. It cannot be cancelled: it stays
 * until the game calls JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog
{
	public SplashDialog(Context context)
	{
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(240, 200, 60));
		setContentView(view);
		setCancelable(false);
	}

	public void showSplash()
	{
		show();
	}

	public void dismissSplash()
	{
		dismiss();
	}
}
