package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * The user's coin (gems) account, read from the account info InfoManager keeps. Callers read the
 * balance as getGems(getInstance().getUserAccount()); VIP and "has paid" come from the same user
 * account. A missing account counts as 0 gems, not VIP, never paid.
 */
public final class CoinManager {

    private static volatile CoinManager instance;

    private CoinManager() {
    }

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    /** The current user's account, or null while no account info has come. */
    public final VCProto.UserAccount getUserAccount() {
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        return accountInfo == null ? null : accountInfo.userAccount;
    }

    public static long getGems(VCProto.UserAccount userAccount) {
        return userAccount == null ? 0 : userAccount.gemsBalance;
    }

    /** The gems balance of an account the server returned (another user's too). */
    public static long getRetainCoins(VCProto.AccountInfo accountInfo) {
        return getGems(accountInfo == null ? null : accountInfo.userAccount);
    }

    /** The VIP expiry time of an account, -1 without an account. */
    public static long getExpireTime(VCProto.UserAccount userAccount) {
        return userAccount == null ? -1 : userAccount.expireTime;
    }

    public static String formatCoins(long coins) {
        return String.valueOf(coins);
    }

    /** Video-chat invites the current (anchor) account has left. */
    public static int getInviteCount() {
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        return accountInfo == null || accountInfo.anchorAccount == null ? 0 : accountInfo.anchorAccount.inviteVideoCounts;
    }

    /** The current (goddess) account's video-chat price. */
    public static int getCoinPrice() {
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        return accountInfo == null || accountInfo.goddessAccount == null ? 0 : accountInfo.goddessAccount.videoChatPrice;
    }

    /** The current user's gems balance. */
    public final long getCoins() {
        return getGems(getUserAccount());
    }

    public final boolean hasEnoughCoins(long coins) {
        return getCoins() >= coins;
    }

    public final boolean isVip() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount != null && userAccount.isVip;
    }

    /** True once the user has paid (recharged) at least once. */
    public static boolean hasRecharged() {
        VCProto.UserAccount userAccount = getInstance().getUserAccount();
        return userAccount != null && userAccount.paid;
    }

    public final int getFreeMessageCount() {
        VCProto.UserAccount userAccount = getUserAccount();
        return userAccount == null ? 0 : userAccount.freeMsgsBalance;
    }

    /**
     * Gives coins back locally (a failed paid send) and tells the account listeners, until the
     * server's next account info replaces the balance.
     */
    public final void refundCoins(long coins) {
        if (coins <= 0) return;
        updateCoins(coins);
    }

    /**
     * Adds gems to the local balance (gems the server says it credited, or a refund) and tells the
     * account listeners, until the server's next account info replaces the balance.
     */
    public static void updateCoins(long gems) {
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        if (accountInfo == null || accountInfo.userAccount == null) return;
        accountInfo.userAccount.gemsBalance += gems;
        InfoManager.getInstance().setAccountInfo(accountInfo);
    }
}
