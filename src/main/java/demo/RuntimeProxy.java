package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's link back to the activity that hosts it. initEngine hands it to the engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy
{
	private Activity mActivity;

	public RuntimeProxy(Activity activity)
	{
		mActivity = activity;
	}
}
