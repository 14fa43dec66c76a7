/*
 * Hosts the messages screen: a two-page pager of conversations and friends, its tab strip, and a
 * recharge entry shown in tabContainer. Whether that entry shows depends on whether the user is an
 * anchor, whether they have recharged, and whether manual recharge is on, and it only shows on tab
 * 0. Non-anchors who qualify later are caught through the account info listener. Anchors instead
 * get a local broadcast receiver that forwards reward SMS status to the conversation lists.
 * initContent also refreshes the stored user profile from the server.
 */
package com.galtavik.happy.module.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.MessagesBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.BaseConversationsFragment;
import com.galtavik.happy.module.messages.converstions.RewardSmsConversationsFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

public class MessagesFragment extends BaseBindingFragment<MessagesBinding> implements AccountInfoListener {
    private OnMessageTabChangeListener tabListener;
    private BroadcastReceiver rewardSmsReceiver;


    public static MessagesFragment newInstance() {
        Bundle args = new Bundle();
        MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called with the new page index from onPageSelected whenever tabListener is non-null.
     */
    public interface OnMessageTabChangeListener {
        void onMessageTabChange(int position);
    }


    /**
     * AccountInfoListener 接口回调
     */
    @Override
    public void onChange(VCProto.AccountInfo info) {
        // This listener is registered only when the user had not paid and manual recharge was off
        // at start. The button appears once the account shows a payment, on the conversations tab only.
        if (CoinManager.hasRecharged()) {
            // updateRechargeButton always makes the container visible, so it is hidden again at
            // once when the user is on a tab other than the first.
            updateRechargeButton();
            if (binding.viewPager.getCurrentItem() != 0) binding.tabContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initContent() {
        binding.viewPager.init(this);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 logs the message show event and page 1 the video history event; other
                // indexes log nothing.
                switch (position) {
                    case 0:
                        EventTracker.trackEvent("event_message_show");
                        break;
                    case 1:
                        EventTracker.trackEvent("event_message_video_history_show");
                        break;
                    default:
                }

                // Each selection of page 0, including a return from page 1, notifies the
                // conversations fragment.
                if (position == 0) {
                    BaseConversationsFragment fragment = binding.viewPager.getConversationsFragment();
                    if (fragment != null) {
                        fragment.onConversationsReady();
                    }
                }
                if (tabListener != null) tabListener.onMessageTabChange(position);
            }
        });

        UIHelper.fixStatusBar(binding.tabLayout);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after
        // viewPager.init has filled them.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        UIHelper.setTabIndicatorWidth(binding.tabLayout, DisplayUtils.dp2px(30));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                updateTabStyles(position);


                // Anchors never see the container, and neither do users who have not recharged and
                // lack manual recharge. Everyone else sees it only on tab 0.
                if (InfoManager.isAnchorUser()) {
                    binding.tabContainer.setVisibility(View.GONE);
                } else if (!CoinManager.hasRecharged() &&
                        !InfoManager.getInstance().isManualRechargeEnabled()) {  // 普通用户
                    binding.tabContainer.setVisibility(View.GONE);
                } else {

                    if (position == 0) binding.tabContainer.setVisibility(View.VISIBLE);
                    else binding.tabContainer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is bolded up front to match the pager's starting page.
        updateTabStyles(0);

        // 显示充值按钮
        if (!InfoManager.isAnchorUser()) {

            // Qualifying users get the button now; others register this fragment as an account
            // info listener and wait for onChange to report a recharge.
            if (CoinManager.hasRecharged() ||
                    InfoManager.getInstance().isManualRechargeEnabled()) {
                updateRechargeButton();
            } else {
                InfoManager.getInstance().addAccountInfoListener(this);
            }
        } else {
            // Anchors get a receiver for reward SMS status changes instead of the recharge entry.
            rewardSmsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && TextUtils.equals(intent.getAction(), "com.mecoo.chat.ACTION_REWARD_SMS_CHANGED")) {
                        // A missing status extra is ignored. A non-null status always updates the
                        // main conversations list. The reward list, when present, drops
                        // status.userJid once the reward is completed and otherwise takes the
                        // update.
                        VCProto.RewardSMSStatus status = intent.getParcelableExtra("rewardSMSStatus");

                        if (status != null) {
                            binding.viewPager.getConversationsFragment().onRewardSmsStatus(status);

                            RewardSmsConversationsFragment fragment = binding.viewPager.getRewardConversationsFragment();
                            if (fragment == null) return;

                            if (InfoManager.isRewardCompleted(status)) {
                                fragment.removeByJid(status.userJid);
                            } else {
                                fragment.onRewardSmsStatus(status);
                            }

                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter("com.mecoo.chat.ACTION_REWARD_SMS_CHANGED");
            // Registration is skipped when the fragment has no activity, which leaves the receiver
            // created but unregistered.
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(rewardSmsReceiver, filter);
            }
        }


        int role = InfoManager.getInstance().getRole();
        // Role 101 gets 75dp of bottom padding on the pager; every other role gets none, which
        // also resets any earlier padding.
        if (role == 101) {
            binding.viewPager.setPadding(0, 0, 0, DisplayUtils.dp2px(75));
        } else {
            binding.viewPager.setPadding(0, 0, 0, 0);
        }

        // The server copy of the current user is converted and stored in InfoManager; failures are
        // ignored and the stored profile stays as it was.
        ApiHelper.requestCurrentUserFromServer(bindUntilEvent(FragmentEvent.DESTROY), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                User user = (User) o;
                InfoManager.getInstance().setUserProfile(UserProfile.convert(user));
            }

            @Override
            public void onFail(String resultDesc) {

            }
        });
    }

    private void updateRechargeButton() {
        // Shows the container and makes a tap open AiHelpLauncher with the current jid and the
        // message and recharge tags.
        binding.tabContainer.setVisibility(View.VISIBLE);
        binding.tabContainer.setOnClickListener(v ->
                AiHelpLauncher.launch(InfoManager.getCurrentJid(), "message", "recharge"));

        // While the conversation list scrolls, the container becomes INVISIBLE, keeping its space
        // in the layout, and it comes back when scrolling goes idle. This replaces any scroll
        // listener already set on that fragment.
        if (binding.viewPager.getConversationsFragment() != null) {
            binding.viewPager.getConversationsFragment().scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    binding.tabContainer.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.INVISIBLE);
                }
            };
        }
    }


    /**
     * 选中的标签字体加粗
     */
    final void updateTabStyles(int selectedTabIndex) {
        // Tabs that return null are skipped; for the rest only the selected index is bold, so an
        // index out of range leaves every tab normal.
        final int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                final TextView tabTextView = UIHelper.getTextViewFromTab(tab);
                if (i == selectedTabIndex) {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The remove call runs for every non-anchor, including those who never registered because
        // they qualified at start.
        if (!InfoManager.isAnchorUser()) {
            InfoManager.getInstance().removeAccountInfoListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering runs only while an activity is attached, and any exception it throws is
        // swallowed.
        if (InfoManager.isAnchorUser() || rewardSmsReceiver != null) {
            try {
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(rewardSmsReceiver);
                }
            } catch (Exception e) {
            }
        }
    }
}
