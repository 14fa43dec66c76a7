/*
 * Changes the base chat entry setup: after the inherited setup it hides the anchor footer, turns
 * the counter text into a button that opens the AiHelp screen, and raises the input bar. The click
 * handler logs an event before launching that screen.
 */
package com.galtavik.happy.module.chat.content.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.databinding.MessageChatBaseBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;

public final class ManagerEntryHolder extends BaseEntryHolder {

    @Override
    protected final void setupChatUi() {
        // Runs the base setup first so the overrides that follow are applied on top of it. The
        // input bar's bottom margin becomes 48dp via DensityUtil.dp2px, about 144px at density 3.
        // The cast requires inputBar's layout params to be FrameLayout.LayoutParams.
        super.setupChatUi();
        ((MessageChatBaseBinding) binding).anchorFooter.setVisibility(View.GONE);
        ((MessageChatBaseBinding) binding).counterText.setVisibility(View.VISIBLE);
        ((MessageChatBaseBinding) binding).counterText.setOnClickListener(ManagerEntryHolder::onManagerClick);
        ((FrameLayout.LayoutParams) ((MessageChatBaseBinding) binding).inputBar.getLayoutParams()).bottomMargin = DensityUtil.dp2px(48f);
    }

    public final void releaseViews() {

    }

    private static void onManagerClick(View v) {
        // The event is tracked before the launch, and the current JID is passed together with
        // "my_manager" for both string arguments.
        EventTracker.trackAiHelpClick();
        AiHelpLauncher.launch(InfoManager.getCurrentJid(), "my_manager", "my_manager");
    }
}
