package com.galtavik.happy.ui.widgets.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter whose rows are drawn by binders registered per item class. A class may have
 * several binders; its ClassLinker picks one per item.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;

    /**
     * Items per page, as the caller loads them.
     */
    public final int pageSize;

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseItemAdapter> binders = new ArrayList<>();
    private final List<ClassLinker> linkers = new ArrayList<>();

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeAdapter(List<?> items) {
        this(items, 0);
    }

    public MultiTypeAdapter(List<?> items, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
    }

    public <T> void register(Class<? extends T> clazz, BaseItemAdapter<T, ?> binder) {
        add(clazz, binder, null);
    }

    public <T> OneToManyFlow<T> register(Class<? extends T> clazz) {
        return new OneToManyFlow<>(clazz);
    }

    public <T> OneToManyFlow<T> registerOneToMany(Class<? extends T> clazz) {
        return register(clazz);
    }

    private void add(Class<?> clazz, BaseItemAdapter binder, ClassLinker linker) {
        binder.attachTo(this);
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < classes.size(); i++) {
            if (!classes.get(i).isInstance(item)) {
                continue;
            }
            ClassLinker linker = linkers.get(i);
            if (linker == null || linker.index(item) == binders.get(i).getClass()) {
                return i;
            }
        }
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolderCompat(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bindViewHolder(holder, items.get(position));
    }

    /**
     * The binders for one item class and the linker that chooses among them.
     */
    public final class OneToManyFlow<T> {
        private final Class<? extends T> clazz;
        private BaseItemAdapter<T, ?>[] binders;

        OneToManyFlow(Class<? extends T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToManyFlow<T> to(BaseItemAdapter<T, ?>... binders) {
            this.binders = binders;
            return this;
        }

        public void withClassLinker(ClassLinker<T> linker) {
            for (BaseItemAdapter<T, ?> binder : binders) {
                add(clazz, binder, linker);
            }
        }
    }
}
