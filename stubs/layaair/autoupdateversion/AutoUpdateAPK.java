// Stand-in for the game engine's self-updater: it downloads nothing. It compares the installed
// versionCode with config.ini's ApkVersionCode and calls back 1 when the installed app is current (or
// none is listed), 0 when a newer one is listed.
package layaair.autoupdateversion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.ValueCallback;

import layaair.game.config.config;

public class AutoUpdateAPK
{
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback)
	{
		String listed = config.GetInstance().getProperty("ApkVersionCode", null);
		try {
			long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
			callback.onReceiveValue(listed == null || Long.parseLong(listed.trim()) <= installed ? 1 : 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
