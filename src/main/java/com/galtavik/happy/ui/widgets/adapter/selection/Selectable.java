package com.galtavik.happy.ui.widgets.adapter.selection;

/**
 * A list whose rows can be selected; SelectionManager redraws a row when its state changes.
 */
public interface Selectable {

    enum Mode {
        Single,
        Multiple
    }

    void notifyItemChanged(int position);
}
