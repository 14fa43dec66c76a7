/*
 * Turns chat send requests into ChatMessage items. Each send method passes its arguments to the
 * matching sendMessageWith... call on ChatSdk.threadManager(), then hands it a Function callback that casts each result
 * to j and gives its field f to ChatItemFactory.createItem. The text, file and sticker variants
 * send new content with null in the entity-ID slot. The ...Item variants resend an existing item
 * and pass its wrapped message's entity ID there. openThread resolves a User and creates a thread
 * for that one user; no state is held between calls.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.ChatSdk;
import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.types.j;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 处理消息发送,统一创建成ViewMessage返回;
 *
 */
public final class ChatMessageHolder {

  /**
   * @param thread thread
   * @param body message body
   * @return 纯文本消息
   */
  public final Observable<ChatMessage> sendText(Thread thread,String body) {
    // Both boolean flags are false here; sendMessageItem passes the item's sendFlag and true
    // instead, plus an entity ID where this call passes the final null.
    return ChatSdk.threadManager().sendMessageWithText(false,false, body, thread, null).map(new Function() {
      @Override
      public Object apply(Object o) throws Exception {
        // A result of any type other than j makes the cast throw ClassCastException inside the
        // callback.
        return ChatItemFactory.createItem(((j) o).f);
      }
    });
  }

  /**
   * @param giftName 发起人名字
   */
  public final Observable<ChatMessage> sendDemandGift(Thread thread, String giftName,int nextDemandTimes,String giftId) {

    // The argument order differs from this method's parameters: giftId goes first and giftName
    // second.
    return ChatSdk.threadManager().sendMessageWithDemandGift(giftId,giftName,nextDemandTimes,thread,null)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }


  /**
   * 图片消息发送
   *
   * @param conversation 回话信息
   * @param image 图片本地路径
   * @return Observable
   */
  public final Observable<ChatMessage> sendImageFile(Conversation conversation, String image,boolean blurry,
      int diamonds) {
    // getImagePaths must return at least two entries, since path[0] and path[1] are read without a
    // length check.
    String path[] = ChatManager.getInstance().getMediaDownloader().getImagePaths(image);
    return ChatSdk.threadManager()
        .sendMessageWithImage(path[0], path[1], conversation.getThread(), null,blurry,diamonds,null)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  public final Observable<ChatMessage> sendImageItem(Conversation conversation, ImageMessage image) {
    // Same as sendImageFile, but blurry and diamonds come from the item, and the last slot gets
    // the wrapped message's entity ID, so getMessage() must not be null.
    String[] path = ChatManager.getInstance().getMediaDownloader().getImagePaths(image.resourcePath);
    return ChatSdk.threadManager()
        .sendMessageWithImage(path[0], path[1], conversation.getThread(), null,image.needPay,image.payPrice,image.getMessage().getEntityID())
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  /**
   * 视频消息发送
   *
   * @param conversation conversation
   * @param video video path
   * @param image image path
   * @return Observable
   */

  public final Observable<ChatMessage> sendVideoFile(Conversation conversation,
      String video, String image,boolean blurry,
      int diamonds) {
    // Both paths are passed through unchanged; the two nulls fill the slots that sendVideoItem
    // uses for null and an entity ID.
    return ChatSdk.threadManager()
        .sendMessageWithVideo(video, image,conversation.getThread(), null,blurry,diamonds, null)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  public final Observable<ChatMessage> sendVideoItem(Conversation conversation, ShortVideoMessage video) {
    // video.content fills the slot that sendVideoFile gives its video argument, and video.path
    // fills the image slot.
    return ChatSdk.threadManager()
        .sendMessageWithVideo(video.resourcePath, video.thumbnailPath,conversation.getThread(),null,video.needPay,video.payPrice,video.getMessage().getEntityID())
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  /**
   * 语音消息发送
   *
   * @param conversation conversation
   * @param path record path
   * @param time record duration
   * @return Observable
   */
  public final Observable<ChatMessage> sendRecord(Conversation conversation,
      String path, long time) {
    // The recorded duration goes straight through as time; both trailing slots are null for a new
    // recording.
    return ChatSdk.threadManager()
        .sendMessageWithRecord(path, time, conversation.getThread(), null, null)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  public final Observable<ChatMessage> sendRecordItem(Conversation conversation,VoiceMessage voice) {
    // The voice item's path and duration replace the raw arguments, and the last slot carries its
    // entity ID.
    return ChatSdk.threadManager()
        .sendMessageWithRecord(voice.resourcePath, voice.audioLength, conversation.getThread(), null,voice.getMessage().getEntityID())
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  /**
   * 表情包消息发送
   *
   * @param conversation conversation
   * @return Observable
   */
  public final Observable<ChatMessage> sendSticker(Conversation conversation,
      String image, String text, String url) {
    // The arguments are passed as url, text, image, the reverse of this method's parameter order.
    return ChatSdk.threadManager()
        .sendMessageWithSticker(url, text, image,conversation.getThread(), null)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  public final Observable<ChatMessage> sendStickerItem(Conversation conversation,StickerMessage sticker) {
    // The last slot gets the wrapped message's entity ID where sendSticker passes null.
    return ChatSdk.threadManager()
        .sendMessageWithSticker(sticker.stickerUrl, sticker.text, sticker.resId,conversation.getThread(), sticker.getMessage()
            .getEntityID())
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }


  /**
   * 礼物消息发送
   *
   * @param conversation conversation
   * @param prop property
   * @return Observable
   */
  public final Observable<ChatMessage> sendGift(Conversation conversation,
      VCProto.VPBProp prop,boolean isVip,String url,String text) {
    // prop.obtainMethod is first converted by LiveUtils.getCallSourceById; url and text follow the
    // null slot.
    return ChatSdk.threadManager().sendMessageWithGift(isVip, LiveUtils.getCallSourceById(String.valueOf(prop.obtainMethod)),
        prop.id, prop.gemsPrice,conversation.getThread(),null,url,text)
        .map(new Function() {
          @Override
          public Object apply(Object o) throws Exception {
            return ChatItemFactory.createItem(((j) o).f);
          }
        });
  }

  //创建会话
  public static Single<Thread> openThread(String userId) {
    DatabaseManager.init();
    User entity = DatabaseManager.a(userId);
    User user;
    // When the lookup by userId returns null, the user comes from ChatSdk.users().loadUserFromJid instead;
    // that result is used without a further null check.
    if (entity == null) {
      user = ChatSdk.users().loadUserFromJid(userId);
    } else {
      user = entity;
    }
    // The thread is created with an empty string and a single-element list, and the Single<Thread> is
    // returned without conversion.
    return ChatSdk.threadManager().createThread("", Collections.singletonList(user));
  }

  /**
   * Opens the chat store for the signed-in user (jid) and reads the stored threads, off the main
   * thread; the list arrives on the main thread.
   */
  public static Single<List<Thread>> load(final String jid) {
    return Single.fromCallable(new Callable<List<Thread>>() {
      @Override
      public List<Thread> call() throws Exception {
        DatabaseManager.init();
        return DaoCore.daoSession.getThreadDao().loadAll();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  //发送已有的文本消息
  public final Observable<ChatMessage> sendMessageItem(Thread thread,TextMessage message) {
  // Resends an existing text item, passing its sendFlag, true, its content and its wrapped
  // message's entity ID.
  return ChatSdk.threadManager().sendMessageWithText(message.sendFlag,true,message.text, thread, message.getMessage().getEntityID())
      .map(new Function() {
    @Override
    public Object apply(Object o) throws Exception {
      return ChatItemFactory.createItem(((j) o).f);
    }
  });
  }

  /*
   * Callback whose apply casts to j and builds the chat item from field f through
   * ChatItemFactory.createItem; holder goes unused by apply.
   */
  public static final class GiftResendItemMapper implements Function {
    final ChatMessageHolder holder;

    public GiftResendItemMapper(ChatMessageHolder chatMessageHolder) {
      holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
      return ChatItemFactory.createItem(((j) obj).f);
    }
  }

  /*
   * Callback that casts its argument to j and returns ChatItemFactory.createItem of its field f;
   * apply never touches the held ChatMessageHolder.
   */
  public static final class DemandGiftResendItemMapper implements Function {
    final ChatMessageHolder holder;

    public DemandGiftResendItemMapper(ChatMessageHolder chatMessageHolder) {
      holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
      return ChatItemFactory.createItem(((j) obj).f);
    }
  }

  /*
   * Callback that ignores its argument and returns a newly constructed TextMessage on every call;
   * the ChatMessageHolder given to the constructor is kept, but apply never uses it.
   */
  public static final class AutoTextMessageMapper implements Function {
    final ChatMessageHolder holder;

    public AutoTextMessageMapper(ChatMessageHolder chatMessageHolder) {
      holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
      return new TextMessage();
    }
  }

  /*
   * Converts a j result into a chat item by passing its field f to ChatItemFactory.createItem; the
   * stored holder is not used.
   */
  public static final class InviteVideoResendItemMapper implements Function {
    final ChatMessageHolder holder;

    public InviteVideoResendItemMapper(ChatMessageHolder chatMessageHolder) {
      holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
      return ChatItemFactory.createItem(((j) obj).f);
    }
  }

  /*
   * Maps each incoming j value to ChatItemFactory.createItem(f); the constructor's ChatMessageHolder
   * is kept in holder but apply ignores it.
   */
  public static final class InviteVideoItemMapper implements Function {
    final ChatMessageHolder holder;

    public InviteVideoItemMapper(ChatMessageHolder chatMessageHolder) {
      holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
      return ChatItemFactory.createItem(((j) obj).f);
    }
  }
}
