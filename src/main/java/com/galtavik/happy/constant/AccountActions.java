package com.galtavik.happy.constant;

/**
 * The "action" values of the account_service and vpb_deal requests, the owner types of a verified
 * purchase, and the tag of a shown gift view.
 */
public final class AccountActions {

    /**
     * account_service: the accounts of the given users (balance, VIP, prices, status).
     */
    public static final int ACTION_GET_ACCOUNT_INFO = 1;
    public static final int ACTION_ACCOUNT_INFO = ACTION_GET_ACCOUNT_INFO;
    public static final int QUERY_ACCOUNT_INFO = ACTION_GET_ACCOUNT_INFO;
    public static final int ACTION_QUERY_ACCOUNT = ACTION_GET_ACCOUNT_INFO;
    public static final int ACTION_ACCOUNT = ACTION_GET_ACCOUNT_INFO;
    public static final int FRIEND_ACCOUNT_INFO = ACTION_GET_ACCOUNT_INFO;
    public static final int QUERY_PRICE = ACTION_GET_ACCOUNT_INFO;
    public static final int ACCOUNT_STATUS = ACTION_GET_ACCOUNT_INFO;

    /**
     * account_service: the user's own totals (income, chat times).
     */
    public static final int GET_ACCOUNT_DETAILS = 2;

    /**
     * account_service: the coins the given users keep.
     */
    public static final int GET_RETAIN_COINS = 3;

    /**
     * vpb_deal: unlock a material category.
     */
    public static final int UNLOCK_CATEGORY = 1;
    public static final int ACTION_DEAL = UNLOCK_CATEGORY;

    /**
     * A verified purchase's owner: new to this account, or another account's.
     */
    public static final int OWNER_TYPE_NEW = 1;
    public static final int OWNER_TYPE_OTHER = 2;

    /**
     * Marks the gift animation view in the call screen.
     */
    public static final Integer GIFT_VIEW_TAG = 0x6E1F;

    private AccountActions() {
    }
}
