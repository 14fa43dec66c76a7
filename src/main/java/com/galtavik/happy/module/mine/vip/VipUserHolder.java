/*
 * Binds one VipUser row, showing the name, avatar, VIP badge and remaining coins. A tap opens the
 * user's detail screen, passing along the source string given at construction.
 */
package com.galtavik.happy.module.mine.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

public final class VipUserHolder extends OneRecyclerHolder {

    /**
     * Passed unchanged to the detail screen on every click.
     */
    String source;

    @Override
    public final void bind(final int pos, final Object model) {
        final VipUser vipUser = (VipUser) model;
        final User user = vipUser.getUser();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is converted when the row is clicked, from the user captured at bind
                // time.
                MiUserDetailActivity.start(itemView.getContext(), UserProfile.convert(user), source,UIHelper.getRoot(itemView.getContext()));
            }
        });
        ((TextView) itemView.findViewById(R.id.a47)).setText(user.getName());
        ImageLoader.loadImage((ImageView)itemView.findViewById(R.id.od), user.getAvatarURL());
        (itemView.findViewById(R.id.pe)).setVisibility(vipUser.isVip() ? View.VISIBLE : View.GONE);
        TextView coinView = (TextView)itemView.findViewById(R.id.a2o);
        // A negative coin count hides the view, while 0 is still shown; the text is set only when
        // the view is visible.
        coinView.setVisibility(vipUser.getRetainCoins() >= 0 ? View.VISIBLE : View.GONE);
        if(vipUser.getRetainCoins() >= 0)
            coinView.setText(String.valueOf(vipUser.getRetainCoins()));
    }

    public VipUserHolder(ViewGroup parent, String source) {
        // Inflates the row layout into the given parent.
        super(parent, R.layout.hb);
        this.source = source;
    }

}
