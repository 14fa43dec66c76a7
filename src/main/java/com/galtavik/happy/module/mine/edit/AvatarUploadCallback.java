/*
 * Handles the finished avatar upload: on success it logs the result and passes the returned URL to
 * saveField as the avatar field, and on failure it logs, hides loading and shows a toast.
 */
package com.galtavik.happy.module.mine.edit;

import android.widget.Toast;

import co.weldania.core.types.j;

import com.mecoo.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.track.EventTracker;

final class AvatarUploadCallback implements ApiCallback<j> {

    final EditProfileFragment2 fragment;

    AvatarUploadCallback(EditProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(j result) {
        EventTracker.trackResult("event_edit_profile", true);
        fragment.hideLoading();
        String url = result.c;
        // The literal 1 is FIELD_AVATAR; saveField shows loading again straight after the hide
        // above.
        fragment.saveField(url, 1);
    }

    @Override
    public final void onFail(String msg) {
        EventTracker.trackResult("event_edit_profile", false);
        fragment.hideLoading();
        Toast.makeText(fragment.getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
    }

}
