/*
 * Builds the live-screen dialogs from data-binding layouts: a package list whose rows report taps
 * to a caller's listener, a full-screen panel that hosts a billing view, a quantity prompt and a
 * confirm prompt. Each static method inflates its binding, creates an AlertDialog around the bound
 * root view, and wires the buttons to dismiss that same dialog instance before returning it. The
 * quantity and confirm prompts call show() themselves; the list and full-screen methods do not, so
 * their callers decide when to show. SkuItemBinder is registered on the list's MultiTypeAdapter,
 * so every SkuItem row is drawn and clicked through it.
 */
package com.galtavik.happy.module.live;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogReminderWhiteBinding;
import com.galtavik.happy.databinding.DialogRechargeCoinsBinding;
import com.galtavik.happy.databinding.DialogVideoVipSubscribeBinding;
import com.galtavik.happy.databinding.VideoVipSubscribeItemViewBinding;
import com.galtavik.happy.databinding.DialogVideoVipSubscribeSuccessBinding;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.billing.BillingHelper;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.vip.MiBillingActivity;
import com.galtavik.happy.module.dialog.FirstRushDialog;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LiveDialogs {
    /**
     * skuItems is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the dialog, and a null list fails at the copy. Taps on a row or its price go to l with that
     * row's SkuItem and do not dismiss the dialog.
     */
    public static AlertDialog showSkuDialog(final Activity activity, List<SkuItem> skuItems, ItemClickListener<SkuItem> l) {
        DialogVideoVipSubscribeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.f_, null, false);
        MultiTypeAdapter adapter = new MultiTypeAdapter(new ArrayList<>(skuItems));
        adapter.register(SkuItem.class, new SkuItemBinder(l));
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.n4).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.skuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        dialogBinding.skuList.setAdapter(adapter);
        dialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The close is reported to BillingManager under the "LiveBillingDialog" tag before
                // the dialog is dismissed.
                BillingManager.getInstance().onClose("LiveBillingDialog");
                dialog.dismiss();
            }
        });
        // The underline flag is ORed in, so any paint flags already set on the view are kept.
        dialogBinding.learnMore.setPaintFlags(dialogBinding.learnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dialogBinding.learnMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Opens MiBillingActivity with the "Learn_more" tag and leaves this dialog
                        // open behind it.
                        MiBillingActivity.start(activity, "Learn_more");
                    }
                });
        return dialog;
    }

    /**
     * The BillingHelper's lifetime is tied to the close button: it is attached when the dialog is
     * built and detached only in the close listener below.
     */
    public static AlertDialog showVipDialog(final Activity activity) {
        DialogVideoVipSubscribeSuccessBinding dialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fa, null, false);
        final BillingHelper billingHelper = new BillingHelper(null, null);
        billingHelper.attach(dialogBinding.billingView);
        final AlertDialog dialog =
                new AlertDialog.Builder(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                        .setView(dialogBinding.getRoot())
                        .setCancelable(false)
                        .create();
        // getWindow() can return null, so the background colour is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(MiApp.getInstance().getResources().getColor(R.color.an)));
        }
        dialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Detaching comes after the dismissal, and the first-rush check runs last, on the
                // same activity that opened this dialog.
                billingHelper.detach();
                FirstRushDialog.showIfFirstRush(activity);
            }
        });
        return dialog;
    }

    /**
     * quantity is passed twice to getQuantityString: once to pick the plural form and once as the
     * format argument. For example, 1 and 3 can pick different forms, and each form has its number
     * filled in. onConfirm may be null.
     */
    public static AlertDialog showQuantityDialog(Context context, int quantity, Runnable onConfirm) {
        DialogRechargeCoinsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ev, null, false);
        binding.title.setText(R.string.sk);
        binding.message.setText(
                context.getResources().getQuantityString(R.plurals.g, quantity, quantity));
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.em).setView(binding.getRoot()).create();
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed first; a null onConfirm makes the confirm button behave
                // like cancel.
                dialog.dismiss();
                if (onConfirm != null) onConfirm.run();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only touches outside the dialog are blocked here, whereas showConfirmDialog turns off
        // cancelling entirely.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Confirm dismisses and then hands runnable to LiveUtils.runIfNotNull. Cancel uses the same
     * handler type with a null Runnable.
     */
    public static AlertDialog showConfirmDialog(Context context, Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.em);
        DialogReminderWhiteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ex, null, false);
        final AlertDialog dialog = builder.setView(binding.getRoot()).create();
        binding.confirm.setOnClickListener(new ConfirmButtonListener(dialog, runnable));
        binding.cancel.setOnClickListener(new CancelButtonListener(dialog, null));
        // With cancelling off, neither the back key nor an outside touch closes the dialog; only
        // the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Binds one SkuItem into a list row and forwards taps to listener, which may be null.
     */
    static final class SkuItemBinder extends BaseItemAdapter<SkuItem, VideoVipSubscribeItemViewBinding> {
        ItemClickListener<SkuItem> listener;

        public SkuItemBinder(ItemClickListener<SkuItem> listener) {
            this.listener = listener;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.lb;
        }

        @Override
        public final int getBindingVariable() {
            return 0;
        }

        @Override
        public final void bindItem(ItemViewHolder<VideoVipSubscribeItemViewBinding> holder, final SkuItem item) {
            super.bindItem(holder, item);
            VideoVipSubscribeItemViewBinding binding = holder.binding;
            // A discount of zero or below hides the badge entirely.
            if (item.getDiscount() <= 0F) {
                binding.discount.setVisibility(View.GONE);
            } else {
                binding.discount.setVisibility(View.VISIBLE);
                // The discount fraction becomes a whole percent by multiplying by 100, taking the
                // remainder mod 100 and truncating. For example, 0.3 becomes 30 and 1.25 becomes
                // 125 % 100 = 25.
                binding.discount.setText(MiApp.getInstance().getResources().getString(R.string.j1, ((int) ((item.getDiscount() * 100F) % 100) )));
            }
            CharSequence countText;
            // Items without months show their plain count. Otherwise the count cell shows the
            // plural months text with styled spans.
            if (item.getMonths() <= 0) {
                countText = String.valueOf(item.getCounts());
            } else {
                // The spans start one character after the month digits; for 12 months they start
                // at index 3. This relies on the formatted text beginning with the number.
                SpannableString monthsText = new SpannableString(MiApp.getInstance().getResources()
                        .getQuantityString(R.plurals.a, item.getMonths(), item.getMonths()));
                // Colour and shrink the text after the month number and its separator
                monthsText.setSpan(new ForegroundColorSpan(MiApp.getInstance().getResources().getColor(R.color.aa)),
                        String.valueOf(item.getMonths()).length() + 1, monthsText.length(), 0);
                monthsText.setSpan(new RelativeSizeSpan(0.46F),
                        String.valueOf(item.getMonths()).length() + 1, monthsText.length(), 0);
                countText = monthsText;
            }
            binding.count.setText(countText);
            binding.price.setText(item.getPrice());
            // The price and the whole row both report the same item. Rebinding a recycled holder
            // replaces both listeners with ones for the new item.
            binding.price.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) listener.onItemClick(item);
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) listener.onItemClick(item);
                }
            });
        }
    }

    /*
     * Confirm-button handler for showConfirmDialog: it always dismisses the dialog first, then passes
     * the Runnable to LiveUtils.runIfNotNull.
     */
    static final class ConfirmButtonListener
            implements View.OnClickListener
    {
        final AlertDialog dialog;
        final Runnable runnable;

        ConfirmButtonListener(AlertDialog dialog1, Runnable runnable1)
        {
            dialog = dialog1;
            runnable = runnable1;
        }

        @Override
        public final void onClick(View view)
        {
            dialog.dismiss();
            LiveUtils.runIfNotNull(runnable);
        }
    }

    /*
     * Dismiss-then-run handler that showConfirmDialog builds with a null Runnable for its cancel
     * button; that null reaches LiveUtils.runIfNotNull after the dismissal.
     */
    static final class CancelButtonListener
            implements View.OnClickListener
    {
        final AlertDialog dialog;
        final Runnable runnable;

        CancelButtonListener(AlertDialog dialog1, Runnable runnable1)
        {
            dialog = dialog1;
            runnable = runnable1;
        }

        @Override
        public final void onClick(View view)
        {
            dialog.dismiss();
            LiveUtils.runIfNotNull(runnable);
        }
    }
}
