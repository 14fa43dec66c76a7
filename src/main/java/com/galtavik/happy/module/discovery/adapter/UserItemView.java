/*
 * A grid cell that shows a User with the same layout as the anchor cell. The constructor sizes and
 * inflates it, registerClickListener stores a listener, and bindData puts the user into the
 * binding and sets the photo from the first album entry.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemUserInfoBinding;
import com.galtavik.happy.module.discovery.listener.OnUserClickListener;

/**
 * It reuses ItemUserInfoBinding and layout R.layout.i6, but it fills in only the user and the photo.
 */
public class UserItemView extends FrameLayout implements View.OnClickListener {
    private ItemUserInfoBinding mBinding;
    private OnUserClickListener mOnUserClickListener;
    private User mUserInfo;

    public UserItemView(Context context) {
        super(context);
        init();
    }

    /**
     * The height comes from UserSizeProvider. Unlike the anchor cell, no maximum name width is
     * set.
     */
    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.i6, this, true);
    }

    public void registerClickListener(OnUserClickListener onUserClickListener) {
        setOnClickListener(this);
        mOnUserClickListener = onUserClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The user is stored and passed to the binding before any check, so even a null user reaches
     * setUser.
     */
    public void bindData(User user) {
        this.mUserInfo = user;
        mBinding.setUser(mUserInfo);
        // A null user or an empty album list clears the photo bitmap and returns. A null album
        // list is not checked for.
        if (user == null || user.getAlbums().size() <= 0) {
            mBinding.photo.setImageBitmap(null);
            return;
        }

        // The first album entry and the photo view are passed through the Glide call chain started
        // from the application instance.
        Glide.with(MiApp.getInstance())
                .asBitmap()
                .load(mUserInfo.getAlbums().get(0))
                .into(mBinding.photo);
    }
}
