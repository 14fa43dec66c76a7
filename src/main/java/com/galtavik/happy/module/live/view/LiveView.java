/*
 * Declares what a live chat screen offers to whatever drives it: adding and updating chat
 * messages, the call time and coin balance, the low-balance warning and its countdown, the emoji,
 * sticker and gift panels' contents, and answering boolean queries about gift animations, file
 * playback and the gift the screen waits for. The interface fixes no call order or threading, and
 * the boolean results go back to the caller.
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

    void hideCard(ResponseCallback<Void> callback);

    void setVideoText(String text);

    void appendMessage(ChatMessage msg);

    void updateMessage(ChatMessage msg);

    void onCoinsUpdated(long coins, boolean animate);

    void reloadStickers(List<ChatMessageModel> messageModels);

    List<Object> getMessages();

    boolean showGiftAnimation(ChatStatus chatStatus);

    boolean sendPhotoFile(File file);

    boolean isSameJid(String jid);

    void reloadMaterials(List<VCProto.Material> materials);

    void reloadGifts(List<ChatRecordModel> gifts);

    void showInsufficientRecharge(int minutes);

    void startCountDown(long time);
}
