/*
 * Sets up the whole process when it starts: onCreate wires preferences, crash reporting, the chat
 * and XMPP stack, call handling, attribution, ads and a repeating tracker task, in an order where
 * preferences come before everything that reads them. Activity lifecycle callbacks connect screens
 * to background work: starting HomeActivity queues an update-download check on a private handler
 * thread, and resuming most screens forces an XMPP reconnect when the link is down. A broadcast
 * receiver turns incoming-call intents into a ringing screen, consulting the optional callGate and
 * the static pendingCallId, which the ring task reads and then clears.
 */
package com.galtavik.happy;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import co.weldania.core.a_2;
import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.XMPPReconnectionManager;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.lbe.config.LbeConfig;
import com.taltevel.ads.AdSdk;
import com.galtavik.happy.module.ad.AdManager;
import com.galtavik.happy.module.ad.AdParams;
import com.galtavik.happy.module.ad.AdTrackerListener;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.MiConnectConflictActivity;
import com.galtavik.happy.module.dialog.MiRate5starActivity;
import com.galtavik.happy.module.dialog.MiRateEnjoyActivity;
import com.galtavik.happy.module.dialog.MiRateSuggestionActivity;
import com.galtavik.happy.module.dialog.MiRatingActivity;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.maintanance.MaintenanceDialogActivity;
import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;
import com.galtavik.happy.module.mine.edit.RegionLoader;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.module.upgrade.UpdateInfo;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.prefs.PreferenceConfig;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.LocalCache;
import com.galtavik.happy.utility.UIHelper;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;

import logging.core.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Also overrides registerActivityLifecycleCallbacks, so the callbacks registered in onCreate pass
 * through the name filter below before reaching the framework.
 */
public class MiApp extends Application {
	
    public boolean flag=false;
	private HandlerThread appThread;
	private Handler appHandler;

	/**
	 * Assigned in the constructor, so getInstance returns this object as soon as the framework
	 * constructs it, before onCreate runs.
	 */
	static MiApp instance;
	
    private BroadcastReceiver callReceiver;
    private static boolean unused;
    /**
     * Shared between setPendingCallId and applyFcmCallSource; the ring task reads it and then
     * resets it to null.
     */
    private static String pendingCallId;
    /**
     * Bound to the main looper, so the ring task and periodicTask always run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static MiApp getInstance(){
    	return instance;
    }
    
	/**
	 * Consulted by the call receiver; a false answer or a null gate leads to the reject check and
	 * then ringing, while a true answer ends handling without ringing.
	 */
	public interface CallGate {
		boolean allowCall(String callId, int role);
	}
	
	public CallGate callGate;
	
    public MiApp() {
    	instance = this;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	{
    		// A dedicated looper thread keeps the preference read and download start off the main
    		// thread.
    		appThread = new HandlerThread("application_thread");
    		appThread.start();
    		appHandler = new Handler(appThread.getLooper()) {

				@Override
				public void handleMessage(Message msg) {
					// Message 1 is the only one handled; it is sent from onActivityStarted when
					// HomeActivity starts.
					if(msg.what == 1) {
						UpdateInfo info = UpdateInfo.parse(AppPreferences.getInstance().getString("self_update_info", null));
						if(info!=null&&info.release!=null){
							// The alternate release wins whenever it is flagged and has a URL;
							// otherwise a normal download starts only for auto-download releases
							// whose versionCode exceeds 2, the same value written to
							// app_version_code below. For example, versionCode 3 with autoDownload
							// true downloads, but versionCode 2 does not.
							if(info.useAlternate&&info.release.alternateUrl!=null){
								MiUpgradeIntentService.startAlternateDownload(instance, info.release.alternateUrl, info.release.alternateVersion, info.release.alternateSize, info.release.alternateChecksum, info.release.alternateName);
							}else if(info.release.autoDownload&&info.release.versionCode>2){
								MiUpgradeIntentService.startDownload(instance, info.release.downloadUrl, info.release.versionCode, info.release.autoDownload, info.release.checksum);
							}
						}
					}
				}
    			
    		};
    	}

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities between onActivityStarted and onActivityStopped, so it reads zero
            // when nothing is visible.
            public int startedActivityCount = 0;

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof HomeActivity) {
                        // The hasMessages check keeps repeated HomeActivity starts from queuing
                        // more than one pending check.
                        if(!appHandler.hasMessages(1)) {
                            appHandler.sendEmptyMessage(1);
                        }
                }
                ++this.startedActivityCount;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --this.startedActivityCount;
            }


            @Override
            public void onActivityResumed(Activity activity) {
				// Login, sign-in, rating, splash, conflict and maintenance screens return early
				// and never trigger a reconnect attempt.
				if(activity instanceof FacebookActivity || activity instanceof RegisterActivity
						|| activity instanceof MiLoginActivity || activity instanceof SignInHubActivity
						|| activity instanceof CustomTabActivity || activity instanceof CustomTabMainActivity
						|| activity instanceof MiRatingActivity || activity instanceof MiRate5starActivity
						|| activity instanceof MiRateEnjoyActivity || activity instanceof GoogleApiActivity
						|| activity instanceof MiSplashActivity || activity instanceof MiConnectConflictActivity
						|| activity instanceof MiRateSuggestionActivity || activity instanceof MaintenanceDialogActivity
						|| activity instanceof MaintenancePrepareDialogActivity){
					return;
				}

				// Any exception from the XMPP calls is swallowed, so a failed reconnect can never
				// break an activity resume.
				try {
					if (XMPPManager.shared().getConnection() == null) {
						EventTracker.trackXmppConnectionNull(activity == null || activity.getClass() == null
                                ? "" : activity.getClass().getSimpleName());
					}
					if (!XMPPManager.shared().isConnectedAndAuthenticated()) {
						XMPPReconnectionManager.share().forceDoReconnect();
					}
				}catch (Exception e){

				}
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }
        });

    	// Captured before Fabric.with runs, so the installed wrapper forwards every uncaught
    	// exception to the handler that was in place at that moment.
    	final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    	Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				defaultUncaughtExceptionHandler.uncaughtException(t, e);
			}
		});
        Fabric.with(this, new Crashlytics());
        // Must stay ahead of every AppPreferences read in this method and in the app-thread
        // handler.
        AppPreferences.init(this, new PreferenceConfig.Default());

		LanguageManager.getInstance().init();

		LbeConfig.context = getApplicationContext();
        LbeConfig.debug = false;

		XMPPCallManager.shared().init(this.getApplicationContext());
	
		chatSdkInit();
        broadcastInit();
		initDownloader();

		RxHelper.execute(Observable.just("").map(new RegionLoader()));

		// Starts the self-rescheduling periodicTask on the main thread.
		mainHandler.post(periodicTask);
		recordInstall();
		sdkInit();

		// Both first-run checks depend on app_version_code still being 0, so they must run before
		// the block below writes 2.
		if (AppPreferences.getInstance().getBoolean("need_show_game_red_badge") && AppPreferences.getInstance().getInt("app_version_code") == 0) {
            AppPreferences.getInstance().putBoolean("need_show_game_red_badge", false);
        }

		if(AppPreferences.getInstance().getInt("app_version_code") == 0 && !AppPreferences.getInstance().getBoolean("need_show_greet_anchor_function")){
			AppPreferences.getInstance().putBoolean("need_show_greet_anchor_function", true);
		}

		// drop cached control info when the stored version code differs
        int versionCode = AppPreferences.getInstance().getInt("app_version_code");
        // Example: a stored 1 clears the main info, notifies listeners with null, removes the
        // cached control response and then stores 2; a stored 0 only stores 2; a stored 2 skips
        // the whole block.
        if (versionCode != 2) {
            // 0 means nothing was stored yet
            if (versionCode > 0) {
                InfoManager.getInstance().setMainInfo((VCProto.MainInfoResponse) null);
                InfoManager.getInstance().notifyUserInfoChanged(null);

                LocalCache.getInstance().remove("control_center_response_veego");
            }
            AppPreferences.getInstance().putInt("app_version_code", 2);
        }
		FriendManager.getInstance();

        AdSdk.init(instance, "B1");
        AdSdk.setListener(new AdTrackerListener());
        AdSdk.setConfig(new AdParams());
        
        DisplayUtils.adjustDensity();

		AdManager.getInstance();
    }

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, so every resource lookup through this application already uses the
		// wrapped context.
		super.attachBaseContext(DisplayUtils.wrapContext(base));
	}

	@Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide's memory cache is cleared on low memory and also at every trim level, since
        // onTrimMemory does not inspect level.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(getApplicationContext()).clearMemory();
    }
    
    /**
     * Runs once immediately, then reposts itself with a delay of EventTracker.getSessionTimeout();
     * nothing in this class removes it, so it keeps repeating while the main looper runs.
     */
    private Runnable periodicTask = new Runnable() {
    	@Override
    	public void run() {
    		EventTracker.initInBackground(MiApp.this);
    		mainHandler.postDelayed(periodicTask, EventTracker.getSessionTimeout());
    	}
	};
    
    private void chatSdkInit() {
		Context context = this.getApplicationContext();

		// The logger is installed first so that the chat setup that follows can already log.
		Logger.install(new Logger.DefaultTree());
		co.weldania.core.e.a_2 contextHolder = co.weldania.core.e.a_2.a();
		Context appContext = this.getApplicationContext();
		contextHolder.a = new WeakReference<>(appContext.getApplicationContext());
		a_2 config = a_2.a();
		config.a = new WeakReference<>(context);

		try {
			config.b = a_2.d();
			// When a_2.d() returns null, the manifest meta-data of this package is used instead.
			if (config.b == null) {
				config.b = config.a.get().getPackageManager()
						.getApplicationInfo(config.a.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
			}
			// Inside the try, so DaoCore.init is skipped if the package lookup throws
			// NameNotFoundException; that error is only printed.
			DaoCore.init(context);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		a_2 server = a_2.a();
		server.c = "com.mecoo.chat";
		server.d = 2;

		// Activated last, after the context references and settings above are assigned.
		XMPPModule.activate(this);
    }
    
    private void broadcastInit() {
        // The null check keeps a second call from registering a second receiver.
        if (callReceiver == null) {
			callReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals("com.galtavik.rtc_action_callin", intent.getAction())) {
                        final String callId = intent.getStringExtra("call_sid");

                        final Call call = XMPPCallManager.shared().getCallById(callId);
                        int callTo = InfoManager.getInstance().getRole();
                        // A missing or already ended call is logged as call_end and ignored.
                        if (call == null || call.isCallEnded()) {
                            EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(callId), "call_end", call);
                            return;
                        }

                        // A P2P call to an anchor marked offline is rejected passively unless the
                        // caller is a friend.
                        if (call.getCallType() == Call.CallType.P2P
                                && InfoManager.isAnchorUser() && InfoManager.isAnchorOffline()
                                && !UIHelper.isFriend(call.getCaller())) {
                            XMPPCallManager.shared().sendCallReject(callId, "passive");
                            EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(callId), "anchor_setting_offline", call);
                            return;
                        }

                        // Posted to the main handler rather than run on the spot;
                        // applyFcmCallSource must come before setPendingCallId(null), or it would
                        // look up the call with a null id.
                        final Runnable ringTask = new Runnable(){
							public void run(){
								applyFcmCallSource();
								setPendingCallId(null);
								EventTracker.trackCallIn(true, "app_receiver", LiveUtils.getCallSourceById(callId), "ring_success", call);
								RingDialogActivity.start(MiApp.this.getApplicationContext(), callId, "VIDEO", "byAplication");
							}
						};

                        // Set just before the reject check, so the catch below can tell whether an
                        // exception came from allowCall itself or from the later reject or post
                        // steps.
                        boolean gateChecked = false;
                        try {
                            boolean canReceiveCall = callGate != null ? callGate.allowCall(callId, callTo) : false;

                            if (!canReceiveCall) {
                                gateChecked = true;
                                if(XMPPCallManager.shared().isNeedReject(callId)){
                                    XMPPCallManager.shared().sendCallReject(callId, "passive");
                                    EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(callId), "connecting_with_other", call);
                                    return;
                                }

                                mainHandler.post(ringTask);
                            }
                        } catch (Exception ignore) {
                            // a failing gate still lets the call ring
                            if (!gateChecked) {
                                mainHandler.post(ringTask);
                            }
                        }
					}
				}
			};

            IntentFilter filter = new IntentFilter("com.galtavik.rtc_action_callin");
            // -1000 is the lowest priority allowed for ordered broadcasts, so receivers with
            // higher priority get this broadcast first.
            filter.setPriority(-1000);
            this.registerReceiver(callReceiver, filter);
		}
    }
    
    /**
     * Stores an id that applyFcmCallSource uses to mark that call's source as fcm when it next
     * rings.
     */
    public static void setPendingCallId(String callId) {
    	pendingCallId = callId;
    }
    
    // AppsFlyer's own lifecycle callbacks are replaced by a single report event
    @Override
    public void registerActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks callback) {
    	// The null checks leave name null, so a null callback skips the AppsFlyer check and goes
    	// straight to super.
    	String name = null;
    	if(callback!=null&&callback.getClass()!=null){
    		name = callback.getClass().getName();
    	}
    	// Any callback whose class lives under com.appsflyer is never registered; a
    	// report_activity event is sent in its place. The anonymous callback from onCreate does
    	// not match and is registered normally.
    	if(!TextUtils.isEmpty(name)&&name.startsWith("com.appsflyer")){
    			AppsFlyerLib.getInstance().trackEvent(this, "report_activity", new HashMap<>());
    		return;
    	}
    	super.registerActivityLifecycleCallbacks(callback);
    }

    private void initDownloader(){
		// Called only so that the AnimateDownloader singleton is created during startup.
		AnimateDownloader.getInstance();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void recordInstall(){
        com.galtavik.happy.module.track.attribution.AttributionConfig af = com.galtavik.happy.module.track.attribution.AttributionConfig.getInstance();
		AppsFlyerLib.getInstance();
		// The tracker key comes from AttributionConfig; a tracking event with null name and values
		// follows immediately.
		AppsFlyerLib.getInstance().startTracking(instance, af.trackerKey);
		AppsFlyerLib.getInstance().trackEvent(instance, null, null);
	}

	private void sdkInit() {
		// The BI reporter is initialised before the module initializer, which receives this
		// application.
		com.galtavik.happy.module.bi.BiReporter.init();
		com.galtavik.happy.module.setup.ModuleInitializer.init(this);
	}

	static void applyFcmCallSource() {
        Call call = null;
        try {
            // A failed lookup is printed and leaves call null, so no source is set.
            call = XMPPCallManager.shared().getCallById(pendingCallId);
        } catch (Exception e){
            e.printStackTrace();
        }
        if(call!=null) call.setSource("fcm");
    }
}
