package com.miraro.chatbot.db.model;

/**
 * One FAQ: its HTML content, the section it belongs to, the card fields (timestamp in epoch
 * milliseconds, image URL), the form it opens, and the user's verdict (1 helpful, -1 unhelpful,
 * 0 not given).
 */
public class Faq extends AbstractFaq {
    public String faqId = "";
    public String sectionId = "";
    public String content = "";
    public String timestamp = "";
    public String imageUrl = "";
    public String formId = "";
    public int helpfulState;

    public String getSectionId() {
        return sectionId;
    }
}
