/*
 * When main info arrives, three lists are loaded for the presenter's view: emoji, the camera-based
 * menu, and stickers. Each load goes through RxHelper.subscribe, using a chain built from m.a, a
 * mapper, and success and error consumers built around one callback. MaterialListCallback,
 * GiftListCallback and StickerListCallback then pass their list to view.reloadStickers,
 * view.reloadGifts and view.reloadMaterials.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.EmojiErrorConsumer;
import com.galtavik.happy.module.live.EmojiListMapper;
import com.galtavik.happy.module.live.EmojiSuccessConsumer;
import com.galtavik.happy.module.live.GiftErrorConsumer;
import com.galtavik.happy.module.live.GiftSuccessConsumer;
import com.galtavik.happy.module.live.CameraListMapper;
import com.galtavik.happy.module.live.StickerErrorConsumer;
import com.galtavik.happy.module.live.StickerListMapper;
import com.galtavik.happy.module.live.StickerSuccessConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.Observable;

public final class MainInfoCallback implements ResponseCallback {

    final BasePresenter view;

    public MainInfoCallback(BasePresenter view) {
        this.view = view;
    }

    @Override
    public final void onResponse(Object data) {
        // The response is cast but its contents are never read; only its arrival starts the three
        // loads.
        final VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) data;
        ResponseCallback emojiCallback = new MaterialListCallback(view);
        RxHelper.subscribe(Observable.just(MaterialType.EMOJI)
                .map(new EmojiListMapper()),
                new EmojiSuccessConsumer(emojiCallback),
                new EmojiErrorConsumer(emojiCallback));
        ResponseCallback menuCallback = new GiftListCallback(view);
        // This chain uses CameraListMapper but the gift consumers, so its result reaches
        // view.showUsers through GiftListCallback.
        RxHelper.subscribe(Observable.just("")
                .map(new CameraListMapper()),
                new GiftSuccessConsumer(menuCallback),
                new GiftErrorConsumer(menuCallback));
        ResponseCallback stickerCallback = new StickerListCallback(view);
        RxHelper.subscribe(Observable.just(MaterialType.STICKER)
                .map(new StickerListMapper()),
                new StickerSuccessConsumer(stickerCallback),
                new StickerErrorConsumer(stickerCallback));
    }

}
