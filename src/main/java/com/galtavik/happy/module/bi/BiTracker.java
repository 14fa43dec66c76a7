/*
 * Decides whether a purchase should go through third-party coin payment, and starts it once the
 * coin preloader is ready. Recharge results travel by local intents: sendRechargeResult packs a
 * bundle under "extra_bundle" with one action string, registerRechargeReceiver filters on that
 * same action, and isRechargeSuccess reads the bundle's "extra_result". handleFortumoResult turns
 * a Fortumo payment chat message into a success result, then refreshes account info and tracks the
 * confirmation.
 */
package com.galtavik.happy.module.bi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingSession;
import com.galtavik.happy.module.billing.coin.CoinPayment;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.billing.fpay.FortumoVO;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.BiTrackedChatItem;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;

public class BiTracker {
    private static volatile BiTracker instance;
    private SharedPreferences preferences;
    private CoinPreloader coinPrePayment;

    private BiTracker() {
        preferences = MiApp.getInstance().getSharedPreferences("multi_payment.config", Context.MODE_PRIVATE);
        coinPrePayment = CoinPreloader.getInstance();
    }

    public static BiTracker getInstance() {
        if (instance == null) {
            synchronized (BiTracker.class) {
                if (instance == null) {
                    instance = new BiTracker();
                }
            }
        }
        return instance;
    }


    /**
     * The show event is tracked before any check, even for a null activity. Payment starts only
     * when all of these hold: an activity is given, the sku is not a subscription and has a
     * currency, the server enables third-party payment, and the preloader has finished. Otherwise
     * the method returns without starting anything.
     */
    public final void startPayment(FragmentManager activity, SkuItem skuItem, String orientation) {
        boolean useCoinPayment = isThirdPartyPayment();
        EventTracker.trackMultiPaymentShow(activity != null, orientation, useCoinPayment, skuItem);
        if (activity == null) {
            return;
        }
        if (skuItem == null || skuItem.getType() == SkuType.SUBS || TextUtils.isEmpty(skuItem.getCurrency())) {
            return;
        }
        boolean b = useCoinPayment;
        if (!b) {
            return;
        }
        CoinPreloader coinPreloader = coinPrePayment;
        if (coinPreloader.isLoaded()) {
            CoinPayment.start(activity, skuItem, orientation);
        }
    }

    /**
     * Returns false until the main info has been loaded.
     */
    public static boolean isThirdPartyPayment() {
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        return mainInfo != null && mainInfo.thirdPartyPayment;
    }

    public static void sendRechargeResult(Bundle bundle) {
        // This action string must match the filter in registerRechargeReceiver, or registered
        // receivers will not get the result.
        Intent intent = new Intent("com.mecoo.chat.action_gpay_recharge_result");
        intent.putExtra("extra_bundle", bundle);
        LocalBroadcastManager.getInstance(MiApp.getInstance()).sendBroadcast(intent);
    }

    public static void registerRechargeReceiver(BroadcastReceiver broadcastReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mecoo.chat.action_gpay_recharge_result");
        LocalBroadcastManager.getInstance(MiApp.getInstance()).registerReceiver(broadcastReceiver, filter);
    }

    public static void unregisterRechargeReceiver(BroadcastReceiver broadcastReceiver) {
        // A null receiver is ignored. Exceptions thrown while unregistering are printed and not
        // passed on to the caller.
        if (broadcastReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(MiApp.getInstance()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Ends the billing connection the home screen opened (BillingSession), if that session is
     * still the current one.
     */
    public static void endSession(String sessionId) {
        if (BillingSession.isCurrent(sessionId)) {
            BillingHelper.getInstance(MiApp.getInstance(), null).endConnection();
        }
    }

    public static boolean isRechargeSuccess(Intent intent) {
        // Counts as success only when the bundle exists and its "extra_result" equals "success"
        // exactly; a missing bundle gives false.
        Bundle bundle = intent.getBundleExtra("extra_bundle");
        return bundle != null && TextUtils.equals(bundle.getString("extra_result"), "success");
    }

    public static void handleFortumoResult(ChatMessage message) {
        // The caller must pass a BiTrackedChatItem; any other ChatMessage makes this cast throw
        // ClassCastException.
        BiTrackedChatItem item = (BiTrackedChatItem) message;
        if (TextUtils.isEmpty(item.payType)) {
            return;
        }
        // The pay type is matched ignoring case. Only Fortumo posts a success result, but any
        // non-empty pay type still refreshes account info and is tracked.
        if ("Fortumo".equalsIgnoreCase(item.payType)) {

            Bundle bundle = new Bundle();
            bundle.putString("extra_result", "success");
            bundle.putString("extra_msg", "success");
            BiTracker.getInstance().sendRechargeResult(bundle);
        }
        InfoManager.getInstance().requestAccountInfo(null);
        EventTracker.trackPayConfirmMessage(new FortumoVO(item.payInfoJson), item.payType, item.payInfoJson);
    }
}
