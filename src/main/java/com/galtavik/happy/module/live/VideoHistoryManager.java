/*
 * Stores watched-video history records in the local DAO and tells registered listeners after each
 * save. A single eager instance holds the listener list, saveHistory writes through an Rx chain
 * before notifying, and loadHistory reads all stored records directly.
 */
package com.galtavik.happy.module.live;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class VideoHistoryManager {
    private static final VideoHistoryManager instance = new VideoHistoryManager();
    /**
     * Listeners are notified in the order they were added; addListener keeps out duplicates.
     */
    public List<HistoryListener> listeners = new ArrayList<>();

    public static VideoHistoryManager getInstance() {
        return instance;
    }

    private VideoHistoryManager() {

    }

    /**
     * A null record is ignored. insertOrReplace overwrites a stored record with the same key
     * instead of adding a second one. Listeners are called only after the write succeeds, and a
     * failing write goes to ErrorConsumer without notifying them.
     */
    public void saveHistory(final VideoHistoryInfo historyInfo) {
        if (historyInfo == null) {
            return;
        }
        RxHelper.subscribe(new Observable<VideoHistoryInfo>() {
            @Override
            public void subscribeActual(Observer<? super VideoHistoryInfo> observer) {
                DaoCore.daoSession.getVideoHistoryInfoDao().insertOrReplace(historyInfo);
                observer.onNext(historyInfo);
            }
        }, new Consumer<VideoHistoryInfo>() {
            @Override
            public void accept(VideoHistoryInfo videoHistoryInfo) throws Exception {
                if (listeners != null && listeners.size() > 0) {
                    for (HistoryListener listener : listeners) {
                        listener.onHistorySaved(videoHistoryInfo);
                    }
                }
            }
        }, new ErrorConsumer());
    }

    /**
     * Reads synchronously on the caller's thread and returns every stored record.
     */
    public static List<VideoHistoryInfo> loadHistory() {
        return DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
    }

    public void addListener(HistoryListener listener) {
        // A listener that is already registered is skipped, so it is never notified twice for one
        // save.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface HistoryListener {

        void onHistorySaved(VideoHistoryInfo historyInfo);

        void onHistoryChanged(Long... longs);
    }
}
