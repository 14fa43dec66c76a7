package com.galtavik.happy.module.discovery.model;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorStatus;

/** One goddess wall card: status, profile, jid and the wall's call price (coins a minute). */
public class GoddessModel {
    public AnchorStatus status;
    public User user;
    public String jid;
    public int price;

    public GoddessModel(AnchorStatus status, User user, String jid, int price) {
        this.status = status;
        this.user = user;
        this.jid = jid;
        this.price = price;
    }
}
