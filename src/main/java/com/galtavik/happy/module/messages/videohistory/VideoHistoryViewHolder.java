/*
 * Renders one row of the video call history list: bind takes a VideoHistoryItem, fetches its user
 * through ApiHelper.requestUser when the item has none yet, and bindItem then fills in avatar,
 * name, time, gender and age, and call status, plus the paid marker and add-friend button when the
 * current user is an anchor. The boundItem field remembers the last item passed to bind, so a late
 * user reply redraws the row only if the holder still shows that item. Clicks and long clicks on
 * the row container go to the ItemClickListener given at construction. A friend request stores its
 * result on the item, so the next bind shows the new state.
 */
package com.galtavik.happy.module.messages.videohistory;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemVideoHistory2Binding;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.listener.ItemClickListener;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

public final class VideoHistoryViewHolder extends OneRecyclerHolder {
    protected ItemVideoHistory2Binding binding;
    private ItemClickListener onMessageClickActionListener;
    /**
     * Last item handed to bind. The user callback compares against it by identity because a
     * recycled holder can be rebound before the reply arrives.
     */
    private VideoHistoryItem boundItem;

    /**
     * The super constructor inflates R.layout.i8, and DataBindingUtil binds it. The listener may
     * be null, which both click handlers check.
     */
    public VideoHistoryViewHolder(ViewGroup parent, ItemClickListener onMessageClickActionListener) {
        super(parent, R.layout.i8);
        this.binding = DataBindingUtil.bind(this.itemView);
        this.onMessageClickActionListener = onMessageClickActionListener;
    }

    @Override
    public final void bind(int position, Object data) {
        final VideoHistoryItem item = (VideoHistoryItem) data;
        // Set before any request starts so the callback sees the latest binding. A null data also
        // sets it, so a pending reply for an earlier item is then ignored.
        boundItem = item;
        if (item != null) {
            if (item.user == null) {
                // The user is looked up by the history entry's JId and cached on the item, so
                // later binds of the same item skip the request. On failure nothing is drawn, and
                // the row keeps whatever an earlier bind left in its views.
                ApiHelper.requestUser(null, item.videoHistoryInfo.getJId(), new ApiCallback<User>() {
                    @Override
                    public final void onSuccess(User user) {
                        item.user = user;
                        // Example: the holder binds A and the request starts, then the holder is
                        // recycled for B. When A's user arrives, A.user is cached but boundItem is
                        // B, so the row is not overwritten.
                        if (boundItem == item) {
                            bindItem(item);
                        }
                    }

                    @Override
                    public final void onFail(String error) {
                    }
                });
            } else {
                bindItem(item);
            }
        }
    }

    /**
     * Does nothing unless both the item and its user are set, so rows whose user is still loading
     * stay untouched.
     */
    public final void bindItem(final VideoHistoryItem item) {
        if (item != null && item.user != null) {
            int videoType = item.videoHistoryInfo.getVideoType();
            if (item.user != null) {
                // The goddess URL is used only when the user is both an anchor and a friend and
                // the URL is non-empty. Every other case falls back to the plain avatar URL.
                if (UIHelper.isAnchor(item.user.getEntityID()) && UIHelper.isFriend(item.user.getEntityID())
                        && !TextUtils.isEmpty(item.user.getGoddnessUrl())) {
                    ImageLoader.load(binding.ivAvatar, item.user.getGoddnessUrl());
                } else {
                    ImageLoader.load(binding.ivAvatar, item.user.getAvatarURL());
                }
            }
            int screenWidth = UIHelper.getScreenWidth(MiApp.getInstance());
            // let text not overload view
            int padding = DensityUtil.dp2px(220.0F);
            // Caps the name width at the screen width minus 220dp. Example: a 1080 px screen at
            // density 3 gives 1080 − 660 = 420 px.
            int maxWidth = screenWidth - padding;
            binding.tvName.setMaxWidth(maxWidth);
            binding.tvName.setTextColor(MiApp.getInstance().getResources().getColor(item.isVip ? R.color.ib : R.color.em));
            binding.tvName.setText(item.user.getName());
            binding.tvTime.setText(AgeCalculator.formatTime(item.videoHistoryInfo.getVideoStartTime(), AgeCalculator.DATE_FORMAT));
            // Listeners are reattached on every bind so they capture this item rather than one
            // from an earlier use of the recycled view.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (onMessageClickActionListener != null) {
                        onMessageClickActionListener.onItemClicked(item.videoHistoryInfo);
                    }
                }
            });

            binding.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    if (onMessageClickActionListener != null) {
                        onMessageClickActionListener.onItemViewClicked(item, binding.itemContainer);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            if (item.user != null) {
                binding.genderAgeLayout.setVisibility(View.VISIBLE);
                // A gender value of 2 selects one background and icon pair; any other value
                // selects the other pair.
                if (item.user.getGender() == 2) {
                    binding.genderAgeLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.db));
                    binding.ivGender.setImageResource(R.drawable.td);
                } else {
                    binding.genderAgeLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.dc));
                    binding.ivGender.setImageResource(R.drawable.tz);
                }
                try {
                    // Age is measured against the server time from the main info, not the device
                    // clock, and is 0 when no main info is loaded. An age of 0, or any exception
                    // while parsing the birth date, hides the age view.
                    int age = InfoManager.getInstance().getMainInfo() == null ? 0 :
                            AgeCalculator.calculateAge(InfoManager.getInstance().getMainInfo().serverTime,
                                    UserProfile.Birthday.parseFormatedString(item.user.getDateOfBirth()));
                    if (age == 0) {
                        binding.tvAge.setVisibility(View.GONE);
                    } else {
                        binding.tvAge.setVisibility(View.VISIBLE);
                        binding.tvAge.setText(String.valueOf(age));
                    }
                } catch (Exception e) {
                    binding.tvAge.setVisibility(View.GONE);
                }
            } else {
                binding.genderAgeLayout.setVisibility(View.GONE);
            }
            // Only anchor users see the paid marker and the add-friend button; for other users
            // both are hidden below.
            if (InfoManager.isAnchorUser()) {
                // The default background is reset on each bind because a recycled view may still
                // carry the request-sent background.
                binding.btnAddFriend.setBackgroundResource(R.drawable.d_);
                if (item.isPaid) {
                    binding.paidIndicator.setVisibility(View.VISIBLE);
                } else {
                    binding.paidIndicator.setVisibility(View.GONE);
                }

                if (item.friendRelationship == FriendRelationship.FRIEND) {
                    binding.btnAddFriend.setVisibility(View.GONE);
                } else if (item.friendRelationship == FriendRelationship.SEND_FRIEND) {
                    binding.btnAddFriend.setVisibility(View.VISIBLE);
                    binding.btnAddFriend.setBackgroundResource(R.drawable.da);
                    // A request is already pending, so the button shows the sent background and
                    // ignores clicks.
                    binding.btnAddFriend.setOnClickListener(null);
                } else {
                    binding.btnAddFriend.setVisibility(View.VISIBLE);
                    binding.btnAddFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The button is disabled and restyled before the request is sent, so
                            // repeated taps send nothing more. On failure item.friendRelationship
                            // is unchanged, so the next bind makes the button clickable again.
                            binding.btnAddFriend.setOnClickListener(null);
                            binding.btnAddFriend.setBackgroundResource(R.drawable.da);
                            FriendHelper.sendFriendRequest("video_history", item.videoHistoryInfo.getJId(), new ApiCallback<FriendRelationship>() {
                                @Override
                                public final void onSuccess(FriendRelationship friendRelationship) {
                                    // Only the item is updated here; the button's visibility
                                    // reflects the new relationship after the row is next bound.
                                    item.friendRelationship = friendRelationship;
                                    switch (friendRelationship) {
                                        case FRIEND:
                                            UIHelper.showToast(MiApp.getInstance().getResources().getString(R.string.aj, item.user.getName()));
                                            break;
                                        case SEND_FRIEND:
                                        case NON_FRIEND:
                                            LBEToast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources().getString(R.string.xh), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }

                                @Override
                                public final void onFail(String error) {
                                    Toast.makeText(MiApp.getInstance(), R.string.bf, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }

                // For anchors, types 3 and 4 share one label and colour, and types 1 and 2 show
                // the duration. Any other type leaves the status text as an earlier bind set it.
                switch (videoType) {
                    case 3:
                    case 4:
                        binding.tvCallStatus.setText(MiApp.getInstance().getResources().getString(R.string.ri));
                        binding.tvCallStatus.setTextColor(MiApp.getInstance().getResources().getColor(R.color.cq));
                        break;
                    // these call types show the call's length
                    case 1:
                    case 2:
                        // Math.abs makes the result independent of which timestamp is larger.
                        // Example: start 1000 and end 61000 give 60000, which is passed to
                        // formatDuration.
                        long duration = Math.abs(item.videoHistoryInfo.getVideoStartTime() - item.videoHistoryInfo.getVideoEndTime());
                        binding.tvCallStatus.setText(MiApp.getInstance().getResources().getString(R.string.gj) + AgeCalculator.formatDuration(duration));
                        binding.tvCallStatus.setTextColor(MiApp.getInstance().getResources().getColor(R.color.ei));
                        break;
                }
            } else {
                // For non-anchors, types 3 and 4 get different labels but the same colour.
                binding.paidIndicator.setVisibility(View.GONE);
                binding.btnAddFriend.setVisibility(View.GONE);
                switch (videoType) {
                    case 3:
                        binding.tvCallStatus.setText(MiApp.getInstance().getResources().getString(R.string.sf));
                        binding.tvCallStatus.setTextColor(MiApp.getInstance().getResources().getColor(R.color.ei));
                        break;
                    case 4:
                        binding.tvCallStatus.setText(MiApp.getInstance().getResources().getString(R.string.cs));
                        binding.tvCallStatus.setTextColor(MiApp.getInstance().getResources().getColor(R.color.ei));
                        break;
                    // these call types show the call's length
                    case 1:
                    case 2:
                        long duration = Math.abs(item.videoHistoryInfo.getVideoStartTime() - item.videoHistoryInfo.getVideoEndTime());
                        binding.tvCallStatus.setText(MiApp.getInstance().getResources().getString(R.string.gj) + AgeCalculator.formatDuration(duration));
                        binding.tvCallStatus.setTextColor(MiApp.getInstance().getResources().getColor(R.color.ei));
                        break;
                }
            }
        }
    }

}
