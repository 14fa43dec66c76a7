package com.galtavik.happy;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.galtavik.happy.databinding.MatchAnchorLayoutBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.match.MatchAnchor;
import com.mecoo.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data binding: a layout inflated through DataBindingUtil gets its binding, which shows its data. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflatedLayoutShowsTheBoundAnchor() {
        MatchAnchorLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.match_anchor_layout, null, false);
        MatchAnchor anchor = new MatchAnchor();
        anchor.anchorName = "Top anchor";
        anchor.anchorInfo = new VCProto.AnchorInfo();
        anchor.anchorInfo.vcard = new VCProto.VCard();
        anchor.anchorInfo.vcard.nickName = "Ann";

        binding.setVariable(48, anchor);
        binding.executePendingBindings();

        assertEquals("Top anchor", binding.tagText.getText().toString());
        assertEquals("Ann", binding.nickNameText.getText().toString());
    }
}
