/*
 * Builds the match hint overlay on the activity's decor view and stores it in the fragment's
 * guideOverlay field. It pads the overlay's root view so its content starts just below the
 * fragment's frameContainer, with 11% of the screen width split evenly as side padding. Height and
 * screen position are read from a laid-out view, so the fragment is expected to post this after
 * layout.
 */
package com.galtavik.happy.module.mine;

import android.view.View;
import android.widget.FrameLayout;

import com.galtavik.happy.module.match.MatchHintPanel;
import com.galtavik.happy.utility.DisplayUtils;

public final class MatchHintRunnable implements Runnable {
	final MineFragment fragment;

	public MatchHintRunnable(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void run() {
		fragment.guideOverlay = new MatchHintPanel(fragment.getActivity(), fragment.getActivity()
				.getWindow()
				.getDecorView());
		MatchHintPanel guideOverlay = fragment.guideOverlay;
		View rightIcon = fragment.binding.frameContainer;
		int height = fragment.binding.frameContainer.getHeight();
		int[] rightIconLoc = new int[2];
		rightIcon.getLocationOnScreen(rightIconLoc);
		View guideView;
		if (guideOverlay.container != null) {
			guideView = guideOverlay.rootView;
			// For a 1080px-wide screen, 1080 * 0.11 = 118.8 truncates to 118, then halves to 59px
			// on each side.
			int padding = (int) ((double) guideOverlay.context.getResources().getDisplayMetrics().widthPixels * 0.11);
			padding /= 2;
			// Top padding is the container's bottom edge on screen, pulled up by 5dp so the hint
			// slightly overlaps it.
			int top = rightIconLoc[1] + height - DisplayUtils.dpToPx(5);
			guideView.setPadding(padding, top, padding, 0);
			guideOverlay.container.addView(guideView, new FrameLayout.LayoutParams(-1, -1));
		}

	}
}
