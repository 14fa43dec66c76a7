/*
 * Runs a once-a-minute tick on the inherited handler, using message code 2. resume ticks
 * immediately. Each tick may warn a caller of an anchor about low coins and start a count-down,
 * then queues the next tick one minute later, and stop drops any queued tick. Also loads up to
 * five album bitmaps behind a single completion callback, and, when a prop plays, makes sure its
 * animation is cached or starts downloading it.
 */
package com.galtavik.happy.module.live.present;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.view.LiveView;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimerPresenter extends BasePresenter {

    public TimerPresenter(Context context, LiveView view) {
        super(context, view);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first. Only code 2 is consumed here.
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Pending code-2 messages are removed before ticking. Without this, a queued tick
                // plus a tick from resume would each schedule another, and two chains would run.
                handler.removeMessages(2);
                tick();
                return true;
            default:
                return false;
        }
    }

    // Warns a caller of an anchor how few minutes the coins still pay for, then schedules the next
    // tick
    public void tick() {
        // While not running, no warning is shown, but the next tick is still scheduled.
        if (running) {
            int minutes = getMaxChatCount();
            // The warning is shown only in calls to anchors, outside review mode, and only while
            // the coins pay for 3 minutes or less.
            if (!isBeautyPriceAvailable(minutes) && !InfoManager.isForReview() && UIHelper.isAnchor(peerId)) {
                view.showInsufficientRecharge(minutes);
                // The count-down length comes from the minutes the coins cover. For example, 2
                // minutes gives 120000 ms.
                long fakeTime = TimeUnit.MINUTES.toMillis(minutes);
                view.startCountDown(fakeTime);
            }
        }
        scheduleNext();
    }

    public final void scheduleNext() {
        // 60000 ms between ticks.
        handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1L));
    }

    @Override
    public final void stop() {
        super.stop();
        // After stop no tick fires until resume starts the chain again.
        handler.removeMessages(2);
    }

    @Override
    public final void resume() {
        super.resume();
        tick();
    }

    // Loads at most five images and passes the loaded bitmaps on once every load has finished
    public final void loadAlbumBitmaps(List<String> urls, final Consumer<List<Bitmap>> callback) {
        List<Bitmap> result = new ArrayList<>();
        // For example, 8 urls load only the first 5, and the counter starts at 5. With no urls the
        // counter is 0 and the callback is never called.
        int size = Math.min(urls.size(), 5);
        // A one-element array lets the anonymous callbacks decrement a shared counter.
        final int[] remaining = {size};
        for (int i = 0; i < size; i++) {
            final String url = urls.get(i);
            ImageLoader.load(context, url, new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public final void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition glideAnimation) {
                    Bitmap resource = (Bitmap) o;
                    new StringBuilder().append(Thread.currentThread().getName()).append(" downloadAlbum ").append(url);
                    // Null resources are not added, so the result can hold fewer bitmaps than
                    // loads. Bitmaps are ordered by finish time, not by url order.
                    if (resource != null) {
                        result.add(resource);
                    }
                    // Whichever load finishes last, success or failure, delivers the result. An
                    // exception from the callback is printed, not rethrown.
                    if (--remaining[0] == 0) {
                        try {
                            callback.accept(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onLoadFailed(Drawable errorDrawable) {
                    // A failed load still counts down, so one failure cannot block the callback.
                    if (--remaining[0] == 0) {
                        try {
                            callback.accept(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * sender, receiver and msgId play no part here. Only the animation is cached.
     */
    public final void onPropPlayed(VCProto.VPBProp info, String sender, String receiver, String msgId) {
        cacheAnimation(info);
    }

    public final void onPropPlayed(VCProto.VPBProp info, String sender, String receiver) {
        cacheAnimation(info);
    }

    /**
     * Returns at once when the prop has a local file. Otherwise it downloads the animateUrl only
     * when neither UIHelper nor AnimateDownloader reports it as already downloaded.
     */
    private static void cacheAnimation(VCProto.VPBProp info) {
        if (PropFiles.hasLocalFile(info)) {
            return;
        }
        if (!UIHelper.hasDownloaded(info.animateUrl)) {
            AnimateDownloader.getInstance();
            if (!AnimateDownloader.isDownloaded(info.animateUrl)) {
                AnimateDownloader.getInstance();
                AnimateDownloader.download(info.animateUrl);
            }
        }
    }
}
