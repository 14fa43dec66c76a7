/*
 * Builds the video call history, split into quick-match and video-chat entries, and publishes it
 * as a map keyed "match" and "video". load reads all history records from VideoHistoryManager on
 * the io scheduler, wraps each record that has a non-empty jid in a VideoHistoryItem, sorts both
 * lists newest first, and posts the map on the main thread. The singleton registers itself as a
 * history listener in its constructor. Every saved or changed history entry then triggers a full
 * refresh rather than an incremental update.
 */
package com.galtavik.happy.module.messages.source;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.messages.videohistory.VideoHistoryItem;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.resource.ResourceSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoHistorySource extends ResourceSource<Map<String, List<VideoHistoryItem>>> implements VideoHistoryManager.HistoryListener {

    private static VideoHistorySource instance;
    /**
     * Orders items by start time, descending. Example: start times 100 and 200 give 200 - 100 > 0,
     * so compare returns 1 and the 100 item sorts after the 200 item.
     */
    final class VideoHistoryComparator implements Comparator {
        private VideoHistoryComparator(){
        }

        @Override
        public int compare(Object dateOne, Object dateTwo) {
            VideoHistoryItem itemOne = (VideoHistoryItem) dateOne;
            VideoHistoryItem itemTwo = (VideoHistoryItem) dateTwo;

            if (itemTwo.videoHistoryInfo.getVideoStartTime() - itemOne.videoHistoryInfo.getVideoStartTime()>0) {
                return 1;
            } else if (itemTwo.videoHistoryInfo.getVideoStartTime() - itemOne.videoHistoryInfo.getVideoStartTime()<0) {
                return -1;
            } else {
                return 0;
            }
        }
    }
    public static VideoHistorySource getInstance() {
        if (instance == null) {
            synchronized (VideoHistorySource.class) {
                if (instance == null) {
                    instance = new VideoHistorySource();
                }
            }
        }
        return instance;
    }

    /**
     * Registers for history changes and calls refresh right away, so creating the instance starts
     * the first load.
     */
    public VideoHistorySource(){
        super();
        VideoHistoryManager.getInstance().addListener(this);
        refresh();
    }

    @Override
    @SuppressLint("CheckResult")
    public final void load(int loadSource) {
        // The emitter sends one list through onNext and never completes; the subscriber acts on
        // that single onNext.
        Observable.create(new ObservableOnSubscribe<List<VideoHistoryInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoHistoryInfo>> observableEmitter) throws Exception {
                observableEmitter.onNext(VideoHistoryManager.getInstance().loadHistory());
            }
        }).map(new Function<List<VideoHistoryInfo>, Object>() {
            @Override
            public Object apply(List<VideoHistoryInfo> videoHistoryInfos) throws Exception {
                List<VideoHistoryInfo> list = videoHistoryInfos;
                Map<String, List<VideoHistoryItem>> sortMap = new HashMap<>();
                List<VideoHistoryItem> quickMatchList = new ArrayList<>();
                List<VideoHistoryItem> videoChatList = new ArrayList<>();
                VideoHistoryComparator videoHistoryComparator = new VideoHistoryComparator();

                // Records with an empty jid are skipped, and the rest are sorted by source. A
                // video_chat record goes to the video list, a quick_match record to the match
                // list, and any other source is dropped. Example: sources video_chat, quick_match
                // and anything else give one entry in each list and discard the third.
                for (int i = 0; i < list.size(); i++) {
                    VideoHistoryInfo itemInfo = list.get(i);
                    if (!TextUtils.isEmpty(itemInfo.getJId())) {
                        if (!TextUtils.equals(itemInfo.getSource(), "video_chat")) {
                            if (TextUtils.equals(itemInfo.getSource(), "quick_match")) {
                                VideoHistoryItem item = new VideoHistoryItem();
                                item.videoHistoryInfo = itemInfo;
                                // isVip is always false for entries built here.
                                item.isVip = false;
                                item.user = DatabaseManager.init().a(itemInfo.getJId());
                                quickMatchList.add(item);
                            }
                        } else {
                            VideoHistoryItem item = new VideoHistoryItem();
                            item.videoHistoryInfo = itemInfo;
                            item.isVip = false;
                            item.user = DatabaseManager.init().a(itemInfo.getJId());
                            videoChatList.add(item);
                        }
                    }
                }
                Collections.sort(quickMatchList, videoHistoryComparator);
                Collections.sort(videoChatList, videoHistoryComparator);
                // Both keys are always put, even with an empty list, so consumers can read either
                // key without a null check.
                sortMap.put("match", quickMatchList);
                sortMap.put("video", videoChatList);
                return sortMap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The map stage is typed as Object, so the result is cast back before posting.
                Map<String, List<VideoHistoryItem>> sortMap = (Map<String, List<VideoHistoryItem>>) o;
                postResource(Resource.success(sortMap));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed load keeps the previous resource.
            }
        });
    }

    @Override
    public void onHistorySaved(VideoHistoryInfo videoHistoryInfo) {
        refresh();
    }

    @Override
    public void onHistoryChanged(Long... idList) {
        refresh();
    }
}
