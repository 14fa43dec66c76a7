/*
 * A grid cell that shows one CloudAnchorModel: its photo, name, age, country and online status.
 * The constructor inflates the layout through init and then reads the server time once, and setAge
 * uses that time later. bindData is the only entry point for data. It resets the visibility of
 * every section and then calls loadIcon, setAnchorStatus, setAge and setCountry, each of which
 * fills one part of the same binding. Views are reused, so each bind must set every field it
 * touches, or the previous user's values stay on screen.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorStatus;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.ItemUserInfoBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.discovery.listener.OnUserClickListener;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;

/**
 * The cell's width fills the parent, and its height comes from the shared UserSizeProvider, so
 * every cell in the grid has the same height.
 */
public class AnchorItemView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ItemUserInfoBinding mBinding;
    private OnUserClickListener mOnUserClickListener;
    /**
     * This is the last model passed to bindData, even a null one. setAnchorStatus reads its
     * status, so it must be assigned before that call.
     */
    private CloudAnchorModel mAnchorInfo;
    /**
     * Server time copied at construction. It stays 0 when no main info is available yet, and
     * setAge still passes it to AgeCalculator.
     */
    private long serverTime;

    public AnchorItemView(Context context) {
        super(context);
        mContext = context;
        init();
        // init runs first, so the binding exists before anything else is set; the server time
        // plays no part in inflation.
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        if(mainInfo != null){
            serverTime = mainInfo.serverTime;
        }
    }

    public void init() {
        // The height is the two-column photo height. For example, a 525 px column width times 1.33
        // gives 698 px.
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.i6, this, true);
        // The name is capped at half the cell height, so with a 698 px height it can be at most
        // 349 px wide.
        mBinding.nameText.setMaxWidth(UserSizeProvider.getInstance().computerUserItemPhotoHeight() / 2);

        if (TextUtils.equals("B1", "B0")) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mBinding.debugView.setVisibility(VISIBLE);
                    return false;
                }
            });
        }
    }

    public void registerClickListener(OnUserClickListener onUserClickListener) {
        setOnClickListener(this);
        mOnUserClickListener = onUserClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    public void bindData(CloudAnchorModel model) {
        // The model is stored before the null check. A null model returns early and leaves the
        // previous bind's views unchanged.
        this.mAnchorInfo = model;
        if(model == null){
            return;
        }

        User userInfo = model.user;
        // With no user, the text sections are hidden, but the status layout is only made
        // INVISIBLE, so it keeps its space.
        if (userInfo == null) {
            mBinding.nameText.setVisibility(GONE);
            mBinding.ageText.setVisibility(GONE);
            mBinding.detailLayout.setVisibility(GONE);
            mBinding.infoLayout.setVisibility(GONE);
            mBinding.statusLayout.setVisibility(INVISIBLE);
            // Loading with a null URL replaces the photo left over from a recycled bind.
            ImageLoader.loadImage(mBinding.photo, null);
            return;
        }
        // Every section is set back to VISIBLE because an earlier bind may have hidden it.
        // setAnchorStatus and setAge can hide parts again afterwards.
        mBinding.nameText.setVisibility(VISIBLE);
        mBinding.ageText.setVisibility(VISIBLE);
        mBinding.detailLayout.setVisibility(VISIBLE);
        mBinding.infoLayout.setVisibility(VISIBLE);
        mBinding.statusLayout.setVisibility(VISIBLE);
        mBinding.setUser(userInfo);
        loadIcon(userInfo);
        setAnchorStatus(userInfo);
        setAge(userInfo);
        setCountry(userInfo);
    }

    private void setCountry(User userInfo) {
        String code = userInfo.getCountryCode();
        mBinding.countryName.setText(CountryNameHelper.getCountryName(code));
        mBinding.countryFlag.setImageResource(CountryFlagHelper.getFlagResId(userInfo.getCountryCode()));
    }

    private void loadIcon(User userInfo) {
        String url = null;
        // The first album photo takes priority over the avatar. If neither exists, url stays null
        // and the photo is cleared.
        if (userInfo.getAlbums() != null && !userInfo.getAlbums().isEmpty()) {
            url = userInfo.getAlbums().get(0);
        } else if (userInfo.getAvatarURL() != null) {
            url = userInfo.getAvatarURL();
        }
        ImageLoader.loadImage(mBinding.photo, url);
    }

    /**
     * The entity ID prefix decides what is shown. IDs starting with "user" hide the status. IDs
     * starting with "anchor" show the status from the model. Any other or empty ID leaves the
     * layout visible as bindData set it, with the icon and text from an earlier bind.
     */
    private void setAnchorStatus(User userInfo) {
        final AnchorStatus status = mAnchorInfo.status;
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("user")) {
            mBinding.statusLayout.setVisibility(INVISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("anchor")) {
            // A null status hides the layout, so the icon and text from a previous bind are not
            // shown.
            if(status == null){
                mBinding.statusLayout.setVisibility(INVISIBLE);
                return;
            }
            mBinding.statusLayout.setVisibility(VISIBLE);
            // Each known status sets both the icon and the text. Other values fall to the empty
            // default and change neither.
            switch (status) {
                case idle:
                    mBinding.statusIcon.setImageResource(R.drawable.io);
                    mBinding.statusText.setText(R.string.y5);
                    break;
                case busy:
                    mBinding.statusIcon.setImageResource(R.drawable.ip);
                    mBinding.statusText.setText(R.string.y3);
                    break;
                case offline:
                    mBinding.statusIcon.setImageResource(R.drawable.in);
                    mBinding.statusText.setText(R.string.y4);
                    break;
                default:
            }
        }
    }

    /**
     * Age is shown only when it comes out positive. A missing birth date, a parse failure or an
     * age of 0 or less all hide the field.
     */
    private void setAge(User userInfo) {
        String date = userInfo.getDateOfBirth();
        if (!TextUtils.isEmpty(date)) {
            int age = 0;
            // Any exception from parsing or from AgeCalculator is swallowed, which leaves age at 0
            // and so hides the field.
            try {
                age = AgeCalculator.getAge(serverTime,
                        UserProfile.Birthday.parseFormatedString(date));
            } catch (Exception e) {
            }
            if (age > 0) {
                mBinding.ageText.setText(String.valueOf(age));
                mBinding.ageText.setVisibility(VISIBLE);
            } else {
                mBinding.ageText.setVisibility(GONE);
            }
        } else {
            mBinding.ageText.setVisibility(GONE);
        }
    }


}
