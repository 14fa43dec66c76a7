/*
 * Voice row that reuses the shared media fields and adds a start time (-1 until set), a playing
 * flag and a held AnimationDrawable.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import android.graphics.drawable.AnimationDrawable;

import com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel;

public class VoiceMessage extends ImageItemModel {
    /** Length of the recording in milliseconds. */
    public long audioLength;
    public long startTime = -1;
    public boolean playing = false;

    private AnimationDrawable animation = null;
    public VoiceMessage() {

    }


}
