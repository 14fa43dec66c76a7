package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Gets the new user info, which may be null after clear().
 */
public interface UserInfoListener {
    void onChange(VCProto.UserInfo userInfo);
}
