/*
 * Stand-in for the LBE common SDK's com.lbe.common.log.Logger (a tagged logger). The SDK is not
 * served here; the code only obtains one, so this keeps the tag.
 */
package com.lbe.common.log;

public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
