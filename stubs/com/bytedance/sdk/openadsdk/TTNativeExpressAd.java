// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): a banner or
// interstitial ad. render() reports its placeholder view; showInteractionExpressAd shows that view in a
// dialog, and closing the dialog reports onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class TTNativeExpressAd
{
	private final View mView;
	private final float mWidth;
	private final float mHeight;
	private ExpressAdInteractionListener mListener;

	public interface ExpressAdInteractionListener
	{
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	public interface AdInteractionListener extends ExpressAdInteractionListener
	{
		void onAdDismiss();
	}

	TTNativeExpressAd(View view, float width, float height)
	{
		mView = view;
		mWidth = width;
		mHeight = height;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener)
	{
		mListener = listener;
	}

	// The stand-in has one ad to show, so there is nothing to slide to.
	public void setSlideIntervalTime(int intervalTime)
	{
	}

	public void render()
	{
		TTAdNative.post(new Runnable() {
			@Override
			public void run() {
				mListener.onRenderSuccess(mView, mWidth, mHeight);
			}
		});
	}

	public void showInteractionExpressAd(Activity activity)
	{
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(mView);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (mListener instanceof AdInteractionListener) {
					((AdInteractionListener) mListener).onAdDismiss();
				}
			}
		});
		dialog.show();
		TTAdNative.post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdShow(mView, 2);
			}
		});
	}
}
