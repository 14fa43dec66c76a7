/*
 * Turns stored chat-SDK Message rows into typed ChatMessage view models, and writes selected edits
 * back. createItem picks the subclass from the message type code and an optional pay-type value.
 * bindMessage then fills type-specific fields from the message's key-value store, plus the shared
 * timestamp, state and played fields. saveMessage and saveMessageAsync go the other way: they copy
 * played, translation, file-path and pay flags onto the Message and update it through the DAO.
 * getDisplayText and buildAnchorVideoInfo read finished items for previews and playback, while the
 * parsing helpers turn loosely typed values into ints and booleans, giving 0 or false on failure.
 */
package com.galtavik.happy.module.chat.message;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel;
import com.galtavik.happy.module.chat.content.adapter.model.item.BiTrackedChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.FriendsActionMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.LiveInviteMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxFunction;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.support.rx.SuccessConsumer;
import com.galtavik.happy.utility.StringHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class ChatItemFactory {

    /**
     * Returns null for a null message; otherwise the subclass is chosen from the type code. For
     * example, type 13 gives GiftMessage, types 10, 11 and 12 all give CallChatItem, and 23 or any
     * unlisted code falls back to TextMessage. bindMessage fills the same object in place, so its
     * return value is not needed.
     */
    public static ChatMessage createItem(Message message) {
        if (message == null) {
            return null;
        }
        // This ladder and the one in bindMessage must map each code to the same class, because
        // bindMessage casts the item by code. A mismatch would throw ClassCastException.
        ChatMessage chatMessage;
        if (message.getType().intValue() == 0) {
            // Type 0 splits on pay-type: any non-empty value gives a BiTrackedChatItem.
            // bindMessage repeats this exact test, so its cast matches the class chosen here.
            if (StringHelper.isNotEmpty((String) message.valueForKey("pay-type"))) {
                chatMessage = new BiTrackedChatItem();
            } else {
                chatMessage = new TextMessage();
            }
        } else if (message.getType().intValue() == 6) {
            chatMessage = new StickerMessage();
        } else if (message.getType().intValue() == 3) {
            chatMessage = new VoiceMessage();
        } else if (message.getType().intValue() == 2) {
            chatMessage = new ImageMessage();
        } else if (message.getType().intValue() == 16) {
            chatMessage = new ShortVideoMessage();
        } else if (message.getType().intValue() == 10
                || message.getType().intValue() == 11
                || message.getType().intValue() == 12) {
            chatMessage = new CallChatItem();
        } else if (message.getType().intValue() == 13) {
            chatMessage = new GiftMessage();
        } else if (message.getType().intValue() == 17) {
            chatMessage = new InviteVideoChatMessage();
        } else if (message.getType().intValue() == 18) {
            chatMessage = new ManagerMessage();
        } else if (message.getType().intValue() == 19) {
            chatMessage = new DemandGiftMessage();
        } else if (message.getType().intValue() == 22) {
            chatMessage = new LiveInviteMessage();
        } else if (message.getType().intValue() == 401) {
            chatMessage = new FriendsActionMessage();
        } else if (message.getType().intValue() == 23) {
            chatMessage = new TextMessage();
        } else {
            chatMessage = new TextMessage();
        }
        bindMessage(message, chatMessage);
        return chatMessage;
    }

    /**
     * Fills item in place and returns it. With no sender nothing is set, not even the common
     * fields, because isMe is needed to pick the sent or received type and the state.
     */
    private static ChatMessage bindMessage(Message message, ChatMessage item) {
        if (message == null || message.getSender() == null) {
            return item;
        }
        final boolean isSend = message.getSender().isMe();
        if (message.getType().intValue() == 0) {
            if (StringHelper.isNotEmpty((String) message.valueForKey("pay-type"))) {
                BiTrackedChatItem model = (BiTrackedChatItem) item;
                model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentText : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedText;
                // Paid text keeps the raw text plus the pay-type and pay-info strings. It reads
                // none of the translation, action or sensitivity fields that the plain text branch
                // reads.
                model.text = (String) message.valueForKey("text");
                model.payType = (String) message.valueForKey("pay-type");
                model.payInfoJson = (String) message.valueForKey("pay-info");
            } else {
                TextMessage model = (TextMessage) item;
                model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentText : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedText;
                model.text = (String) message.valueForKey("text");
                // A stored translation marks the item as already translated; an empty or null one
                // gives NoTranslate.
                model.translatedText = message.getTranslateText_sns();
                if (StringHelper.isNotEmpty(model.translatedText)) {
                    model.translateState = TranslateState.TranslateSuccess;
                } else {
                    model.translateState = TranslateState.NoTranslate;
                }
                model.textAction = (String) message.valueForKey("text-action");
                // A missing or unparseable contain-sensitive value reads as false through
                // getMessageFlag.
                model.containSensitive = getMessageFlag("contain-sensitive", message);
                model.textJid = (String) message.valueForKey("text-jid");
            }
        } else if (message.getType().intValue() == 6) {
            StickerMessage model = (StickerMessage) item;
            model.stickerUrl = (String) message.valueForKey("sticker-url");
            model.resId = (String) message.valueForKey("res-id");
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentSticker : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedSticker;
            model.text = (String) message.valueForKey("text");
        } else if (message.getType().intValue() == 3) {
            VoiceMessage model = (VoiceMessage) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentVoice : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedVoice;
            // Precondition: audio-length must be a numeric string. If it is missing, the cast
            // yields null and parseLong throws, and this method does not catch it, so createItem
            // fails for that message.
            model.audioLength = Long.parseLong((String) message.valueForKey("audio-length"));
            // playing always starts false here and is not restored from storage.
            model.playing = false;
            model.resourcePath = message.getResourcesPath();
            // String concatenation turns a missing audio-url into the text "null" rather than a
            // null reference. The same holds for the thumbnail, image and video URLs below.
            model.resourceUrl = "" + message.valueForKey("audio-url");
        } else if (message.getType().intValue() == 2) {
            ImageMessage model = (ImageMessage) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentPicture : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedPicture;
            model.thumbnailPath = message.getThumbnailResourcesPath();
            model.thumbnailUrl = "" + message.valueForKey("thumbnail-url");
            model.resourcePath = message.getResourcesPath();
            model.resourceUrl = "" + message.valueForKey("image-url");
            model.needPay = message.isNeedPay();
            // getPayPrice reads pay-price and falls back to 0 when the value is absent or not
            // numeric.
            model.payPrice = getPayPrice(message);
        } else if (message.getType().intValue() == 16) {
            ShortVideoMessage model = (ShortVideoMessage) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentShortVideo : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedShortVideo;
            model.thumbnailPath = message.getThumbnailResourcesPath();
            model.thumbnailUrl = "" + message.valueForKey("thumbnail-url");
            model.resourcePath = message.getResourcesPath();
            model.resourceUrl = "" + message.valueForKey("video-url");
            model.needPay = message.isNeedPay();
            model.payPrice = getPayPrice(message);
        } else if (message.getType().intValue() == 10
                || message.getType().intValue() == 11
                || message.getType().intValue() == 12) {
            CallChatItem model = (CallChatItem) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentVideoCall : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedVideoCall;
            // The exact code becomes callStatus: 10 gives 0, 11 gives 1 and 12 gives 2. Only code
            // 10 carries a duration, which is read from the message text.
            if (message.getType().intValue() == 10) {
                model.callStatus = 0;

                try {
                    // Blank text leaves callDuration at its default. "45" gives 45, while a
                    // non-numeric value such as "12s" throws inside the try and sets it to 0.
                    String callDuration = message.getText();
                    if (StringHelper.isNotEmpty(callDuration)) {
                        model.callDuration = Long.parseLong(callDuration);
                    }
                } catch (Exception e) {
                    model.callDuration = 0L;
                }
            } else if (message.getType().intValue() == 11) {
                model.callStatus = 1;
            } else if (message.getType().intValue() == 12) {
                model.callStatus = 2;
            }
        } else if (message.getType().intValue() == 13) {
            GiftMessage model = (GiftMessage) item;
            model.giftId = (String) message.valueForKey("gift-id");
            // Price and vip are read only for sent gifts and are unboxed directly, so a sent gift
            // must carry both an Integer gift-price and a Boolean gift-vip. Received gifts get 0
            // and false without reading either key.
            model.giftPrice = isSend ? ((Integer) message.valueForKey("gift-price")).intValue() : 0;
            model.vip = isSend ? ((Boolean) message.valueForKey("gift-vip")).booleanValue() : false;
            // instanceof guards the unboxing, so askFor keeps its default when the key is absent
            // or holds another type; visible below works the same way.
            if (message.valueForKey("message-gift-isaskfor") instanceof Boolean) {
                model.askFor = (Boolean) message.valueForKey("message-gift-isaskfor");
            }
            model.giftSource = (String) message.valueForKey("gift_source");
            model.sid = (String) message.valueForKey("sid");
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentGift : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedGift;
        } else if (message.getType().intValue() == 17) {
            InviteVideoChatMessage model = (InviteVideoChatMessage) item;
            Resources getRes = MiApp.getInstance().getResources();
            String sayHi = TextHelper.getDisplayUserName(message.getSender());
            // Sent invites use a fixed string resource. Received ones format a second resource
            // with the sender's display name.
            model.text = isSend ? getRes.getString(R.string.p0) : getRes.getString(R.string.oz, sayHi);
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentInviteVideoChat : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedInviteVideoChat;
        } else if (message.getType().intValue() == 18) {
            ManagerMessage model = ((ManagerMessage) item);
            // Manager messages ignore direction and always use ManagerMsg.
            model.type = com.galtavik.happy.module.chat.content.adapter.model.MessageType.ManagerMsg;
            model.text = (String) message.valueForKey("text");
            model.title = (String) message.valueForKey("message-title");
            model.action = (String) message.valueForKey("text-action");
            if (message.valueForKey("message-pop") instanceof Boolean) {
                model.visible = (Boolean) message.valueForKey("message-pop");
            }
        } else if (message.getType().intValue() == 19) {
            DemandGiftMessage model = (DemandGiftMessage) item;
            model.text = message.getTextString();
            model.giftId = ((String) message.valueForKey("gift-id"));
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SendDemandGift : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedDemandGift;
            // A missing reply flag means false. A present value that is not a Boolean fails the
            // cast, the exception is swallowed, and replied keeps its earlier value.
            if (message.valueForKey("message-reply") == null) {
                model.replied = false;
            } else {
                try {
                    model.replied = (Boolean) message.valueForKey("message-reply");
                } catch (Exception ignored) {

                }
            }
            try {
                model.giftCount = Integer.parseInt((String) message.valueForKey("gift-count"));
            } catch (Exception ignored) {

            }
            try {
                // Unlike type 13, which reads gift-price as an Integer, this branch expects a
                // String. "50" gives 50, while null, an Integer, or text that is not a number
                // throws and leaves giftPrice at its default.
                model.giftPrice = Integer.parseInt(((String) message.valueForKey("gift-price")));
            } catch (Exception ignored) {

            }
        } else if (message.getType().intValue() == 22) {
            LiveInviteMessage model = (LiveInviteMessage) item;
            // Live invites copy text, jid, liveId and sid as strings without looking at isSend.
            model.text = (String) message.valueForKey("text");
            model.jid = (String) message.valueForKey("jid");
            model.liveId = (String) message.valueForKey("liveId");
            model.sid = (String) message.valueForKey("sid");
        } else if (message.getType().intValue() == 401) {
            FriendsActionMessage model = (FriendsActionMessage) item;
            model.text = (String) message.valueForKey("text");
            model.type = com.galtavik.happy.module.chat.content.adapter.model.MessageType.FriendsAction;
        } else if (message.getType().intValue() == 23) {
            // Type 23 builds a plain text item with translation state, but without the action,
            // sensitivity and jid fields of type 0.
            TextMessage model = (TextMessage) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentText : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedText;
            model.text = (String) message.valueForKey("text");
            model.translatedText = message.getTranslateText_sns();
            if (StringHelper.isNotEmpty(model.translatedText)) {
                model.translateState = TranslateState.TranslateSuccess;
            } else {
                model.translateState = TranslateState.NoTranslate;
            }
        } else {//某些类型按文本处理
            TextMessage model = (TextMessage) item;
            model.type = isSend ? com.galtavik.happy.module.chat.content.adapter.model.MessageType.SentText : com.galtavik.happy.module.chat.content.adapter.model.MessageType.ReceivedText;
            model.text = (String) message.valueForKey("text");
            model.translatedText = message.getTranslateText_sns();
            if (StringHelper.isNotEmpty(model.translatedText)) {
                model.translateState = TranslateState.TranslateSuccess;
            } else {
                model.translateState = TranslateState.NoTranslate;
            }
        }
        // Fields shared by every subtype are set after the type branch. timestamp and
        // sortTimestamp start out equal, taken from the same date value.
        item.syncFromServer = isSyncFromServer(message);
        item.entityId = message.getEntityID();
        item.message = message;
        item.timestamp = message.getDate().getMillis();
        item.sortTimestamp = message.getDate().getMillis();

        com.galtavik.happy.module.chat.content.adapter.model.MessageState status = com.galtavik.happy.module.chat.content.adapter.model.MessageState.Nil;
        // Sent items map the stored status: 0 and 2 become SendSuccess, 1 becomes Sending, 3
        // becomes SendFailed, and any other code leaves Nil. Received items are always
        // ReceiveSuccess.
        if (isSend) {
            if (message != null) {
                switch (message.getStatusOrNull()) {
                    case 0:
                    case 2:
                        status = com.galtavik.happy.module.chat.content.adapter.model.MessageState.SendSuccess;
                        break;
                    case 1:
                        status = com.galtavik.happy.module.chat.content.adapter.model.MessageState.Sending;
                        break;
                    case 3:
                        status = com.galtavik.happy.module.chat.content.adapter.model.MessageState.SendFailed;
                        break;
                }
            }
        } else {
            status = com.galtavik.happy.module.chat.content.adapter.model.MessageState.ReceiveSuccess;
        }
        item.state = status;
        // played mirrors the stored flag, the same field that saveMessage writes back.
        item.played = message.wasPlayed_sns();
        return item;
    }

    /**
     * Writes the item's mutable fields back onto its Message and updates that row through the DAO,
     * which is why it is marked for a worker thread. Values that bindMessage reads from the
     * key-value store, such as text or gift data, are never written back.
     */
    @WorkerThread
    public static void saveMessage(ChatMessage item) {
        Message beMessage = item.getMessage();
        if (beMessage != null) {
            beMessage.setIsPlayed_sns(item.played);
            if (item instanceof TextMessage) {
                beMessage.setTranslateText_sns(((TextMessage) item).translatedText);
            }
            // Any ImageItemModel writes both of its local file paths as they stand, including
            // null.
            if (item instanceof ImageItemModel) {
                beMessage.setResourcesPath(((ImageItemModel) item).resourcePath);
                beMessage.setThumbnailResourcesPath(((ImageItemModel) item).thumbnailPath);
            }
            if (item instanceof ImageMessage) {
                beMessage.setNeedPay(((ImageMessage) item).needPay);
            }
            if (item instanceof ShortVideoMessage) {
                beMessage.setNeedPay(((ShortVideoMessage) item).needPay);
            }
        }
        // Only an item backed by a Message is updated; an item without one is ignored.
        if (beMessage != null) {
            DaoCore.daoSession.getMessageDao().update(beMessage);
        }
    }

    /**
     * The emitter body runs DaoCore.markThreadAsRead and calls emitter.onComplete() only after it returns.
     * A null thread is passed on to DaoCore unchanged.
     */
    public static void markThreadRead(@Nullable Thread thread) {
        RxHelper.execute(Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
                DaoCore.markThreadAsRead(thread);
                emitter.onComplete();
            }
        }));
    }

    public static io.reactivex.disposables.Disposable saveMessageAsync(ChatMessage item,
                                       com.trello.rxlifecycle2.LifecycleTransformer<Boolean> collector,
                                       @Nullable SuccessConsumer<Boolean> onSuccess,
                                       @Nullable ErrorConsumer onError) {
        // Runs saveMessage inside the mapping function and turns any exception into false. A
        // failed save is therefore reported as the value false, not as an error from this step.
        return RxHelper.subscribe(Observable.just(item)
                        .map(new RxFunction<ChatMessage, Boolean>() {
                            @Override
                            public Boolean apply(@NonNull ChatMessage generic) throws Exception {
                                try {
                                    ChatItemFactory.saveMessage(generic);
                                    return true;
                                } catch (Exception e) {
                                    return false;
                                }
                            }
                        })
                , collector, onSuccess, onError);
    }


    /**
     * A paid picture or video was unlocked: it no longer needs paying, which is saved like
     * saveMessageAsync does.
     */
    public static io.reactivex.disposables.Disposable markUnlocked(ChatMessage item,
                                       com.trello.rxlifecycle2.LifecycleTransformer collector,
                                       @Nullable SuccessConsumer onSuccess,
                                       @Nullable ErrorConsumer onError) {
        if (item instanceof ImageMessage) {
            ((ImageMessage) item).needPay = false;
        } else if (item instanceof ShortVideoMessage) {
            ((ShortVideoMessage) item).needPay = false;
        }
        return saveMessageAsync(item, collector, onSuccess, onError);
    }

    /**
     * Only received types and manager messages yield text. ReceivedText and ManagerMsg return the
     * stored text, which may be null. Sent items, any type not listed, and a null item return the
     * empty string.
     */
    public static String getDisplayText(ChatMessage item) {
        String displayText = "";
        if (item != null) {
            switch (item.type) {
                case ReceivedText:
                    displayText = ((TextMessage) item).text;
                    break;
                case ReceivedPicture:
                    displayText = MiApp.getInstance().getResources().getString(R.string.on);
                    break;
                case ReceivedShortVideo:
                    displayText = MiApp.getInstance().getResources().getString(R.string.xr);
                    break;
                case ReceivedVoice:
                    displayText = MiApp.getInstance().getResources().getString(R.string.a0p);
                    break;
                case ReceivedVideoCall: {
                    // A received call with callStatus 2, which bindMessage sets for type 12, gets
                    // its own string. Statuses 0 and 1 share the other one.
                    if (item instanceof CallChatItem && ((CallChatItem) item).callStatus == 2) {
                        displayText = MiApp.getInstance().getResources().getString(R.string.sm);
                    } else {
                        displayText = MiApp.getInstance().getResources().getString(R.string.a0_);
                    }
                    break;
                }
                case ReceivedGift:
                    displayText = MiApp.getInstance().getResources().getString(R.string.me);
                    break;
                case ReceivedSticker:
                    displayText = MiApp.getInstance().getResources().getString(R.string.y6);
                    break;
                case ReceivedInviteVideoChat:
                    displayText = MiApp.getInstance().getResources().getString(R.string.oy);
                    break;
                case ManagerMsg:
                    displayText = ((ManagerMessage) item).text;
                    break;
                case ReceivedDemandGift:
                    displayText = MiApp.getInstance().getResources().getString(R.string.md);
                    break;
            }
        }
        return displayText;
    }

    public static AnchorVideoInfo buildAnchorVideoInfo(com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage model) {
        AnchorVideoInfo videoInfo;
        // Each part uses the local file when its path is non-empty and the file exists, and
        // otherwise the URL. A cached thumbnail that has been deleted falls back to thumbnailUrl,
        // which may be the text "null" set by bindMessage.
        String anchroVideoCover = !TextUtils.isEmpty(model.thumbnailPath) && new File(model.thumbnailPath).exists() ? model.thumbnailPath : model.thumbnailUrl;
        String anchroVideoPath = !TextUtils.isEmpty(model.resourcePath) && new File(model.resourcePath).exists() ? model.resourcePath : model.resourceUrl;
        videoInfo = new AnchorVideoInfo(anchroVideoCover, anchroVideoPath, null, true);

        return videoInfo;
    }

    /**
     * Accepts an Integer, or anything whose toString parses as an int: Integer 30 and String "30"
     * both give 30. A missing key makes toString throw; that and any parse failure are caught and
     * printed, and the result is 0.
     */
    private static int getPayPrice(Message beMessage) {
        int payPrice = 0;
        try {
            Object o = beMessage.valueForKey("pay-price");
            if (o instanceof Integer) {
                payPrice = ((Integer) o);
            } else {
                payPrice = Integer.parseInt(o.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return payPrice;
    }

    /**
     * An absent key makes o.toString() throw, which is caught and gives false. A String "true" in
     * any letter case gives true, and any other text gives false.
     */
    public static boolean isSyncFromServer(Message beMessage) {
        boolean isSyncFromServer = false;
        try {
            Object o = beMessage.valueForKey("message-sync-from-Server");
            if (o instanceof Boolean) {
                isSyncFromServer = ((Boolean) o);
            } else {
                isSyncFromServer = Boolean.parseBoolean(o.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSyncFromServer;
    }

    /**
     * Unlike the two helpers above, this one checks for null before calling toString, so a missing
     * key returns false without printing a stack trace.
     */
    private static boolean getMessageFlag(String key, Message beMessage) {
        boolean flag = false;
        try {
            Object o = beMessage.valueForKey(key);
            if (o instanceof Boolean) {
                flag = ((Boolean) o);
            } else if (o != null) {
                flag = Boolean.parseBoolean(o.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
