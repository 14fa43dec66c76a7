package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.ResponseCallback;

/**
 * Runs after the gift card hides. It sends the gift, then marks any demand gift replied; that
 * step does nothing when there is none.
 */
final class GiftSendCallback implements ResponseCallback<Void> {
    GiftSendCallback(final VideoChatFragment2 fragment, final VCProto.VPBProp prop, final String source) {
        this.fragment = fragment;
        this.prop = prop;
        this.source = source;
    }

    @Override
    public final void onResponse(Void result) {
        fragment.presenter.sendPropWithCallback(prop, fragment.getSid(), fragment.getSourceKey(), source);
        fragment.markDemandGiftReplied();
    }

    final VCProto.VPBProp prop;
    final String source;
    final VideoChatFragment2 fragment;
}
