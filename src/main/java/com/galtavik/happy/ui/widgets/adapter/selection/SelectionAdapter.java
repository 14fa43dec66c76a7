package com.galtavik.happy.ui.widgets.adapter.selection;

import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import java.util.List;

/**
 * A MultiTypeAdapter whose rows can be selected.
 */
public class SelectionAdapter extends MultiTypeAdapter implements Selectable {

    public final SelectionManager selection;

    public SelectionAdapter(List<?> items, int pageSize, Selectable.Mode mode) {
        super(items, pageSize);
        selection = new SelectionManager(mode, this, new SelectionManager.Callback() {
        });
    }

    public void select(int position, boolean select) {
        selection.select(position, select);
    }

    /**
     * Shows a new list.
     */
    public void updateData(List<?> items) {
        setItems(items);
    }
}
