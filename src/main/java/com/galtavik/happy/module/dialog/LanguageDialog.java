/*
 * Lists selectable app languages and reports the user's pick. onCreateView builds rows of
 * {language code, label}: first the current locale's language under a fixed label, then each entry
 * of a string array split on '|'. LanguageAdapter draws each row with a radio button, checked at
 * the index the caller puts in selectedIndex before the view is created. A tap passes the row's
 * code, label and position to the listener and closes the dialog when a listener is present.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogGreetLanguageChoseListBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择语言弹窗
 */

public final class LanguageDialog extends BaseDialogFragment {

    /**
     * Receives the language code, its display label and the row index. Index 0 is always the
     * current-locale row.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String lang, String langStr, int position);
    }

    /**
     * The supplied context goes into a plain public field, and the arguments bundle is left empty.
     */
    public static LanguageDialog newInstance(Context context) {
        LanguageDialog dialog = new LanguageDialog();
        dialog.context = context;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    public Context context;

    /**
     * Row to show as checked. It must be set before onCreateView runs, and a value at or past the
     * row count dismisses the dialog instead of listing.
     */
    public int selectedIndex = 0;

    public OnLanguageSelectedListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        final DialogGreetLanguageChoseListBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.e7, null, false);

        final List<String[]> list = new ArrayList<>();
        String system = getString(R.string.yc);
        // Row 0 pairs the active locale's language code with the label held in system, so that row
        // reports whatever language is active when the dialog is built.
        list.add(new String[]{LanguageManager.getInstance().getLocale().getLanguage(), system});
        String[] languages = getResources().getStringArray(R.array.j);
        for (String lang : languages) {
            // Each array entry must hold a code and a label separated by '|'. For example,
            // "xx|Label" gives {"xx", "Label"}. An entry without '|' makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            list.add(new String[]{lang.split("\\|")[0], lang.split("\\|")[1]});
        }
        // With an out-of-range index no adapter is attached, but the close button and cancel
        // listener below are still wired.
        if (selectedIndex >= list.size()) {
            dismiss();
        } else {
            final LanguageAdapter adapter = new LanguageAdapter(list);
            adapter.selectedPosition = selectedIndex;
            binding.languageList.setAdapter(adapter);
            binding.languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped row is marked and a redraw is requested. selectedPosition is then
                    // put back to selectedIndex, so later redraws check the caller's row again.
                    adapter.selectedPosition = i;
                    adapter.notifyDataSetChanged();
                    // 不需要更改已经选中项。
                    adapter.selectedPosition = selectedIndex;
                    // The dialog is dismissed only when a listener is set. With none, the tap does
                    // nothing else and the dialog stays open.
                    if (listener != null) {
                        listener.onLanguageSelected(list.get(i)[0], list.get(i)[1], i);
                        dismiss();
                    }
                }
            });
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener = null;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Same sizing as the profile-failure dialog: screen width less 30dp per side, with
            // wrapped height. Cancelability is not changed here.
            int padding = DensityUtil.dp2px(30.0F);
            int width = UIHelper.getScreenWidth(MiApp.getInstance()) - padding * 2;
            dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adapter over the row list built in onCreateView. selectedPosition decides which row's radio
     * is checked and tinted.
     */
    final class LanguageAdapter extends BaseAdapter {

        int selectedPosition = 0;

        private List<String[]> items;

        public LanguageAdapter(List<String[]> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        private String[] getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply positions, which hasStableIds reports as stable.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // Row views are recycled. A new one is inflated, with its views cached in a ViewHolder
            // tag, only when no view is passed in.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.hl, null);
                viewHolder.title = (TextView) view.findViewById(R.id.a47);
                viewHolder.radio = (RadioButton) view.findViewById(R.id.vx);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            String title = getItemAt(position)[1];
            viewHolder.title.setText(title);

            // Checked state and tint are set on every call, and the tint is cleared for unselected
            // rows, because a recycled view may still carry the previously selected row's look.
            viewHolder.radio.setChecked(selectedPosition == position);

            if (selectedPosition == position) {
                viewHolder.radio.setBackgroundTintList(getResources().getColorStateList(R.color.bg));
            } else {
                viewHolder.radio.setBackgroundTintList(null);
            }

            return view;
        }

        final class ViewHolder {
            public TextView title;
            public RadioButton radio;
        }
    }
}
