/*
 * Keys for ActivityRegistry handler lookup: the main and the chat entry categories.
 */
package com.galtavik.happy.module.activities.enums;

/**
 * desc   : 活动入口类别
 */
public enum EntryType {
    ENTRY_TYPE_MAIN,
    ENTRY_TYPE_CHAT,
}
