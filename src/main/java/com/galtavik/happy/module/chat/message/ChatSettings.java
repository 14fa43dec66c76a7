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
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.module.track.EventTracker;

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
}
