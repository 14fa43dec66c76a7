package com.galtavik.happy.ui.widgets.adapter.multitype;

/**
 * Picks, for an item of a class registered with several binders, the class of the binder that
 * draws it.
 */
public interface ClassLinker<T> {
    Class index(T item);
}
