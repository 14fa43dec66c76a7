/*
 * The base of FragmentGoddessConnectingBinding (layout fragment_goddess_connecting): the views that
 * binding finds, in the order its constructor passes them. That binding animates animatedImage and
 * secondAnimatedImage; no other code reads these views.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView;

public abstract class GoddessConnectingBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final StateAnimatorRoundedImageView animatedImage;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RoundedImageView avatarImage;
    public final StateAnimatorRoundedImageView secondAnimatedImage;
    public final ImageView thirdImage;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    protected GoddessConnectingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout contentLayout, StateAnimatorRoundedImageView animatedImage, ImageView firstImage,
            ImageView secondImage, RoundedImageView avatarImage, StateAnimatorRoundedImageView secondAnimatedImage,
            ImageView thirdImage, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText, TextView seventhText) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.animatedImage = animatedImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.avatarImage = avatarImage;
        this.secondAnimatedImage = secondAnimatedImage;
        this.thirdImage = thirdImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}
