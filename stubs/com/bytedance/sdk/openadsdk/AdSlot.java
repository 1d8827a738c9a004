// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): what an ad
// request asks for. The stand-in ads take their count and size from it.
package com.bytedance.sdk.openadsdk;

public class AdSlot
{
	int mAdCount = 1;
	float mExpressWidth;
	float mExpressHeight;

	public static class Builder
	{
		private final AdSlot mSlot = new AdSlot();

		public Builder setCodeId(String codeId)
		{
			return this;
		}

		public Builder setSupportDeepLink(boolean supportDeepLink)
		{
			return this;
		}

		public Builder setAdCount(int adCount)
		{
			mSlot.mAdCount = adCount;
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height)
		{
			mSlot.mExpressWidth = width;
			mSlot.mExpressHeight = height;
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height)
		{
			return this;
		}

		public Builder setOrientation(int orientation)
		{
			return this;
		}

		public AdSlot build()
		{
			return mSlot;
		}
	}
}
