// Stand-in for the game engine's bridge into the game's script: there is no script here, so RunJS only
// logs what it was given.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI
{
	public static void RunJS(String script)
	{
		Log.i("ConchJNI", "RunJS: " + script);
	}
}
