/*
 * Shows daily and weekly work reports fetched in one request. Daily reports fill a horizontal
 * gallery of cards and a ViewPager of WorkReportFragment pages that are kept in step. The first
 * two weekly reports become plain views that a tab group switches between. The success handler
 * filters reports by type and starts at today's daily report. It creates the gallery and pager on
 * the first load and swaps their data on later ones. ReportPageChangeListener and the card click
 * listener share selectionAdapter and one list order. An empty list or a failed request shows the
 * empty view instead.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import co.weldania.core.types.WorkReport;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityWorkReportBinding;
import com.galtavik.happy.databinding.WorkReportIndexItemBinding;
import com.galtavik.happy.databinding.ViewWeekReportContentBinding;
import com.galtavik.happy.databinding.ItemDailyReportBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.selection.SelectionAdapter;
import com.galtavik.happy.ui.widgets.adapter.selection.Selectable;
import com.galtavik.happy.utility.TimeHelper;
import com.galtavik.happy.utility.UIHelper;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MiWorkReportActivity extends MiVideoChatActivity<ActivityWorkReportBinding> {

    /**
     * Shared with WorkReportAdapter, which reads the selection to highlight cards, and with
     * ReportPageChangeListener, which changes it. It is null until the first non-empty response.
     */
    SelectionAdapter selectionAdapter;

    GalleryLayoutManager galleryManager;

    WorkReportPagerAdapter pagerAdapter;

    /**
     * Both stay null until a response holds at least two weekly reports. onTabChecked only runs
     * after they are built, because its listener is registered after they are created.
     */
    View dailyView;
    View weeklyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MiWorkReportActivity.class));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.bi;
    }


    @Override
    public void initContent() {
        EventTracker.trackEvent("event_goddess_me_income_show");
        ((ActivityWorkReportBinding) binding).emptyView.setEmptyText(getString(R.string.a10));
        ((ActivityWorkReportBinding) binding).emptyView.hideRetry();
        ((ActivityWorkReportBinding) binding).backButton.setOnClickListener(this::onBackClicked);
        ((ActivityWorkReportBinding) binding).yearText.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        super.showLoading(true);
        // The request is bound to DESTROY, so its callback is dropped once the activity is
        // destroyed.
        ApiHelper.requestWorkReport(bindUntilEvent(ActivityEvent.DESTROY), wrapApiCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<WorkReport> reports = (List<WorkReport>) data;
                hideLoading();


                // An empty list stops here, leaving the gallery, pager and tabs unset.
                if (reports.isEmpty()) {
                    ((ActivityWorkReportBinding) binding).emptyView.showEmptyData();
                    return;
                }

                // Only daily reports feed the gallery and pager, kept in server order, so a card
                // and a page share each index.
                List<Object> newList = new ArrayList<>();
                for (int i = 0; i < reports.size(); i++) {
                    WorkReport workReport = reports.get(i);
                    if (workReport.a == WorkReport.reportType.daily) {
                        newList.add(workReport);
                    }
                }
                // Stays 0 when no daily report falls on today; if several match, the last one
                // wins.
                int currentIndex = 0;
                for (int i = 0; i < newList.size(); i++) {
                    Object o = newList.get(i);
                    boolean checked = false;
                    if (o instanceof WorkReport) {
                        Long date = ((WorkReport) o).b;
                        long currentTime = System.currentTimeMillis();
                        // The report date b is in seconds, so it is scaled to milliseconds. It
                        // counts as today only if it is under a day from now and TimeHelper also
                        // gives it the same day key as now. A time under 24 hours away can still
                        // fail the day-key test.
                        if (Math.abs(currentTime - date * 1000) < DateUtils.DAY_IN_MILLIS
                                && TimeHelper.getDayKey(currentTime) == TimeHelper.getDayKey(date * 1000)) {
                            checked = true;
                        }
                    }
                    if (checked) {
                        currentIndex = i;
                    }
                }
                // A missing adapter marks the first load. Later responses only replace the data,
                // so the layout manager and transformer are attached once.
                if (((ActivityWorkReportBinding) binding).galleryList.getAdapter() == null) {
                    // 启动 GalleryLayoutManager
                    galleryManager = new ReportGalleryLayoutManager(MiWorkReportActivity.this, LinearLayout.HORIZONTAL);
                    GalleryLayoutManager galleryLayoutManager = galleryManager;
                    RecyclerView rv = ((ActivityWorkReportBinding) binding).galleryList;
                    // attach sets the first centered card; Math.max keeps that position at 0 or
                    // above.
                    galleryLayoutManager.attach(rv, Math.max(0, currentIndex));
                    galleryManager.setItemTransformer(new ReportGalleryScaleTransformer(MiWorkReportActivity.this));
                    selectionAdapter = new ReportSelectionAdapter(MiWorkReportActivity.this, newList, 1, Selectable.Mode.Single);
                    selectionAdapter.register(WorkReport.class, new WorkReportAdapter());
                    // Marks the starting card as selected so its highlight matches the page the
                    // pager opens on.
                    selectionAdapter.select(currentIndex, true);
                    ((ActivityWorkReportBinding) binding).galleryList.setAdapter(selectionAdapter);
                } else {
                    selectionAdapter.updateData(newList);
                }

                // The pager is set up once and opens at the same index as the gallery.
                if (((ActivityWorkReportBinding) binding).viewPager.getAdapter() == null) {
                    pagerAdapter = new WorkReportPagerAdapter(getSupportFragmentManager(), newList);
                    UIHelper.setViewPagerScrollSmooth(((ActivityWorkReportBinding) binding).viewPager, 448);
                    ((ActivityWorkReportBinding) binding).viewPager.setAdapter(pagerAdapter);
                    ((ActivityWorkReportBinding) binding).viewPager.setCurrentItem(currentIndex);

                    ((ActivityWorkReportBinding) binding).viewPager.setOnPageChangeListener(new ReportPageChangeListener(MiWorkReportActivity.this));
                } else {
                    // The pager adapter pages over its own copy of the list, so that copy is
                    // cleared and refilled before notifying.
                    pagerAdapter.reports.clear();
                    pagerAdapter.reports.addAll(newList);
                    pagerAdapter.notifyDataSetChanged();
                }

                // Weekly reports are collected separately, and only the first two are shown.
                List<Object> weeklyReports = new ArrayList<>();
                for (int i = 0; i < reports.size(); i++) {
                    WorkReport workReport = reports.get(i);
                    if (workReport.a == WorkReport.reportType.weekly) {
                        weeklyReports.add(workReport);
                    }
                }

                // With fewer than two weekly reports, the container and the tab listener are left
                // untouched, so the tabs switch nothing.
                if (weeklyReports == null || weeklyReports.size() < 2) {
                    return;
                }

                ((ActivityWorkReportBinding) binding).reportContainer.removeAllViews();

                // Weekly index 1 goes into dailyView, shown under tab R.id.e8, and index 0 into
                // weeklyView, shown under R.id.e6. The tab listener is registered before R.id.e8
                // is checked, so that check immediately runs onTabChecked and hides weeklyView.
                Object dailyReport = weeklyReports.get(1);
                if (dailyReport instanceof WorkReport) {
                    dailyView = buildReportView((WorkReport) dailyReport);
                }
                ((ActivityWorkReportBinding) binding).reportContainer.addView(dailyView);

                Object object = weeklyReports.get(0);
                if (object instanceof WorkReport) {
                    weeklyView = buildReportView((WorkReport) object);
                }
                ((ActivityWorkReportBinding) binding).reportContainer.addView(weeklyView);

                ((ActivityWorkReportBinding) binding).tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
                ((ActivityWorkReportBinding) binding).tabGroup.check(R.id.e8);
            }

            @Override
            public void onFail(String msg) {
                // On failure the loading indicator is hidden and the empty view shown; no adapter
                // or tab is touched.
                hideLoading();
                ((ActivityWorkReportBinding) binding).emptyView.showEmptyData();
            }
        }));
    }

    private void onBackClicked(View v) {
        finish();
    }


    /**
     * Shows one of the two weekly-list views and hides the other; any other checked id changes
     * nothing.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.e8) {
            dailyView.setVisibility(View.VISIBLE);
            weeklyView.setVisibility(View.GONE);
        } else if (checkedId == R.id.e6) {
            dailyView.setVisibility(View.GONE);
            weeklyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one container with a row per report item. A null report yields a blank placeholder
     * View, so the caller still has a view to add.
     */
    private View buildReportView(WorkReport workReport) {
        if (workReport == null) {
            return new View(this);
        }
        ViewWeekReportContentBinding containerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mf, null, false);
        List<WorkReport.reportItem> items = workReport.d;
        for (int i = 0; i < items.size(); i++) {
            WorkReport.reportItem item = items.get(i);
            LinearLayout llReports = containerBinding.itemsLayout;
            // c is the total shown after the slash in "progress" rows.
            int totalReqCount = workReport.c;

            ItemDailyReportBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ha, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 字段名
            if (!TextUtils.isEmpty(item.a)) {
                itemBinding.nameText.setText(item.a);
            }
            // 值
            String value;
            // A missing value is shown as an empty string rather than left null.
            if (TextUtils.isEmpty(item.b)) {
                value = "";
            } else {
                value = item.b;
            }

            // The item type c picks the display. "progress" shows the value over the total, and
            // "income" shows the value with the income icon. "ratio" and any other type show the
            // plain value without the icon.
            if (TextUtils.equals(item.c, "progress")) {
                itemBinding.incomeIcon.setVisibility(View.GONE);
                // 完成任务，设置数字显示
                String progressContent;
                if (TextUtils.isEmpty(value)) {
                    // An empty value counts as zero, so with a total of 10 the text is "0 / 10".
                    progressContent = "0" + " / " + String.valueOf(totalReqCount);
                } else {
                    progressContent = value + " / " + String.valueOf(totalReqCount);
                }

                SpannableString progressSS = new SpannableString(
                        progressContent);
                // For "3 / 10" the slash is at index 2, so the color span covers "3 " and the
                // normal-style span covers "/ 10".
                int matchIndex = progressContent.indexOf("/");
                // 前半部分
                progressSS.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.fo)),
                        0, matchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // /，普通字体
                progressSS.setSpan(new StyleSpan(Typeface.NORMAL),
                        matchIndex, progressContent.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                itemBinding.valueText.setText(progressSS);
            } else if (TextUtils.equals(item.c, "income")) {
                itemBinding.incomeIcon.setVisibility(View.VISIBLE);
                itemBinding.valueText.setText(value);
            } else if (TextUtils.equals(item.c, "ratio")) {
                itemBinding.incomeIcon.setVisibility(View.GONE);
                itemBinding.valueText.setText(value);
            } else {
                itemBinding.incomeIcon.setVisibility(View.GONE);
                itemBinding.valueText.setText(value);
            }

            // Each row after the first gets a 16dp top margin; the first row gets none.
            if (llReports.getChildCount() != 0) {
                lp.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16);
            }
            llReports.addView(itemBinding.getRoot(), lp);
        }
        return containerBinding.getRoot();
    }

    /**
     * Binds each daily report card in the gallery, marking it selected when selectionAdapter's
     * selection holds its position.
     */
    final class WorkReportAdapter extends BaseItemAdapter {

        @Override
        public int getLayoutId() {
            return R.layout.mm;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
            bindItem((ItemViewHolder) holder, (WorkReport) data);
        }

        @Override
        public void bindItem(ItemViewHolder holder, Object data) {
            bindItem(holder, (WorkReport) data);
        }

        /**
         * The position is read once at bind time. The click listener captures it and moves the
         * pager and gallery to that card.
         */
        private void bindItem(ItemViewHolder<WorkReportIndexItemBinding> holder, WorkReport report) {
            int adapterPosition = holder.getAdapterPosition();
            boolean isSelect = selectionAdapter.selection.isSelected(adapterPosition);
            holder.binding.setSelected(isSelect);
            super.bindItem(holder, report);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityWorkReportBinding) MiWorkReportActivity.this.binding).viewPager.setCurrentItem(adapterPosition, true);
                    ((ActivityWorkReportBinding) MiWorkReportActivity.this.binding).galleryList.smoothScrollToPosition(adapterPosition);
                }
            });

        }
    }

    /**
     * Supplies one WorkReportFragment per daily report, with page titles formatted from each
     * report by TextHelper.
     */
    final class WorkReportPagerAdapter extends FragmentStatePagerAdapter {

        List<Object> reports = new ArrayList<>();

        public WorkReportPagerAdapter(FragmentManager fm, List<Object> reports) {
            super(fm);
            // Copies the entries instead of keeping the caller's list, so later clear and addAll
            // calls act only on this copy.
            this.reports.addAll(reports);
        }

        @Override
        public Fragment getItem(int position) {
            WorkReport workReport = (WorkReport) reports.get(position);
            return WorkReportFragment.newInstance(workReport);
        }

        @Override
        public int getCount() {
            return reports.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only delegates to the parent.
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TextHelper.formatWorkReportTitleTime((WorkReport) reports.get(position));
        }
    }
}
