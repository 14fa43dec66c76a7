/*
 * Per-action detection settings: the action is fixed at construction, while the flags, the
 * timeouts in seconds and the record length are set afterwards by the strategies.
 */
package com.galtavik.happy.module.mlkit.module;

public final class DetectionConfig {
    public final String action;

    public String matchType;
    public boolean detectOnMatching;
    public boolean detectOnConversation;
    public int matchingTimeout;
    public int conversationTimeout;
    public int recordLength;

    public DetectionConfig(String action) {
        this.action = action;
    }
}
