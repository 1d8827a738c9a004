// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): the ad
// loader. It asks no network: each load answers on the main looper, posted, never inside the call, with
// stand-in ads made from its AdSlot, whose views are plain placeholders: one solid colour per kind of ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative
{
	private final Context mContext;

	public interface ErrorListener
	{
		void onError(int code, String message);
	}

	public interface RewardVideoAdListener extends ErrorListener
	{
		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener extends ErrorListener
	{
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	public interface NativeExpressAdListener extends ErrorListener
	{
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener extends ErrorListener
	{
		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}

	TTAdNative(Context context)
	{
		mContext = context;
	}

	public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener)
	{
		final TTRewardVideoAd ad = new TTRewardVideoAd();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onRewardVideoAdLoad(ad);
				post(new Runnable() {
					@Override
					public void run() {
						listener.onRewardVideoCached();
					}
				});
			}
		});
	}

	public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener)
	{
		final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onFullScreenVideoAdLoad(ad);
				post(new Runnable() {
					@Override
					public void run() {
						listener.onFullScreenVideoCached();
					}
				});
			}
		});
	}

	public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener)
	{
		loadExpressAds(adSlot, Color.rgb(20, 60, 160), "Banner ad", listener);
	}

	public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener)
	{
		loadExpressAds(adSlot, Color.rgb(110, 30, 130), "Interstitial ad", listener);
	}

	private void loadExpressAds(AdSlot adSlot, int colour, String word, final NativeExpressAdListener listener)
	{
		final List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
		float density = mContext.getResources().getDisplayMetrics().density;
		for (int i = 0; i < adSlot.mAdCount; i++) {
			TextView view = placeholder(mContext, colour, word);
			view.setMinimumWidth((int) (adSlot.mExpressWidth * density));
			view.setMinimumHeight((int) (adSlot.mExpressHeight * density));
			ads.add(new TTNativeExpressAd(view, adSlot.mExpressWidth, adSlot.mExpressHeight));
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeExpressAdLoad(ads);
			}
		});
	}

	/**
	 * The timeout is ignored and no error is reported: every load succeeds on the next looper
	 * turn, so onTimeout and onError never fire, whereas the SDK reports them when loading is slow
	 * or fails.
	 */
	public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout)
	{
		final TTSplashAd ad = new TTSplashAd(mContext);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onSplashAdLoad(ad);
			}
		});
	}

	static void post(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	static TextView placeholder(Context context, int colour, String word)
	{
		TextView view = new TextView(context);
		view.setBackgroundColor(colour);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setText(word);
		return view;
	}
}
