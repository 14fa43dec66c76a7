/*
 * Receives each changed main info from InfoManager, null after clearing.
 */
package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public interface MainInfoListener {
    void onChange(VCProto.MainInfoResponse mainInfo);
}
