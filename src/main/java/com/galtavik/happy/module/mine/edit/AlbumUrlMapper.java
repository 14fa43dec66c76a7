/*
 * Runs after an album image uploads: it records the URL, builds the new album list and returns the
 * user-update request that the chain continues with.
 */
package com.galtavik.happy.module.mine.edit;

import co.weldania.core.types.j;

import com.galtavik.happy.module.api.ApiHelper;

import io.reactivex.functions.Function;

import java.util.List;

final class AlbumUrlMapper implements Function {

    final EditProfileFragment2 fragment;
    final List urls;

    AlbumUrlMapper(EditProfileFragment2 fragment, List urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        j result = (j) obj;
        fragment.uploadedUrl = result.c;
        new StringBuilder("url: ").append(fragment.uploadedUrl);
        // set albums
        urls.addAll(fragment.binding.albumView.getDataList());
        urls.add(fragment.uploadedUrl);
        fragment.user.setAlbums(urls);
        // update album
        return ApiHelper.updateUser();
    }
    
}
