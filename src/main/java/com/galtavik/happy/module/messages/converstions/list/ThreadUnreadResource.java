package com.galtavik.happy.module.messages.converstions.list;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationDataManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationListener;
import com.galtavik.happy.module.messages.converstions.data.ConversationRepository;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.resource.ResourceSource;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The Messages tab badge for anchors: unread messages over all conversations (as the anchors'
 * list shows them: not the manager's nor blocked users'). Counted when observed and again
 * whenever a thread changes while observed.
 */
public final class ThreadUnreadResource extends ResourceSource<Integer> implements ConversationListener {
    private static final ThreadUnreadResource instance = new ThreadUnreadResource();

    public static ThreadUnreadResource getInstance() {
        return instance;
    }

    @Override
    protected void onActive() {
        ConversationDataManager.getInstance().getThreadWatcher().addListener(this);
        refresh();
    }

    @Override
    protected void onInactive() {
        ConversationDataManager.getInstance().getThreadWatcher().removeListener(this);
    }

    @Override
    public void onThreadAdded(Conversation thread) {
        refresh();
    }

    @Override
    public void onThreadUpdated(Conversation thread) {
        refresh();
    }

    @Override
    public void load(int loadSource) {
        ConversationRepository.getInstance().loadConversations().subscribe(new Consumer<List<Conversation>>() {
            @Override
            public void accept(List<Conversation> conversations) throws Exception {
                String managerJid = InfoManager.getInstance().getManagerJid();
                int count = 0;
                for (Conversation conversation : conversations) {
                    if (TextUtils.equals(conversation.entityId, managerJid)
                            || ApiHelper.isBlocked(conversation.userProfile.getJId())) {
                        continue;
                    }
                    count += conversation.unreadCount;
                }
                postResource(Resource.success(count));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postResource(Resource.error(throwable.getMessage(), 0));
            }
        });
    }
}
