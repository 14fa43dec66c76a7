package com.miraro.chatbot.db.model;

/**
 * An FAQ section. A section with no parent is a primary (top-level) one; a section that other
 * sections name as their parent opens its subsections instead of its FAQs.
 */
public class Section extends AbstractFaq {
    public String sectionId = "";
    public String parentId = "";
    public int childCount;

    public String getSectionId() {
        return sectionId;
    }

    public boolean isPrimary() {
        return parentId == null || parentId.length() == 0;
    }

    public boolean isParent() {
        return childCount > 0;
    }
}
