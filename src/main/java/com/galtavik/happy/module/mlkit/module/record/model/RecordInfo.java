/*
 * Gson-mapped model of a recording: a list of face nodes, a face ratio and two counters.
 * updateRatio derives faceRatio from the nodes, while autoIncrease only bumps faceCount or
 * noFaceCount, so the ratio and the counters are kept apart.
 */
package com.galtavik.happy.module.mlkit.module.record.model;

import com.galtavik.happy.utility.EscapeProguard;

import java.util.ArrayList;
import java.util.List;

public class RecordInfo implements EscapeProguard {

    /**
     * setNodeList can replace this with null, so readers such as FaceBlurController check for null
     * before use.
     */
    private List<RecordNode> nodeList = new ArrayList<>();
    private float faceRatio;
    private int noFaceCount;
    private int faceCount;

    public List<RecordNode> getNodeList() {
        return nodeList;
    }

    /**
     * Leaves nodeList and faceRatio untouched.
     */
    public void autoIncrease(boolean hasFace) {
        if (hasFace)
            faceCount++;
        else
            noFaceCount++;
    }

    /**
     * Example: 3 face nodes out of 4 give 0.75; an empty list gives 0f/0, which is NaN.
     */
    public void updateRatio() {
        int count = 0;
        for (RecordNode node :
                nodeList) {
            if (node.isHasFace()) count++;
        }
        faceRatio = (count * 1f) / nodeList.size();
    }

    public void setNodeList(List<RecordNode> nodeList) {
        this.nodeList = nodeList;
    }

    public float getFaceRatio() {
        return faceRatio;
    }

    public void setFaceRatio(float faceRatio) {
        this.faceRatio = faceRatio;
    }

    public int getNoFaceCount() {
        return noFaceCount;
    }

    public void setNoFaceCount(int noFaceCount) {
        this.noFaceCount = noFaceCount;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }
}
