/*
 * Holds one history entry for the list: the stored call record plus the VIP, paid, expiry and
 * friend fields that the fragment's lookups fill in.
 */
package com.galtavik.happy.module.messages.videohistory;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.model.FriendRelationship;

public final class VideoHistoryItem {

    public User user;

    public VideoHistoryInfo videoHistoryInfo;

    public boolean isVip = false;
    boolean isPaid = false;

    /**
     * 会员过期时限时间戳
     */
    public long expireTime = -1;

    FriendRelationship friendRelationship = FriendRelationship.NON_FRIEND;

}
