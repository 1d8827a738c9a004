// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): the SDK's
// settings. The stand-in has no use for them: TTAdSdk.init only keeps them.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig
{
	public static class Builder
	{
		public Builder appId(String appId)
		{
			return this;
		}

		public Builder useTextureView(boolean useTextureView)
		{
			return this;
		}

		public Builder appName(String appName)
		{
			return this;
		}

		public Builder titleBarTheme(int theme)
		{
			return this;
		}

		public Builder allowShowNotify(boolean allowShowNotify)
		{
			return this;
		}

		public Builder debug(boolean debug)
		{
			return this;
		}

		public Builder directDownloadNetworkType(int... networkTypes)
		{
			return this;
		}

		public Builder supportMultiProcess(boolean supportMultiProcess)
		{
			return this;
		}

		public Builder asyncInit(boolean asyncInit)
		{
			return this;
		}

		public TTAdConfig build()
		{
			return new TTAdConfig();
		}
	}
}
