/*
 * Runnable that fills the activity's list with the sub-sections of one section and sets stage
 * SECONDARY. When there are none, or the data manager is not ready, it shows the default web page
 * instead.
 */
package com.miraro.chatbot;

import android.view.ViewConfiguration;

import com.miraro.chatbot.service.provider.ChatTextProvider;

import java.lang.reflect.Field;

public final class SectionByIdLoader implements Runnable {

    final FAQActivity activity;
    final String sectionId;

    public SectionByIdLoader(FAQActivity activity, String sectionId) {
        this.activity = activity;
        this.sectionId = sectionId;
    }

    @Override
    public final void run() {
        try {
            activity.setPanelVisibility(FAQActivity.ViewType.SECTIONLIST);
            // A data manager that is not ready yields null, which takes the same default-URL path
            // as an empty result; sections is written on the activity, so handleBackPress later
            // reads this list.
            activity.sections = !activity.chatDataManager.isReady() ? null : activity.chatDataManager.sectionDao.getSubSections(sectionId);
            if (activity.sections == null || activity.sections.size() == 0) {
                String url = ChatTextProvider.getDefaultUrl();
                // runOnUiThread runs UrlLoadTask at once when already on the UI thread, otherwise
                // it queues the task.
                activity.runOnUiThread(new UrlLoadTask(activity, 0, url, ""));
                try {
                    ViewConfiguration mConfig = ViewConfiguration.get(activity);
                    Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                    if (mFlags != null) {
                        mFlags.setAccessible(true);
                        mFlags.setBoolean(mConfig, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            activity.updateListAdapter(FAQActivity.ViewType.SECTIONLIST);
            // SECONDARY makes the next back press reload the top-level sections.
            activity.stage = FAQActivity.FAQStage.SECONDARY;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
