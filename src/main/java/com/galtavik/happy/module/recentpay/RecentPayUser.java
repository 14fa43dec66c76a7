package com.galtavik.happy.module.recentpay;

import co.weldania.core.dao.User;
import co.weldania.core.types.UserStatus;

/** A user whose status was asked for, with the profile loaded for that jid. */
public final class RecentPayUser {
    public final String jid;
    public final UserStatus status;
    public final User user;

    public RecentPayUser(String jid, UserStatus status, User user) {
        this.jid = jid;
        this.status = status;
        this.user = user;
    }
}
