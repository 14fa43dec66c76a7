/*
 * Draws the two guide highlight rectangles built in MiAnchorVideosActivity.initView onto the guide
 * layout's overlay canvas. Each uses the same corner radius on both axes and the paint the layout
 * passes in.
 */
package com.galtavik.happy.module.live;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galtavik.happy.ui.widgets.HollowLayout;

final class MiAnchorVideosActivity$3 implements HollowLayout.OnDrawHollowListener {
	final MiAnchorVideosActivity this$0;
	final RectF val$topRect;
	final int val$radius;
	final RectF val$bottomRect;
	
	MiAnchorVideosActivity$3(MiAnchorVideosActivity anchorVideosActivity, RectF r, int radius, RectF r1) {
		super();
		this.this$0 = anchorVideosActivity;
		this.val$topRect = r;
		this.val$radius = radius;
		this.val$bottomRect = r1;
	}
	
    @Override
    public final void onDrawHollow(Canvas canvas, Paint fullPaint) {
        // The radius is stored as an int and widened to float for both corner axes.
        canvas.drawRoundRect(this.val$topRect, ((float) this.val$radius), ((float) this.val$radius), fullPaint);
        canvas.drawRoundRect(this.val$bottomRect, ((float) this.val$radius), ((float) this.val$radius), fullPaint);
    }
}
