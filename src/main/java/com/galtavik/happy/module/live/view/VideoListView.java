/*
 * Contract for a screen listing an anchor's videos, fed an anchor id, video list, user profile,
 * loading state and refresh requests.
 */
package com.galtavik.happy.module.live.view;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.model.UserProfile;

import java.util.List;

public interface VideoListView {

    void showAnchorVideos(List<AnchorVideoInfo> videoInfoList);

    void setAnchorId(long anchorId);

    void showUserInfo(UserProfile userProfile);

    void setLoading(boolean loading);

    void refreshView();
}
