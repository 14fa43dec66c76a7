/*
 * Decides when the two maintenance dialogs appear. The single instance listens to chat events from
 * construction on and opens the prepare dialog for each added message of type 23. It also offers
 * two server status checks, one bound to a caller's lifecycle and one unbound, and both share a
 * loading flag so that only one request runs at a time. Status 1 opens the prepare dialog and
 * status 2 the blocking dialog, but only when both title and description are non-empty. The two
 * shown flags are read by the activities' start methods, set by the fragments and cleared by the
 * activities' onDestroy.
 */
package com.galtavik.happy.module.maintanance;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import co.weldania.core.events.EventType;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理系统停机维护效果
 */
public class MaintenanceManager {
    /**
     * Holds the chat-event subscription made in the constructor for the life of the singleton.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private static MaintenanceManager instance;
    /**
     * True while a status request is in flight; both check methods return early while it is set,
     * and their result and error handlers clear it.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 用于记录dialog是否已经显示
     */
    AtomicBoolean maintenanceDialogShown = new AtomicBoolean(false);
    /**
     * These flags are package-private so the activities in this package can read them directly;
     * writes go through the synchronized setters.
     */
    AtomicBoolean prepareDialogShown = new AtomicBoolean(false);

    /**
     * The first call creates the instance, and with it the chat-event subscription set up in the
     * constructor.
     */
    public static synchronized MaintenanceManager getInstance() {
        if (null == instance) {
            synchronized (MaintenanceManager.class) {
                if (null == instance) {
                    instance = new MaintenanceManager();
                }
            }
        }
        return instance;
    }

    private MaintenanceManager() {
        Consumer<co.weldania.core.events.ChatEvent> onSystemMessage = this::onSystemMessage;

        // Events must be non-null and pass the further filters, ending with the type-23
        // message-added check, before onSystemMessage runs on the main thread; stream errors are
        // ignored.
        disposables.add(
                co.weldania.core.ChatSdk.events().sourceOnMain()
                .filter((Predicate<co.weldania.core.events.ChatEvent>) MaintenanceManager::isValidEvent)
                .filter(co.weldania.core.events.ChatEvent.a(EventType.MessageAdded))
                .filter(co.weldania.core.events.ChatEvent.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                .filter((Predicate<co.weldania.core.events.ChatEvent>) MaintenanceManager::isMaintenanceMessage)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSystemMessage, MaintenanceManager::ignoreError));
    }

    private static boolean isValidEvent(co.weldania.core.events.ChatEvent event) throws Exception {
        return event != null;
    }

    private void onSystemMessage(co.weldania.core.events.ChatEvent chatEvent) {
        try {
            // The message text becomes the dialog description and its message-title value the
            // title; if that value is not a String, the cast throws, the exception is caught and
            // no dialog starts.
            String s = "App 系统维护消息:" + chatEvent.message.getTextString() + " title :" + chatEvent.message.valueForKey("message-title");
            MaintenancePrepareDialogActivity.start(((String) chatEvent.message.valueForKey("message-title")), chatEvent.message.getTextString());
        } catch (Exception e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }

    // 23: 系统维护消息的类型
    private static boolean isMaintenanceMessage(co.weldania.core.events.ChatEvent event) throws Exception {
        return event.type == EventType.MessageAdded && event.message.getType().intValue() == 23;
    }

    /**
     * 请求维护状态，请求绑定到调用方的生命周期
     */
    @SuppressLint("CheckResult")
    public final void checkMaintenance(LifecycleTransformer t_rxLifeCycle) {
        // For example, when two screens call this in a row, only one request is sent, because the
        // first call set the flag.
        if (loading.get()) return;
        loading.set(true);
        ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(t_rxLifeCycle)
                .onTerminateDetach()
                .subscribe((Consumer<VCProto.MaintananceStatusResponse>) response->this.handleResponse(response),
                        (Consumer<Object>) o -> onCheckDone(o));
    }

    /**
     * The checks run in order: the reply status must be 1, the maintenance status non-zero, and
     * title and description both non-empty. For example, maintananceStatus 1 opens the prepare
     * dialog, 2 opens the blocking one, and 3 opens nothing.
     */
    private void handleResponse(VCProto.MaintananceStatusResponse response) throws Exception {
        loading.set(false);
        if (response == null || response.status != 1) return;
        if (response.maintananceStatus == 0) return;
        if(TextUtils.isEmpty(response.description) || TextUtils.isEmpty(response.title)) return;
        if (1 == response.maintananceStatus) {
            //show prepare dialog fragment
            MaintenancePrepareDialogActivity.start(response.title, response.description);
        } else if (2 == response.maintananceStatus) {
            MaintenanceDialogActivity.start(response.title, response.description);
        }
    }

    /**
     * Error handler for checkMaintenance; it only clears the loading flag.
     */
    private void onCheckDone(Object o) throws Exception {
        loading.set(false);
    }

    @SuppressLint("CheckResult")
    public final void checkMaintenanceStatus() {
        new StringBuilder("checkMaintenance isLoading:").append(loading.get());
        if (loading.get()) return;
        loading.set(true);
        ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe((Consumer<VCProto.MaintananceStatusResponse>) status->this.handleStatus(status),
                        (Consumer<Throwable>) e -> onCheckError(e));
    }

    /**
     * Applies the same rules as handleResponse, clearing the loading flag first.
     */
    private void handleStatus(VCProto.MaintananceStatusResponse response) throws Exception {
        loading.set(false);
        if (response == null || response.status != 1) return;
        if (response.maintananceStatus == 0) return;
        if(TextUtils.isEmpty(response.description) || TextUtils.isEmpty(response.title)) return;
        if (1 == response.maintananceStatus) {
            //show prepare dialog fragment
            MaintenancePrepareDialogActivity.start(response.title, response.description);
        } else if (2 == response.maintananceStatus) {
            MaintenanceDialogActivity.start(response.title, response.description);
        }
    }

    private void onCheckError(Throwable e) throws Exception {
        loading.set(false);
    }

    /**
     * The fragments' initView calls this with true, and the activities' onDestroy calls it with
     * false.
     */
    public final synchronized void setMaintenanceDialogShown(boolean maintenanceDialogShown) {
        this.maintenanceDialogShown.set(maintenanceDialogShown);
    }

    public final synchronized void setPrepareDialogShown(boolean prepareDialogShown) {
        this.prepareDialogShown.set(prepareDialogShown);
    }

    private static void ignoreError(Throwable ignored) throws Exception {
    }
}
