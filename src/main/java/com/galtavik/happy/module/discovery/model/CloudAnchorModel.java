package com.galtavik.happy.module.discovery.model;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorStatus;

/**
 * One anchor in a list: its status, its profile (null until loaded) and its jid. id is the jid
 * the rows open the profile with; charms is filled in after the account query.
 */
public class CloudAnchorModel {
    public AnchorStatus status;
    public User user;
    public String jid;
    public String id;
    public long charms;

    public CloudAnchorModel(AnchorStatus status, User user, String jid) {
        this.status = status;
        this.user = user;
        this.jid = jid;
        this.id = jid;
    }

    public CloudAnchorModel(AnchorStatus status, User user) {
        this(status, user, user == null ? null : user.getEntityID());
    }
}
