package com.miraro.chatbot.db.model;

/** What the FAQ lists show of a section or an FAQ: its title. */
public abstract class AbstractFaq {
    public String title = "";

    public String getTitle() {
        return title;
    }
}
