package com.galtavik.happy.module.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.fragment.CloudAnchorDialog;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.LanguageManager;
import com.mecoo.chat.R;

import co.weldania.core.ChatSdk;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.AnchorType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;

/**
 * What the call screens share across one app session: the activity in front, and the featured
 * ("cloud") anchors to offer when a called anchor is busy or offline. The anchors are loaded once
 * when this is first used; a caller that finds them still loading leaves its jid and source in
 * pendingJid/pendingSource, and the list is shown for them as soon as it has come.
 */
public final class LiveSessionState {

    private static volatile LiveSessionState instance;

    public final List<AnchorInfo> anchors = new CopyOnWriteArrayList<>();
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public String pendingJid;
    public String pendingSource;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private LiveSessionState() {
        MiApp.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static LiveSessionState getInstance() {
        if (instance == null) {
            synchronized (LiveSessionState.class) {
                if (instance == null) {
                    instance = new LiveSessionState();
                    instance.loadAnchors();
                }
            }
        }
        return instance;
    }

    /** The activity in front, or null when it is gone (or was never seen). */
    public Activity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** Marks the current activity, for a screen that was up before this state was first used. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Loads the featured anchors unless a load is under way. */
    public void loadAnchors() {
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        RxHelper.subscribe(ChatSdk.getCoreApi().getAnchorList(AnchorType.featured, InfoManager.getClientIp(),
                LanguageManager.getInstance().getLocale().getLanguage()),
                new Consumer<List<AnchorInfo>>() {
                    @Override
                    public void accept(List<AnchorInfo> list) throws Exception {
                        anchors.clear();
                        if (list != null) {
                            anchors.addAll(list);
                        }
                        loading.set(false);
                        showPending();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading.set(false);
                        pendingJid = null;
                        pendingSource = null;
                    }
                });
    }

    /** Offers the loaded anchors, but the pending jid, to a caller that waited for them. */
    private void showPending() {
        String source = pendingSource;
        String jid = pendingJid;
        pendingSource = null;
        pendingJid = null;
        if (source == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        for (AnchorInfo anchor : anchors) {
            if (anchor != null && !TextUtils.equals(anchor.jid, jid)) {
                jids.add(anchor.jid);
            }
        }
        Activity activity = getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            CloudAnchorDialog.showCloudAnchors(((FragmentActivity) activity).getSupportFragmentManager(), jids, source);
        }
    }

    /** A source tag: the reason's prefix followed by the call's session id. */
    public static String buildSource(String prefix, String sessionId) {
        return prefix + sessionId;
    }

    /** The dialog title for a source: the anchor was offline, or she did not take the call. */
    public static int getErrorStringRes(String source) {
        return source != null && source.startsWith("source_anchor_offline_") ? R.string.xz : R.string.ok;
    }
}
