/*
 * Checks a user's account state before chat actions. It reads the CoinManager and InfoManager
 * singletons and writes nothing into them, except when an invite is deducted. Sending a type-one
 * prop first needs VIP status, and non-VIPs get the upgrade dialog. After that, any message is
 * allowed only if the balance covers the request's gems price. Coin and free-message flags can be
 * copied into a caller's ChatStatus. Whether chat is open at all depends on the user being an
 * anchor, VIP, holding coins or having paid. Deducting an invite updates the cached account first
 * and then reports it to the server.
 */
package com.galtavik.happy.module.chat;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.coin.CoinBillingManager;
import com.galtavik.happy.module.chat.model.ChatRequest;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.dialog.UpgradeVipDialog;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.DeductionErrorListener;
import com.galtavik.happy.module.info.DeductionSuccessListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.support.rx.RxHelper;

/**
 * Chat limits check
 */
public final class ChatLimits {

    /**
     * Always returns true. For VIP users it returns early and leaves status.hasCoins and
     * status.useFreeMessage at their previous values.
     */
    public static boolean updateCoinStatus(ChatStatus status, Context context) {
        if (CoinManager.getInstance().isVip()) {
            return true;
        }
        // hasCoins needs a strictly positive balance, so a balance of 0 or less leaves it false.
        long coins = CoinManager.getInstance().getCoins();
        if (coins > 0) {
            status.hasCoins = true;
        } else {
            status.hasCoins = false;
        }
        // As for the other resent messages, a free message is used while any are left.
        status.useFreeMessage = CoinManager.getInstance().getFreeMessageCount() > 0;
        return true;
    }

    public static void showInsufficientCoinsDialog(Context context, String jid) {
        // The toast uses the application context, so it shows whatever the passed context is.
        Toast toast = Toast.makeText(MiApp.getInstance(), R.string.xf, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The context must be an AppCompatActivity, or this cast throws ClassCastException; the
        // dialog is tagged with the CoinBillingManager class name.
        CoinBillingManager.newDialog(jid).show(((AppCompatActivity) context)
                .getSupportFragmentManager(), CoinBillingManager.class.getName());
    }

    /**
     * 判断是否可以发送某消息
     *
     * @return <ul>
     * <li> 若为VIP权限消息，且是普通用户，弹出VIP购买窗口，返回 false
     * <li> 否则判断内容限制，调用{@link #checkQuota(ChatRequest, Context) }
     * </ul>
     */
    public static boolean canSendMessage(ChatRequest request, Context context) {
        boolean result;

        // Type-one props need both VIP status and enough coins; every other prop needs only enough
        // coins.
        if (LiveUtils.isTypeOne(request.prop.obtainMethod)) {
            result = CoinManager.getInstance().isVip();
            if (!result) {
                UpgradeVipDialog.show(context);
                result = false;
            } else {
                result = checkQuota(request, context);
            }
        } else {
            result = checkQuota(request, context);
        }
        return result;
    }

    /**
     * 检查当前账号是否有权限发送该消息
     */
    private static boolean checkQuota(ChatRequest request, Context context) {
        // Decided by the gift's gems price against the balance, not by the item's obtainMethod.
        return CoinManager.getInstance().hasEnoughCoins(request.gemsPrice);
    }

    /**
     * 扣减邀请次数
     */
    public static void deductInviteCount() {
        CoinManager coinManager = CoinManager.getInstance();
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        // With no account info or no anchor account, nothing is decremented and no request is
        // sent.
        if (accountInfo != null && accountInfo.anchorAccount != null) {
            int count = accountInfo.anchorAccount.inviteVideoCounts;
            // The count is floored at zero: 3 becomes 2, and 0 stays 0.
            accountInfo.anchorAccount.inviteVideoCounts = Math.max(count - 1, 0);
            // The cached account is written back before the request is made, so the local count
            // does not wait on the server's answer.
            InfoManager.getInstance().setAccountInfo(accountInfo);

            RequestParams params = new RequestParams();
            params.put("targetJid", accountInfo.jid);
            // The request is sent even when the count was already 0; both listeners share the same
            // CoinManager.
            RxHelper.subscribe(ApiProvider.requestDeductionInvite(params),
                    new DeductionSuccessListener(coinManager),
                    new DeductionErrorListener(coinManager));
        }
    }

    public static boolean isChatAllowed() {
        // status summary, built but not used
        StringBuilder builder = new StringBuilder("isCurrentAnchor:");
        builder.append(InfoManager.getInstance().isAnchorUser()).append(" isVip:")
                .append(CoinManager.getInstance().isVip()).append(" coins:")
                .append(CoinManager.getInstance().getCoins())
                .append(" isPaidUser:").append(InfoManager.getInstance().isPaid());

        // 主播、VIP 或有金币时允许
        if (InfoManager.getInstance().isAnchorUser()
                || CoinManager.getInstance().isVip()
                || CoinManager.getInstance().getCoins() > 0) {
            return true;
        }

        return InfoManager.getInstance().isPaid();
    }
}
