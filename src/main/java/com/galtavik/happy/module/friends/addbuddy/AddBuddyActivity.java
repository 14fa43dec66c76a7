/*
 * Shows the pending friend requests as a list of ID strings and lets the user accept them.
 * initContent wires the list's refresh and load-more callbacks to loadFriends. It makes a
 * BuddyViewHolder for each String item and passes this activity in as its ItemActionListener. The
 * holder calls onAddBuddy with a JSON payload when its add button is pressed, and onItemClick with
 * the bare ID on a long press, which opens a popup whose one AddBuddyAction sends that ID to
 * FriendHelper. While the activity exists it is registered with AppPreferences, and
 * onConfigChanged patches the shown list in place whenever the stored request list changes.
 */
package com.galtavik.happy.module.friends.addbuddy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.AddBuddyBinding;
import com.galtavik.happy.databinding.PopwindowMessageLongClickBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.friends.ItemActionListener;
import com.galtavik.happy.module.friends.NameHolder;
import com.galtavik.happy.module.friends.menu.AddBuddyAction;
import com.galtavik.happy.module.friends.menu.BuddyPicker;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBuddyActivity extends MiVideoChatActivity<AddBuddyBinding> implements AppPreferences.ConfigChangeListener, ItemActionListener {

    /**
     * Set until the first onStart, which it makes skip the reload; onStart clears it.
     */
    private boolean firstResume = true;

    /**
     * Shows a popup menu next to the long-pressed row. The data is the row's ID, which the picker
     * adapter hands to the chosen action when its row is tapped. The single AddBuddyAction is
     * labelled with the string resource R.string.vh and given a listener that has no methods.
     */
    @Override
    public final void onItemClick(final Object data, View view) {
        String payload = (String) data;

        String addBuddyText = MiApp.getInstance().getString(R.string.vh);

        List<NameHolder> options = new ArrayList<>();
        AddBuddyAction add = new AddBuddyAction(addBuddyText, new AddBuddyAction.ActionListener() {

        });
        options.add(add);

        // This is 60dp in pixels, used only to shift the popup vertically within the row: a 200px
        // row with 180px of padding moves the top down by (200 - 180) / 2 = 10px.
        int padding = DisplayUtils.dpToPx(60);
        PopwindowMessageLongClickBinding contentView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.k8, null, false);
        contentView.recyclerView.setBackground(null);//设置背景色为透明
        final PopupWindow window = new PopupWindow(contentView.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        contentView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentView.recyclerView.setAdapter(new BuddyPicker.PickerAdapter(options, payload, window));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // The popup has no size until it is shown, so its content is measured unconstrained here
        // to get the width used for centring below.
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // 显示PopupWindow
        View rootview = window.getContentView();
        int widthPopupWindow = window.getContentView().getMeasuredWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a view at x=100 with width 400 and a popup width of 200 gives 100 + 400/2 -
        // 200/2 = 200.
        location[0] = location[0] + view.getWidth() / 2 - widthPopupWindow / 2;
        location[1] += (view.getHeight() - padding) / 2;

        int screenHeight = DisplayUtils.getScreenHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        // Measured again for the height and width that the edge checks below use.
        rootview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int heightPopupWindow = rootview.getMeasuredHeight();
        final int widthPopupWindow1 = rootview.getMeasuredWidth();
        // 以某个控件的x和y的坐标来设置弹出窗体显示的位置
        int[] loc = new int[2];
        // In the left half, x is kept if the popup fits to the right, otherwise the popup is pinned
        // to the right edge. In the right half, it moves left by one and a half popup widths.
        if (location[0] <= screenWidth / 2) {
            // 判断靠右边是否能够显示全
            if ((location[0] + widthPopupWindow1) <= screenWidth) {
                loc[0] = location[0];
            } else {
                loc[0] = screenWidth - widthPopupWindow1;
            }
        } else {// 否则就显示在控件的左边
            loc[0] = location[0] - widthPopupWindow1
                    - rootview.getMeasuredWidth() / 2;
        }
        // Vertically the computed y is kept unless the popup would run off the screen. In the top
        // half, with a 2000px screen, a 1200px popup and y 900, the popup is pinned to the bottom
        // at 800. In the bottom half, a y of 1100 is smaller than the 1200px popup height, so it
        // drops to 0.
        if (location[1] <= screenHeight / 2) {

            if ((location[1] + heightPopupWindow) <= screenHeight) {
                loc[1] = location[1];
            } else {
                loc[1] = screenHeight - heightPopupWindow;
            }

        } else {
            if (location[1] >= heightPopupWindow) {
                loc[1] = location[1];
            } else {
                loc[1] = 0;
            }
        }

        // With TOP | START gravity the offsets are absolute screen pixels; the view only anchors
        // the window.
        window.showAtLocation(view, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }

    /**
     * Handles the row's add button. The payload is the JSON built by BuddyViewHolder with
     * target_jid and name. The ID is sent with true and the source tag add_buddy, and the name is
     * used only in the success toast.
     */
    @Override
    public final void onAddBuddy(final Object data, View view) {
        final String payload = (String) data;

        // The loading indicator has to be hidden on every exit, so both callbacks and the JSON
        // failure path below call hideLoading.
        super.showLoading(false);
        try {
            JSONObject object = new JSONObject(payload);
            String targetJid = object.getString("target_jid");
            final String name = object.getString("name");
            FriendHelper.respondToFriendRequest(true, targetJid, "add_buddy", new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    hideLoading();
                    Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources().getString(R.string.m1, name), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String errMsg) {
                    hideLoading();
                    Toast.makeText(MiApp.getInstance(), R.string.bf, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Launches the screen with a plain explicit intent carrying no extras or flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddBuddyActivity.class));
    }

    @Override
    public final void initContent() {
        UIHelper.fixStatusBar(binding.toolbar);
        binding.toolbar.setTbTitle(R.string.ah);

        // Pull-to-refresh and load-more both rebuild the whole list the same way, and loadFriends
        // then turns load-more off because all requests arrive at once.
        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFriends();
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadFriends();
            }
        }, new AdapterFactory() {
            @Override
            public boolean isForViewType(int type, Object data) {
                // Every String item is a request ID and gets a BuddyViewHolder.
                return data instanceof String;
            }

            @Override
            public OneRecyclerHolder createHolder(ViewGroup viewGroup) {
                return new BuddyViewHolder(viewGroup, AddBuddyActivity.this);
            }
        });

        binding.recyclerView.setEmptyText(R.string.sh);
        // Registered here and removed in onDestroy, so config changes reach onConfigChanged only
        // while this activity exists.
        AppPreferences.getInstance().addConfigChangeListener(this);

        // The tracked count is read before the flag below is set, so it counts the requests
        // waiting when the page opened.
        EventTracker.trackAddFriendPageShow(FriendHelper.getUnconfirmedCount());
        AppPreferences.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start after creation returns without loading. Every later start, such as
        // coming back from a profile, reloads the list from FriendHelper.
        if (firstResume) {
            firstResume = false;
            return;
        }
        loadFriends();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPreferences.getInstance().removeConfigChangeListener(this);
    }

    private void loadFriends() {
        List<String> unconfirmedList = FriendHelper.getUnconfirmedList();
        // Reversed in place, so the rows show in the opposite order to FriendHelper's list.
        Collections.reverse(unconfirmedList);
        // Load-more is switched off because the full request list is set in one call.
        binding.recyclerView.setLoadMoreEnabled(false);
        binding.recyclerView.setData(unconfirmedList);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.a9;
    }

    @Override
    public final String getPageName() {
        return "friends";
    }

    @Override
    public final void onConfigChanged(AppPreferences.Event<?> event) {
        // Only the request-list key is handled, in four cases. An empty list resets the view
        // through loadFriends, and a view not yet bound is left alone. An empty adapter takes the
        // list as it is. Otherwise the adapter's items are patched with single removals and
        // insertions, so rows animate instead of the whole list reloading.
        if (TextUtils.equals(event.key, "unconfirmed_friend_requests")) {
            List<String> friendRequests = FriendHelper.getUnconfirmedList();
            if (friendRequests.isEmpty()) {
                loadFriends();
            } else if (binding == null || binding.recyclerView == null || binding.recyclerView.getAdapter() == null) {
                // 尚未初始化
            } else if (binding.recyclerView.getAdapter().items.isEmpty()) {
                binding.recyclerView.setData(friendRequests);
            } else {
                List<String> dataList = binding.recyclerView.getAdapter().items;
                // dataList is the adapter's own list, not a copy, so stale IDs are gathered first
                // and removed afterwards; removing them inside the loop over the same list would
                // break the iteration.
                List<String> removeList = new ArrayList<>();
                for (String data : dataList) {
                    if (!friendRequests.contains(data)) {
                        removeList.add(data);
                    }
                }

                for (String remove : removeList) {
                    // The index is looked up after the earlier removals, so it stays correct as
                    // the list shrinks: items [a, b, c] with requests [b, d] remove a at index 0,
                    // then c at index 1.
                    int index = binding.recyclerView.getAdapter().items.indexOf(remove);
                    binding.recyclerView.getAdapter().items.remove(index);
                    binding.recyclerView.getAdapter().notifyItemRemoved(index);
                }

                // New IDs are appended in request order. Because dataList is the same list as
                // items, dataList.size() - 1 after the add is the new row's index; continuing the
                // example, d goes in at index 1. An ID repeated in the requests is added only
                // once.
                for (String req : friendRequests) {
                    if (!dataList.contains(req)) {
                        binding.recyclerView.getAdapter().items.add(req);
                        binding.recyclerView.getAdapter().notifyItemInserted(dataList.size() - 1);
                    }
                }
            }
        }
    }
}
