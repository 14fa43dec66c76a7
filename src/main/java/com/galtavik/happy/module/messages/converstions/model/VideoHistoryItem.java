package com.galtavik.happy.module.messages.converstions.model;

/**
 * The video-call history row at the top of the users' conversation list; it opens the history.
 */
public class VideoHistoryItem extends Conversation {
}
