/*
 * Deletes one message from the chat SDK by the conversation's entity id and the message id. Only
 * once the deletion completes is every listener on ChatManager's message dispatcher told through
 * onMessageRemoved; a failure shows a toast and notifies no one.
 */
package com.galtavik.happy.module.chat.action;

import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageListener;
import com.galtavik.happy.module.chat.message.MessageDispatcher;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public final class DeleteAction extends MessageAction {

    public DeleteAction(String label) {
        super(label);
    }

    @Override
    public void perform(Conversation thread, final ChatMessage message) {
        // Without a conversation or message there are no ids to delete by, so the action does
        // nothing.
        if (thread == null || message == null) {
            return;
        }

        co.weldania.core.ChatSdk.threadManager().deleteMessage(thread.entityId, message.getId())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        MessageDispatcher dispatcher = ChatManager.getInstance().getMessageDispatcher();
                        // Listeners are told only after the SDK confirms the deletion, so they
                        // never drop a message that is still stored.
                        for (ChatMessageListener listener : dispatcher.listeners) {
                            listener.onMessageRemoved(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources()
                                .getString(R.string.is), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
