/*
 * Declares what a live chat screen offers to whatever drives it: adding and removing chat
 * messages, setting room, status and follow state, showing message history, materials and user
 * records, and answering boolean queries about chat status handling, file upload and blocking. The
 * interface fixes no call order or threading, and the boolean results go back to the caller.
 */
package com.galtavik.happy.module.live.view;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.model.ChatMessageModel;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.utility.ResponseCallback;

import java.io.File;
import java.util.List;

public interface LiveView {

    void setCallback(ResponseCallback<Void> callback);

    void showToast(String toast);

    void addMessage(ChatMessage msg);

    void removeMessage(ChatMessage msg);

    void setStatus(int status);

    void setRoomId(long roomId);

    void updateFollowState(long anchorId, boolean follow);

    void showMessages(List<ChatMessageModel> messageModels);

    List<Object> getMessages();

    boolean handleChatStatus(ChatStatus mChatStatus);

    boolean uploadFile(File file);

    boolean isBlocked(String type);

    void showMaterials(List<VCProto.Material> materials);

    void showUsers(List<ChatRecordModel> users);
}
