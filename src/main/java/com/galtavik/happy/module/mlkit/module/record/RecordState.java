/*
 * Builds a RecordInfo by marking node indexes that contain a face, and converts it to and from
 * JSON with Gson.
 */
package com.galtavik.happy.module.mlkit.module.record;

import com.google.gson.Gson;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;

public final class RecordState {

    public RecordInfo recordInfo;
    public int count;
    public long timestamp;

    public RecordState() {
        recordInfo = new RecordInfo();
    }

    /**
     * An out-of-range index is ignored; the ratio is recomputed only when a node flips from no
     * face to face, so marking the same index again changes nothing.
     */
    public final void markFace(int i) {
        if (recordInfo.getNodeList().size() > i) {
            if (!recordInfo.getNodeList().get(i).isHasFace()) {
                recordInfo.getNodeList().get(i).setHasFace(true);
                recordInfo.updateRatio();
            }
        }
    }

    @Override
    public final String toString() {
        return new Gson().toJson(recordInfo);
    }

    /**
     * Returns null for input that Gson cannot map to RecordInfo, because the exception is
     * swallowed; callers must handle a null result.
     */
    public static RecordInfo parse(String recordString) {
        RecordInfo recordInfo = null;
        try {
            recordInfo = new Gson().fromJson(recordString, RecordInfo.class);
        } catch (Exception e) {
        }
        new StringBuilder("parseRecordInfo:").append(new Gson().toJson(recordInfo));
        return recordInfo;
    }
}
