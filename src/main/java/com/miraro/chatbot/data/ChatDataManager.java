package com.miraro.chatbot.data;

import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.db.ChatDatabase;
import com.miraro.chatbot.db.FaqDao;
import com.miraro.chatbot.db.SectionDao;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The FAQ browser's data: sections and FAQs from the local database, which sync() fills from the
 * help-desk service. Until a sync has stored any section it is not ready, and the getters give null
 * (the screens then load the service's web pages instead).
 */
public final class ChatDataManager {
    public FaqDao faqDao;
    public SectionDao sectionDao;

    public ChatDataManager() {
        ChatDatabase database = ChatDatabase.get();
        if (database != null) {
            faqDao = new FaqDao(database);
            sectionDao = new SectionDao(database);
        }
    }

    public boolean isReady() {
        return sectionDao != null && sectionDao.count() > 0;
    }

    public List<Section> getSections() {
        return isReady() ? sectionDao.getSections() : null;
    }

    public Section getSection(String sectionId) {
        return isReady() ? sectionDao.getSection(sectionId) : null;
    }

    public List<Faq> getFaqs(String sectionId) {
        return isReady() ? faqDao.loadChatFAQ(sectionId) : null;
    }

    public Faq getFaq(String faqId) {
        return isReady() ? faqDao.getFaq(faqId) : null;
    }

    /** Keeps the verdict locally and sends it to the service. Blocks on the network. */
    public void markHelpful(String faqId, boolean helpful) throws IOException {
        if (faqDao != null) faqDao.setHelpfulState(faqId, helpful ? 1 : -1);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("faqId", faqId);
        form.put("helpful", helpful ? "1" : "0");
        ChatClient.post("faq/helpful", form);
    }

    /**
     * Fetches all sections and FAQs from the service and replaces the local copy. Blocks on the
     * network. False when there is no database yet or the service can't be read.
     */
    public static boolean sync() {
        ChatDatabase database = ChatDatabase.get();
        if (database == null) return false;
        try {
            JSONObject data = new JSONObject(ChatClient.get("faqdata"));
            List<Section> sections = new ArrayList<>();
            JSONArray sectionArray = data.optJSONArray("sections");
            for (int i = 0; sectionArray != null && i < sectionArray.length(); i++) {
                JSONObject item = sectionArray.getJSONObject(i);
                Section section = new Section();
                section.sectionId = item.optString("sectionId");
                section.title = item.optString("title");
                section.parentId = item.optString("parentId");
                sections.add(section);
            }
            List<Faq> faqs = new ArrayList<>();
            JSONArray faqArray = data.optJSONArray("faqs");
            for (int i = 0; faqArray != null && i < faqArray.length(); i++) {
                JSONObject item = faqArray.getJSONObject(i);
                Faq faq = new Faq();
                faq.faqId = item.optString("faqId");
                faq.sectionId = item.optString("sectionId");
                faq.title = item.optString("title");
                faq.content = item.optString("content");
                faq.timestamp = item.optString("timestamp");
                faq.imageUrl = item.optString("imageUrl");
                faq.formId = item.optString("formId");
                faqs.add(faq);
            }
            database.replaceAll(sections, faqs);
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}
