/*
 * Shows a three-column grid of suggested greet messages taken from the intent, and sends them when
 * the user taps "say hi". initViews builds the adapter once and fills it from the
 * UserAutoGreetResponse extra. A language choice from LanguageDialog comes back through
 * onLanguageSelected, which may reload the grid from ApiHelper.requestAutoGreetList. The say-hi
 * button hands every GreetItem still in the adapter to SayHiSender on a background scheduler, then
 * opens HomeActivity with the forwarded bundle and finishes. The adapter and selectedLanguageIndex
 * are the state shared between these paths.
 */
package com.galtavik.happy.module.greet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import co.weldania.core.types.AnchorStatus;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityGreetBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.LanguageDialog;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.discovery.model.GreetItem;
import com.galtavik.happy.module.discovery.model.UserCardFactory;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.GridSpacingDecoration;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MiGreetActivity extends MiVideoChatActivity<ActivityGreetBinding>
        implements LanguageDialog.OnLanguageSelectedListener{

    /**
     * Extra key of the greet list passed to this activity
     */
    private static String EXTRA_GREET_LIST = "greet_list";


    /**
     * The bundle stored under this key is passed unchanged to HomeActivity when the user says hi;
     * if the intent is null, null is passed instead.
     */
    static String EXTRA_PRE_BUNDLE = "pre_bundle";

    MultiTypeAdapter adapter;
    /**
     * Holds the index of the last language picked; it is handed back to the dialog so it reopens
     * on that choice. It starts at 0.
     */
    int selectedLanguageIndex = 0;

    public static void start(Context context, VCProto.UserAutoGreetResponse greetList, Bundle preBundle) {
        context.startActivity(new Intent(context, MiGreetActivity.class)
                .putExtra(EXTRA_GREET_LIST, greetList).putExtra(EXTRA_PRE_BUNDLE, preBundle));
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ap;
    }

    @Override
    public final void initContent() {
        // Setup runs only once, so a repeated initViews call does not stack a second spacing
        // decoration. The items are still replaced on every call.
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(GreetItem.class, new GreetItemBinder());
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            int dp4 = DisplayUtils.dpToPx(MiApp.getInstance(), 4);
            // The span of 3 must match the GridLayoutManager above and the three-span cell height
            // used in GreetItemBinder.
            binding.recyclerView.addItemDecoration(new GridSpacingDecoration(3, dp4, dp4, true));
            binding.recyclerView.setAdapter(adapter);
        }
        final VCProto.UserAutoGreetResponse response = getIntent().getParcelableExtra(EXTRA_GREET_LIST);
        adapter.setItems(buildGreetItems(response));
        // The dialog reports back through onLanguageSelected, because this activity is set as its
        // listener.
        binding.languageButton.setOnClickListener(v -> {
            LanguageDialog dialog = LanguageDialog.newInstance(this);
            dialog.listener = this;
            dialog.selectedIndex = selectedLanguageIndex;
            dialog.show(getSupportFragmentManager(), "GreetLanguageChoseDialog");
        });

        binding.sayHiButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_user_say_hi_click");
            if (adapter != null) {
                // Only GreetItem entries are sent, one send per item. The subscription is not
                // bound to the activity lifecycle, so the finish() below does not cancel the
                // sends.
                Observable.fromIterable(adapter.items)
                        .filter(anObj -> (anObj instanceof GreetItem))
                        .subscribeOn(Schedulers.io())
                        .subscribe(anObj -> SayHiSender.send((GreetItem)anObj));
            }
            // Navigation happens at once and does not wait for any send to finish.
            HomeActivity.startWithBundle(MiGreetActivity.this, getIntent() == null ? null : getIntent().getBundleExtra(EXTRA_PRE_BUNDLE));
            finish();
        });

        EventTracker.trackEvent("event_user_say_hi_show");
    }

    @Override
    public final void onLanguageSelected(String lang, String langName, int index) {
        selectedLanguageIndex = index;
        EventTracker.trackEventWithPairs("event_choose_language_page", new String[][]{{"language", lang}});
        super.showLoading(true);
        // Binding to DESTROY means a response that arrives after the activity is destroyed never
        // reaches the callback, so it cannot touch the adapter.
        final LifecycleTransformer lifeCycle = bindUntilEvent(ActivityEvent.DESTROY);
        final GreetCallbacks.ResultCallback<VCProto.UserAutoGreetResponse> callback = new GreetCallbacks.ResultCallback<VCProto.UserAutoGreetResponse>() {
            @Override
            public void onEmpty() {
                hideLoading();

            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();

            }

            @Override
            public void onResult(VCProto.UserAutoGreetResponse data) {
                // The grid is replaced only when status is 1 and at least one entry came back. For
                // example, status 1 with zero entries leaves the previous grid in place, and in
                // every case the loading spinner is hidden.
                if (data != null && data.status == 1 && data.msgToAnchor.length > 0) {
                    if (adapter != null) {
                        adapter.setItems(buildGreetItems(data));
                    }
                }
                hideLoading();
            }
        };

        // Anchor users and users whose preference flag is not true get no request. onEmpty just
        // hides the spinner that showLoading(true) started.
        if (InfoManager.isAnchorUser()) {
            callback.onEmpty();

            return;
        }
        if (!AppPreferences.getInstance().getBoolean("need_show_greet_anchor_function")) {
            callback.onEmpty();
            return;
        }

        // Success goes to onResult and failure to onError, so every path ends by calling
        // hideLoading.
        ApiHelper.requestAutoGreetList(lifeCycle, lang, new ApiCallback<VCProto.UserAutoGreetResponse>() {
            @Override
            public void onSuccess(VCProto.UserAutoGreetResponse obj) {
                if (callback != null) {
                    callback.onResult(obj);
                }
            }

            @Override
            public void onFail(String desc) {
                if (callback != null) {
                    callback.onError(desc);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Each msgToAnchor entry becomes a CloudAnchorModel that is always marked online and carries
     * its user card, jid and charms. That model is wrapped with the entry's msgId and text, and
     * the server's order is kept. An empty array gives an empty list, which clears the grid in
     * initViews.
     */
    private static List<Object> buildGreetItems(VCProto.UserAutoGreetResponse response) {
        List<Object> items = new ArrayList<>();
        int len = response.msgToAnchor.length;
        for (int i =0; i < len; i++) {
            CloudAnchorModel model = new CloudAnchorModel(AnchorStatus.online, UserCardFactory.createUser(response.msgToAnchor[i].vcard, response.msgToAnchor[i].jid), response.msgToAnchor[i].jid);
            model.charms = response.msgToAnchor[i].charms;
            items.add(new GreetItem(model, response.msgToAnchor[i].msgId, response.msgToAnchor[i].msgContent));
        }
        return items;
    }
}
