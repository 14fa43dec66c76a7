package com.galtavik.happy.module.messages.converstions.list;

import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationDataManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationListener;
import com.galtavik.happy.module.messages.converstions.data.ConversationRepository;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.resource.ResourceSource;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The badge count of the Messages tab: unread messages of the conversations the list shows (the
 * own thread and friends', not the manager's nor blocked users'), plus one while a rewarded video
 * for the ad row is ready. Posted as a Resource on every refresh, and counted again whenever a
 * thread changes while someone observes it.
 */
public final class AdUnreadResource extends ResourceSource<Integer> implements ConversationListener {
    private static final int AD_SLOT = 1;
    private static final AdUnreadResource instance = new AdUnreadResource();

    public static AdUnreadResource getInstance() {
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

    /** Something the count depends on changed: count again. */
    public void notifyChanged() {
        refresh();
    }

    @Override
    public void load(int loadSource) {
        ConversationRepository.getInstance().loadConversations().subscribe(new Consumer<List<Conversation>>() {
            @Override
            public void accept(List<Conversation> conversations) throws Exception {
                postResource(Resource.success(countUnread(conversations) + (adReady() ? 1 : 0)));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postResource(Resource.error(throwable.getMessage(), 0));
            }
        });
    }

    private static int countUnread(List<Conversation> conversations) {
        String myJid = co.weldania.core.a_2.a().c();
        String managerJid = InfoManager.getInstance().getManagerJid();
        int count = 0;
        for (Conversation conversation : conversations) {
            String jid = conversation.userProfile.getJId();
            if (TextUtils.equals(conversation.entityId, managerJid) || ApiHelper.isBlocked(jid)) {
                continue;
            }
            if (UIHelper.isFriend(jid) || TextUtils.equals(myJid, conversation.entityId)) {
                count += conversation.unreadCount;
            }
        }
        return count;
    }

    private static boolean adReady() {
        return InfoManager.getInstance().getVeegoInfo() != null
                && InfoManager.getInstance().getVeegoInfo().enableAd
                && com.taltevel.ads.AdManager.canShowAd(MiApp.getInstance(), AD_SLOT)
                && com.taltevel.ads.AdManager.getAd(MiApp.getInstance(), AD_SLOT) != null;
    }
}
