package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * The last review flag (main info's sight) that was set, kept for the moments when no main info is
 * cached; isForReview answers from it then.
 */
final class ReviewHolder {

    static volatile boolean forReview;

    private ReviewHolder() {
    }

    /**
     * A null main info keeps the flag as it was.
     */
    static void setFromMainInfo(VCProto.MainInfoResponse mainInfo) {
        if (mainInfo != null) {
            forReview = mainInfo.sight;
        }
    }
}
