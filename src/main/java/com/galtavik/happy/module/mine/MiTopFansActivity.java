/*
 * Shows a paged list of top fans in a refreshable recycler, and opens a user's detail page when a
 * row is tapped. Refresh resets nextIndex to 0, and load-more reuses whatever index the last
 * response left. Both send the request through ApiProvider with a TopFansCallback bound to this
 * activity. That callback reads and writes nextIndex, so the index also tells it whether to
 * replace or append rows. Requests are tied to the DESTROY event, and each row is bound from a
 * VCProto.UserVCard by TopFanViewHolder.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityListBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.ImageLoader;

public class MiTopFansActivity extends MiVideoChatActivity<ActivityListBinding> {
    /**
     * Paging cursor shared with TopFansCallback. A value of 0 means the next result replaces the
     * list, and any other value means it is appended. The callback sets it from each successful
     * response's index.
     */
    int nextIndex;

    public static void start(Context context) {
        Intent intent = new Intent(context, MiTopFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void initContent() {
        EventTracker.trackEvent("event_me_top_fans_page_show");
        ((ActivityListBinding) binding).toolbar.setTbTitle(R.string.rg);
        ((ActivityListBinding) binding).recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes TopFansCallback call setData rather than
                // addData, so a pull-to-refresh starts the list over.
                nextIndex = 0;
                ApiProvider.requestTopFans(bindUntilEvent(ActivityEvent.DESTROY), nextIndex, wrapApiCallback(new TopFansCallback(MiTopFansActivity.this)));
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is no reset here, so the request continues from the index the previous
                // success stored.
                ApiProvider.requestTopFans(bindUntilEvent(ActivityEvent.DESTROY), nextIndex, wrapApiCallback(new TopFansCallback(MiTopFansActivity.this)));
            }
        }, new AdapterFactory() {
            @Override
            public OneRecyclerHolder createHolder(ViewGroup parent) {
                return new TopFanViewHolder(parent);
            }

            @Override
            public boolean isForViewType(int index, Object o) {
                // Every item uses TopFanViewHolder, since this factory accepts any data.
                return true;
            }
        });
        ((ActivityListBinding) binding).recyclerView.setEmptyText(R.string.ys);

    }

    final class TopFanViewHolder extends OneRecyclerHolder {

        public TopFanViewHolder(ViewGroup parent) {
            super(parent, R.layout.i4);
        }

        @Override
        public void bind(int position, Object data) {
            final VCProto.UserVCard card = (VCProto.UserVCard) data;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card is captured as final so each row's listener opens the detail page
                    // for its own user, passing "top_fans" as the source.
                    MiUserDetailActivity.start(v.getContext(), card.jid, "top_fans", null);
                }
            });
            TextView rankTextView = (TextView) itemView.findViewById(R.id.a4m);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.m_);
            TextView nickView = (TextView) itemView.findViewById(R.id.a47);
            TextView countView = (TextView) itemView.findViewById(R.id.a2j);

            // Rank is 1-based: the item at position 0 shows "1" and position 9 shows "10".
            rankTextView.setText(String.valueOf(position + 1));
            nickView.setText(card.nickName);
            //权益
            Drawable privilegeDrawable = null;
            // setCompoundDrawables draws with the drawable's own bounds, so the VIP icon is given
            // a 14dp square before it is set.
            if (card.isVip) {
                privilegeDrawable = getResources().getDrawable(R.drawable.wq);
                int wh = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14);
                privilegeDrawable.setBounds(0, 0, wh, wh);
            }
            // Passing null for non-VIP cards clears any icon a recycled row kept from an earlier
            // VIP card.
            nickView.setCompoundDrawables(privilegeDrawable, null, null, null);
            countView.setText(String.valueOf(card.weeklyTycoons));
            ImageLoader.loadImage(imageView, card.avatarUrl);
        }
    }

}
