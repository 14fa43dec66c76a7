package com.miraro.chatbot.data;

import com.miraro.chatbot.db.ChatDatabase;
import com.miraro.chatbot.db.FaqDao;
import com.miraro.chatbot.db.SectionDao;
import com.miraro.chatbot.db.model.Faq;

/** The chat screens' view of the FAQs: answers and forms found by FAQ id. */
public final class FaqRepository {
    public FaqDao db;
    private SectionDao sections;

    public FaqRepository() {
        ChatDatabase database = ChatDatabase.get();
        if (database != null) {
            db = new FaqDao(database);
            sections = new SectionDao(database);
        }
    }

    /** True once a sync has stored the service's data. */
    public boolean isReady() {
        return sections != null && sections.count() > 0;
    }

    /** The stored FAQ with this id, or null when there is none or nothing is stored yet. */
    public Faq findFaq(String faqId) {
        return isReady() ? db.getFaq(faqId) : null;
    }
}
