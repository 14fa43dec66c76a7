/*
 * Backs the chat ListView: each position's ChatMessage becomes a newly built message view chosen
 * by its flag, and the row is that view's root. Every position has its own view type and
 * convertView is never reused, so rows are rebuilt on every getView call. Observer registration
 * does nothing, so notifyDataSetChanged reaches no attached list.
 */
package com.miraro.chatbot.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.view.view.EvaluationView;
import com.miraro.chatbot.view.view.LeftMessageView;
import com.miraro.chatbot.view.view.MiddleMessageView;
import com.miraro.chatbot.view.view.RightMessageView;

import java.util.ArrayList;

/**
 * 该类用于呈现所有需要在界面上显示的条目
 */
public final class MessageListAdapter extends BaseAdapter {

    /**
     * 用于呈现在ListView里面的Item数据
     */
    private ArrayList<ChatMessage> items;

    private Context context;

    public MessageListAdapter(Context context, ArrayList<ChatMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage item = items.get(position);
        // A flag of 10 gives an EvaluationView, 1 a LeftMessageView and 0 a RightMessageView; any
        // other value, such as 2, gives a MiddleMessageView.
        int type = item.flag;
        /* 根据不同的消息类型,新建对应的自定义View */
        return (10 == type ? new EvaluationView(context, item)
                : 1 == type ? new LeftMessageView(context, item)
                : type == 0 ? new RightMessageView(context, item) : new MiddleMessageView(context, item)).getRootView();
    }

    @Override
    public int getViewTypeCount() {
        // Matches getItemViewType returning the position, so n messages give types 0 to n-1.
        return items.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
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
}
