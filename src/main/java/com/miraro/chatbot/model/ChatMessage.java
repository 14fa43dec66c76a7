package com.miraro.chatbot.model;

/**
 * One row of a chat list. flag says who wrote it and how it shows: 0 the user (right), 1 the bot
 * or an agent (left), 10 an evaluation card, anything else a note in the middle.
 */
public class ChatMessage {
    public int flag;
    public String name = "";
    public String playerId = "";
    public String messageId = "";
    public String timeStamp = "";
    public String content = "";

    /** Service messages: 0 plain text; otherwise shown as a service card, 1 asking good/bad. */
    public int commentStatus;
    public int criticResultFlag;
    public String criticResult = "";
    public int startFlag;
    public String startStr = "";

    /** An FAQ answer link ("...?id=<faqId>"). */
    public int urlFlag;
    public String urlTitle = "";
    public String urlContent = "";

    /** A form link: the form page, the FAQ it belongs to and the form type. */
    public int url2Flag;
    public String url2Title = "";
    public String url2 = "";
    public String faqId = "";
    public String url2Type = "";

    /** Suggested replies: titles and the texts they send, each "|"-separated. */
    public int actionFlag;
    public String actionStr = "";
    public String replyStr = "";

    public int imageFlag;
    public boolean isLocalImage;
    public boolean firstLoad = true;

    public int timeFlag;
    public String timeStr = "";

    /** Evaluation cards: the kind (2 offers a store review), and the stars and option given. */
    public int type;
    public int rating;
    public int optionId;
    public String storeReviewText = "";
}
