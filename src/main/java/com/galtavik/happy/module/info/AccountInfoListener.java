/*
 * Receives InfoManager's new account info on each change, null included.
 */
package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public interface AccountInfoListener {
    void onChange(VCProto.AccountInfo account);
}
