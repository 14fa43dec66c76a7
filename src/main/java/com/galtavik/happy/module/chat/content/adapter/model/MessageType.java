/*
 * Lists every chat row kind with a numeric index and a direction. The int constants repeat those
 * indices as compile-time constants, which enum fields cannot be, for example in switch labels.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

import static com.galtavik.happy.module.chat.content.adapter.model.MessageDirection.DirectionNone;
import static com.galtavik.happy.module.chat.content.adapter.model.MessageDirection.DirectionReceive;
import static com.galtavik.happy.module.chat.content.adapter.model.MessageDirection.DirectionSend;

public enum MessageType {
    //none
    Nil(0, DirectionNone),
    //text
    ReceivedText(11, DirectionReceive),
    /**
     * In each received/sent pair, the received index ends in 1 and the sent index ends in 2, for
     * example ReceivedText 11 and SentText 12. The invite pair, 110 and 111, is the exception.
     */
    SentText(12, DirectionSend),

    //voice
    ReceivedVoice(21, DirectionReceive),
    SentVoice(22, DirectionSend),

    //video call
    ReceivedVideoCall(31, DirectionReceive),
    SentVideoCall(32, DirectionSend),
    //picture
    ReceivedPicture(41, DirectionReceive),
    SentPicture(42, DirectionSend),
    //videos
    ReceivedShortVideo(51, DirectionReceive),
    SentShortVideo(52, DirectionSend),
    //sticker
    ReceivedSticker(61, DirectionReceive),
    SentSticker(62, DirectionSend),
    //gift
    ReceivedGift(71, DirectionReceive),
    SentGift(72, DirectionSend),

    //friendship
    ReceivedFriendShip(101, DirectionReceive),
    SentFriendShip(102, DirectionSend),
    ReceivedInviteVideoChat(110, DirectionReceive),
    SentInviteVideoChat(111, DirectionSend),

    /**
     * Indices must stay distinct. Nothing here checks this, so a duplicate index would make two
     * kinds indistinguishable by number.
     */
    ReceivedDemandGift(501,DirectionReceive),
    SendDemandGift(502,DirectionSend),
    //systemInfo
    SystemInfo(103, DirectionNone),
    //system info
    Divider(201, DirectionNone),
    Load(301, DirectionNone),
    ManagerMsg(401, DirectionNone),
    FriendsAction(402, DirectionNone);

    public int index = 0;
    /**
     * Each constant must equal the index of its enum entry, for example SEND_PICTURE 42 and
     * SentPicture.index. Not every entry has a constant: SystemInfo (103) and the friendship pair
     * (101, 102) have none.
     */
    public static final int RECEIVER_TEXT = 11;
    public static final int RECEIVER_VOICE = 21;
    public static final int RECEIVER_VIDEO_CALL = 31;
    public static final int RECEIVER_PICTURE = 41;
    public static final int RECEIVER_VIDEO = 51;
    public static final int RECEIVER_STICKER = 61;
    public static final int RECEIVER_GIFT = 71;
    public static final int RECEIVER_INVITE_VIDEO_CHAT = 110;
    public static final int SEND_TEXT = 12;
    public static final int SEND_VOICE = 22;
    public static final int SEND_VIDEO_CALL = 32;
    public static final int SEND_PICTURE = 42;
    public static final int SEND_VIDEO = 52;
    public static final int SEND_STICKER = 62;
    public static final int SEND_GIFT = 72;
    public static final int MESSAGE_LOAD = 301;
    public static final int MESSAGE_DIVIDE = 201;
    public static final int SEND_INVITE_VIDEO_CHAT = 111;
    public static final int MESSAGE_MANAGE = 401;
    public static final int FRIENDS_ACTION = 402;
    public static final int RECEIVER_DEMAND_GIFT=501;
    public static final int SEND_DEMAND_GIFT=502;
    private MessageDirection messageDirection = DirectionNone;

    MessageType(int index, MessageDirection messageDirection) {
        this.index = index;
        this.messageDirection = messageDirection;
    }
}
