/*
 * Base adapter that pairs a paged multi-type list with a SelectionManager in the given mode,
 * passing itself as the Selectable and an empty callback. Subclasses supply the remaining
 * Selectable methods.
 */
package com.galtavik.happy.module.mine.vip;

import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.ui.widgets.adapter.selection.Selectable;
import com.galtavik.happy.ui.widgets.adapter.selection.SelectionManager;

import java.util.List;

public abstract class SelectableVipAdapter extends MultiTypeAdapter implements Selectable {

    /**
     * Public, so callers can read or change the selection directly.
     */
    public SelectionManager selector;

    public SelectableVipAdapter(List<?> items, int pageSize, Selectable.Mode selectMode) {
        super((List) items, pageSize);
        this.selector = new SelectionManager(selectMode, this, new SelectionManager.Callback() {
        });
    }

}
