/*
 * Completes a thread deletion started by BaseConversationsFragment.deleteConversation. On success
 * it removes the row from the fragment that asked. When that fragment is a
 * ConversationListFragment inside a MessagesFragment, it also removes the row from the fragment
 * returned by the parent pager's getRewardConversationsFragment(). On failure it shows a toast,
 * and neither path does anything once the fragment's activity is no longer alive.
 */
package com.galtavik.happy.module.messages.converstions;

import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.MessagesBinding;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

final class DeleteThreadObserver implements CompletableObserver {
    final BaseConversationsFragment fragment;
    final Conversation conversation;

    DeleteThreadObserver(BaseConversationsFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    /**
     * The disposable is not kept, so the delete cannot be cancelled from here.
     */
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
        if (!LiveUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        fragment.removeConversation(conversation);
        if (fragment.getParentFragment() instanceof MessagesFragment) {
            MessagesFragment messagesFragment = (MessagesFragment) fragment.getParentFragment();
            BaseConversationsFragment fragment1 = this.fragment;
            Conversation conversation = this.conversation;
            BaseConversationsFragment rewardFragment = null;
            if (fragment1 instanceof ConversationListFragment) {
                // Only a ConversationListFragment triggers the second removal; for other fragments
                // rewardFragment stays null.
                rewardFragment = ((MessagesBinding) messagesFragment.binding).viewPager.getRewardConversationsFragment();
            }
            if (rewardFragment != null) {
                rewardFragment.removeConversation(conversation);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!LiveUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        Toast.makeText(
                fragment.getContext(),
                fragment.getContext().getString(R.string.is),
                Toast.LENGTH_SHORT)
                .show();
    }
}
