/*
 * Ends the album upload chain: on success it logs the album list built by AlbumUrlMapper as JSON,
 * hides loading and adds the uploaded image to the album view, and on failure it logs the reason
 * and shows a toast.
 */
package com.galtavik.happy.module.mine.edit;

import android.widget.Toast;

import com.google.gson.Gson;
import com.mecoo.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.track.EventTracker;

import java.util.List;

final class AlbumSaveCallback implements ApiCallback {

    final EditProfileFragment2 fragment;
    final List urls;

    AlbumSaveCallback(EditProfileFragment2 fragment, List urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public final void onFail(String msg) {
        fragment.hideLoading();
        EventTracker.trackFailureWithReason("event_edit_album_save", msg);
        Toast.makeText(fragment.getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        EventTracker.trackSuccessWithData("event_edit_album_save", new Gson().toJson(urls));
        fragment.hideLoading();
        // Reads uploadedUrl, which AlbumUrlMapper set earlier in the same chain, and uses it as
        // both arguments.
        fragment.binding.albumView.addBitmap(fragment.uploadedUrl, fragment.uploadedUrl);
        fragment.binding.albumView.setTitleColor(R.color.em);
    }
    
}
