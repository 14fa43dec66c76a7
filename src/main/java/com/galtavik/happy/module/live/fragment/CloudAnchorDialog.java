/*
 * Dialog that lists suggested anchors horizontally and starts a call to the one tapped.
 * showCloudAnchors stores the anchor jids in the arguments, and onCreateView turns each jid into a
 * placeholder model. It then waits for the content to be measured to size the cards. Next,
 * AnchorMapper replaces each model with one holding its loaded user, AnchorLoadConsumer swaps that
 * into the list, and AnchorCompleteAction finally requests account info so AccountInfoConsumer can
 * fill in charms. The adapter field is the shared state all these helpers read and write.
 */
package com.galtavik.happy.module.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.weldania.core.types.AnchorStatus;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogCloudAnchorsBinding;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.live.LiveSessionState;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class CloudAnchorDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "d";

    private DialogCloudAnchorsBinding binding;
    private String source;

    /**
     * Package-visible so the helper classes can change its items; it is only created when there
     * are anchors, inside onCreateView.
     */
    MultiTypeAdapter adapter;

    /**
     * Starts a cloud_anchor call to the tapped anchor's jid, then closes the dialog; a null item
     * is ignored.
     */
    private ItemClickListener<CloudAnchorModel> itemClickListener = new ItemClickListener<CloudAnchorModel>() {
        @Override
        public final void onItemClick(CloudAnchorModel item) {
            CloudAnchorModel bgModel = item;
            if (item == null) return;

            EventTracker.trackCloudAnchorClick(item, LiveUtils.getSourceFromBundle(getArguments()));
            MiLiveActivity.startCall(getActivity(), bgModel.jid, "cloud_anchor", "cloud_anchor", "goddess_wall");
            dismissAllowingStateLoss();
        }
    };

    /**
     * Returns false and shows nothing when the manager is missing or the list is null or empty.
     * Otherwise it copies the list into the arguments, so later changes to the caller's list do
     * not reach the dialog.
     */
    public static boolean showCloudAnchors(FragmentManager fragmentManager, List<String> cloudAnchors, String source) {
        if (fragmentManager == null || cloudAnchors == null || cloudAnchors.isEmpty()) {
            return false;
        }
        CloudAnchorDialog dialog = new CloudAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putStringArrayList("extra_cloud_anchors", new ArrayList<>(cloudAnchors));
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, TAG);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dv, container, false);
        setupDialogWindow();
        source = LiveUtils.getSourceFromBundle(getArguments());

        // getCloudAnchors returns null for an empty list, and with no arguments it also requests a
        // dismiss. Both cases end in the early return below, which hands back the bare root view.
        final ArrayList<String> cloudAnchors = getCloudAnchors();
        List<CloudAnchorModel> models;
        if (cloudAnchors != null && !cloudAnchors.isEmpty()) {
            models = new ArrayList<>();
            for (String jid : cloudAnchors) {
                models.add(new CloudAnchorModel(AnchorStatus.idle, null, jid));
            }
        } else {
            models = new ArrayList<>();
        }
        if (models.isEmpty()) {
            dismissAllowingStateLoss();
            return binding.rootView;
        }
        adapter = new MultiTypeAdapter();
        binding.anchorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.anchorList.addItemDecoration(new SpacingItemDecoration(
                DisplayUtils.dpToPx(MiApp.getInstance(), 10), 0));

        final List<CloudAnchorModel> anchorModels = models;

        // item width depends on the measured width of the content
        UIHelper.onViewPreDrawCallback(binding.contentLayout, new Runnable() {

            @Override
            public void run() {
                // Card width is half the content width minus 16dp, but never under 136dp. Example:
                // at density 3, content 1080px gives 540 − 48 = 492px. Content 600px gives 300 −
                // 48 = 252px, which is below 136dp = 408px, so 408 is used.
                int width = binding.contentLayout.getWidth() / 2 - DisplayUtils.dpToPx(MiApp.getInstance(), 8) * 2;
                adapter.register(CloudAnchorModel.class, new CloudAnchorBinder((int) Math.max(width,
                        DisplayUtils.dpToPxFloat(MiApp.getInstance(), 136.0F)), itemClickListener));
                binding.anchorList.setAdapter(adapter);
                // Items must be in place before loading starts, because AnchorLoadConsumer and
                // AccountInfoConsumer look models up in this list by jid.
                adapter.items = new ArrayList<>(anchorModels);

                // load each anchor's user, then their charms
                if (!anchorModels.isEmpty()) {
                    // Each placeholder is mapped to a model carrying the user loaded for its jid
                    // and swapped into the list. After the last one, the complete action queries
                    // account info for charms.
                    RxHelper.subscribe(Observable.fromIterable(anchorModels)
                                    .map(new AnchorMapper(CloudAnchorDialog.this)),
                            new AnchorLoadConsumer(CloudAnchorDialog.this),
                            new ErrorConsumer(),
                            new AnchorCompleteAction(CloudAnchorDialog.this)
                    );
                }
            }
        });

        // Not cancelable, so only the close button or a tapped anchor closes it.
        setCancelable(false);
        // The title text is chosen from the source passed in the arguments.
        binding.titleText.setText(LiveSessionState.getErrorStringRes(source));
        binding.closeButton.setOnClickListener(this);
        EventTracker.trackEventWithSource("event_show_cloud_anchors", LiveUtils.getSourceFromBundle(getArguments()));
        return binding.rootView;
    }

    /**
     * Returns the stored jids, or null when there are none; with no arguments at all it also
     * dismisses the dialog. Both onCreateView and AnchorCompleteAction read from here, so the
     * account query covers the same jids as the list.
     */
    final ArrayList<String> getCloudAnchors() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismissAllowingStateLoss();
            return null;
        }
        ArrayList<String> cloudAnchors = bundle.getStringArrayList("extra_cloud_anchors");
        if (cloudAnchors == null || cloudAnchors.isEmpty()) {
            return null;
        }
        return cloudAnchors;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nh:
                EventTracker.trackEventWithSource("event_click_close_cloud_anchors", LiveUtils.getSourceFromBundle(getArguments()));
                dismissAllowingStateLoss();
                break;
        }
    }
}
