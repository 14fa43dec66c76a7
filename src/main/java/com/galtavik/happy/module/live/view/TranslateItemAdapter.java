/*
 * Binds the translated text under a message and animates the first successful translation shown at
 * each adapter position. translatedPositions is the shared state: a position enters it on its
 * first successful bind, and later binds there skip the animation and apply the final style
 * directly.
 */
package com.galtavik.happy.module.live.view;

import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemTranslateBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

public class TranslateItemAdapter extends BaseItemAdapter<TextMessage, ItemTranslateBinding> {

    // positions whose translation has already been animated in
    private List<Integer> translatedPositions = new ArrayList<>();

    @Override
    public final void bindItem(ItemViewHolder<ItemTranslateBinding> holder, TextMessage message) {
        bindTranslate(holder, message);
    }

    private void bindTranslate(ItemViewHolder<ItemTranslateBinding> holder, TextMessage message) {
        ItemTranslateBinding binding = holder.binding;
        // Success styling ends at 14sp white with a 2dp top padding; every other state gets 16sp
        // in the translate_text colour with no animation.
        if (message.translateState == TranslateState.TranslateSuccess) {
            binding.translateText.setPadding(0, DisplayUtils.dpToPx(MiApp.getInstance(), 2), 0, 0);
            // Positions are stored, not messages, so any message later bound at a recorded
            // position gets the static style; entries are only ever added.
            if (this.translatedPositions.contains(holder.getAdapterPosition())) {
                binding.translateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.translateText.setTextColor(MiApp.getInstance().getResources().getColor(android.R.color.white));
            } else {
                this.translatedPositions.add(holder.getAdapterPosition());
                binding.translateView.startAnimation(AnimationUtils.loadAnimation(MiApp.getInstance(), android.R.anim.fade_in));
                // Size animates from the current size converted from px to sp, e.g. 16sp down to
                // 14, while the colour goes from translate_text to white with a duration argument
                // of 300 and the whole translate view fades in.
                ViewAnimations.animateTextSize(binding.translateText, new float[]{DisplayUtils.pxToSp(MiApp.getInstance(), binding.translateText.getTextSize()), 14});
                ViewAnimations.animateTextColor(binding.translateText, 300, new int[]{R.color.translate_text, android.R.color.white});
            }
        } else {
            binding.translateText.setPadding(0, 0, 0, 0);
            binding.translateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            binding.translateText.setTextColor(MiApp.getInstance().getResources().getColor(R.color.translate_text));
        }
        // Base binding runs after the styling here, unlike the other adapters in this package.
        super.bindItem(holder, message);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.item_translate;
    }

    @Override
    public final int getViewType() {
        return 44;
    }
}
