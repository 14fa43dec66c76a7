/*
 * Shows a long-press menu of message actions in a PopupWindow next to the anchor view. The
 * window's RecyclerView is backed by ActionAdapter. ActionAdapter keeps the action list, the
 * message and the popup itself, so each row's ActionClickListener can perform its action and then
 * close the window. Placement is worked out from the anchor's centre and the popup's measured
 * size, before showAtLocation is called.
 */
package com.galtavik.happy.module.chat.action;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemTextBinding;
import com.galtavik.happy.databinding.PopwindowMessageLongClickBinding;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.List;

public final class ActionPopup {

    public static void show(ChatMessage message, Activity activity, View anchorView,
                            List<MessageAction> actionList) {
        PopwindowMessageLongClickBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.k8, null, false);
        // WRAP_CONTENT sizes the window to its measured content, and computePosition uses that
        // size.
        PopupWindow popupWindow = new PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(llm);
        // The adapter gets the popup so a row click can dismiss it.
        binding.recyclerView.setAdapter(new ActionAdapter(actionList, message, popupWindow));

        // A transparent, non-null background together with outside-touchable lets a touch outside
        // the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        int[] loc = computePosition(anchorView, popupWindow.getContentView());
        // The offsets are absolute screen coordinates, measured from the top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, loc[0], loc[1]);
    }

    private static int[] computePosition(View anchor, View popup) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // The start point is the anchor's centre. For example, an anchor at (100, 400) that is 200
        // by 100 gives (200, 450).
        loc[0] = loc[0] + anchor.getWidth() / 2;
        loc[1] = loc[1] + anchor.getHeight() / 2;

        int screenHeight = DisplayUtils.getScreenHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        popup.measure(0, 0); // 先测量，才能取得弹窗尺寸
        int hopH = popup.getMeasuredHeight();
        int hopW = popup.getMeasuredWidth();
        int[] result = new int[2];

        // On a 1080-wide screen with a 400-wide popup: a centre x of 300 gives x = 300, and a
        // centre x of 900 is on the right half, so the popup ends at the point and x = 500.
        if (loc[0] <= screenWidth / 2) {
            // 点在左半边
            if (loc[0] + hopW <= screenWidth) {
                // 右侧放得下
                result[0] = loc[0];
            } else {
                // 右侧放不下
                result[0] = screenWidth - hopW;
            }
        } else {
            // 点在右半边
            result[0] = loc[0] - hopW;
        }

        // On a 1920-high screen with a 600-high popup: a centre y of 500 places the popup below at
        // 500, and 1500 places it above at 900. A centre y of 1100 with a popup 1200 high would
        // give 0.
        if (loc[1] <= screenHeight / 2) {
            // above
            if (loc[1] + hopH <= screenHeight) {
                // 下方放得下
                result[1] = loc[1];
            } else {
                // 下方放不下
                result[1] = screenHeight - hopH;
            }
        } else {
            // below
            if (loc[1] >= hopH) {
                // 上方放得下
                result[1] = loc[1] - hopH;
            } else {
                // 上方放不下
                result[1] = 0;
            }
        }

        return result;
    }

    static final class ActionHolder extends RecyclerView.ViewHolder {
        private ItemTextBinding binding;

        public ActionHolder(ItemTextBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    static final class ActionAdapter extends RecyclerView.Adapter {
        List<MessageAction> items;
        ChatMessage message;
        PopupWindow popup;

        public ActionAdapter(List<MessageAction> actionList, ChatMessage msg, PopupWindow p) {
            this.items = actionList;
            this.popup = p;
            this.message = msg;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.i2, parent, false);
            return new ActionHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActionHolder actionHolder = (ActionHolder) holder;
            // The row binding receives the whole MessageAction for display.
            actionHolder.binding.setAction(items.get(position));
            // Each bind sets a new listener holding that row's position.
            actionHolder.binding.root.setOnClickListener(new ActionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null action list shows an empty popup instead of throwing.
            return items == null ? 0 : items.size();
        }
    }
}
