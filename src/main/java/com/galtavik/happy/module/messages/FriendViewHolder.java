/*
 * Renders one friend row from a ConversationItem: name, gender badge, age, country flag and name,
 * avatar, and an online dot, and opens the user detail screen on tap. The constructor keeps the
 * page source used for that tap, and bind fills every view from the item's card each time the row
 * is reused. For that reason each branch sets visibility on both paths, so a reused row never
 * keeps values from its previous item.
 */
package com.galtavik.happy.module.messages;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemFriendBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.model.ConversationItem;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

public final class FriendViewHolder extends OneRecyclerHolder {
    private long serverTime;
    String source;

    @Override
    public void bind(int position, Object o) {
        ConversationItem mItem = (ConversationItem) o;
        VCProto.VCard user = mItem.card.vcard;
        // The listener is replaced on every bind, so a recycled row always opens the detail screen
        // for the jid of its current item, tagged with the source passed in at construction.
        itemView.setOnClickListener(v -> MiUserDetailActivity.start(itemView.getContext(), mItem.card.jid, source,
                UIHelper.getRoot(itemView.getContext())));

        ImageView header = (ImageView) itemView.findViewById(R.id.o0);
        TextView tvName = (TextView) itemView.findViewById(R.id.a4_);
        View llGender = itemView.findViewById(R.id.a28);
        ImageView ivFlag = (ImageView) itemView.findViewById(R.id.nn);
        TextView tvCountryName = (TextView) itemView.findViewById(R.id.a2x);
        ImageView ivOnline = (ImageView) itemView.findViewById(R.id.ot);

        // Only anchor users see the online dot, and only for items marked online; everyone else
        // gets GONE so a reused row cannot keep a stale dot.
        if (InfoManager.isAnchorUser()) {
            ivOnline.setVisibility(mItem.online ? View.VISIBLE : View.GONE);
        } else {
            ivOnline.setVisibility(View.GONE);
        }

        tvName.setText(user.nickName);

        ItemFriendBinding itemBinding = DataBindingUtil.bind(itemView);
        // When no binding can be made for the view, the gender badge and age keep whatever they
        // showed for the previous item.
        if (itemBinding != null) {
            itemBinding.genderLayout.setVisibility(View.VISIBLE);

            // A gender value of 2 selects one background and icon pair; every other value,
            // including 0, gets the other pair.
            if (user.gender == 2) {
                itemBinding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.db));
                itemBinding.ivGender.setImageResource(R.drawable.td);
            } else {
                itemBinding.genderLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.dc));
                itemBinding.ivGender.setImageResource(R.drawable.tz);
            }

            try {

                int age = 0;
                // Age is measured against the server time from the main info, not the device
                // clock; with no main info it stays 0 and the age view is hidden.
                age = InfoManager.getInstance().getMainInfo() == null ? 0
                        : AgeCalculator.getAge(InfoManager.getInstance().getMainInfo().serverTime,
                        UserProfile.Birthday.parseFormatedString(user.dateOfBirth));
                if (age == 0) {
                    itemBinding.tvAge.setVisibility(View.GONE);
                } else {
                    itemBinding.tvAge.setVisibility(View.VISIBLE);
                    itemBinding.tvAge.setText(String.valueOf(age));
                }
            } catch (Exception e) {
                itemBinding.tvAge.setVisibility(View.GONE);
            }
        }

        String countryCode = user.countryCode;
        ivFlag.setImageResource(CountryFlagHelper.getFlagResId(countryCode));
        tvCountryName.setText(CountryNameHelper.getCountryName(countryCode));
        // Anchor accounts show their cover image when one is set; an empty cover falls back to the
        // avatar URL, as do all other accounts.
        String avatarUrl = UIHelper.isAnchor(mItem.card.jid) && !TextUtils.isEmpty(user
                .coverUrl) ? user.coverUrl : user.avatarUrl;
        ImageLoader.load(header, avatarUrl);

    }

    public FriendViewHolder(ViewGroup parent, String source) {
        // source is kept for the click target; serverTime stays 0 when no main info is loaded yet.
        super(parent, R.layout.hd);
        this.source = source;
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        if (response != null) {
            serverTime = response.serverTime;
        }
    }
}
