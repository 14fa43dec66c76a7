package com.galtavik.happy.module.info;

import android.text.TextUtils;

import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Goddess (anchor) prices. Each goddess's account, with her video chat price, is fetched once from
 * the account service the first time a caller asks for her; until it has come the answer is an
 * account with price 0 (the callers treat 0 as "no price known"). The unit-price request is sent
 * once per ready cycle: InfoManager sets unitPriceRequested, the handlers clear it again when the
 * request failed, so that the next onReady retries.
 */
public final class GoddessManager {

    private static volatile GoddessManager instance;

    final AtomicBoolean unitPriceRequested = new AtomicBoolean(false);
    private final Map<String, VCProto.GoddessAccount> accounts = new ConcurrentHashMap<>();
    private final Set<String> requested = ConcurrentHashMap.newKeySet();

    public static GoddessManager getInstance() {
        if (instance == null) {
            synchronized (GoddessManager.class) {
                if (instance == null) {
                    instance = new GoddessManager();
                }
            }
        }
        return instance;
    }

    private GoddessManager() {
    }

    /**
     * Called from InfoManager.clear on logout: prices known for the old user are dropped.
     */
    public final void clear() {
        accounts.clear();
        requested.clear();
        unitPriceRequested.set(false);
    }

    /**
     * Never null: an unknown goddess gives an empty account and starts fetching hers.
     */
    public final VCProto.GoddessAccount getGoddessAccount(String jid) {
        VCProto.GoddessAccount account = TextUtils.isEmpty(jid) ? null : accounts.get(jid);
        if (account == null) {
            requestGoddessAccount(jid);
            return new VCProto.GoddessAccount();
        }
        return account;
    }

    /**
     * Never null; the video chat price is the goddess's own (0 while unknown).
     */
    public final VCProto.UnitPrice getUnitPrice(String jid) {
        VCProto.UnitPrice unitPrice = new VCProto.UnitPrice();
        unitPrice.videoChatPrice = getGoddessAccount(jid).videoChatPrice;
        return unitPrice;
    }

    final void setGoddessAccount(VCProto.AccountInfo info) {
        if (info != null && !TextUtils.isEmpty(info.jid) && info.goddessAccount != null) {
            accounts.put(info.jid, info.goddessAccount);
        }
    }

    private void requestGoddessAccount(final String jid) {
        if (TextUtils.isEmpty(jid) || !requested.add(jid)) return;
        RxHelper.subscribe(
                ApiProvider.requestAccountService(RequestParams.create()
                        .put("targetJid", new String[]{jid})
                        .put("action", AccountActions.ACTION_GET_ACCOUNT_INFO)),
                new Consumer<VCProto.AccountServiceResponse>() {
                    @Override
                    public void accept(VCProto.AccountServiceResponse response) throws Exception {
                        if (response != null && response.status == 1 && response.accountInfo != null) {
                            for (VCProto.AccountInfo info : response.accountInfo) {
                                setGoddessAccount(info);
                            }
                        }
                        if (!accounts.containsKey(jid)) {
                            // Asked again on the next look-up.
                            requested.remove(jid);
                        }
                    }
                },
                new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        requested.remove(jid);
                    }
                });
    }
}
