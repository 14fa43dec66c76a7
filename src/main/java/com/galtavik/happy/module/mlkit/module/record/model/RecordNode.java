package com.galtavik.happy.module.mlkit.module.record.model;

import com.galtavik.happy.utility.EscapeProguard;

/**
 * One second of a recorded call: its offset in seconds from the start of the recording and
 * whether a face was seen in it. Written to JSON with RecordInfo.
 */
public class RecordNode implements EscapeProguard {

    private int timeStamp;
    private boolean hasFace;

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }
}
