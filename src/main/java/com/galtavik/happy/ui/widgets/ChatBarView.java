/*
 * A row of actions for another user's profile: add friend, delete friend, open chat and start a
 * video call. The host calls init first to set the target, wire the buttons and register for
 * friend events, then calls isFriend to fetch the friendship state. updateView computes every
 * button's visibility from that state and the anchor flags cached in init, and it is re-run by the
 * add-friend result and the friend callbacks. The price reported to the PriceListener and passed
 * to a call comes from the account info the host supplies. Loading and deletion paths cast the
 * context to MiVideoChatActivity, so the view must live inside one.
 */
package com.galtavik.happy.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.databinding.ViewChatBarBinding;
import com.galtavik.happy.databinding.DialogRechargeCoinsBinding;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.dialog.BlockedUserUtils;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.GoddessManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.mine.DescriptionDialogFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Listens to its own buttons and to FriendManager; it registers in init and unregisters when
 * detached from the window.
 */
public class ChatBarView extends FrameLayout implements View.OnClickListener, FriendManager.FriendListener {
    public ViewChatBarBinding binding;
    private String targetJid;
    private String name;
    private PriceListener priceListener;

    private FragmentManager fragmentManager;
    private DescriptionDialogFragment deleteFriendDialog;

    public ChatBarView(Context context) {
        this(context, null);
    }

    public ChatBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout as this FrameLayout's child, so the binding's
        // views are what the user sees.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.lj, this, true);
    }

    /**
     * Called with getPrice() after each friendship result, whether it comes from isFriend or from
     * onFriend and onUnfriend, so the host can show the price that matches the current state.
     */
    public interface PriceListener {
        void onPriceChanged(int price);
    }


    /**
     * Cached once in init; updateView reads these copies rather than asking InfoManager again.
     */
    private boolean targetIsAnchor, selfIsAnchor;

    /**
     * Must run before any click or isFriend call, because those read targetJid, source and
     * fragmentManager.
     */
    public void init(String targetJid, String name, String source, FragmentManager fragmentManager) {
        this.targetJid = targetJid;
        this.name = name;
        this.source = source;
        this.fragmentManager = fragmentManager;

        targetIsAnchor = InfoManager.isAnchorJid(targetJid);
        selfIsAnchor = InfoManager.isAnchorUser();

        binding.addFriendButton.setOnClickListener(this);
        binding.deleteFriendButton.setOnClickListener(this);
        binding.videoChatButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        FriendManager.getInstance().addListener(this);
    }

    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the addListener call in init so the manager stops calling back into a
        // detached view.
        FriendManager.getInstance().removeListener(this);
    }

    /**
     * Last state given to updateView; getPrice uses it to choose between the two goddess prices.
     */
    private boolean isFriend;

    /**
     * Example: self not anchor, target anchor, not friend gives add shown, message and delete
     * hidden, weight sum 6, video shown and anchor actions hidden. Self anchor and friend gives
     * add hidden, message and delete shown, video hidden and anchor actions shown.
     */
    private void updateView(boolean isFriend) {
        // The whole bar is hidden when the target is the current user.
        setVisibility(TextUtils.equals(targetJid, InfoManager.getCurrentJid()) ? View.GONE : View.VISIBLE);

        this.isFriend = isFriend;
        binding.addFriendButton.setVisibility(isFriend ? View.GONE : View.VISIBLE);
        binding.messageButton.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        binding.deleteFriendButton.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        binding.buttonContainer.setWeightSum(!isFriend && targetIsAnchor ? 6f : 5f);
        binding.videoChatButton.setVisibility(!selfIsAnchor && (targetIsAnchor || isFriend) ? View.VISIBLE : View.GONE);

        binding.anchorActionView.setVisibility(!selfIsAnchor || !isFriend ? View.GONE : View.VISIBLE);
    }

    private void startMessage() {
        MiMessageChatActivity.startWithSource(getContext(), targetJid, source, UIHelper.getRoot(getContext()));
    }

    private String source;

    private void deleteFriend() {
        String description;
        // Three dialog texts: one when the current user is an anchor, otherwise one for an anchor
        // target and one for any other target.
        if (InfoManager.isAnchorUser()){
            description=getContext().getString(R.string.at);
        }else{
            if (targetIsAnchor){
                description=getContext().getString(R.string.zu);
            }else{
                description=getContext().getString(R.string.zv);
            }
        }

        deleteFriendDialog=DescriptionDialogFragment.newInstance(description);
        // The confirm button only closes the dialog.
        deleteFriendDialog.onConfirmListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteFriendDialog!=null)
                    deleteFriendDialog.dismissAllowingStateLoss();
            }
        };
        // The cancel button is the one that sends the delete request. The dialog closes right
        // after the request is sent, without waiting for the response.
        deleteFriendDialog.onCancelListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MiVideoChatActivity) getContext()).showLoading(false);
                ApiHelper.requestDeleteFriends(new String[]{targetJid}, new ApiCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        ((MiVideoChatActivity) getContext()).hideLoading();
                        // Local friend data is updated only on success. On failure a retry toast
                        // is shown and the state is left unchanged.
                        UIHelper.removeFriend(targetJid);
                        EventTracker.trackGoddessRelieveFriendsResult(targetJid, true, "");
                    }

                    @Override
                    public void onFail(String msg) {
                        ((MiVideoChatActivity) getContext()).hideLoading();
                        UIHelper.showToast("删除好友失败，请重试！");
                        EventTracker.trackGoddessRelieveFriendsResult(targetJid, false, msg);

                    }
                });

                if (deleteFriendDialog!=null)
                    deleteFriendDialog.dismissAllowingStateLoss();


            }
        };

        deleteFriendDialog.show(fragmentManager, "RemoveFriendDialog");

        // The tracked event name depends on whether the current user is an anchor.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            EventTracker.trackEvent("event_goddess_relieving_friends_dialog_show");
        }else {
            EventTracker.trackEvent("event_relieving_friends_dialog_show");
        }

    }

    /**
     * The server result decides the outcome. SEND_FRIEND means the request is pending, and FRIEND
     * means they are already friends, so the bar switches to friend mode. Any other result only
     * hides the loading indicator.
     */
    private void addFriend() {
        ((MiVideoChatActivity) getContext()).showLoading(false);
        FriendHelper.sendFriendRequest("detail", targetJid, new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                FriendRelationship friendRelationship = (FriendRelationship) response;
                ((MiVideoChatActivity) getContext()).hideLoading();
                if (friendRelationship == FriendRelationship.SEND_FRIEND) {
                    Toast.makeText(MiApp.getInstance(), R.string.xh, Toast.LENGTH_SHORT).show();
                    // Disabling stops duplicate requests while one is pending; onUnfriend enables
                    // the button again.
                    binding.addFriendButton.setEnabled(false);
                } else if (friendRelationship == FriendRelationship.FRIEND) {
                    Toast.makeText(MiApp.getInstance(), getResources().getString(R.string.aj, name), Toast.LENGTH_SHORT).show();
                    updateView(true);
                }
            }

            @Override
            public void onFail(String msg) {
                ((MiVideoChatActivity) getContext()).hideLoading();
            }
        });
    }

    private void startVideoChat() {
        // The click is tracked as a star-video click only when source is exactly "star_video".
        // Every other source, including null, counts as a details click.
        if (TextUtils.equals(source, "star_video")){
            EventTracker.trackStarVideoClickVideoChat(targetJid);
        } else {
            EventTracker.trackDetailsClickVideoChat(targetJid);
        }

        EventTracker.trackUserClickVideoChat(UIHelper.getRoot(getContext()));

        // The entry tag is "friends" or "goddess_wall" depending on UIHelper's friend check, and
        // the price comes from getPrice.
        MiLiveActivity.startCallWithProfile(getContext(), targetJid, null, "detail", UIHelper.getRoot(getContext()), UIHelper.isFriend(targetJid) ? "friends" : "goddess_wall", getPrice());
    }

    /**
     * Example: an anchor target with account info that has a goddessAccount returns videoChatPrice
     * when isFriend is true and goddessWallPrice when it is false. Without that info, or for a
     * target that is not an anchor, it returns 0.
     */
    private int getPrice() {
        if (UIHelper.isAnchor(targetJid) && userAccountInfo != null && userAccountInfo.goddessAccount != null) {
            return isFriend ? userAccountInfo.goddessAccount.videoChatPrice : userAccountInfo.goddessAccount.goddessWallPrice;
        }
        return 0;
    }

    /**
     * Compares the balance with videoChatPrice from GoddessManager whatever the friendship state,
     * so it can differ from getPrice. Example: 100 coins against a price of 100 gives true.
     */
    public boolean hasEnoughCoins() {
        CoinManager.getInstance();
        long currentCoins = CoinManager.getInstance().getCoins();
        long price = GoddessManager.getInstance().getGoddessAccount(targetJid).videoChatPrice;
        return currentCoins >= price;
    }

    private Dialog rechargeDialog;

    public void showRechargeCoins() {
        // Built on first use and reused afterwards. The insufficient-coins event is tracked on
        // every show.
        if (rechargeDialog == null) {

            // This local binding hides the field of the same name. It belongs to the dialog
            // layout, not to the bar.
            DialogRechargeCoinsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.ev,null,false);
            binding.buyCoinsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rechargeDialog field is assigned below, before the dialog is first
                    // shown, so it is set by the time either button can be clicked.
                    rechargeDialog.dismiss();
                    MiBuyCoinActivity.start(getContext(), "message_coins_insufficient");
                    EventTracker.trackVideoChatCoinsInsufficientPaid(targetJid, source);
                }
            });
            binding.closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rechargeDialog.dismiss();
                    EventTracker.trackVideoChatCoinsInsufficientClose(targetJid, source);

                }
            });
            rechargeDialog= new AlertDialog.Builder(getContext())
                    .setView(binding.contentView)
                    .create();
            // Touches outside the dialog don't close it, so the buy and close buttons are the
            // intended ways out.
            rechargeDialog.setCanceledOnTouchOutside(false);
        }
        EventTracker.trackVideoChatCoinsInsufficient(targetJid, source);
        rechargeDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Two checks run before any button action. While canEditWork is true, every button only
        // shows a toast. A blocked target shows its own toast, and the click stops there too.
        if (InfoManager.canEditWork()){
            Toast.makeText(MiApp.getInstance(), R.string.ct, Toast.LENGTH_LONG).show();
            return;
        }

        if (BlockedUserUtils.showBlockedToast(targetJid)) {
            return;
        }
        switch (view.getId()) {
            case R.id.a81:
                startMessage();
                break;
            case R.id.a85:
                deleteFriend();
                break;
            case R.id.a8c:
                // When permissions are missing, they are requested with request code 0 and the
                // call does not start. The user has to tap again once permissions are granted.
                if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.PERMISSIONS)) {
                    if (getContext() instanceof Activity) {
                        EasyPermissions.requestPermissions((Activity) getContext(), null, 0, AppPermissions.PERMISSIONS);
                    } else {
                        // If the context is a wrapper rather than an Activity, the request goes to
                        // the Activity found by walking the base contexts.
                        PermissionRequest.Builder requestBuilder = new PermissionRequest.Builder(findActivity(), 0, AppPermissions.PERMISSIONS);
                        requestBuilder.setRationale(null);
                        EasyPermissions.requestPermissions(requestBuilder.build());
                    }
                } else {
                    startVideoChat();
                }
                break;
            case R.id.a7q:
                addFriend();
                break;
            default:
                break;
        }
    }

    /**
     * Runs asynchronously. A null result is treated as not a friend, and so is a failure. In both
     * branches the view is updated, the callback runs and the price listener is told the new
     * price. The callback gets the raw result, which may be null.
     */
    public void isFriend(ApiCallback<Boolean> callback) {
        FriendManager.getInstance();
        RxHelper.subscribe(FriendManager.checkIsFriend(targetJid), data -> {
            updateView(data == null ? false : data);
            callback.onSuccess(data);
            if (priceListener != null)
                priceListener.onPriceChanged(getPrice());
        }, throwable -> {
            updateView(false);
            callback.onFail(throwable.getMessage());
            if (priceListener != null)
                priceListener.onPriceChanged(getPrice());
        });
    }

    @Override
    public boolean interceptTrack(String key) {
        // Returns false for every key.
        return false;
    }

    @Override
    public void onFriendRequest(String jid) {

    }

    @Override
    public void onFriendRejected(String jid) {
    }

    @Override
    public void onFriend(String jid) {
        // Events for other users are ignored; only the current target changes the bar.
        if (TextUtils.equals(targetJid, jid)) {
            updateView(true);
            if (priceListener != null)
                priceListener.onPriceChanged(getPrice());
        }
    }

    @Override
    public void onUnfriend(String fromJid) {
        if (TextUtils.equals(targetJid, fromJid)) {
            updateView(false);
            // Enables the add button again, which a pending request left disabled.
            binding.addFriendButton.setEnabled(true);
            if (priceListener != null)
                priceListener.onPriceChanged(getPrice());
        }
    }

    /**
     * Supplied by the host; getPrice returns 0 until it is set.
     */
    private VCProto.AccountInfo userAccountInfo;

    public VCProto.AccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(VCProto.AccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    /**
     * Adds the bar's offset within its own parent to the button's bounds within its parent. Values
     * are only meaningful after layout.
     */
    public RectF getVideoButtonRect() {
        int left = getLeft(), top = getTop();
        return new RectF(left + binding.videoChatButton.getLeft(),
                top + binding.videoChatButton.getTop(),
                left + binding.videoChatButton.getRight(),
                top + binding.videoChatButton.getBottom());
    }

    public void destroy() {
    }

    /**
     * Unwraps nested ContextWrappers until it finds an Activity; returns null if the chain ends
     * without one.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
