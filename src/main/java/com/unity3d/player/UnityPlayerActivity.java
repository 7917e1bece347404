/*
 * Hosts the Unity player as the game's main activity and connects it to HNCUnionSDK for login,
 * custom data and seven HNAd ad slots. onCreate builds the player, publishes the instance in a
 * static field, requests custom data, creates the ads and starts login. After that, most lifecycle
 * callbacks are passed to the player, the SDK and each ad that is not null. The static show, set
 * and load methods reach the ads through mGameMainActivity, so they depend on onCreate having run.
 * Ad events reach the game through AdConstant.SendVideoEvent, and the show flags let onAdReady
 * apply the visibility the game last asked for.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Main activity, and also the Unity player's lifecycle listener, since it passes itself as the
 * second UnityPlayer constructor argument.
 */
@SuppressWarnings("deprecation")
public class UnityPlayerActivity extends Activity
		implements IUnityPlayerLifecycleEvents
{
	/**
	 * Set in onCreate and read by every static ad method, which dereference it directly; calling
	 * them before onCreate throws NullPointerException, and after a recreation it points to the
	 * newest instance.
	 */
	static public UnityPlayerActivity mGameMainActivity = null;
	private static final String TAG = UnityPlayerActivity.class.getSimpleName();

	protected UnityPlayer mUnityPlayer;

	/**
	 * Visibility the game last asked for on the first feed slot. It is kept while the ad loads so
	 * onAdReady can reapply it through setFeedShow, and it is cleared when the ad is dismissed.
	 */
	private boolean mFeedIsShow = false;
	/**
	 * Same role as mFeedIsShow, for feed2Ad.
	 */
	private boolean mFeed2IsShow = false;
	/**
	 * Wanted banner visibility, reapplied by the banner's onAdReady and cleared by onAdDismissed.
	 */
	private boolean mBannerIsShow = false;
	/**
	 * Time in milliseconds of the last reward-video load started by showRewardVideoAd; 0 means
	 * none yet. It is static, so it outlives one activity instance.
	 */
	private static long mRewardVideoTime = 0;
	/**
	 * Same throttle timestamp as mRewardVideoTime, used by showFullVideoAd.
	 */
	private static long mFullVideoTime = 0;
	/**
	 * The ad fields stay null until initAd creates them, which is why every forwarding call below
	 * checks for null first.
	 */
	private HNAd bannerAd;
	private HNAd rewardVideoAd;
	private HNAd interstitialAd1;
	private HNAd interstitialAd2;
	private HNAd feedAd;
	private HNAd feed2Ad;
	private HNAd fullVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Lets a subclass rewrite the Unity command line; it is written back into the intent
        // before the player is created on the next line.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The second argument registers this activity for the onUnityPlayerQuitted and
        // onUnityPlayerUnloaded callbacks.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Published before the SDK calls below, so initAd, loadRewardVideoAd and login can reach
        // this instance through the static field.
        mGameMainActivity = this;
		HNCUnionSDK.onMainActivityCreate(this);
		// The result is forwarded to Unity by method name through SDKListener: the raw data string
		// on success, the error message on failure.
		requestCustomData(this, new IHNCustomListener(){
			@Override
			public void onSuccess(String customDataStr) {
				Log.i(TAG, "custom data str : " + customDataStr);
				SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataSucceed, customDataStr);
			}

			@Override
			public void onFail(String errMsg) {
				Log.i(TAG, errMsg);
				SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataFailed, errMsg);
			}
		});
		// Creates the ads and preloads the interstitial, reward and full video slots. login runs
		// last and passes mGameMainActivity, which is already set.
		initAd();
		login();
    }

	


	@Override public void onUnityPlayerQuitted() {}

	/**
	 * When Unity unloads, the task is moved to the background rather than the activity being
	 * finished.
	 */
	@Override public void onUnityPlayerUnloaded()
	{ moveTaskToBack(true);}

	@Override protected void onNewIntent(Intent intent)
	{
		// Keep the latest intent available through getIntent() and forward it to Unity.
		setIntent(intent);
		mUnityPlayer.newIntent(intent);

      	// After the player, the SDK and then each created ad receive the same intent.
      	HNCUnionSDK.onNewIntent(this, intent);
		if(bannerAd!=null){
			bannerAd.onNewIntent(intent);
		}
		if(interstitialAd1!=null){
			interstitialAd1.onNewIntent(intent);
		}
		if(interstitialAd2!=null){
			interstitialAd2.onNewIntent(intent);
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onNewIntent(intent);
		}
		if(fullVideoAd!=null){
			fullVideoAd.onNewIntent(intent);
		}
		if(feedAd!=null){
			feedAd.onNewIntent(intent);
		}
		if(feed2Ad!=null){
			feed2Ad.onNewIntent(intent);
		}
	}
	 @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each ad may add its own entries to the same bundle after the activity's own state has
        // been saved.
        super.onSaveInstanceState(outState);
        if(bannerAd!=null){
			bannerAd.onSaveInstanceState(outState);
		}
		if(interstitialAd1!=null){
			interstitialAd1.onSaveInstanceState(outState);
		}
		if(interstitialAd2!=null){
			interstitialAd2.onSaveInstanceState(outState);
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onSaveInstanceState(outState);
		}
		if(fullVideoAd!=null){
			fullVideoAd.onSaveInstanceState(outState);
		}
		if(feedAd!=null){
			feedAd.onSaveInstanceState(outState);
		}
		if(feed2Ad!=null){
			feed2Ad.onSaveInstanceState(outState);
		}
    }

	@Override protected void onDestroy ()
	{
		// The player is destroyed first, then the SDK and the ads, and super.onDestroy runs last.
		mUnityPlayer.destroy();
		HNCUnionSDK.onDestroy(this);
		if(bannerAd!=null){
			bannerAd.onDestroy();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onDestroy();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onDestroy();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onDestroy();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onDestroy();
		}
		if(feedAd!=null){
			feedAd.onDestroy();
		}
		if(feed2Ad!=null){
			feed2Ad.onDestroy();
		}
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onStop()
	{
		super.onStop();

		// In resizable-window mode the player is paused here instead of in onPause. Otherwise the
		// method returns early, so the SDK and ad onStop calls run only in resizable mode.
		if (!MultiWindowSupport.getAllowResizableWindow(this))
		{
			return;
		}
		else
		{
			mUnityPlayer.pause();
		}
		HNCUnionSDK.onStop(this);
		if(bannerAd!=null){
			bannerAd.onStop();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onStop();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onStop();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onStop();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onStop();
		}
		if(feedAd!=null){
			feedAd.onStop();
		}
		if(feed2Ad!=null){
			feed2Ad.onStop();
		}
	}

	// Resume Unity
	@Override protected void onStart()
	{
		super.onStart();

		// Mirror of onStop: in resizable mode the player resumes on start; otherwise the method
		// returns before the SDK and ads are told.
		if (!MultiWindowSupport.getAllowResizableWindow(this))
		{
			return;
		}
		else
		{
			mUnityPlayer.resume();
		}
		HNCUnionSDK.onStart(this);
		if(bannerAd!=null){
			bannerAd.onStart();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onStart();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onStart();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onStart();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onStart();
		}
		if(feedAd!=null){
			feedAd.onStart();
		}
		if(feed2Ad!=null){
			feed2Ad.onStart();
		}
	}

	@Override protected void onRestart()
	{
		super.onRestart();

    	// There is no resizable-window check here, so the SDK and the ads get onRestart in both
    	// modes.
    	HNCUnionSDK.onRestart(this);
		if(bannerAd!=null){
			bannerAd.onRestart();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onRestart();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onRestart();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onRestart();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onRestart();
		}
		if(feedAd!=null){
			feedAd.onRestart();
		}
		if(feed2Ad!=null){
			feed2Ad.onRestart();
		}
	}

	@Override protected void onPause()
	{
		super.onPause();

		// Saved on every pause, including the resizable case that returns right after, so onResume
		// has the latest multi-window state.
		MultiWindowSupport.saveMultiWindowMode(this);
		// In resizable mode the player keeps running while only paused (onStop pauses it), and the
		// SDK and ads are not paused here either.
		if (MultiWindowSupport.getAllowResizableWindow(this))
		{
			return;
		}
		else
		{
			mUnityPlayer.pause();
		}
		HNCUnionSDK.onPause(this);
		if(bannerAd!=null){
			bannerAd.onPause();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onPause();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onPause();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onPause();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onPause();
		}
		if(feedAd!=null){
			feedAd.onPause();
		}
		if(feed2Ad!=null){
			feed2Ad.onPause();
		}
	}

	@Override protected void onResume()
	{
		super.onResume();

		// In resizable mode onStart has already resumed the player, so the player is resumed here
		// only if isMultiWindowModeChangedToTrue reports true.
		if (MultiWindowSupport.getAllowResizableWindow(this))
		{
			if (!MultiWindowSupport.isMultiWindowModeChangedToTrue(this))
				return;
		}
		mUnityPlayer.resume();
		HNCUnionSDK.onResume(this);
		if(bannerAd!=null){
			bannerAd.onResume();
		}
		if(interstitialAd1!=null){
			interstitialAd1.onResume();
		}
		if(interstitialAd2!=null){
			interstitialAd2.onResume();
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onResume();
		}
		if(fullVideoAd!=null){
			fullVideoAd.onResume();
		}
		if(feedAd!=null){
			feedAd.onResume();
		}
		if(feed2Ad!=null){
			feed2Ad.onResume();
		}
	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level is passed to the player as low memory; other trim levels
		// are ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	// This is where you handle screen rotation.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Passed to the player first, then to the SDK, then to each created ad.
		mUnityPlayer.configurationChanged(newConfig);
		HNCUnionSDK.onConfigurationChanged(this, newConfig);
		if(bannerAd!=null){
			bannerAd.onConfigurationChanged(newConfig);
		}
		if(interstitialAd1!=null){
			interstitialAd1.onConfigurationChanged(newConfig);
		}
		if(interstitialAd2!=null){
			interstitialAd2.onConfigurationChanged(newConfig);
		}
		if(rewardVideoAd!=null){
			rewardVideoAd.onConfigurationChanged(newConfig);
		}
		if(fullVideoAd!=null){
			fullVideoAd.onConfigurationChanged(newConfig);
		}
		if(feedAd!=null){
			feedAd.onConfigurationChanged(newConfig);
		}
		if(feed2Ad!=null){
			feed2Ad.onConfigurationChanged(newConfig);
		}
	}

	@Override protected void onActivityResult(int reqCode, int resCode, Intent results)
	{
		super.onActivityResult(reqCode, resCode, results);
		// Results go only to the SDK, not to the player or the ads.
		HNCUnionSDK.onActivityResult(this, reqCode, resCode, results);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results also go only to the SDK.
		HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}



	@Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }


	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// A back press is caught on the down event only, so one press starts the quit flow once.
		// It is consumed instead of reaching Unity, while the matching up event still goes through
		// super to onKeyUp.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			Log.i(TAG, "调用退出接口---->");
			
			HNCUnionSDK.quit(this, new IHNQuitResultListener(){

				// Cancelling leaves the game running as it was.
				@Override
				public void onCancel() {}

				@Override
				public void onQuit() {
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			return true;
		}

		// ACTION_MULTIPLE events are not delivered to onKeyDown or onKeyUp, so they are injected
		// into the player directly.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * All other key and motion events go to the player, and its return value decides whether
	 * Android treats them as handled.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) {  return mUnityPlayer.injectEvent(event); }
	// Hook for subclasses to adjust the command line arguments passed to the Unity player
	protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine; }

	/**
	 * Each ad is created only while its field is null, so a second call keeps the existing
	 * instances. The interstitial, reward and full video slots start loading at once; the banner
	 * and feeds load only later, when a show, set or load method calls showAd.
	 */
	public void initAd(){
		if(bannerAd==null){
			bannerAd=new HNAd(this, new IHNAdListener(){

				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "banner onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// Reapplies the last requested banner state. Example: setBannerShow(true)
					// while not ready calls loadBanner; when the ad is ready, this calls
					// setBannerShow(true) again, which now finds isReady true and makes it
					// visible. If the game asked to hide it in the meantime, it stays hidden.
					setBannerShow(mBannerIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
					// A dismissed banner is no longer wanted, so a later onAdReady will not show
					// it again.
					mBannerIsShow = false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}

			}, HNAdType.BANNER);
		}

		if(interstitialAd1==null){
			interstitialAd1=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial1 onAdShow");
					// Every event of this slot goes to the game through SendVideoEvent, tagged
					// Insert1 with the matching state code.
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "interstitial1 onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial1 onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReady);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial1 onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial1 onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdDismissed);
					// Reloads right after each dismissal, so the next showInterstitialAd1 finds a
					// fresh ad.
					if(interstitialAd1!=null){
						Log.i(TAG, "interstitial1 Load");
						interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial1 onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.INTERSTITIAL);
			// First preload; later loads come from onAdDismissed.
			interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
		}
		if(interstitialAd2==null){
			interstitialAd2=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial2 onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "interstitial2 onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial2 onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReady);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial2 onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial2 onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdDismissed);
					// Same reload-on-dismiss cycle as interstitial 1, using INTERSTITIAL2_ID.
					if(interstitialAd2!=null){
						Log.i(TAG, "interstitial2 Load");
						interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial2 onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.INTERSTITIAL);
			// First preload of the second interstitial.
			interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
		}
		if(rewardVideoAd==null){
			rewardVideoAd=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "rewardVideo onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "rewardVideo onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReady);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "rewardVideo onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "rewardVideo onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdDismissed);
					// Reloading after each dismissal keeps one reward video queued for
					// showRewardVideoAd.
					if(rewardVideoAd!=null){
						Log.i(TAG, "rewardVideo load");
						rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.REWARDVIDEO);
			// Goes through the static helper, which reaches this ad through mGameMainActivity;
			// that works because onCreate set the field before calling initAd.
			loadRewardVideoAd();
		}
		
		if(fullVideoAd==null){
			fullVideoAd=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReady);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdDismissed);
					// Reload after dismissal, as for the reward video.
					if(fullVideoAd!=null){
						Log.i(TAG, "fullVideo load");
						fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.FULLVIDEO);
			// First preload of the full video.
			fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
		}

		// The feed is created but not loaded here; setFeedShow, showFeedAd or loadFeedAd start it.
		if(feedAd==null){
			feedAd=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "feed onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
					// Applies the feed state the game last asked for, the same way the banner
					// does: setFeedShow(true) on an unready ad requests it, and this callback then
					// turns it visible.
					setFeedShow(mFeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
					// Cleared so a later onAdReady does not show a feed the user closed.
					mFeedIsShow=false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.FEED);
			
		}

		// Second feed slot with the same flow, driven by mFeed2IsShow and FEED2_ID. Its events use
		// the same MessageFlow type as feedAd, so the two cannot be told apart by event.
		if(feed2Ad==null){
			feed2Ad=new HNAd(this, new IHNAdListener() {

				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
				}

				@Override
				public void onAdFailed(HNAdError error) {
					Log.i(TAG, "feed onAdFailed: " + error.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
					setFeed2Show(mFeed2IsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
					mFeed2IsShow=false;
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
				}

			}, HNAdType.FEED);
			
		}
	}


	/**
	 * Records the wanted state first, even when feedAd is null, so a later onAdReady follows it.
	 * Showing a ready ad only makes it visible. An unready ad is requested through loadFeedAd, and
	 * onAdReady finishes the job. Hiding only changes visibility; it does not release the ad.
	 */
	public static void setFeedShow(boolean isShow){
		mGameMainActivity.mFeedIsShow = isShow;
		if(mGameMainActivity.feedAd!=null){
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if(isShow){
				if(mGameMainActivity.feedAd.isReady()){
					mGameMainActivity.feedAd.setVisibility(true);
				}else{
					loadFeedAd();
				}
			} else {
				mGameMainActivity.feedAd.setVisibility(false);
			}
		}
	}
	
	/**
	 * Same as setFeedShow, for feed2Ad and mFeed2IsShow.
	 */
	public static void setFeed2Show(boolean isShow){
		mGameMainActivity.mFeed2IsShow = isShow;
		if(mGameMainActivity.feed2Ad!=null){
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if(isShow){
				if(mGameMainActivity.feed2Ad.isReady()){
					mGameMainActivity.feed2Ad.setVisibility(true);
				}else{
					loadFeed2Ad();
				}
			}else{
				mGameMainActivity.feed2Ad.setVisibility(false);
			}
		}
	}

	/**
	 * Requests the feed by calling showAd with FEED_ID. Once the ad is ready, onAdReady reapplies
	 * mFeedIsShow.
	 */
	public static void loadFeedAd(){
		Log.i(TAG, "加载feed广告---->");
		if(mGameMainActivity.feedAd!=null){
			mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
		}
	}
	
	/**
	 * Same as loadFeedAd, with FEED2_ID on feed2Ad.
	 */
	public static void loadFeed2Ad(){
		Log.i(TAG, "加载feed广告---->");
		if(mGameMainActivity.feed2Ad!=null){
			mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
		}
	}
	

	/**
	 * Same pattern as setFeedShow: store the wanted state, show at once if ready, otherwise
	 * request the ad and let onAdReady finish.
	 */
	public static void setBannerShow(boolean isShow){
		mGameMainActivity.mBannerIsShow = isShow;
		if(mGameMainActivity.bannerAd!=null){
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			if(isShow){
				if(mGameMainActivity.bannerAd.isReady()){
					mGameMainActivity.bannerAd.setVisibility(true);
				}else{
					loadBanner();
				}
			} else {
				mGameMainActivity.bannerAd.setVisibility(false);
			}
		}
	}

	/**
	 * Calls showAd without touching mBannerIsShow, unlike showBanner, which also sets it to true.
	 */
	public static void loadBanner(){
		if(mGameMainActivity.bannerAd!=null){
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
		}
	}

	/**
	 * Only loads the ad; showRewardVideoAd decides when to show it.
	 */
	public static void loadRewardVideoAd(){
		if(mGameMainActivity.rewardVideoAd!=null){
			Log.i(TAG, "加载激励视频广告---->");
			mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
		}
	}

	/**
	 * Sets the wanted state to visible, then requests the ad. Unlike setFeedShow, it calls showAd
	 * even when the ad is already ready.
	 */
	public static void showFeedAd(){
		Log.i(TAG, "展示feed广告---->");
		if(mGameMainActivity.feedAd!=null){
			mGameMainActivity.mFeedIsShow = true;
			mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
		}
	}
	
	public static void showFeed2Ad(){
		Log.i(TAG, "展示feed广告---->");
		if(mGameMainActivity.feed2Ad!=null){
			mGameMainActivity.mFeed2IsShow = true;
			mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
		}
	}

	/**
	 * Only loads the ad; showFullVideoAd decides when to show it.
	 */
	public static void loadFullVideoAd(){
		if(mGameMainActivity.fullVideoAd!=null){
			Log.i(TAG, "加载全屏视频广告---->");
			mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
		}
	}

	/**
	 * Shows the ad when ready; otherwise starts a load at most once per 3000 ms. Example: with no
	 * ready ad, calls at 10000 and 12000 load only at 10000, since 2000 ≤ 3000. A call at 13001
	 * loads again, since 3001 > 3000. The time is stored only when a load actually starts.
	 */
	public static void showFullVideoAd() {
		if (mGameMainActivity.fullVideoAd != null) {
			if (mGameMainActivity.fullVideoAd.isReady()) {
				Log.i(TAG, "展示全屏视频广告...");
				mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
			} else {
				Log.i(TAG, "full video ad is not ready");
				long time = System.currentTimeMillis();
				boolean isLoad = true;
				// 0 means no load has been started yet, so the first call with no ready ad always
				// loads.
				if (0 != mFullVideoTime) {
					if ((time - mFullVideoTime) <= 3000) {
						isLoad = false;
					}
				}
				if (isLoad) {
					mFullVideoTime = time;
					loadFullVideoAd();
				}
			}
		}
	}

	/**
	 * Same throttle as showFullVideoAd but with its own timestamp, so reward and full video
	 * retries never block each other.
	 */
	public static void showRewardVideoAd() {
		if (mGameMainActivity.rewardVideoAd != null) {
			if (mGameMainActivity.rewardVideoAd.isReady()) {
				Log.i(TAG, "展示激励视频广告...");
				mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
			} else {
				Log.i(TAG, "reward video ad is not ready");
				long time = System.currentTimeMillis();
				boolean isLoad = true;
				if (0 != mRewardVideoTime) {
					if ((time - mRewardVideoTime) <= 3000) {
						isLoad = false;
					}
				}
				if (isLoad) {
					mRewardVideoTime = time;
					loadRewardVideoAd();
				}
			}
		}
	}
	/**
	 * Calls showAd without checking isReady; the outcome arrives through the listener set in
	 * initAd.
	 */
	public static void showInterstitialAd1(){
		if(mGameMainActivity.interstitialAd1!=null){
			Log.i(TAG, "展示插屏1---->");
			mGameMainActivity.interstitialAd1.showAd(AdConstant.INTERSTITIAL1_ID);
		}
	}

	public static void showInterstitialAd2(){
		if(mGameMainActivity.interstitialAd2!=null){
			Log.i(TAG, "展示插屏2---->");
			mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL2_ID);
		}
	}

	/**
	 * Marks the banner as wanted and requests it; the banner's onAdReady then calls
	 * setBannerShow(true), which makes it visible.
	 */
	public static void showBanner(){
		if(mGameMainActivity.bannerAd!=null){
			mGameMainActivity.mBannerIsShow = true;
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
		}
	}

	/**
	 * Starts the SDK login with the main activity. Results are reported only to the log, with
	 * failure logging the SDK's message.
	 */
	public static void login(){
		HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "login onSuccess ");
				if(userInfo!=null){
					Log.i(TAG, userInfo.toString());
					String userName = "";
					String userId = "";
					// A null or empty id or name from the SDK leaves the empty-string default in
					// place.
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						userId = userInfo.getUserId();
					}

					if (!TextUtils.isEmpty(userInfo.getUserName())) {
						userName = userInfo.getUserName();
					}
				}

			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "login onFailure errMsg="+errMsg);

			}

		});
	}


	/**
	 * Thin static pass-through to the SDK; the listener is called back with either the data string
	 * or an error message.
	 */
	public static void requestCustomData(Activity activity, IHNCustomListener listener){
		HNCUnionSDK.requestCustomData(activity, listener);
	}
}
