/*
 * A conversation page that never loads or adds threads itself: loadThreads, refresh and
 * onConversationAdded are empty, so thread events that pass the base filter change nothing here.
 * Its rows change only through the base class's protected list methods, removeConversation and
 * removeByJid. It adds a swipe-refresh layout, a header and a rule link, and it shows the rule
 * dialog automatically the first time it becomes visible.
 */
package com.galtavik.happy.module.messages.converstions;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.FragmentConversationListBinding;
import com.galtavik.happy.module.dialog.RewardSmsRuleDialog;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.adapter.ConversationAdapter;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

public final class RewardSmsConversationsFragment extends BaseConversationsFragment {
    @Override
    public final void refresh() {
    }

    @Override
    public final void onConversationAdded(Conversation thread) {
    }

    @Override
    public final void initContent() {
        // Base setup runs first and binds the list and listeners. Then pull-to-refresh is enabled
        // with the spinner already showing, and the header and rule link are made visible.
        super.initContent();
        ((FragmentConversationListBinding) binding).refreshLayout.setEnabled(true);
        ((FragmentConversationListBinding) binding).refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg));
        ((FragmentConversationListBinding) binding).refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getParentFragment() instanceof MessagesFragment) {
                    getParentFragment();
                }
            }
        });
        ((FragmentConversationListBinding) binding).refreshLayout.setRefreshing(true);
        ((FragmentConversationListBinding) binding).headerView.setVisibility(View.VISIBLE);
        ((FragmentConversationListBinding) binding).ruleView.setVisibility(View.VISIBLE);
        ((FragmentConversationListBinding) binding).ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule link opens the dialog with source "message_reward_sms"; the automatic
                // opening uses "auto".
                showRewardSmsRule("message_reward_sms");
            }
        });
    }

    @Override
    protected final void loadThreads() {

    }

    @Override
    public final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConversationAdapter(this);
        }
        return adapter;
    }

    @Override
    public final void onItemClicked(Object data) {
        openChat(data);
    }

    @Override
    public final void onItemViewClicked(Object data, View view) {
        showMenu((Conversation) data, view);
    }

    public final void removeByJid(String jid) {
        // Does nothing when jid is not in the list, since indexOfJid then returns -1.
        int index = indexOfJid(jid);
        if (index >= 0 && index < getAdapter().items.size()) {
            removeAt(index);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            ((FragmentConversationListBinding) binding).recyclerView.removeAllViews();
        }
    }

    private void showRewardSmsRule(String source) {
        RewardSmsRuleDialog.newInstance(source).show(getFragmentManager(), "RewardSmsRuleDialog");
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The show event is tracked each time the page becomes visible. The rule dialog opens
        // automatically only while the has_reward_sms_fragment_show flag is unset, and the flag is
        // written before the dialog is shown, so it opens once.
        if (isVisibleToUser) {
            EventTracker.trackEvent("event_message_reward_sms_show");
            if (!AppPreferences.getInstance().getBoolean("has_reward_sms_fragment_show")) {
                AppPreferences.getInstance().putBoolean("has_reward_sms_fragment_show", true);
                showRewardSmsRule("auto");
            }
        }
    }
}
