package com.galtavik.happy.module.live.view;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.databinding.VideoGiftsBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.chat.message.panel.util.ListChunker;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.adapter.PropPagerAdapter;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of the video call: the user's coins, a recharge button, a countdown while a gift
 * offer runs, and the gifts of the main info in pages of eight. A click on a gift goes to the
 * item click listener, a click on recharge to the recharge listener.
 */
public class GiftsView extends AbsWidgetView<VCProto.VPBProp, VideoGiftsBinding> {
    private TextView coinsText;
    private TextView countDownText;
    private TextView hintText;
    private TextView rechargeButton;
    private ViewPager pager;
    private PropPagerAdapter adapter;
    private Animator coinsAnimator;
    private ResponseCallback<Boolean> rechargeClickListener;

    public GiftsView(Context context) {
        super(context);
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_gifts;
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout root = (LinearLayout) binding.getRoot();
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dpToPx(context, 8);
        header.setPadding(padding, padding, padding, padding);
        coinsText = new TextView(context);
        coinsText.setText("0");
        header.addView(coinsText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countDownText = new TextView(context);
        countDownText.setVisibility(GONE);
        header.addView(countDownText);
        rechargeButton = new TextView(context);
        rechargeButton.setText(R.string.sk);
        rechargeButton.setPadding(padding, 0, 0, 0);
        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeClickListener != null) {
                    rechargeClickListener.onResponse(true);
                }
            }
        });
        header.addView(rechargeButton);
        root.addView(header);
        hintText = new TextView(context);
        hintText.setPadding(padding, 0, padding, 0);
        hintText.setVisibility(GONE);
        root.addView(hintText);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        adapter = new PropPagerAdapter(context, new ItemClickListener<VCProto.VPBProp>() {
            @Override
            public void onItemClick(VCProto.VPBProp item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        }, true);
        pager.setAdapter(adapter);
        root.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 220)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reloadData();
        updateCoins(CoinManager.getInstance().getCoins(), false);
    }

    /** Takes the gifts of the current main info again. */
    public void reloadData() {
        adapter.setItems(ListChunker.split(LiveUtils.getAllProps(), 8));
    }

    /** Shows the gifts of these categories, page after page. */
    public void reload(List<ChatRecordModel> tabs) {
        List<List<VCProto.VPBProp>> pages = new ArrayList<>();
        for (ChatRecordModel tab : tabs) {
            pages.addAll(tab.groups);
        }
        adapter.setItems(pages);
    }

    /** Shows or hides the recharge button. */
    public void setShowRechargeView(boolean show) {
        rechargeButton.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows a line of text above the gifts. */
    public void setGiftHint(int resId) {
        hintText.setText(resId);
        hintText.setVisibility(VISIBLE);
    }

    /** Stops the running balance animation. */
    public void destroy() {
        if (coinsAnimator != null) {
            coinsAnimator.cancel();
            coinsAnimator = null;
        }
    }

    @Override
    public boolean isVideoView() {
        return true;
    }

    public void setOnRechargeClickListener(ResponseCallback<Boolean> rechargeClickListener) {
        this.rechargeClickListener = rechargeClickListener;
    }

    /**
     * Shows the balance; animated, the number runs from the one shown to the new one. The same
     * number again changes nothing.
     */
    public void updateCoins(long coins, boolean animate) {
        if (UIHelper.getTextNumber(coinsText) == coins) {
            return;
        }
        if (coinsAnimator != null) {
            coinsAnimator.cancel();
            coinsAnimator = null;
        }
        if (animate) {
            coinsAnimator = ViewAnimations.animateNumberValues(coinsText, 300,
                    new AccelerateDecelerateInterpolator(), UIHelper.getTextNumber(coinsText), coins);
            coinsAnimator.start();
        } else {
            coinsText.setText(String.valueOf(coins));
        }
    }

    /** Seconds left of the gift offer; 0 or less hides the countdown. */
    public void setCountDown(long seconds) {
        if (seconds > 0) {
            countDownText.setText(seconds + "s");
            countDownText.setVisibility(VISIBLE);
        } else {
            countDownText.setVisibility(GONE);
        }
    }
}
