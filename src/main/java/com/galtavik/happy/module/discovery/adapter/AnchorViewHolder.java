/*
 * Connects one anchor list row to an AnchorItemView. On each bind it sets a click handler that
 * opens the user detail screen and logs a tracking event, and then passes the model to the view.
 * The source string given at construction is passed along on every click.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.UIHelper;

public final class AnchorViewHolder extends OneRecyclerHolder {
    /**
     * Identifies the list this holder belongs to. It is forwarded to the detail screen and to the
     * tracking calls.
     */
    String source;

    public AnchorViewHolder(ViewGroup v, String source) {
        // The holder always creates its own AnchorItemView and ignores the parent, except for
        // using its context.
        super(new AnchorItemView(v.getContext()));
        this.source = source;
    }

    /**
     * The object must be a CloudAnchorModel, or the cast throws. A null object passes the cast and
     * reaches bindData, which returns early.
     */
    @Override
    public final void bind(int position, Object object) {
        final CloudAnchorModel model = (CloudAnchorModel) object;
        // A new listener is set on every bind and replaces the previous one, so a click always
        // acts on the model from the most recent bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String id = model.id;
                User userInfo = model.user;
                // Without an id, the click does nothing: no screen opens and nothing is logged.
                if (TextUtils.isEmpty(id)) return;
                // A model with no user opens the detail screen by id only. Otherwise the user is
                // converted to a UserProfile and passed in full.
                if (userInfo == null)
                    MiUserDetailActivity.start(itemView.getContext(), id, source, UIHelper
                            .getRoot(itemView.getContext()));
                else
                    MiUserDetailActivity.start(itemView.getContext(), UserProfile.convert(userInfo), source,
                            UIHelper.getRoot(itemView.getContext()));
                // The id decides which event is logged. An anchor JID records a star-list click
                // with the source, and any other id records a followed-user click.
                if (InfoManager.isAnchorJid(id))
                    EventTracker.trackDiscoverStarListClick(source, id);
                else
                    EventTracker.trackDiscoverFollowedUserClick(id);

            }
        });
        ((AnchorItemView) itemView).bindData(model);
    }
}
