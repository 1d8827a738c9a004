// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): a splash ad.
// Its view is a placeholder with a skip control that reports onAdSkip; unless skipped, onAdTimeOver
// follows SHOW_TIME after it shows. It is a download ad: a tap reports onAdClicked and runs the download
// listener through active, finished and installed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd
{
	private static final int SHOW_TIME = 3000;
	private static final int INTERACTION_TYPE_DOWNLOAD = 4;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final FrameLayout mView;
	private AdInteractionListener mListener;
	private TTAppDownloadListener mDownloadListener;

	public interface AdInteractionListener
	{
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}

	private final Runnable mTimeOver = new Runnable() {
		@Override
		public void run() {
			mListener.onAdTimeOver();
		}
	};

	TTSplashAd(Context context)
	{
		mView = new FrameLayout(context);
		mView.addView(TTAdNative.placeholder(context, Color.rgb(190, 70, 0), "Splash ad"));
		TextView skip = TTAdNative.placeholder(context, Color.DKGRAY, "Skip");
		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mHandler.removeCallbacks(mTimeOver);
				mListener.onAdSkip();
			}
		});
		mView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.onAdClicked(view, INTERACTION_TYPE_DOWNLOAD);
				if (mDownloadListener != null) {
					download(mDownloadListener);
				}
			}
		});
		mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(final View view) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mListener.onAdShow(view, INTERACTION_TYPE_DOWNLOAD);
					}
				});
				mHandler.postDelayed(mTimeOver, SHOW_TIME);
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
			}
		});
	}

	private void download(final TTAppDownloadListener listener)
	{
		final long totalBytes = 1024;
		final String fileName = "app.apk";
		final String appName = "app";
		TTAdNative.post(new Runnable() {
			private int mStep;

			@Override
			public void run() {
				switch (mStep++) {
					case 0:
						listener.onDownloadActive(totalBytes, 0, fileName, appName);
						break;
					case 1:
						listener.onDownloadFinished(totalBytes, fileName, appName);
						break;
					default:
						listener.onInstalled(fileName, appName);
						return;
				}
				TTAdNative.post(this);
			}
		});
	}

	public View getSplashView()
	{
		return mView;
	}

	public void setSplashInteractionListener(AdInteractionListener listener)
	{
		mListener = listener;
	}

	public int getInteractionType()
	{
		// Always gives 4, the download type, whereas the SDK gives each ad's own interaction type.
		return INTERACTION_TYPE_DOWNLOAD;
	}

	public void setDownloadListener(TTAppDownloadListener listener)
	{
		mDownloadListener = listener;
	}
}
