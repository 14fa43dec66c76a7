package com.galtavik.happy.module.chat.content.chatroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.chat.model.ChatRequest;

/**
 * Shown in the gift panel when a gift cannot be paid: tells how many coins the chosen gift needs
 * and opens the coin purchase (tagged with the source that asked for it).
 */
public class RechargeFragment extends Fragment {
    private String source;
    private ChatRequest chatRequest;
    private TextView messageView;

    public static RechargeFragment newInstance(String source) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /** The gift that could not be paid; null when the panel was opened from its button. */
    public void setChatRequest(ChatRequest chatRequest) {
        this.chatRequest = chatRequest;
        showRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        source = getArguments() != null ? getArguments().getString("source") : null;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        Button recharge = new Button(getContext());
        recharge.setText("Recharge");
        recharge.setOnClickListener(v -> CoinPurchaseDialog.newInstance(source)
                .show(getChildFragmentManager(), CoinPurchaseDialog.class.getName()));
        layout.addView(messageView);
        layout.addView(recharge);
        showRequest();
        return layout;
    }

    private void showRequest() {
        if (messageView == null) {
            return;
        }
        messageView.setText(chatRequest != null
                ? "This gift needs " + chatRequest.gemsPrice + " coins."
                : "Recharge coins to send gifts.");
    }
}
