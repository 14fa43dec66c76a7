/*
 * Lists FAQ titles in a ListView, building a fresh row on every getView call. Each row inflates
 * the ab__faq_list layout into a new LinearLayout, takes the item's title and gets a
 * FaqItemClickListener on its RelativeLayout. Row clicks go through that listener rather than the
 * list, because every position reports itself disabled. Observer registration does nothing, so
 * notifyDataSetChanged reaches no attached list.
 */
package com.miraro.chatbot.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.db.model.AbstractFaq;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.view.view.FaqItemHolder;
import com.miraro.chatbot.view.view.FaqItemHolder.FaqItemClickListener;

import java.util.List;

public final class FaqListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Read directly on each call; getCount and getView assume it is non-null.
     */
    private List<? extends AbstractFaq> faqs;

    public FaqListAdapter(Context context, List<? extends AbstractFaq> result) {
        this.context = context;
        this.faqs = result;
    }

    @Override
    public int getCount() {
        return faqs.size();
    }

    @Override
    public Object getItem(int position) {
        return faqs.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractFaq faq = faqs.get(position);
        FaqItemHolder holder = new FaqItemHolder(context, faq);
        int layoutId = ResourceUtils.getIdentifier(holder.context, "layout", "ab__faq_list");
        LinearLayout layout = new LinearLayout(holder.context);
        ((LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, layout, true);
        RelativeLayout itemLayout = (RelativeLayout) layout.findViewById(ResourceUtils.getIdentifier(holder.context, "id",
                "ab__faq_list_rl"));
        ((TextView) layout.findViewById(ResourceUtils.getIdentifier(holder.context, "id", "ab__faq_list_tv")))
                .setText(holder.faq.getTitle());
        itemLayout.setOnClickListener(new FaqItemClickListener(holder));
        return layout;
    }

    /**
     * One view type per item (at least one), matching getItemViewType returning the position.
     */
    @Override
    public int getViewTypeCount() {
        // With three FAQs the types are 0, 1 and 2 and this returns 3. An empty list still returns
        // 1, because a ListView rejects adapters that report fewer than one view type.
        return Math.max(1, faqs.size());
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with no FAQs, so a list's empty view is not shown in that case.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
