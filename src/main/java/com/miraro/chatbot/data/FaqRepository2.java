package com.miraro.chatbot.data;

import com.miraro.chatbot.db.ChatDatabase;
import com.miraro.chatbot.db.FaqDao;
import com.miraro.chatbot.db.SectionDao;

/** The tabbed help centre's data: the sections its tabs show and each tab's FAQ cards. */
public final class FaqRepository2 {
    public FaqDao faqDao;
    public SectionDao sectionDao;

    public FaqRepository2() {
        ChatDatabase database = ChatDatabase.get();
        if (database != null) {
            faqDao = new FaqDao(database);
            sectionDao = new SectionDao(database);
        }
    }

    /** True once a sync has stored the service's data. */
    public boolean isReady() {
        return sectionDao != null && sectionDao.count() > 0;
    }
}
