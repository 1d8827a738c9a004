/*
 * Hosts a game engine view in a full-screen activity and links an ad SDK (TTAdSdk) and an
 * analytics SDK (UMConfigure/MobclickAgent) to static entry points that game code can call.
 * onCreate shows a splash dialog, loads config.ini, and checks the network and an optional
 * self-update; the engine view is created only when that check reports 1. Ads and analytics start
 * in the same onCreate. The static methods go through sInstance and move to the UI thread with
 * runOnUiThread, so they need onCreate to have set sInstance. Reward, interstitial and full-screen
 * ads each hold one loaded ad in a field; showing or dismissing it clears the field, and later
 * callbacks request the next one.
 */
package demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity
{
	/**
	 * Ad identifiers passed to TTAdConfig and to AdSlot builders; each one selects the placement
	 * that a request loads.
	 */
	private static final String CSJ_CODE_ID = "YOUR_CSJ_APP_ID";
	private static final String CSJ_REWARDEDVIDEO_ID = "YOUR_CSJ_REWARDED_VIDEO_ID";
	private static final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";
	private static final String CSJ_INTER_ID = "YOUR_CSJ_INTERSTITIAL_ID";
	private static final String CSJ_KAIPINGVIDEO_ID="YOUR_CSJ_SPLASH_ID";
	private static final String CSJ_FULLVIDEO_ID="YOUR_CSJ_FULL_VIDEO_ID";

	/**
	 * Fetched again on every vibrateFunc call.
	 */
	private Vibrator mVibrator;
	/**
	 * Request code that settingNetwork passes to startActivityForResult; onActivityResult reruns
	 * the update check when a result comes back with it.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Set by initEngine; the lifecycle overrides forward to mPlugin only when it is true, because
	 * mPlugin is null until then.
	 */
	boolean isLoad = false;
	/**
	 * Time of the last back press that showed the exit tip. It starts at 0, so the first press
	 * always shows the tip.
	 */
	private long mExitTime;
	private static final String TAG = "-----------AppActivity";
	/**
	 * Ready flag for the full-screen ad, set on load and on cache; showCSJFullAd needs it together
	 * with a non-null mttFullVideoAd.
	 */
	boolean mIsLoaded = false;
	private TTAdManager ttAdManager = null;
	/**
	 * Milliseconds given to loadSplashAd as the splash request timeout.
	 */
	private static final int AD_TIME_OUT = 5000;
	private static boolean isInitTTAd;
	private static Handler sHandler;
	/**
	 * Current activity used by every static entry point and by the ad callbacks for toasts and
	 * show calls.
	 */
	private static MainActivity sInstance;
	/**
	 * Container anchored at the bottom centre. It receives the rendered banner and stays hidden
	 * until showBannerAd(true).
	 */
	private FrameLayout mBannerView;
	private TTRewardVideoAd mttRewardVideoAd;
	private TTNativeExpressAd mttBanner;
	private TTAdNative mTTAdNative;
	private boolean isLoadInterstitial = false;
	private TTNativeExpressAd mttInterstitialAd;
	/**
	 * True only after onRewardVideoCached; a newly loaded reward ad resets it to false, and
	 * showCSJRewardVideo needs it before playing.
	 */
	private boolean isLoadVideo = false;
	private boolean mIsExpress = false;
	private TTFullScreenVideoAd mttFullVideoAd;
	public static SplashDialog mSplashDialog;
	/**
	 * Kept so removeSplashAdView can detach it later.
	 */
	public View mSplashAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestFeature must run before any content is set, so it comes ahead of checkApkUpdate,
		// which may add the game view via initEngine.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		// When the network check passes and self-update handling is off, this calls initEngine at
		// once. Otherwise the engine starts later from a callback or after the settings screen
		// returns.
		checkApkUpdate(this);
		// Must be assigned before initTTAds, which hands sInstance to TTAdSdk.init and whose
		// callbacks call sInstance methods.
		sInstance = this;
		initTTAds();
		initUMSdk();
		// Runs after initTTAds because the request needs mTTAdNative and the manager check.
		createCSJKaipinAd();
		// setfullSplash sets layoutInDisplayCutoutMode, which exists only from API 28 (P).
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
			setfullSplash();
		}
	}

	public void nativeUpdateInterAdsTime() {
	}

	/**
	 * Creates the GameEngine plugin, connects it to a RuntimeProxy for this activity, applies its
	 * options, initialises it, and inserts its view into the content frame.
	 */
	public void initEngine(){
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		// Goes beneath the content, so the ad views that onCreate added before a late start (offline
		// at launch, or after a self-update check) stay above the game view.
		((ViewGroup) findViewById(android.R.id.content)).addView(mPlugin.game_plugin_get_view(), 0);
		// Set only after the view is attached, so lifecycle forwarding never reaches a half-built
		// plugin.
		isLoad = true;
	}

	/**
	 * Reads config, so config.GetInstance().init must have run first; checkApkUpdate(Context) does
	 * that before it gets here. Returns true without looking at the network when m_bCheckNetwork
	 * is false, and false when there is no active network info.
	 */
	@SuppressLint("MissingPermission")
	public boolean isOpenNetwork(Context context) {
		if(config.GetInstance().m_bCheckNetwork == false){
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() == null) {
			return false;
		}
		if (connManager.getActiveNetworkInfo().isAvailable()
				&& connManager.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Blocking dialog shown when offline. The positive button opens the wireless settings with
	 * nType as the request code, so returning from settings triggers onActivityResult; the
	 * negative button closes the activity.
	 */
	public void settingNetwork(final Context context, final int nType){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent;
				try{
					String sdkVersion = Build.VERSION.SDK;
					// Build.VERSION.SDK is the API level as a string. Above API 10 the public
					// settings action is used; otherwise the settings component is named
					// explicitly.
					if(Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1 )
					{
						intent = new Intent( android.provider.Settings.ACTION_WIRELESS_SETTINGS );
					}
					else
					{
						intent = new Intent();
						ComponentName comp = new ComponentName( "com.android.settings", "com.android.settings.WirelessSettings" );
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity)context).startActivityForResult(intent, nType);
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity)context).finish();
			}
		});

		AlertDialog dialog = builder.create();
     	// Stops outside taps from dismissing the dialog, which would leave the app with no engine
     	// and no retry.
     	dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Has three outcomes. Offline shows the settings dialog and does not invoke callback here.
	 * When IsHandleUpdateAPK is anything but "0" (the default is "0"), AutoUpdateAPK decides the
	 * value that is forwarded. Otherwise callback receives 1 at once.
	 */
	public void checkApkUpdate(Context context, ValueCallback<Integer> callback) {
		boolean isOpen = isOpenNetwork(context);
		if(isOpen){
			if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))){ // 是否需要自动更新文件
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");

						callback.onReceiveValue(value);
					}
				});
			}else{
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}
		}else{
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	/**
	 * Reloads config.ini from the classpath assets on every call, including retries from
	 * onActivityResult. A value of 1 starts the engine; any other value closes the activity.
	 */
	public void checkApkUpdate(Context context) {
		InputStream inputStream = getClass().getResourceAsStream("/assets/" + "config.ini");
		config.GetInstance().init(inputStream);

		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				if(value == 1){
					// 初始化引擎
					initEngine();
				}else{
					finish();
				}
			}
		});
	}

	/**
	 * Reruns the whole check whatever resultCode is, so if the device is still offline the dialog
	 * appears again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case (AR_CHECK_UPDATE):
			{
				checkApkUpdate(this);
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isLoad)mPlugin.game_plugin_onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad)mPlugin.game_plugin_onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad) mPlugin.game_plugin_onDestory();
	}

	boolean isExit = false;
	/**
	 * Two back presses within 2000 ms exit. For example, a press at 10000 with mExitTime 0 shows
	 * the tip and stores 10000; a press at 11500 differs by 1500, so the activity finishes; a
	 * press at 13000 instead would show the tip again. Returning true consumes the key so the
	 * default back handling never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "-------------->>onKeyDown: "+System.currentTimeMillis()+","+mExitTime);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(System.currentTimeMillis()-mExitTime > 2000){
				// A device language of "zh" selects the Chinese tip; any other language gets the
				// English one.
				if("zh".equals(Locale.getDefault().getLanguage())){
					showTips("再按一次退出APP");
				}else{
					showTips("Tap again to exit.");
				}
				mExitTime = System.currentTimeMillis();
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public LayoutInflater layoutInflater;

	private FrameLayout mSplashContainer;
	/**
	 * Initialises the ad SDK asynchronously and then asks for the manager straight away. The
	 * reward, interstitial, banner and full-screen loaders run only when a manager came back, and
	 * they share one mTTAdNative created for this activity.
	 */
	private void initTTAds() {
		TTAdSdk.init(sInstance,
				new TTAdConfig.Builder()
						.appId(CSJ_CODE_ID)
						.useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
						.appName("当铺模拟器")
						.titleBarTheme(1)
						.allowShowNotify(true) //是否允许sdk展示通知栏提示
						.debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
						.directDownloadNetworkType(4) //允许直接下载的网络状态集合
						.supportMultiProcess(false)//是否支持多进程，true支持
						.asyncInit(true) //是否异步初始化sdk
						.build(), new TTAdSdk.InitCallback() {
			@Override
			public void success() {
				Log.i(TAG, "InitCallback: ");
			}

			@Override
			public void fail(int code, String msg) {
				Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
			}
		});
		this.ttAdManager = TTAdSdk.getAdManager();
		Log.i(TAG, "-------->>initTTAds: " + ttAdManager);
		if (ttAdManager != null) {
			mTTAdNative = ttAdManager.createAdNative(this);
			createCSJRewardVideo();
			creteCSJInterstitialAd();
			createCSJBannerAd();
			createCSJFullAd();
		}
		Log.i(TAG, "ttAdManager: " + ttAdManager);

	}

	/**
	 * Starts analytics with automatic page collection, so no manual page calls appear in this
	 * class.
	 */
	private void initUMSdk() {
		UMConfigure.init(this, "YOUR_UMENG_APPKEY", "android", UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		UMConfigure.setLogEnabled(true);
		UMConfigure.setProcessEvent(true);

	}

	/**
	 * paramStr must be JSON object text. Its top-level keys are copied into a map for
	 * onEventObject; for example, {"level":3} becomes {level=3} with an Integer value. Malformed
	 * JSON is logged and no event is sent.
	 */
	public static void postMessage(final String eventId, final String paramStr) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject params = new JSONObject(paramStr);
					Map<String,Object> par = new HashMap<String,Object>();
					Iterator<String> entries = params.keys();
					while(entries.hasNext()){
						String key = entries.next();
						par.put(key,params.get(key));
					}
					Log.i(TAG, "postMessage:"+eventId+","+par+","+paramStr);
					MobclickAgent.onEventObject(sInstance, eventId, par);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Static guard against overlapping reward requests. showRewardedVideoAd sets it; closing the
	 * ad, reward verification or a failed show clears it.
	 */
	static boolean showingVideo;
	private void createCSJRewardVideo() {
		Log.i(TAG, "-------->>createCSJRewardVideo: ");
		// Skips a new request while an ad is already held, so only one reward ad is loaded at a
		// time, or when initTTAds got no manager.
		if(mttRewardVideoAd == null && ttAdManager != null) {
			// Asks for a horizontal reward ad with an express view size of 500 by 500.
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(CSJ_REWARDEDVIDEO_ID)
					.setExpressViewAcceptedSize(500, 500)
					.setOrientation(TTAdConstant.HORIZONTAL)
					.build();
			mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
				@Override
				public void onError(int i, String s) {
					Log.i(TAG, "loadRewardVideoAd err: "+i+" message:"+s);
				}

				@Override
				public void onRewardVideoCached() {
					Log.e(TAG, "Callback --> onRewardVideoCached");
					isLoadVideo = true;
				}

				@Override
				public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
					Log.e(TAG, "Callback --> onRewardVideoAdLoad");
					// A new ad cannot be played until onRewardVideoCached sets the flag back to
					// true.
					isLoadVideo = false;
					mttRewardVideoAd = ttRewardVideoAd;
					mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
						@Override
						public void onAdShow() {

						}

						@Override
						public void onAdVideoBarClick() {

						}

						@Override
						public void onAdClose() {
							showingVideo = false;
						}

						@Override
						public void onVideoComplete() {

						}

						@Override
						public void onVideoError() {

						}

						@Override
						public void onRewardVerify(boolean rewardVerify, int i, String s, int code, String message) {
							Log.i(TAG, "onRewardVerify code: "+code+" message: "+ message+" showCSJRewardVideo:"+mttRewardVideoAd);
							showingVideo = false;
							if(mttRewardVideoAd == null){
								createCSJRewardVideo();
							}
							if(rewardVerify){
								nativeOnAdRewardDismissed();
							}else {
								sInstance.showToast("观看完整广告才能获得奖励");
							}
						}

						@Override
						public void onSkippedVideo() {

						}
					});
				}
			});
		}
	}

	/**
	 * Plays only when an ad is both held and cached. The field is nulled right after the show so
	 * the non-null check in createCSJRewardVideo no longer blocks the next request.
	 */
	private void showCSJRewardVideo() {
		Log.i(TAG, "showCSJRewardVideo: "+mttRewardVideoAd+" load:"+isLoadVideo);
		if (mttRewardVideoAd != null && isLoadVideo) {
			mttRewardVideoAd.showRewardVideoAd(sInstance, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
			mttRewardVideoAd = null;
		} else {
			// On failure the guard is cleared here, because no close or verify callback will
			// follow, and a new load starts.
			sInstance.showToast("暂时没有可播放的广告，请稍后再试！");
			showingVideo = false;
			createCSJRewardVideo();
		}
	}

	/**
	 * Adds the bottom container before the request so a render result always has a place in the
	 * layout.
	 */
	private void createCSJBannerAd() {
		FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		mBannerView = new FrameLayout(this);
		addContentView(mBannerView, layoutParams);
		if (ttAdManager != null) {
					AdSlot adSlot = new AdSlot.Builder()
							.setCodeId(CSJ_BANNER_ID)
							.setSupportDeepLink(true)
							.setAdCount(1)
							.setExpressViewAcceptedSize(350,45) //期望模板广告view的size,单位dp
							.build();
					mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
						@Override
						public void onError(int i, String s) {
							Log.i(TAG, "loadBannerExpressAd err: "+i+" message:"+s);
						}

						@Override
						public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
							Log.i(TAG, "Baner成功回调");
							if (list == null || list.isEmpty()) {
								Log.i(TAG, "onNativeExpressAdLoad AD is null");
								return;
							}
							// Each ad in the list replaces mttBanner, so with more than one the
							// last one wins; the slot asks for one.
							for (TTNativeExpressAd ad : list) {
								mttBanner = ad;
								mttBanner.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
									@Override
									public void onAdClicked(View view, int i) {
										Log.i(TAG, "onAdClicked");
									}

									@Override
									public void onAdShow(View view, int i) {
										Log.i(TAG, "onAdShow");
									}

									@Override
									public void onRenderFail(View view, String s, int i) {
										Log.i(TAG, "onRenderFail:"+i+" message: "+s);
									}

									@Override
									public void onRenderSuccess(View view, float v, float v1) {
										Log.i(TAG, "onRenderSuccess: width "+v+" height: "+v1+"          "+mttBanner);
										// Clearing first keeps only the latest render in the
										// container. GONE keeps it hidden until the game asks for
										// it.
										mBannerView.removeAllViews();
										mBannerView.addView(view);
										mBannerView.setVisibility(View.GONE);
									}
								});
								//调用render调起展示广告
								mttBanner.setSlideIntervalTime(30 * 1000);
								mttBanner.render();
							}
						}
					});
		}
		}

	/**
	 * Only toggles visibility; the banner stays loaded and rendered while hidden.
	 */
	private void showCSJBannerAd(boolean isShow){
		Log.i(TAG, "失败关闭: "+mttBanner);
		mBannerView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}

	/**
	 * Loads an interstitial without showing it. showCSJInterstitialAd calls render, and the
	 * render-success callback displays the ad right away. Dismissal clears the field and requests
	 * the next one.
	 */
	private void creteCSJInterstitialAd() {
			if (ttAdManager != null) {
				AdSlot adSlot = new AdSlot.Builder()
						.setCodeId(CSJ_INTER_ID)
						.setSupportDeepLink(true)
						.setAdCount(1)
						.setExpressViewAcceptedSize(300, 300)
						.build();
				mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
					@Override
					public void onError(int i, String s) {
						Log.i(TAG, "loadInteractionExpressAd onError: "+i+" message: "+s);
					}

					@Override
					public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
						if (list == null || list.isEmpty()) {
							Log.i(TAG, "onNativeExpressAdLoad interstitial is null");
							return;
						}
						for (TTNativeExpressAd ad : list) {
							mttInterstitialAd =ad;
							mttInterstitialAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
								@Override
								public void onAdClicked(View view, int i) {

								}

								@Override
								public void onAdShow(View view, int i) {
									Log.i(TAG, "InterstitialAd show");
								}

								@Override
								public void onRenderFail(View view, String s, int i) {
									Log.i(TAG, "InterstitialAd onRenderFail");
								}

								@Override
								public void onRenderSuccess(View view, float v, float v1) {
									isLoadInterstitial = true;
									mttInterstitialAd.showInteractionExpressAd(sInstance);
									Log.i(TAG, "InterstitialAd onRenderSuccess");
								}

								@Override
								public void onAdDismiss() {
									mttInterstitialAd = null;
									creteCSJInterstitialAd();
								}
							});
						}
					}
				});
			}
	}

	/**
	 * With nothing loaded, this call only starts a load and shows nothing; a later call can show
	 * the ad once it arrives.
	 */
	private void showCSJInterstitialAd() {
				if(mttInterstitialAd != null){
					Log.i(TAG, "---------11>>showCSJInterstitialAd: "+mttInterstitialAd);
					mttInterstitialAd.render();
				}else {
					Log.i(TAG, "---------22>>showCSJInterstitialAd: ");
					creteCSJInterstitialAd();
				}
	}
	/**
	 * Requests a splash ad with an image size of 1080 by 1920 and the AD_TIME_OUT limit. On load,
	 * its view is laid full-size over the content, and removeSplashAdView removes it on skip or
	 * time over.
	 */
	private void createCSJKaipinAd(){
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(CSJ_KAIPINGVIDEO_ID)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		// Like the other ads, the splash ad is requested only when initTTAds got a manager.
		if (ttAdManager == null) return;
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener(){
			@Override
			public void onError(int code, String message){
				// Load errors are also shown to the user as a toast.
				Log.d(TAG, message);
				showToast(message);
			}
			@Override
			public void onTimeout(){
				Log.d(TAG, "开屏广告加载超时");
			}
			@Override
			public void onSplashAdLoad(TTSplashAd ad){
				Log.d( TAG, "开屏广告请求成功");
				if (ad == null){
					Log.d(TAG, "ad==null");
					return;
				}
				//获取SplashView
				View view = ad.getSplashView();
				Log.d(TAG, "onSplashAdLoad: "+(view!=null)+","+(mSplashContainer!=null)+","+(!isFinishing()));
				//将SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
				if (view != null && !isFinishing()) {
					Log.d(TAG, "111111111111");
					// Kept so removeSplashAdView can remove the splash view when the ad is skipped
					// or runs out.
					mSplashAdView = view;
					FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
					addContentView(view, layoutParams);
				}
				if (ad!=null) {
					//设置广告互动监听回调
					ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
					{
						@Override
						public void onAdClicked(View view, int type) {
							Log.d(TAG, "onAdClicked");
						}
						@Override
						public void onAdShow(View view, int type) {
							Log.d(TAG, "onAdShow");
						}
						@Override
						public void onAdSkip() {
							Log.d(TAG, "onAdSkip");
							removeSplashAdView();
						}
						@Override
						public void onAdTimeOver() {
							Log.d(TAG, "onAdTimeOver");
							removeSplashAdView();
						}
					});
				}
				//下载类广告才设置下载监听
				if (ad.getInteractionType() == 4) {
					ad.setDownloadListener(new TTAppDownloadListener(){
						// Progress callbacks repeat, so this flag limits the downloading toast to
						// once for each listener.
						boolean hasShow = false;
						@Override
						public void onIdle(){

						}
						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName){
							if(!hasShow){
								showToast("下载中...");
								hasShow = true;
							}
						}
						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName){
							showToast("下载暂停...");
						}
						@Override
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName){
							showToast("下载失败...");
						}
						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName){
							showToast("下载完成...");
						}
						@Override
						public void onInstalled(String fileName, String appName){
							showToast("安装完成...");
						}
					});
				}
			}
		}, AD_TIME_OUT);
	}
	/**
	 * Requests a vertical full-screen video. Closing or skipping it nulls the field and requests
	 * the next one, so one ad is always on the way after the first.
	 */
	private void createCSJFullAd(){
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(CSJ_FULLVIDEO_ID)
				.setSupportDeepLink(true)
				.setOrientation(TTAdConstant.VERTICAL)
				.build();
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener(){
			@Override
			public void onError(int code, String message){
				Log.d(TAG, "onError: " + code + message);
			}
			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad){
				// The flag is set both on load and on cache, so showing can happen before caching
				// completes.
				mIsLoaded = true;
				mttFullVideoAd = ad;
				mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){
					@Override
					public void onAdShow( ){

					}
					@Override
					public void onAdVideoBarClick( ){

					}
					@Override
					public void onAdClose() {
						mttFullVideoAd = null;
						createCSJFullAd();
					}
					@Override
					public void onVideoComplete() {

					}
					@Override
					public void onSkippedVideo() {
						mttFullVideoAd = null;
						createCSJFullAd();
					}
				});
			}
			@Override
			public void onFullScreenVideoCached(){
				mIsLoaded = true;
			}
		});

	}
	/**
	 * Nulls the field after showing; the next ad is requested from onAdClose or onSkippedVideo,
	 * not here.
	 */
	private void showCSJFullAd() {
		if(mttFullVideoAd!=null&&mIsLoaded){
			mttFullVideoAd.showFullScreenVideoAd(sInstance, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
			mttFullVideoAd = null;
		}else{
			showToast("请先加载广告");
		}
	}
	/**
	 * Static entry point for the full-screen video, run on the UI thread.
	 */
	public static void showFullAd(){
			Log.i(TAG, "---------11>>showInterstitialAd: ");
			sInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "---------22>>showInterstitialAd: ");
					sInstance.showCSJFullAd();
				}
			});
	}
	/**
	 * Removes the splash view from whatever parent addContentView gave it.
	 */
	private void removeSplashAdView()
	{
		((ViewGroup)mSplashAdView.getParent()).removeView(mSplashAdView);
	}


	/**
	 * Static entry point; the visibility change runs on the UI thread as views require.
	 */
	public static void showBannerAd(final boolean isShow) {
		Log.i(TAG, "showBannerAd: "+isShow);
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "---------11>>showBannerAd: ");
				sInstance.showCSJBannerAd(isShow);
			}
		});
	}

	/**
	 * Static entry point that renders a held interstitial or starts loading one.
	 */
	public static void showInterstitialAd() {
		Log.i(TAG, "---------11>>showInterstitialAd: ");
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "---------22>>showInterstitialAd: ");
				sInstance.showCSJInterstitialAd();
			}
		});
	}

	/**
	 * The guard is checked and set on the calling thread before the UI-thread hop, so repeated
	 * calls that arrive before the Runnable runs are dropped.
	 */
	public static void showRewardedVideoAd() {
		if (showingVideo) return;
		Log.i(TAG, "-----11------>>showRewardedVideoAd: start");
		showingVideo = true;
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "-----22------>>showRewardedVideoAd: end");
				sInstance.showCSJRewardVideo();

			}
		});
	}

	/**
	 * Lets non-UI callers show a toast through the UI thread.
	 */
	public static void showTips(final String msg) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sInstance.showToast(msg);
			}
		});
	}

	public static void vibrateShort() {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sInstance.vibrateFunc();
			}
		});
	}

	/**
	 * Forwards a verified reward to the script side via JSBridge.
	 */
	public void nativeOnAdRewardDismissed() {
		JSBridge.rewardCallBack();
	}

	/**
	 * Uses the sInstance context; the text is set after creation rather than passed to makeText.
	 */
	private void showToast(String msg) {
		Toast toast = Toast.makeText(sInstance, null, Toast.LENGTH_SHORT);
		toast.setText(msg);
		toast.show();
	}
	/**
	 * Pattern {0, 500} means no delay, then 500 ms of vibration; repeat index -1 plays it once.
	 */
	@SuppressLint("MissingPermission")
	private void vibrateFunc() {
		mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		mVibrator.vibrate(new long[]{0, 500}, -1);
	}

	/**
	 * Hides the status bar and lays content out under it. SHORT_EDGES lets the window draw into
	 * the display cutout area; this attribute needs API 28, which onCreate checks.
	 */
	@SuppressLint("NewApi")
	public void setfullSplash() {
		View  mDecorView = getWindow().getDecorView();
		//隐藏状态栏
		mDecorView.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						//全屏
						View.SYSTEM_UI_FLAG_FULLSCREEN
		);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		//API:android 28
		attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		getWindow().setAttributes(attributes);
	}

	private void initTool() {

	}

}
