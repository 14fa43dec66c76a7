/*
 * Shows a vertically flipping line of tip text, with rotation driven by its own main-thread
 * Handler rather than ViewFlipper's automatic flipping. Each NEXT_VIEW message picks a random tip,
 * fills in country and number placeholders for non-anchor users, writes the result into the next
 * child and flips to it, then schedules the next message after interval ms. The attach, detach,
 * inflate and visibility callbacks add or remove the pending message so that only one chain runs
 * at a time.
 */
package com.galtavik.happy.random;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mecoo.chat.R;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpMarqueeView extends ViewFlipper implements Handler.Callback {
    private Context mContext;
    /**
     * 是否设置了切换动画的时间
     */
    private boolean isSetAnimDuration = false;
    /**
     * 间隔时间
     */
    private int interval = 4000;
    /**
     * 动画时间
     */
    private int animDuration = 500;
    /**
     * 点击监听事件
     */
    private ItemClickListener onItemClickListener;
    /**
     * 用于判断轮播使用
     */
    private Handler handler;

    private static final int NEXT_VIEW = 100001;

    private String[] countryArray;

    private String[] tipsArray;

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // The handler runs on the main looper and delivers its messages to this view's
        // handleMessage.
        handler = new Handler(Looper.getMainLooper(), this);
        countryArray = getResources().getStringArray(R.array.m);
        //进入动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.k);
        // isSetAnimDuration is still false here, so the durations come from the animation
        // resources.
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        //出去动画
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.l);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
        getTipsRes();

    }

    private void getTipsRes() {
        // Anchor users and other users get different tip arrays, and handleMessage reuses the same
        // array when it picks texts.
        tipsArray = mContext.getResources().getStringArray(InfoManager.isAnchorUser() ? R.array.i : R.array.n);
        //默认数据
        setTextViewData(Arrays.asList(tipsArray), 14, mContext.getResources().getColor(R.color.af));

    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //如果可视化是不可见的，则没必要消息轮播
        if (visibility == GONE) {
            // INVISIBLE neither stops nor starts the rotation; only GONE and VISIBLE change it.
            handler.removeMessages(NEXT_VIEW);
        } else if (visibility == VISIBLE) {
            //如果可视化是可见的，且不存在该消息，则添加
            if (!handler.hasMessages(NEXT_VIEW)) {
                // The pending-message check keeps a second chain from starting, which would
                // otherwise make the tips change twice as often.
                handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新挂载后恢复消息轮播
        if (getVisibility() != GONE && !handler.hasMessages(NEXT_VIEW)) {
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //脱离窗口后停止消息轮播
        handler.removeMessages(NEXT_VIEW);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //xml布局加载完毕后开启消息轮播
        if (!handler.hasMessages(NEXT_VIEW)) {
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
    }

    /**
     * 设置几组数据
     */
    public void setTextViewData(final List<String> dataList, float textSize, int textColor) {
        if (dataList == null) {
            return;
        }
        final List<View> viewList = new ArrayList<>();
        // Builds views from the last three entries, walking backwards; for example, five tips give
        // indexes 4, 3 and 2. Empty strings are skipped, so fewer than three views can result, and
        // the list needs at least three entries.
        for (int i = dataList.size() - 1; i >= dataList.size() - 3; i--) {
            final String textText = dataList.get(i);
            if (TextUtils.isEmpty(textText)) {
                continue;
            }
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setPadding(0, DisplayUtils.dpToPx(getContext(), 5), 0, DisplayUtils.dpToPx(getContext(), 5));
            textView.setText(textText);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            viewList.add(textView);

        }
        //设置数据
        setViews(viewList);
    }

    /**
     * 装载视图的显示动画等
     *
     * @param views views
     */
    public void setViews(final List<View> views) {
        if (views == null || views.size() == 0) {
            return;
        }
        //移除所有View
        removeAllViews();
        //添加需要滚动的View
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        views.get(position);
                    }
                }
            });
            //移除之前的view
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            // A view still held by another parent is detached by clearing that parent, because
            // addView requires a child with no parent.
            if (parent != null) {
                parent.removeAllViews();
            }
            //添加新的view
            addView(views.get(i));
        }
        // This only records the interval; the flipping itself comes from the handler's showNext
        // calls.
        setFlipInterval(interval);
    }

    /**
     * 点击监听事件
     *
     * @param onItemClickListener 点击事件
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == NEXT_VIEW) {
            int currentId = indexOfChild(getCurrentView());
            // 计算下一个view的position
            int nextId;
            // Wraps to the first child after the last one; for example, with 3 children, index 2
            // is followed by 0.
            if (currentId == getChildCount() - 1) {
                nextId = 0;
            } else {
                nextId = currentId + 1;
            }

            // The value ranges from 0 to the length minus 2, so the last tip is never picked; with
            // 6 tips it yields 0 to 4.
            int randomInt = (int) (Math.random() * (tipsArray.length - 1));
            // The text is written to the incoming child before showNext, so the child slides in
            // already updated.
            View view = getChildAt(nextId);
            if (!InfoManager.isAnchorUser()) {
                // For non-anchor users, picking tip 0 while male is selected, or tip 1 while
                // female is selected, triggers one redraw, which may land on the same tip again.
                if (randomInt == 0 && TextUtils.equals(AppPreferences.getInstance().getString("select_sex"), "male") || (randomInt == 1 && TextUtils.equals(AppPreferences.getInstance().getString("select_sex"), "female"))) {
                    randomInt = (int) (Math.random() * (tipsArray.length - 1));
                }
                if (view instanceof TextView) {
                    String format = tipsArray[randomInt];

                    switch (randomInt) {
                        case 0:
                        case 1:
                            // The country index runs from 1 to the length minus 2, leaving out the
                            // first and last entries; with 10 countries it yields 1 to 8. The '@'
                            // in the tip is replaced by that name.
                            String countryName = countryArray[(int) (Math.random() * (countryArray.length - 2) + 1)];
                            format = format.replace("@", countryName);
                            break;
                        case 3:
                            // Tip 3 also gets a count from 19 to 29 in place of '#'.
                            int count = (int) (Math.random() * 11 + 19);
                            format = format.replace("@", countryArray[(int) (Math.random() * (countryArray.length - 2) + 1)]).replace("#", String.valueOf(count));
                            break;

                    }
                    ((TextView) view).setText(format);
                }
            } else {
                if (view instanceof TextView) {
                    String format = tipsArray[randomInt];
                    ((TextView) view).setText(format);
                }
            }

            //设置切换View
            showNext();
            //轮播消息
            handler.sendMessageDelayed(handler.obtainMessage(NEXT_VIEW), interval);
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        // A new interval takes effect from the next scheduled message; a message that is already
        // pending keeps its old delay.
        this.interval = interval;
    }


    public interface ItemClickListener {

    }
}
