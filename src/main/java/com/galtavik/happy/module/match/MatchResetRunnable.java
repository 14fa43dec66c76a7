/*
 * Switches the fragment's video mode and, when switching off, resets the matching screen:
 * stickers, presenter index, animation, text, pending presenter message, controls, background,
 * side panel position and chat list.
 */
package com.galtavik.happy.module.match;

import android.support.v7.widget.RecyclerView;

import com.galtavik.happy.module.live.StickerUtils;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.ArrayList;

final class MatchResetRunnable implements Runnable {
    final MatchFragment id;
    final boolean isSend;

    MatchResetRunnable(MatchFragment matchFragment, boolean isSend) {
        this.id = matchFragment;
        this.isSend = isSend;
    }

    @Override
    public final void run() {
        // Any exception is printed and ends the reset, so the steps after the failing one are
        // skipped.
        try {
            this.id.switchVideoMode(this.isSend);
            if (!this.isSend) {
                StickerUtils.resetSticker();
                this.id.presenter.graduatedIndexChanged(0);
                this.id.binding.matchingAnimation.cancel();
                this.id.binding.matchingText.setText("");
                // Message 1 is cleared only when the presenter is a MatchPresenter, since only
                // that type exposes the handler.
                if (this.id.presenter instanceof MatchFragment.MatchPresenter) {
                    ((MatchFragment.MatchPresenter) this.id.presenter).handler.removeMessages(1);
                }
                ViewAnimations.fadeVisibility(this.id.binding.videoLayout.videoControls, false);
                this.id.binding.matchBackground.setBackground(null);
                int width = this.id.binding.videoLayout.sidePanel.getWidth();
                // getResources needs the fragment to be attached, so the side panel moves only
                // while the fragment is added. x is 0, or in RTL the screen width minus the panel
                // width, for example 1080 minus 300 gives 780.
                if (this.id.isAdded()) {
                    float f = 0.0f;
                    if (DisplayUtils.isRtl()) {
                        f = (float) (this.id.getResources().getDisplayMetrics().widthPixels - width);
                    }
                    this.id.binding.videoLayout.sidePanel.setX(f);
                }
                RecyclerView.Adapter adapter = this.id.binding.videoLayout.messageList.getAdapter();
                if (adapter instanceof MultiTypeAdapter) {
                    ((MultiTypeAdapter) adapter).setItems(new ArrayList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
