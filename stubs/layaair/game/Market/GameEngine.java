// Stand-in for the game engine, which is not rebuilt: it keeps the options, and its view is a plain
// placeholder for the game's canvas that shows the gameUrl. It runs no game; the lifecycle calls change
// and log its state.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin
{
	private static final String TAG = "GameEngine";
	private final Context mContext;
	private final Map<String, String> mOptions = new HashMap<String, String>();
	private IPluginRuntimeProxy mProxy;
	private TextView mView;
	private String mState = "created";

	public GameEngine(Context context)
	{
		mContext = context;
	}

	@Override
	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy)
	{
		mProxy = proxy;
	}

	@Override
	public void game_plugin_set_option(String key, String value)
	{
		mOptions.put(key, value);
	}

	@Override
	public void game_plugin_init(int threadMode)
	{
		mView = new TextView(mContext);
		mView.setBackgroundColor(Color.rgb(0, 70, 40));
		mView.setTextColor(Color.WHITE);
		mView.setGravity(Gravity.CENTER);
		mView.setText(mOptions.get("gameUrl"));
		setState("running");
	}

	@Override
	public View game_plugin_get_view()
	{
		return mView;
	}

	@Override
	public void game_plugin_onPause()
	{
		setState("paused");
	}

	@Override
	public void game_plugin_onResume()
	{
		setState("running");
	}

	@Override
	public void game_plugin_onDestory()
	{
		setState("destroyed");
	}

	private void setState(String state)
	{
		Log.i(TAG, mState + " -> " + state);
		mState = state;
	}
}
