package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivitySelectCountryBinding;
import com.galtavik.happy.databinding.ItemSelectCountryBinding;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country from the region lines RegionLoader read ("CODE|Name"; lines with an underscore
 * are sub-regions and are left out). The current country, given by name, is marked. A tap
 * returns its whole line under the "country" extra with RESULT_OK.
 */
public class MiSelectCountryActivity extends MiVideoChatActivity<ActivitySelectCountryBinding> {

    public static void start(Activity activity, int requestCode, String countryName) {
        Intent intent = new Intent(activity, MiSelectCountryActivity.class);
        intent.putExtra("country", countryName);
        activity.startActivityForResult(intent, requestCode);
    }

    private final List<String> countries = new ArrayList<>();
    private String selectedName;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    public void initContent() {
        selectedName = getIntent().getStringExtra("country");
        for (String line : CountryNameHelper.regionCodes) {
            if (!line.split("\\|")[0].contains("_")) {
                countries.add(line);
            }
        }
        binding.titleText.setText(R.string.select_country_title);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new CountryAdapter());
    }

    private void select(String line) {
        Intent data = new Intent();
        data.putExtra("country", line);
        setResult(RESULT_OK, data);
        finish();
    }

    final class CountryAdapter extends RecyclerView.Adapter<CountryHolder> {
        @Override
        public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSelectCountryBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_country, parent, false);
            return new CountryHolder(item);
        }

        @Override
        public void onBindViewHolder(CountryHolder holder, int position) {
            final String line = countries.get(position);
            String[] parts = line.split("\\|");
            holder.item.nameText.setText(parts[1]);
            holder.item.flagImage.setImageResource(CountryFlagHelper.getFlagResId(parts[0]));
            holder.item.checkIcon.setVisibility(TextUtils.equals(parts[1], selectedName) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(line);
                }
            });
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }

    static final class CountryHolder extends RecyclerView.ViewHolder {
        final ItemSelectCountryBinding item;

        CountryHolder(ItemSelectCountryBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
