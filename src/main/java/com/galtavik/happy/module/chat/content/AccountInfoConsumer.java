/*
 * Stores the first account info from a successful account-service response (status 1) on the chat
 * fragment, where the live-call price is read from it; any other response leaves it unchanged.
 */
package com.galtavik.happy.module.chat.content;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

final class AccountInfoConsumer implements Consumer<VCProto.AccountServiceResponse> {

    final ChatBaseFragment fragment;


    AccountInfoConsumer(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final VCProto.AccountServiceResponse response) throws Exception {
        if (response != null && response.status == 1) {
            fragment.accountInfo = response.accountInfo[0];
        }
    }
}
