package com.galtavik.happy.module.messages.converstions.data;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.messages.converstions.model.Conversation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the stored chat threads as Conversation rows, off the main thread; results arrive on the
 * main thread. Threads whose peer is unknown are left out.
 */
public final class ConversationRepository {
    private static final ConversationRepository instance = new ConversationRepository();

    public static ConversationRepository getInstance() {
        return instance;
    }

    public Observable<List<Conversation>> loadConversations() {
        return Observable.fromCallable(new Callable<List<Conversation>>() {
            @Override
            public List<Conversation> call() throws Exception {
                DatabaseManager.init();
                List<Conversation> list = new ArrayList<>();
                for (Thread thread : DaoCore.daoSession.getThreadDao().loadAll()) {
                    Conversation conversation = ConversationMapper.fromThread(thread);
                    if (conversation.userProfile != null) {
                        list.add(conversation);
                    }
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The conversation of the stored thread with this id; an error if there is none. */
    public Observable<Conversation> loadByThreadId(final long threadId) {
        return Observable.fromCallable(new Callable<Conversation>() {
            @Override
            public Conversation call() throws Exception {
                DatabaseManager.init();
                Thread thread = DaoCore.daoSession.getThreadDao().load(threadId);
                if (thread == null) {
                    throw new IllegalStateException("no thread " + threadId);
                }
                return ConversationMapper.fromThread(thread);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
