/*
 * Holds chat translation settings in one lazily created instance. The constructor registers that
 * instance as a preference listener, then reads the translate switch and a user language value;
 * later preference changes keep translateEnabled current. notifyTranslateState is the shared path the
 * translation callbacks use to publish a TextMessage's new state.
 */
package com.galtavik.happy.module.chat.message;

import android.content.SharedPreferences;
import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;

import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.module.track.EventTracker;

import io.reactivex.functions.Consumer;

public class ChatSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
  public boolean translateEnabled;
  /** The signed-in user's jid: own messages are not translated. */
  String userId;
  /** Answers translations locally after a delay instead of asking the server (off). */
  boolean useDelayedTranslate = false;
  boolean loading = false;
  private static ChatSettings instance;

  private ChatSettings() {
    // Registering before reading the switch means a change made after construction still reaches
    // translateEnabled.
    AppPreferences.getInstance().registerOnSharedPreferenceChangeListener(this);
    translateEnabled = AppPreferences.getInstance().getBoolean("is_open_translate");
    userId = co.weldania.core.a_2.a().c();
  }

  public static ChatSettings getInstance() {
    if (instance == null) {
      synchronized (ChatSettings.class) {
        if (instance == null) {
          instance = new ChatSettings();
        }
      }
    }
    return instance;
  }

  static void notifyTranslateState(TextMessage m, TranslateState state) {
    m.translateState = state;
    // The state is set before the listeners run, so each one already sees it; the database row is
    // updated only when the item wraps a message.
    for (ChatMessageListener l : ChatManager.getInstance()
        .getMessageDispatcher().listeners) {
      l.onMessageChanged(m);
    }
    if (m.getMessage() != null) {
      DaoCore.daoSession.getMessageDao().update(m.getMessage());
    }
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (TextUtils.equals("is_open_translate", key)) {
      // A missing key reads as false, and every change is also tracked as on or off.
      translateEnabled = sharedPreferences.getBoolean(key, false);
      EventTracker.trackTranslateUsed(translateEnabled ? "on" : "off");
    }
  }

  /*
   * Runnable bound to one TextMessage. When run, it sets translatedText to the message's content
   * followed by a fixed suffix, then reports TranslateSuccess through
   * ChatSettings.notifyTranslateState.
   */
  static final class DelayedTranslateRunnable implements Runnable {
    final ChatSettings settings;
    final TextMessage message;

    DelayedTranslateRunnable(ChatSettings chatSettings, TextMessage textMessage) {
      settings = chatSettings;
      message = textMessage;
    }

    @Override
    public final void run() {
      message.translatedText = String.format("%s has been translated.", message.text);
      ChatSettings.notifyTranslateState(message, TranslateState.TranslateSuccess);
    }
  }

  /*
   * Success callback for translating one TextMessage: it stores the returned text on both the item
   * and its wrapped message, or marks the item failed, then publishes the state.
   */
  static final class TranslateResultConsumer implements Consumer {
    final ChatSettings settings;
    final TextMessage message;

    TranslateResultConsumer(ChatSettings chatSettings, TextMessage textMessage) {
      settings = chatSettings;
      message = textMessage;
    }

    @Override
    public final void accept(Object obj) throws Exception {
      VCProto.TranslateResponse response = (VCProto.TranslateResponse) obj;
      // A null response or any status other than 1 counts as failure, and translatedText is left
      // unchanged; the success path needs getMessage() to be non-null.
      if (response == null || response.status != 1) {
        ChatSettings.notifyTranslateState(message, TranslateState.TranslateFailed);
      } else {
        message.translatedText = response.translatedText;
        message.getMessage().setTranslateText_sns(response.translatedText);
        ChatSettings.notifyTranslateState(message, TranslateState.TranslateSuccess);
      }
    }
  }

  /*
   * Error-path callback for one TextMessage: it ignores whatever value it receives and always marks
   * the message TranslateFailed through ChatSettings.notifyTranslateState, which also saves it when
   * it wraps a message.
   */
  static final class TranslateErrorConsumer implements Consumer {
    final ChatSettings settings;
    final TextMessage message;

    TranslateErrorConsumer(ChatSettings chatSettings, TextMessage textMessage) {
      settings = chatSettings;
      message = textMessage;
    }

    @Override
    public final void accept(Object obj) throws Exception {
      ChatSettings.notifyTranslateState(message, TranslateState.TranslateFailed);
    }
  }
}
