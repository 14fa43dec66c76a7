package com.galtavik.happy.model;

/**
 * Where the current user stands with another user.
 */
public enum FriendRelationship {
    NON_FRIEND,
    SEND_FRIEND,
    FRIEND
}
