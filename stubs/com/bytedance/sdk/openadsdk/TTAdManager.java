// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): the manager
// that TTAdSdk.init makes; it gives the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager
{
	public TTAdNative createAdNative(Context context)
	{
		return new TTAdNative(context);
	}
}
