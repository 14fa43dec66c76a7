/*
 * Dialog that lets the user pick one price from a list passed in through newInstance and reports
 * the choice to listener when the confirm button is pressed. The prices travel in the fragment
 * arguments under "extra_prices", are read back in onCreateDialog, and feed PriceAdapter, which
 * renders them into a single-choice ListView. The first row starts checked. The listener is a
 * public field set by the caller; when it is null, confirm still stores the price and dismisses
 * the dialog but reports nothing.
 */
package com.galtavik.happy.module.messages.converstions;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogPriceSelectBinding;
import com.galtavik.happy.ui.widgets.drawable.PaddedDrawable;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceDialogFragment extends com.trello.rxlifecycle2.components.support.RxDialogFragment implements View.OnClickListener {

    private PriceAdapter adapter;
    private DialogPriceSelectBinding binding;
    public OnPriceSelectedListener listener;
    /**
     * Stays -1 until a price is confirmed.
     */
    private int selectedPrice = -1;

    /**
     * Storing the array in the arguments lets it be read back in onCreateDialog when the fragment
     * is re-created.
     */
    public static PriceDialogFragment newInstance(int[] prices) {
        Bundle args = new Bundle();
        args.putIntArray("extra_prices", prices);

        PriceDialogFragment fragment = new PriceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_price_select,null, false);
        binding.btnConfirm.setOnClickListener(this);

        int[] pricesArr = getArguments().getIntArray("extra_prices");
        List<Integer> prices = new ArrayList<>(pricesArr.length);
        for (int item : pricesArr) {
            prices.add(item);
        }
        binding.priceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new PriceAdapter(prices);
        binding.priceList.setAdapter(adapter);
        // Row 0 is checked up front, so confirm has a selection even if the user taps nothing.
        binding.priceList.setItemChecked(0, true);

        // The dialog is built from the bound layout alone; onCreateView returns null, so the
        // fragment adds no view of its own.
        return new AlertDialog.Builder(getContext()).setView(binding.dialogContent).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnConfirm) {
            // confirm button
            int checked = binding.priceList.getCheckedItemPosition();
            // getCheckedItemPosition gives -1 (ListView.INVALID_POSITION) when no row is checked;
            // in that case the click does nothing and the dialog stays open.
            if (checked >= 0) {
                selectedPrice = adapter.getPrice(checked);
                if (listener != null) {
                    listener.onPriceSelected(selectedPrice);
                }
                // dismissAllowingStateLoss doesn't throw when the click lands after the host's
                // state has been saved, as a plain dismiss would.
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Serves the price rows, using row positions as ids. Those ids stay stable because prices is
     * only assigned in the constructor.
     */
    final class PriceAdapter extends BaseAdapter {
        private List<Integer> prices = null;
        private Drawable checkedDrawable;
        public PriceAdapter(List<Integer> prices) {
            this.prices = prices;
            // The icon is wrapped once with 16dp of padding and shared by every paid row.
            checkedDrawable = new PaddedDrawable(getResources().getDrawable(R.drawable.ic_price),
                    DisplayUtils.dipToPx(getContext(), 16));
        }

        @Override
        public int getCount() {
            return prices != null ? prices.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getPrice(position);
        }

        public Integer getPrice(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PriceViewHolder holder = null;
            View view = null;
            // Row views are recycled: the holder is stored as the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new PriceViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_price_select, null);
                holder.priceText = view.findViewById(R.id.tv_price);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PriceViewHolder) view.getTag();
            }

            int price = getPrice(position);
            // Zero or negative prices show the price_free string with no left icon. For example, 0
            // shows that string, and 50 shows "50" with the icon.
            boolean isFree = price <= 0;
            String text = isFree ? getResources().getString(R.string.price_free)
                    : String.valueOf(price);

            // Only the left drawable is replaced; top, right and bottom are read back from the
            // view, so whatever the layout set there is kept.
            Drawable[] drawables = holder.priceText.getCompoundDrawables();
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(isFree ?
                    null : checkedDrawable, drawables[1], drawables[2], drawables[3]);
            holder.priceText.setText(text);
            return view;
        }
    }

    static final class PriceViewHolder {
        public CheckedTextView priceText;
    }

    public interface OnPriceSelectedListener {
        void onPriceSelected(int selectedPrice);
    }
}
