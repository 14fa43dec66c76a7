package com.galtavik.happy.module.info;

import com.galtavik.happy.model.UserProfile;

/**
 * Gets the profile set through InfoManager.setUserProfile.
 */
public interface UserProfileListener {
    void onChange(UserProfile userProfile);
}
