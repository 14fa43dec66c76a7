package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityTextEditBinding;
import com.mecoo.chat.R;

/**
 * Edits one profile text (nickname, about, talent, welcome) of at most max characters. Save
 * returns the text under the "text" extra with RESULT_OK; cancel returns nothing.
 */
public class MiTextEditActivity extends MiVideoChatActivity<ActivityTextEditBinding> {

    public static void start(Activity activity, int requestCode, int titleRes, int max, String text, String hint) {
        Intent intent = new Intent(activity, MiTextEditActivity.class);
        intent.putExtra("title", titleRes);
        intent.putExtra("max", max);
        intent.putExtra("text", text);
        intent.putExtra("hint", hint);
        activity.startActivityForResult(intent, requestCode);
    }

    private int max;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    public void initContent() {
        max = getIntent().getIntExtra("max", 0);
        binding.titleText.setText(getIntent().getIntExtra("title", 0));
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        binding.editText.setHint(getIntent().getStringExtra("hint"));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String text = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text);
            binding.editText.setSelection(binding.editText.length());
        }
        showCount();
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("text", binding.editText.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void showCount() {
        binding.countText.setText(binding.editText.length() + "/" + max);
    }
}
