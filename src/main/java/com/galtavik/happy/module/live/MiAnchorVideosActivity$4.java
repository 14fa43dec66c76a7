/*
 * Hides the guide overlay when it is clicked. initView does not show it again, because its shown
 * flag was already stored.
 */
package com.galtavik.happy.module.live;

import android.view.View;

final class MiAnchorVideosActivity$4 implements View.OnClickListener {
	final MiAnchorVideosActivity this$0;
	
	MiAnchorVideosActivity$4(MiAnchorVideosActivity anchorVideosActivity) {
		super();
		this.this$0 = anchorVideosActivity;
	}
	
    @Override
    public final void onClick(View v) {
        this.this$0.binding.guideLayout.setVisibility(View.GONE);
    }
}
