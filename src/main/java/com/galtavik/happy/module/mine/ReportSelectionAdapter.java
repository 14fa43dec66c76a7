/*
 * Selection adapter for the report gallery, created by the activity in single-select mode. It
 * passes the list, type and mode to SelectionAdapter and keeps the activity reference.
 */
package com.galtavik.happy.module.mine;

import com.galtavik.happy.ui.widgets.adapter.selection.SelectionAdapter;
import com.galtavik.happy.ui.widgets.adapter.selection.Selectable;

import java.util.List;

final class ReportSelectionAdapter extends SelectionAdapter {
    final MiWorkReportActivity activity;

    ReportSelectionAdapter(MiWorkReportActivity activity, List list, int type, Selectable.Mode singleSelectMode) {
        super(list, type, singleSelectMode);
        this.activity = activity;
    }
}
