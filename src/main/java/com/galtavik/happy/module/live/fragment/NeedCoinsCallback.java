/*
 * Given to the recharge view when a gift costs more gems than the user has. When it fires, it
 * ignores its Boolean and sets the view's needed-coin count to LiveUtils' gem shortfall for the
 * prop.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.utility.ResponseCallback;

final class NeedCoinsCallback implements ResponseCallback<Boolean> {
    NeedCoinsCallback(final VideoChatFragment2 fragment, final VCProto.VPBProp prop) {
        this.fragment = fragment;
        this.prop = prop;
    }

    @Override
    public final void onResponse(Boolean result) {
        fragment.binding.rechargeView.setNeedCoins(LiveUtils.getGemsShortfall(prop));
    }

    final VideoChatFragment2 fragment;
    final VCProto.VPBProp prop;
}
