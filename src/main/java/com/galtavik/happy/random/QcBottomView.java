/*
 * Draws a bottom bar of three equal-width tabs, each an inflated item with an icon, a label and a
 * badge, and tracks which one is selected. Tapping a tab calls checkButton, which redraws the
 * icons, label colours and bar background through updateCheckUI and then tells the CheckListener.
 * Tab 1 is selected while the view is being built, before any listener can be set, so that first
 * selection is never reported.
 */
package com.galtavik.happy.random;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.utility.DisplayUtils;

public class QcBottomView extends FrameLayout {
    /**
     * checkedIcons, uncheckedIcons and iconNames are indexed by tab position, and each needs
     * ITEM_NUM entries.
     */
    private int[] checkedIcons = new int[]{
            R.drawable.r9,
            R.drawable.rd,
            R.drawable.r7
    };
    private int[] uncheckedIcons = new int[]{
            R.drawable.r8,
            R.drawable.rc,
            R.drawable.r6
    };
    private int[] iconNames = new int[]{
            R.string.oc,
            R.string.og,
            R.string.od
    };
    private int checkedColor = R.color.g2;
    private int uncheckedColor = R.color.dm;
    private int uncheckedColor2 = R.color.i4;
    private LinearLayout mLlContent;
    private CheckListener mListener;
    /**
     * Starts at -1 so that the first selection in init is not skipped as unchanged.
     */
    private int mCurrIndex = -1;
    public static final int ITEM_NUM = 3;

    public QcBottomView(Context context) {
        super(context);
        init();
    }

    public QcBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QcBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public QcBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        mLlContent = new LinearLayout(getContext());
        mLlContent.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < ITEM_NUM; i++) {
            final int index = i;
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.h3, this, false);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkButton(index);
                }
            });
            // A zero width with weight 1 gives each of the three items one third of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            mLlContent.addView(itemView);

            itemView.requestLayout();
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The row is pinned to the bottom with 60dp of margin at both ends.
        lp.setMarginStart(DisplayUtils.dp2px(getContext(), 60));
        lp.setMarginEnd(DisplayUtils.dp2px(getContext(), 60));
        addView(mLlContent, lp);
        checkButton(1);
    }

    public void checkButton(int index) {
        // Reselecting the current tab does nothing, and the listener is not called.
        if (mCurrIndex == index) return;
        updateCheckUI(index);
        if (mListener != null) {
            mListener.onButtonChecked(index);
        }
    }

    /**
     * Can be called on its own to move the selection without notifying the listener. An index
     * outside 0 to 2 leaves every tab unchecked.
     */
    public void updateCheckUI(int index) {
        if (mCurrIndex == index) return;
        mCurrIndex = index;
        changeBottomBg(index);
        for (int i = 0; i < ITEM_NUM; i++) {
            View itemView = mLlContent.getChildAt(i);
            ImageView ivIcon = itemView.findViewById(R.id.oy);
            TextView tvName = itemView.findViewById(R.id.a4h);
            ivIcon.setImageResource(i == index ? checkedIcons[i] : uncheckedIcons[i]);
            tvName.setText(iconNames[i]);
            // Unchecked labels use uncheckedColor2 while tab 1 is selected and uncheckedColor
            // otherwise. For index 1, tabs 0 and 2 both use uncheckedColor2; for index 0, tabs 1
            // and 2 use uncheckedColor.
            tvName.setTextColor(i == index ?
                    getResources().getColor(checkedColor) : index == 1 ? getResources().getColor(uncheckedColor2) : getResources().getColor(uncheckedColor));
        }
    }

    public void changeBottomBg(int currIndex) {
        // Tab 1 gets its own background drawable, while tabs 0 and 2 share another.
        if (currIndex == 1) {
            setBackground(getResources().getDrawable(R.drawable.cd));
        } else {
            setBackground(getResources().getDrawable(R.drawable.cc));
        }

    }

    public void setBadgeVisible(int index, boolean visible) {
        // Out-of-range indices are ignored, so no child lookup runs for them.
        if (index < 0 || index >= ITEM_NUM) return;
        mLlContent.getChildAt(index).findViewById(R.id.ox).setVisibility(visible ? VISIBLE : GONE);
    }

    public int getCurrIndex() {
        return mCurrIndex;
    }

    public void setListener(CheckListener listener) {
        mListener = listener;
    }

    public interface CheckListener {
        void onButtonChecked(int index);
    }
}
