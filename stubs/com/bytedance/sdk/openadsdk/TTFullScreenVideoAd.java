// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): a full-screen
// video. It plays on the next turns of the main looper, as the ad's own screen would: shown, complete,
// closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd
{
	private FullScreenVideoAdInteractionListener mListener;

	public interface FullScreenVideoAdInteractionListener
	{
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener)
	{
		mListener = listener;
	}

	public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName)
	{
		final FullScreenVideoAdInteractionListener listener = mListener;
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
					default:
						listener.onAdClose();
						return;
				}
				TTAdNative.post(this);
			}
		});
	}
}
