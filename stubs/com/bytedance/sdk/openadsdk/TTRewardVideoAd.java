// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): a reward
// video. It plays on the next turns of the main looper, as the ad's own screen would: shown, complete,
// reward verified, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd
{
	private RewardAdInteractionListener mListener;

	public interface RewardAdInteractionListener
	{
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

		void onSkippedVideo();
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener)
	{
		mListener = listener;
	}

	public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, final String sceneName)
	{
		final RewardAdInteractionListener listener = mListener;
		TTAdNative.post(new Runnable() {
			private int mStep;

			@Override
			public void run() {
				switch (mStep++) {
					case 0:
						listener.onAdShow();
						break;
					case 1:
						listener.onVideoComplete();
						break;
					case 2:
						listener.onRewardVerify(true, 1, sceneName, 0, "");
						break;
					default:
						listener.onAdClose();
						return;
				}
				TTAdNative.post(this);
			}
		});
	}
}
