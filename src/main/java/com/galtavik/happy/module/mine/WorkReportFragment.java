/*
 * Renders a work report passed in the fragment arguments as a vertical list of rows, plus one
 * progress block held in the fixed binding views. newInstance must be used so initContent can find
 * the parcelable; with no arguments, no report or a null item list, the screen stays as inflated.
 * Each item becomes a blank spacer, the progress block or an inflated row. A row's top margin
 * depends on whether it shows a photo and on what view came before it. The layout parameter
 * objects are built once per initContent call and shared by every child of the same kind.
 */
package com.galtavik.happy.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.weldania.core.types.WorkReport;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.FragmentDailyReportBinding;
import com.galtavik.happy.databinding.ItemDailyReportBinding;
import com.galtavik.happy.utility.ImageLoader;

public final class WorkReportFragment extends BaseBindingFragment<FragmentDailyReportBinding> {
	private LinearLayout.LayoutParams rowParams;
	private LinearLayout.LayoutParams headParams;
	private LinearLayout.LayoutParams nullRowParams;
	private LinearLayout.LayoutParams photoRowParams;
	private LinearLayout.LayoutParams photoParams;

	public static WorkReportFragment newInstance(WorkReport workReport) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("workReport", workReport);
		WorkReportFragment fragment = new WorkReportFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initContent() {
		if (getArguments() == null) {
			return;
		}
		WorkReport report = getArguments().getParcelable("workReport");
		if (report == null || report.d == null) {
			return;
		}
		// Photos are 24dp squares; the margins below give text rows 12dp, photo rows 6dp and
		// spacers 30dp of space above.
		photoParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(24), DensityUtil.dp2px(24));
		int headMargin = DensityUtil.dp2px(12);
		int nullRowMargin = DensityUtil.dp2px(30);
		int photoRowMargin = DensityUtil.dp2px(6);
		rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		nullRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		photoRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		headParams.topMargin = headMargin;
		nullRowParams.topMargin = nullRowMargin;
		photoRowParams.topMargin = photoRowMargin;
		// Clearing first keeps a repeated initContent call from appending a second copy of the
		// rows.
		binding.itemContainer.removeAllViews();
		for (WorkReport.reportItem reportItem : report.d) {
			// When both a and b are empty the item is only vertical space: a bare View with a 30dp
			// top margin.
			if (TextUtils.isEmpty(reportItem.a) && TextUtils.isEmpty(reportItem.b)) {
				View nullView = new View(getActivity());
				binding.itemContainer.addView(nullView, nullRowParams);
			} else if (TextUtils.equals(reportItem.c, "progress")) {
				int total = report.c;
				binding.titleView.setText(reportItem.a);
				binding.valueView.setText(reportItem.b);
				binding.totalView.setText(String.valueOf(total));
				binding.progressBar.setMax(total);
				int progress;
				// The value text is parsed and clamped to 0..total, so with total 10 a text of
				// "12" shows 10, "-3" shows 0 and a non-number such as "abc" shows 0.
				try {
					progress = Integer.parseInt(reportItem.b);
				} catch (NumberFormatException e) {
					progress = 0;
				}
				if (progress < 0) {
					progress = 0;
				} else if (progress > total) {
					progress = total;
				}
				binding.progressBar.setProgress(progress);
			} else {
				ItemDailyReportBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ha, null, false);
				LinearLayout.LayoutParams itemRowParam = headParams;
				if (!TextUtils.isEmpty(reportItem.a)) {
					// A title that starts with "http" is treated as an image URL and shown as a
					// photo at the front of the image container instead of as text.
					if (reportItem.a.startsWith("http")) {
						item.imageContainer.addView(createImageView(reportItem.a), 0);
						itemRowParam = photoRowParams;
					} else {
						item.titleView.setText(reportItem.a);
					}
				}
				if (!TextUtils.isEmpty(reportItem.b)) {
					item.valueView.setText(reportItem.b);
				}
				if (TextUtils.equals(reportItem.c, "income")) {
					item.incomeBadge.setVisibility(View.VISIBLE);
				} else {
					item.incomeBadge.setVisibility(View.GONE);
				}
				// At the top of the list, or right after a spacer or any other child that is not a
				// LinearLayout, the row gets no top margin, overriding both the text and the photo
				// margin.
				if (binding.itemContainer.getChildCount() == 0 || !(binding.itemContainer.getChildAt(binding.itemContainer.getChildCount() - 1) instanceof LinearLayout)) {
					itemRowParam = rowParams;
				}
				binding.itemContainer.addView(item.getRoot(), itemRowParam);
			}
		}

	}

	private ImageView createImageView(String src) {
		ImageView imageView = new ImageView(getActivity());
		// FIT_XY stretches the loaded image to fill the 24dp square without keeping its aspect
		// ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(photoParams);
		ImageLoader.loadImage(imageView, src);
		return imageView;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fp;
	}
}
