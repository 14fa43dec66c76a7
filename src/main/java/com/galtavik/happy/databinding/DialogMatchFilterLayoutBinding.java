/*
 * The match filter panel (MatchFilterPanel, R.layout.ef): the root the panel adds to its
 * container, the female, male, random and goddess options with their labels and prices, the
 * gems balance and the guide hand. The option labels, the balance and the selected option come
 * from the variables; a tap on an option calls the handler's selectFilter with its index
 * (0 female, 1 male, 2 random, 3 goddess). paid and the two tip flags are only kept.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.module.match.MatchFilterPanel;
import com.mecoo.chat.R;

public class DialogMatchFilterLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.female_option, 1);
        VIEW_IDS.put(R.id.female_text_view, 2);
        VIEW_IDS.put(R.id.female_price_text, 3);
        VIEW_IDS.put(R.id.male_option, 4);
        VIEW_IDS.put(R.id.male_text_view, 5);
        VIEW_IDS.put(R.id.male_price_text, 6);
        VIEW_IDS.put(R.id.random_option, 7);
        VIEW_IDS.put(R.id.goddess_option, 8);
        VIEW_IDS.put(R.id.goddess_text_view, 9);
        VIEW_IDS.put(R.id.goddess_price_text, 10);
        VIEW_IDS.put(R.id.balance_label, 11);
        VIEW_IDS.put(R.id.balance_layout, 12);
        VIEW_IDS.put(R.id.balance_text_view, 13);
        VIEW_IDS.put(R.id.guide_hand, 14);
    }

    public final FrameLayout rootLayout;
    public final LinearLayout femaleOption;
    private final TextView femaleTextView;
    public final TextView femalePriceText;
    private final LinearLayout maleOption;
    private final TextView maleTextView;
    public final TextView malePriceText;
    private final TextView randomOption;
    private final LinearLayout goddessOption;
    private final TextView goddessTextView;
    public final TextView goddessPriceText;
    public final TextView balanceLabel;
    public final LinearLayout balanceLayout;
    private final TextView balanceTextView;
    public final ImageView guideHand;
    private boolean femaleAndMaleTipShown;
    private String femaleText;
    private String gemsBalance;
    private String goddessText;
    private boolean goddessTipShown;
    private MatchFilterPanel handler;
    private String maleText;
    private boolean paid;
    private int selectedIndex;
    private long dirtyFlags = -1;

    public DialogMatchFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private DialogMatchFilterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.femaleOption = (LinearLayout) bindings[1];
        this.femaleTextView = (TextView) bindings[2];
        this.femalePriceText = (TextView) bindings[3];
        this.maleOption = (LinearLayout) bindings[4];
        this.maleTextView = (TextView) bindings[5];
        this.malePriceText = (TextView) bindings[6];
        this.randomOption = (TextView) bindings[7];
        this.goddessOption = (LinearLayout) bindings[8];
        this.goddessTextView = (TextView) bindings[9];
        this.goddessPriceText = (TextView) bindings[10];
        this.balanceLabel = (TextView) bindings[11];
        this.balanceLayout = (LinearLayout) bindings[12];
        this.balanceTextView = (TextView) bindings[13];
        this.guideHand = (ImageView) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFemaleAndMaleTipShown(boolean femaleAndMaleTipShown) {
        this.femaleAndMaleTipShown = femaleAndMaleTipShown;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setFemaleText(String femaleText) {
        this.femaleText = femaleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setGemsBalance(String gemsBalance) {
        this.gemsBalance = gemsBalance;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setGoddessText(String goddessText) {
        this.goddessText = goddessText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setGoddessTipShown(boolean goddessTipShown) {
        this.goddessTipShown = goddessTipShown;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setHandler(MatchFilterPanel handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setMaleText(String maleText) {
        this.maleText = maleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            final MatchFilterPanel h = handler;
            femaleTextView.setText(femaleText);
            maleTextView.setText(maleText);
            goddessTextView.setText(goddessText);
            balanceTextView.setText(gemsBalance);
            femaleOption.setSelected(selectedIndex == 0);
            maleOption.setSelected(selectedIndex == 1);
            randomOption.setSelected(selectedIndex == 2);
            goddessOption.setSelected(selectedIndex == 3);
            femaleOption.setOnClickListener(h == null ? null : v -> h.selectFilter(v, 0));
            maleOption.setOnClickListener(h == null ? null : v -> h.selectFilter(v, 1));
            randomOption.setOnClickListener(h == null ? null : v -> h.selectFilter(v, 2));
            goddessOption.setOnClickListener(h == null ? null : v -> h.selectFilter(v, 3));
        }
    }
}
