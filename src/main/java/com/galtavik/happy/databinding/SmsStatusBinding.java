/*
 * The reward-SMS panel of the anchor chat (MessageChatBaseBinding.giftPanelBinding): the panel,
 * its progress text, six progress steps and four levels (start, income icon, end).
 * LayoutAnchorSmsStatusBinding binds it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SmsStatusBinding extends ViewDataBinding {
    public final LinearLayout rewardPanel;
    public final TextView progressText;
    public final LinearLayout progressLayout;
    public final View progressOne;
    public final View progressTwo;
    public final View progressThree;
    public final View progressFour;
    public final View progressFive;
    public final View progressSix;
    public final LinearLayout levelsLayout;
    public final View levelOneStart;
    public final TextView levelOneIncome;
    public final View levelOneEnd;
    public final View levelTwoStart;
    public final TextView levelTwoIncome;
    public final View levelTwoEnd;
    public final View levelThreeStart;
    public final TextView levelThreeIncome;
    public final View levelThreeEnd;
    public final View levelFourStart;
    public final TextView levelFourIncome;
    public final View levelFourEnd;

    protected SmsStatusBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout rewardPanel, TextView progressText, LinearLayout progressLayout, View progressOne, View progressTwo, View progressThree, View progressFour, View progressFive, View progressSix, LinearLayout levelsLayout, View levelOneStart, TextView levelOneIncome, View levelOneEnd, View levelTwoStart, TextView levelTwoIncome, View levelTwoEnd, View levelThreeStart, TextView levelThreeIncome, View levelThreeEnd, View levelFourStart, TextView levelFourIncome, View levelFourEnd) {
        super(bindingComponent, root, localFieldCount);
        this.rewardPanel = rewardPanel;
        this.progressText = progressText;
        this.progressLayout = progressLayout;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.progressFour = progressFour;
        this.progressFive = progressFive;
        this.progressSix = progressSix;
        this.levelsLayout = levelsLayout;
        this.levelOneStart = levelOneStart;
        this.levelOneIncome = levelOneIncome;
        this.levelOneEnd = levelOneEnd;
        this.levelTwoStart = levelTwoStart;
        this.levelTwoIncome = levelTwoIncome;
        this.levelTwoEnd = levelTwoEnd;
        this.levelThreeStart = levelThreeStart;
        this.levelThreeIncome = levelThreeIncome;
        this.levelThreeEnd = levelThreeEnd;
        this.levelFourStart = levelFourStart;
        this.levelFourIncome = levelFourIncome;
        this.levelFourEnd = levelFourEnd;
    }
}
