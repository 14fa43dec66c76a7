/*
 * Binds one pending-request row from an ID string. Clicking the row opens the user's profile, a
 * long press hands the ID to the listener's onItemClick, and the add button builds a JSON payload
 * for the listener's onAddBuddy. User details arrive asynchronously: from the block list when
 * ApiHelper reports the ID as blocked, and from requestUser otherwise. boundJid holds the ID
 * currently bound, so callbacks that finish after the row has been recycled for another ID are
 * dropped.
 */
package com.galtavik.happy.module.friends.addbuddy;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemAddFriendRequestBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.friends.ItemActionListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class BuddyViewHolder extends OneRecyclerHolder {

    /**
     * The activity that creates this holder; when it is null, the long press and add actions do
     * nothing.
     */
    private ItemActionListener<String> listener;

    /**
     * The latest ID given to bind; each async callback compares it with the ID it was started for.
     */
    private String boundJid;

    BuddyViewHolder(ViewGroup parent, ItemActionListener<String> listener) {
        super(parent, R.layout.gz);
        this.listener = listener;
    }

    /**
     * The view is rebound through DataBindingUtil.bind on every call; if the item view has no
     * binding, nothing is wired at all.
     */
    @Override
    public void bind(int position, Object data) {
        final String jid = (String) data;
        boundJid = jid;
        ItemAddFriendRequestBinding binding = DataBindingUtil.bind(itemView);
        if (binding != null) {
            itemView.setOnClickListener(v -> openProfile(jid, v));
            itemView.setOnLongClickListener(v -> onLongClick(jid, v));
            // Cleared first so a recycled row never keeps the add action of a previous ID; the
            // button stays inactive until this ID's user data has loaded.
            binding.addButton.setOnClickListener(null);

            RoundedImageView avatar = binding.avatarImage;
            TextView nickTextView = binding.nameText;

            // A blocked ID is resolved by searching the whole block list by entity ID. If no entry
            // matches, or the request fails, the row keeps its earlier contents and the add button
            // stays inactive.
            if (ApiHelper.isBlocked(jid)) {
                ApiHelper.requestBlockList(null, new ApiCallback() {

                    public void onSuccess(final Object data) {
                        // The holder may have been rebound to another ID while the request ran,
                        // and writing this result would then show the wrong user.
                        if (!TextUtils.equals(boundJid, jid)) {
                            return;
                        }
                        List<User> blockUsers = (List<User>) data;
                        for (User blockUser : blockUsers) {
                            if (TextUtils.equals(blockUser.getEntityID(), jid)) {
                                nickTextView.setText(blockUser.getName());
                                ImageLoader.load(avatar, blockUser.getAvatarURL());
                                binding.flagImage.setImageResource(CountryFlagHelper.getFlagResId(blockUser.getCountryCode()));
                                binding.countryText.setText(CountryNameHelper.getCountryName(blockUser.getCountryCode()));

                                if (binding != null) {
                                    binding.genderLayout.setVisibility(View.VISIBLE);
                                    // Gender value 2 picks the db background and td icon; any
                                    // other value picks dc and tz.
                                    if (blockUser.getGender() == 2) {
                                        binding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.db));
                                        binding.genderImage.setImageResource(R.drawable.td);
                                    } else {
                                        binding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.dc));
                                        binding.genderImage.setImageResource(R.drawable.tz);
                                    }
                                    try {
                                        // Age is 0 when InfoManager has no main info, and a 0
                                        // hides the label; any exception while parsing the
                                        // birthday or calculating the age also hides it.
                                        int age = InfoManager.getInstance().getMainInfo() == null ? 0 :
                                                AgeCalculator.calculateAge(InfoManager.getInstance().getMainInfo().serverTime,
                                                        UserProfile.Birthday.parseFormatedString(blockUser.getDateOfBirth()));
                                        if (age == 0) {
                                            binding.ageText.setVisibility(View.GONE);
                                        } else {
                                            binding.ageText.setVisibility(View.VISIBLE);
                                            binding.ageText.setText(String.valueOf(age));
                                        }
                                    } catch (Exception e) {
                                        binding.ageText.setVisibility(View.GONE);
                                    }
                                }

                                // The add action is enabled only once the matching user is known,
                                // because its payload needs the user's name.
                                binding.addButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onAddClick(jid, blockUser, v);
                                    }
                                });

                                // Stops at the first block-list entry with this ID.
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {

                    }
                });
            } else {
                // A non-blocked ID is fetched as a single user and shown the same way as above; a
                // failure leaves the row and its inactive add button unchanged.
                ApiHelper.requestUser(null, jid, new ApiCallback() {
                    @Override
                    public void onSuccess(final Object data) {
                        if (!TextUtils.equals(boundJid, jid)) {
                            return;
                        }
                        User user = (User) data;

                        nickTextView.setText(user.getName());
                        ImageLoader.load(avatar, user.getAvatarURL());
                        binding.flagImage.setImageResource(CountryFlagHelper.getFlagResId(user.getCountryCode()));
                        binding.countryText.setText(CountryNameHelper.getCountryName(user.getCountryCode()));

                        if (binding != null) {
                            binding.genderLayout.setVisibility(View.VISIBLE);
                            if (user.getGender() == 2) {
                                binding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.db));
                                binding.genderImage.setImageResource(R.drawable.td);
                            } else {
                                binding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.dc));
                                binding.genderImage.setImageResource(R.drawable.tz);
                            }
                            try {
                                int age = InfoManager.getInstance().getMainInfo() == null ? 0 :
                                        AgeCalculator.calculateAge(InfoManager.getInstance().getMainInfo().serverTime,
                                                UserProfile.Birthday.parseFormatedString(user.getDateOfBirth()));
                                if (age == 0) {
                                    binding.ageText.setVisibility(View.GONE);
                                } else {
                                    binding.ageText.setVisibility(View.VISIBLE);
                                    binding.ageText.setText(String.valueOf(age));
                                }
                            } catch (Exception e) {
                                binding.ageText.setVisibility(View.GONE);
                            }
                        }

                        binding.addButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAddClick(jid, user, v);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
            }
        }
    }

    /**
     * Opens the profile for the row's ID, tagged with the source add_buddy.
     */
    private void openProfile(String id, View view) {
        MiUserDetailActivity.start(itemView.getContext(), id, "add_buddy", null);
    }

    /**
     * Forwards the bare ID rather than JSON; AddBuddyActivity.onItemClick uses it as the popup's
     * payload.
     */
    private boolean onLongClick(final String jid, View view) {
        if (listener != null) {
            listener.onItemClick(jid, view);
        }
        // Returns true, so the long press is consumed and no click follows on release.
        return true;
    }

    /**
     * Builds the JSON that AddBuddyActivity.onAddBuddy parses, with the keys target_jid and name.
     * Each put is caught separately, so if one fails the other still goes in, and the listener
     * receives the string either way.
     */
    private void onAddClick(final String jid, final User user, View view) {
        if (listener != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("target_jid", jid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                object.put("name", user.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onAddBuddy(object.toString(), view);
        }
    }

}
