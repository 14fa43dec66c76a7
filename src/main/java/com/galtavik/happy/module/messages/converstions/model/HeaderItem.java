package com.galtavik.happy.module.messages.converstions.model;

/**
 * The header row at the top of the anchors' conversation list.
 */
public class HeaderItem extends Conversation {
}
