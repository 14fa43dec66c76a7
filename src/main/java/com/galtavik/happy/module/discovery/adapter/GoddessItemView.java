/*
 * A grid cell for one GoddessInfo entry. It shows the same photo, age, country and status sections
 * as the anchor cell and adds a rank label. The constructor inflates the layout and caches the
 * server time once. bindData toggles the section visibility, fills each part from the entry's user
 * and then sets the rank text. setAnchorStatus reads the stored entry, so bindData must assign it
 * before calling that method.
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
import com.galtavik.happy.databinding.ItemGoddessInfoBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.discovery.listener.OnUserClickListener;
import com.galtavik.happy.module.discovery.model.GoddessModel;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;

/**
 * Its sizing and its helpers for status, age and country follow the same rules as the anchor cell,
 * but it inflates layout R.layout.hi and takes its photo from a separate URL.
 */
public class GoddessItemView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ItemGoddessInfoBinding mBinding;
    private OnUserClickListener mOnUserClickListener;
    private GoddessModel mGoddessInfo;
    private long serverTime;

    /**
     * serverTime stays 0 if InfoManager has no main info when this view is built. It is never
     * refreshed after construction.
     */
    public GoddessItemView(Context context) {
        super(context);
        mContext = context;
        init();
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        if(mainInfo != null){
            serverTime = mainInfo.serverTime;
        }
    }

    public void init() {
        // The cell height is the shared two-column photo height, and the name width is capped at
        // half of that height.
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserSizeProvider.getInstance().computerUserItemPhotoHeight()));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hi, this, true);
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

    public void bindData(GoddessModel model) {
        this.mGoddessInfo = model;
        // A null entry returns before anything is set, including the rank, so a recycled cell
        // keeps showing its previous content.
        if(mGoddessInfo == null){
            return;
        }

        User userInfo = mGoddessInfo.user;
        // With no user, the detail sections are hidden and the photo is loaded with null. The
        // status layout stays INVISIBLE, so it still holds its space.
        if (userInfo == null) {
            mBinding.nameText.setVisibility(GONE);
            mBinding.ageText.setVisibility(GONE);
            mBinding.detailLayout.setVisibility(GONE);
            mBinding.infoLayout.setVisibility(GONE);
            mBinding.statusLayout.setVisibility(INVISIBLE);
            ImageLoader.loadImage(mBinding.photo, null);
        } else {
            // Everything is reset to VISIBLE first, because setAnchorStatus and setAge may hide
            // their parts again for this user.
            mBinding.nameText.setVisibility(VISIBLE);
            mBinding.ageText.setVisibility(VISIBLE);
            mBinding.detailLayout.setVisibility(VISIBLE);
            mBinding.infoLayout.setVisibility(VISIBLE);
            mBinding.statusLayout.setVisibility(VISIBLE);
            mBinding.setUser(userInfo);
            // The photo always comes from getGoddnessUrl. The album and the avatar are not used
            // here.
            ImageLoader.loadImage(mBinding.photo, userInfo.getGoddnessUrl());
            setAnchorStatus(userInfo);
            setAge(userInfo);
            setCountry(userInfo);
        }
        // The rank label is set after the if/else, so a cell still shows its rank when the entry
        // has no user. The rank is passed as the format argument of string R.string.mq.
        mBinding.setRankText(getResources().getString(R.string.mq, mGoddessInfo.price));
    }

    private void setCountry(User userInfo) {
        String code = userInfo.getCountryCode();
        mBinding.countryName.setText(CountryNameHelper.getCountryName(code));
        mBinding.countryFlag.setImageResource(CountryFlagHelper.getFlagResId(userInfo.getCountryCode()));
    }

    /**
     * IDs with the prefix "user" hide the status. IDs with the prefix "anchor" show the status
     * from the entry. Other IDs leave the layout visible with whatever icon and text it already
     * had.
     */
    private void setAnchorStatus(User userInfo) {
        final AnchorStatus status = mGoddessInfo.status;
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("user")) {
            mBinding.statusLayout.setVisibility(INVISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getEntityID()) && userInfo.getEntityID().startsWith("anchor")) {
            // When the status is null, the layout is hidden, so the icon and text from a previous
            // bind are not shown.
            if(status == null){
                mBinding.statusLayout.setVisibility(INVISIBLE);
                return;
            }
            mBinding.statusLayout.setVisibility(VISIBLE);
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
     * A positive age is shown. A missing or unparsable birth date, or an age of 0 or less, hides
     * the age text.
     */
    private void setAge(User userInfo) {
        String date = userInfo.getDateOfBirth();
        if (!TextUtils.isEmpty(date)) {
            int age = 0;
            // Exceptions are ignored here, so the age remains 0 and the else branch hides the
            // field.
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
