// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): its entry
// point. init keeps the config and reports success on the main looper; there is no manager until it ran.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk
{
	private static TTAdConfig sConfig;
	private static TTAdManager sAdManager;

	public interface InitCallback
	{
		void success();

		void fail(int code, String msg);
	}

	public static void init(Context context, TTAdConfig config, final InitCallback callback)
	{
		sConfig = config;
		sAdManager = new TTAdManager();
		TTAdNative.post(new Runnable() {
			@Override
			public void run() {
				callback.success();
			}
		});
	}

	public static TTAdManager getAdManager()
	{
		return sAdManager;
	}
}
