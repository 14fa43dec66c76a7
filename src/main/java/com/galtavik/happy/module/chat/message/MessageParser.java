/*
 * Fills a chat item from one message row of a database Cursor plus the message's JSON content
 * string. fillMessage reads the row's columns and parses the content into a JSONObject. It then
 * switches on the numeric type to set the fields of the matching ChatMessage subclass, choosing
 * the sent or received variant by comparing SENDER_ID with the current user. After the switch it
 * sets the fields shared by all types: sync flag, entity ID, timestamps, delivery state from
 * STATUS and the played flag. The private helpers read JSON keys without throwing for a missing
 * key or a missing object.
 */
package com.galtavik.happy.module.chat.message;

import android.database.Cursor;
import android.text.TextUtils;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.FriendsActionMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.LiveInviteMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.support.mvvm.utility.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageParser {
    /**
     * Returns the stored value unchanged when the key exists. For a null object, a missing key or
     * a JSONException it returns an empty string. Callers that cast to String therefore get an
     * empty string for absent text, while callers that cast to boolean or int throw on an absent
     * key.
     */
    private static Object getJsonValue(final String key, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        try {
            if (jsonObject.has(key)) {
                return jsonObject.get(key);
            }
            return "";
        } catch (JSONException ex) {
            return "";
        }
    }

    /**
     * Fills chatMessage in place and returns the same object. Its class must fit the type:
     * TextMessage for 0 and unknown types, FriendsActionMessage for 401, ImageMessage for 2, and so on.
     */
    public static ChatMessage fillMessage(final Cursor cursor, final int type, final String content, final long myUserId, final ChatMessage chatMessage) {
        // This stays false unless the IS_PLAYED_SNS column reads exactly 1 at the end of the
        // method.
        boolean played = false;
        // These six columns are read without a guard, unlike STATUS and IS_PLAYED_SNS below, so a
        // cursor lacking any of them makes fillMessage throw.
        final String entityId = cursor.getString(cursor.getColumnIndex("ENTITY_ID"));
        final long senderId = cursor.getLong(cursor.getColumnIndex("SENDER_ID"));
        final String translateText = cursor.getString(cursor.getColumnIndex("TRANSLATE_TEXT_SNS"));
        final String resourcesPath = cursor.getString(cursor.getColumnIndex("RESOURCES_PATH"));
        final String thumbnailResourcesPath = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCES_PATH"));
        final long date = cursor.getLong(cursor.getColumnIndex("DATE"));
        int status = 0;
        // If reading STATUS throws, status falls back to 0, which maps to SendSuccess for a sent
        // message.
        try {
            status = cursor.getInt(cursor.getColumnIndex("STATUS"));
        }
        catch (Exception ex) {
            status = 0;
        }
        JSONObject jsonObject;
        // Empty or malformed content leaves jsonObject null. Every later lookup then yields an
        // empty string instead of failing here.
        if (!TextUtils.isEmpty(content)) {
            try {
                jsonObject = new JSONObject(content);
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
                jsonObject = null;
            }
        }
        else {
            jsonObject = null;
        }
        // With SENDER_ID 42 and myUserId 42, isSent is true, so a type 0 row becomes SentText and
        // STATUS picks its send state. With myUserId 7 the same row becomes ReceivedText with
        // ReceiveSuccess.
        final boolean isSent = senderId == myUserId;
        switch (type) {
            case 0: {
                // For type 0 the passed chatMessage must be a TextMessage, or this cast throws a
                // ClassCastException.
                final TextMessage textMessage = (TextMessage)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentText;
                }
                else {
                    messageType = MessageType.ReceivedText;
                }
                textMessage.type = messageType;
                textMessage.text = (String)getJsonValue("text", jsonObject);
                // The translation comes from the TRANSLATE_TEXT_SNS column, not from the JSON. A
                // non-empty value gives TranslateSuccess, and an empty or null one gives
                // NoTranslate.
                textMessage.translatedText = translateText;
                if (TextHelper.isNotEmpty(translateText)) {
                    textMessage.translateState = TranslateState.TranslateSuccess;
                }
                else {
                    textMessage.translateState = TranslateState.NoTranslate;
                }
                textMessage.textAction = (String)getJsonValue("text-action", jsonObject);
                textMessage.textJid = (String)getJsonValue("text-jid", jsonObject);
                // contain-sensitive may be a JSON boolean or the text true; anything else,
                // including an absent key, gives false.
                textMessage.containSensitive = getJsonBoolean("contain-sensitive", jsonObject);
                break;
            }
            case 401: {
                final FriendsActionMessage friendsActionMessage = (FriendsActionMessage)chatMessage;
                friendsActionMessage.type = MessageType.FriendsAction;
                friendsActionMessage.text = (String)getJsonValue("text", jsonObject);
                break;
            }
            // Any type not listed is filled as plain text like type 0, but without text-action,
            // text-jid or contain-sensitive. It also needs a TextMessage instance.
            default: {
                final TextMessage textMessage = (TextMessage)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentText;
                }
                else {
                    messageType = MessageType.ReceivedText;
                }
                textMessage.type = messageType;
                textMessage.text = (String)getJsonValue("text", jsonObject);
                textMessage.translatedText = translateText;
                if (TextHelper.isNotEmpty(translateText)) {
                    textMessage.translateState = TranslateState.TranslateSuccess;
                    break;
                }
                textMessage.translateState = TranslateState.NoTranslate;
                break;
            }
            case 2: {
                final ImageMessage imageMessage = (ImageMessage)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentPicture;
                }
                else {
                    messageType = MessageType.ReceivedPicture;
                }
                imageMessage.type = messageType;
                imageMessage.thumbnailPath = thumbnailResourcesPath;
                // Concatenating with an empty string turns any JSON value into text. A numeric URL
                // value therefore still yields a String where a direct cast would throw.
                imageMessage.thumbnailUrl = "" + getJsonValue("thumbnail-url", jsonObject);
                imageMessage.resourcePath = resourcesPath;
                imageMessage.resourceUrl = "" + getJsonValue("image-url", jsonObject);
                break;
            }
            case 3: {
                final VoiceMessage voiceMessage = (VoiceMessage)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentVoice;
                }
                else {
                    messageType = MessageType.ReceivedVoice;
                }
                voiceMessage.type = messageType;
                // audio-length must be a JSON string holding a whole number. Otherwise the cast or
                // Long.parseLong throws, and the exception leaves fillMessage.
                voiceMessage.audioLength = Long.parseLong((String)getJsonValue("audio-length", jsonObject));
                voiceMessage.played = false;
                voiceMessage.resourcePath = resourcesPath;
                voiceMessage.resourceUrl = "" + getJsonValue("audio-url", jsonObject);
                break;
            }
            case 6: {
                final StickerMessage stickerMessage = (StickerMessage)chatMessage;
                // Sticker fields come straight from the JSON, so a non-string value under
                // sticker-url, res-id or text makes the cast throw.
                stickerMessage.stickerUrl = (String)getJsonValue("sticker-url", jsonObject);
                stickerMessage.resId = (String)getJsonValue("res-id", jsonObject);
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentSticker;
                }
                else {
                    messageType = MessageType.ReceivedSticker;
                }
                stickerMessage.type = messageType;
                stickerMessage.text = (String)getJsonValue("text", jsonObject);
                break;
            }
            case 10:
            case 11:
            case 12: {
                // Types 10, 11 and 12 all share CallChatItem and the video call types. They differ
                // only in callStatus, and only type 10 gets a duration.
                final CallChatItem callChatItem = (CallChatItem)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentVideoCall;
                }
                else {
                    messageType = MessageType.ReceivedVideoCall;
                }
                callChatItem.type = messageType;
                // For type 10 the duration is the raw content string, not a JSON field. For
                // example, "125" gives callDuration 125 and "abc" gives 0. Empty content leaves
                // callDuration as it was.
                if (type == 10) {
                    callChatItem.callStatus = 0;
                    try {
                        if (TextHelper.isNotEmpty(content)) {
                            callChatItem.callDuration = Long.parseLong(content);
                            break;
                        }
                        break;
                    }
                    catch (Exception ex3) {
                        callChatItem.callDuration = 0L;
                        break;
                    }
                }
                if (type == 11) {
                    callChatItem.callStatus = 1;
                    break;
                }
                if (type == 12) {
                    callChatItem.callStatus = 2;
                    break;
                }
                break;
            }
            case 13: {
                final GiftMessage giftMessage = (GiftMessage)chatMessage;
                giftMessage.giftId = (String)getJsonValue("gift-id", jsonObject);
                int giftPrice;
                if (isSent) {
                    // A sent gift must carry gift-price as a JSON integer and gift-vip as a JSON
                    // boolean, or the casts throw. A received gift always gets price 0 and vip
                    // false.
                    giftPrice = (int)getJsonValue("gift-price", jsonObject);
                }
                else {
                    giftPrice = 0;
                }
                giftMessage.giftPrice = giftPrice;
                boolean vip = false;
                if (isSent) {
                    vip = (boolean)getJsonValue("gift-vip", jsonObject);
                }
                giftMessage.vip = vip;
                // askFor is overwritten only when the value is a JSON boolean. Otherwise it keeps
                // whatever value the item already held.
                if (getJsonValue("message-gift-isaskfor", jsonObject) instanceof Boolean) {
                    giftMessage.askFor = (boolean)getJsonValue("message-gift-isaskfor", jsonObject);
                }
                // Unlike the other keys here, gift_source is spelled with an underscore.
                giftMessage.giftSource = (String)getJsonValue("gift_source", jsonObject);
                giftMessage.sid = (String)getJsonValue("sid", jsonObject);
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentGift;
                }
                else {
                    messageType = MessageType.ReceivedGift;
                }
                giftMessage.type = messageType;
                break;
            }
            case 17: {
                final InviteVideoChatMessage inviteVideoChatMessage = (InviteVideoChatMessage)chatMessage;
                // The invite text comes from a string resource, not from content, so it does not
                // depend on the message's JSON.
                inviteVideoChatMessage.text = MiApp.getInstance().getResources().getString(R.string.oy);
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentInviteVideoChat;
                }
                else {
                    messageType = MessageType.ReceivedInviteVideoChat;
                }
                inviteVideoChatMessage.type = messageType;
                break;
            }
            case 18: {
                final ManagerMessage managerMessage = (ManagerMessage)chatMessage;
                managerMessage.type = MessageType.ManagerMsg;
                managerMessage.text = (String)getJsonValue("text", jsonObject);
                managerMessage.title = (String)getJsonValue("message-title", jsonObject);
                managerMessage.action = (String)getJsonValue("text-action", jsonObject);
                // visible is overwritten only when message-pop is a JSON boolean.
                if (getJsonValue("message-pop", jsonObject) instanceof Boolean) {
                    managerMessage.visible = (Boolean)getJsonValue("message-pop", jsonObject);
                    break;
                }
                break;
            }
            case 19: {
                final DemandGiftMessage demandGiftMessage = (DemandGiftMessage)chatMessage;
                demandGiftMessage.giftId = (String)getJsonValue("gift-id", jsonObject);
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SendDemandGift;
                }
                else {
                    messageType = MessageType.ReceivedDemandGift;
                }
                demandGiftMessage.type = messageType;
                demandGiftMessage.text = (String)getJsonValue("text", jsonObject);
                // A missing key yields an empty string, not null, so it reaches the cast below.
                // When the value is not a boolean, the exception is swallowed and replied keeps
                // its earlier value.
                if (getJsonValue("message-reply", jsonObject) == null) {
                    demandGiftMessage.replied = false;
                }
                else {
                    try {
                        demandGiftMessage.replied = (boolean)getJsonValue("message-reply", jsonObject);
                    }
                    catch (Exception ex4) {}
                }
                try {
                    // Here gift-price is read as a JSON string and parsed, unlike type 13, which
                    // expects an integer. If parsing fails, giftPrice keeps its earlier value.
                    demandGiftMessage.giftPrice = Integer.parseInt((String)getJsonValue("gift-price", jsonObject));
                    break;
                }
                catch (Exception ex5) {
                    break;
                }
            }
            case 22: {
                // Only text, jid, liveId and sid are filled for this type. No sent or received
                // type is assigned here.
                final LiveInviteMessage liveInviteMessage = (LiveInviteMessage)chatMessage;
                liveInviteMessage.text = (String)getJsonValue("text", jsonObject);
                liveInviteMessage.jid = (String)getJsonValue("jid", jsonObject);
                liveInviteMessage.liveId = (String)getJsonValue("liveId", jsonObject);
                liveInviteMessage.sid = (String)getJsonValue("sid", jsonObject);
                break;
            }
            case 16: {
                // This mirrors the image case: both use the same column paths and thumbnail-url
                // key, but the resource URL comes from video-url.
                final ShortVideoMessage shortVideoMessage = (ShortVideoMessage)chatMessage;
                MessageType messageType;
                if (isSent) {
                    messageType = MessageType.SentShortVideo;
                }
                else {
                    messageType = MessageType.ReceivedShortVideo;
                }
                shortVideoMessage.type = messageType;
                shortVideoMessage.thumbnailPath = thumbnailResourcesPath;
                shortVideoMessage.thumbnailUrl = "" + getJsonValue("thumbnail-url", jsonObject);
                shortVideoMessage.resourcePath = resourcesPath;
                shortVideoMessage.resourceUrl = "" + getJsonValue("video-url", jsonObject);
                break;
            }
        }
        // The sync flag is read for every type, including rows whose content was empty or invalid,
        // which give false.
        chatMessage.syncFromServer = isSyncedFromServer(jsonObject);
        chatMessage.entityId = entityId;
        // Both timestamps start out as the row's DATE value.
        chatMessage.timestamp = date;
        chatMessage.sortTimestamp = date;
        MessageState state;
        // Sent messages map STATUS 0 or 2 to SendSuccess, 1 to Sending and 3 to SendFailed, and
        // any other value to Nil. Received messages always get ReceiveSuccess, whatever STATUS
        // holds.
        if (isSent) {
            switch (status) {
                default: {
                    state = MessageState.Nil;
                    break;
                }
                case 0:
                case 2: {
                    state = MessageState.SendSuccess;
                    break;
                }
                case 3: {
                    state = MessageState.SendFailed;
                    break;
                }
                case 1: {
                    state = MessageState.Sending;
                    break;
                }
            }
        }
        else {
            state = MessageState.ReceiveSuccess;
        }
        chatMessage.state = state;
        int playedFlag = 0;
        // A missing or unreadable IS_PLAYED_SNS column counts as 0, so played stays false.
        try {
            playedFlag = cursor.getInt(cursor.getColumnIndex("IS_PLAYED_SNS"));
        }
        catch (Exception ex6) {
            playedFlag = 0;
        }
        if (playedFlag == 1) {
            played = true;
        }
        chatMessage.played = played;
        return chatMessage;
    }

    /**
     * The key is spelled message-sync-from-Server with a capital S. A JSON boolean is used as is.
     * Any other value is parsed as text, so only true, in any letter case, gives true, and an
     * absent key or null object gives false.
     */
    private static boolean isSyncedFromServer(final JSONObject jsonObject) {
        boolean synced;
        try {
            final Object value = getJsonValue("message-sync-from-Server", jsonObject);
            if (value instanceof Boolean) {
                synced = (boolean)value;
            }
            else {
                synced = Boolean.parseBoolean(value.toString());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            synced = false;
        }
        return synced;
    }

    /**
     * Works like isSyncedFromServer for any key: a JSON boolean is returned as is, other values
     * are parsed as text, and an exception gives false.
     */
    private static boolean getJsonBoolean(final String key, final JSONObject jsonObject) {
        try {
            final Object value = getJsonValue(key, jsonObject);
            if (value instanceof Boolean) {
                return (boolean)value;
            }
            if (value != null) {
                return Boolean.parseBoolean(value.toString());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return false;
    }
}
