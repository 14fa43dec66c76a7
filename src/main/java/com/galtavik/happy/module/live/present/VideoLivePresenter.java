/*
 * Video live presenter that delays showing gifts whose prop the view reports as blocked. For
 * those, the normal gift display, with its animation file handling, runs only when the view calls
 * the callback given to it. Other gifts are shown at once, as in BasePresenter.
 */
package com.galtavik.happy.module.live.present;

import android.content.Context;

import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.live.view.LiveView;
import com.galtavik.happy.utility.ResponseCallback;

public final class VideoLivePresenter extends BasePresenter {

    public VideoLivePresenter(Context context, LiveView view) {
        super(context, view);
    }

    @Override
    protected final void showGiftMessage(final GiftMessage message) {
        if (view.isSameJid(message.giftId)) {
            view.hideCard(new ResponseCallback() {
                @Override
                public void onResponse(Object data) {
                    // A plain showGiftMessage call here would reach this override again and check
                    // blocking a second time; the super call skips straight to the display.
                    VideoLivePresenter.super.showGiftMessage(message);
                }
            });
        } else {
            super.showGiftMessage(message);
        }
    }
}
