package com.galtavik.happy.ui.widgets.adapter.selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Which rows of a Selectable list are selected. In Single mode selecting a row clears the one
 * selected before.
 */
public class SelectionManager {

    private final Selectable.Mode mode;
    private final Selectable selectable;
    private final Callback callback;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public SelectionManager(Selectable.Mode mode, Selectable selectable, Callback callback) {
        this.mode = mode;
        this.selectable = selectable;
        this.callback = callback;
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public void select(int position, boolean select) {
        if (select == isSelected(position)) {
            return;
        }
        if (select && mode == Selectable.Mode.Single) {
            for (Integer old : selected.toArray(new Integer[0])) {
                selected.remove(old);
                selectable.notifyItemChanged(old);
                callback.onSelectionChanged(old, false);
            }
        }
        if (select) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        selectable.notifyItemChanged(position);
        callback.onSelectionChanged(position, select);
    }

    public interface Callback {
        default void onSelectionChanged(int position, boolean selected) {
        }
    }
}
