/*
 * A chat footer widget that shows gift categories in a tabbed pager, the user's gem balance and an
 * embedded recharge panel. A click on a gift builds a ChatRequest from the prop and either passes
 * it to the installed SendGiftListener or, when ChatLimits refuses it, opens the recharge panel
 * carrying that same request. Balance changes arrive through two channels: InfoManager account
 * callbacks and the GemBalanceProvider LiveData. Both are registered on attach or in initView and
 * removed in onDetachedFromWindow. setFragmentManager loads the first category list, and the
 * recharge panel can only be added once a fragment manager is set.
 */
package com.galtavik.happy.module.chat.footer.gift;

import android.animation.Animator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.LayoutMessageGiftBinding;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.base.contract.Checkable;
import com.galtavik.happy.module.activities.entry.EntryHandler;
import com.galtavik.happy.module.activities.enums.EntryType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.GemBalanceProvider;
import com.galtavik.happy.module.chat.ChatLimits;
import com.galtavik.happy.module.chat.content.chatroom.RechargeFragment;
import com.galtavik.happy.module.chat.footer.gift.adapter.GiftPagerAdapter;
import com.galtavik.happy.module.chat.model.AskForGiftListener;
import com.galtavik.happy.module.chat.model.ChatRequest;
import com.galtavik.happy.module.chat.model.ChatSendGiftListener;
import com.galtavik.happy.module.chat.model.SendGiftListener;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.List;

public class MessageGiftsView extends AbsWidgetView<VCProto.VPBProp, LayoutMessageGiftBinding> implements View.OnClickListener, AccountInfoListener, ItemClickListener<VCProto.VPBProp> {

    /**
     * The runtime type of this listener selects the click behaviour: a ChatSendGiftListener sends
     * with a recharge fallback, and an AskForGiftListener follows the ask-for path.
     */
    private SendGiftListener ISendMessage;
    private GiftPagerAdapter adapter;
    /**
     * Held so that a new balance animation can cancel the running one, and so that detaching stops
     * it.
     */
    private Animator gemCountsAnimator;
    /**
     * Non-null only while the recharge fragment is shown; toggleRechargeFragment clears it when
     * hiding.
     */
    private RechargeFragment mRechargeFragment;
    /**
     * Kept as a field because observeForever has no lifecycle owner, so this exact instance must
     * later be passed to removeObserver.
     */
    private Observer<Integer> mObserver;

    public MessageGiftsView(Context context) {
        super(context);
    }

    public MessageGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setICoinEnoughSendGiftListener(SendGiftListener sendMessage) {
        ISendMessage = sendMessage;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeAccountInfoListener in onDetachedFromWindow.
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // A null account or a null userAccount is ignored, and the shown count stays as it is.
        if (accountInfo != null && accountInfo.userAccount != null) {
            // Animated, so a drop from 120 to 80 gems counts down over 300 ms instead of jumping.
            updateCoins(accountInfo.userAccount.gemsBalance, true);
            // Called on every non-null account update, even when updateCoins returns early because
            // the shown number already matches.
            BillingManager.getInstance().setSourceType(257);
        }
    }

    @Override
    public void initView() {
        // Anchor users get a different label and skip the click handlers, the initial balance and
        // the recharge reset.
        final boolean isStar = InfoManager.isAnchorUser();
        ((LayoutMessageGiftBinding) binding).d.setVisibility(isStar ? GONE : VISIBLE);
        ((LayoutMessageGiftBinding) binding).k.setText(isStar ? getContext().getString(R.string.yo) : getContext().getString(R.string.nn));
        if (!isStar) {
            ((LayoutMessageGiftBinding) binding).e.setOnClickListener(this);
            ((LayoutMessageGiftBinding) binding).f.setOnClickListener(this);
            // Seeds the displayed balance from cached account info before any listener callback
            // arrives.
            onChange(InfoManager.getInstance().getAccountInfo());
            // Starts with the panel closed, which also puts the two toggle views into their
            // closed-state visibility.
            toggleRechargeFragment(null, false, null);
        }
        mObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer balance) {
                // LiveData may deliver null, which leaves the label untouched.
                if (balance == null)
                    return;
                // A positive value is formatted with a percent sign, so 20 becomes "20%" inside
                // the string. Zero or a negative value restores the default text.
                if (balance > 0) {
                    ((LayoutMessageGiftBinding) binding).k.setText(
                            getResources().getString(R.string.wf, balance + "%"));
                } else {
                    ((LayoutMessageGiftBinding) binding).k.setText(R.string.nn);
                }
            }
        };
        // Stays active with no lifecycle owner until onDetachedFromWindow removes this observer.
        GemBalanceProvider.getInstance().balance.observeForever(mObserver);
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        InfoManager infoManager = InfoManager.getInstance();
        VCProto.MainInfoResponse mainInfo = infoManager.getMainInfo();
        // Categories come from cached main info; reload accepts a null list.
        List<VCProto.PropCategory> categories = LiveUtils.getPropCategories(mainInfo);
        reload(categories);
    }

    @Override
    public void onClick(View v) {
        // The first case hides the whole widget, and the second closes the recharge panel. The
        // third logs the event and opens the panel, with the same source string passed to both
        // calls.
        switch (v.getId()) {
            case R.id.a71:
                hideView();
                break;
            case R.id.db:
                toggleRechargeFragment(null, false, null);
                break;
            case R.id.dl:
                EventTracker.trackChatroomShowRecharge(null, "chatroom_recharge_button");
                toggleRechargeFragment(null, true, "chatroom_recharge_button");
                break;
        }
    }

    /**
     * The adapter and its tab and page listeners are built only on the first call, so later calls
     * swap the data without registering the listeners twice. The adapter needs fragmentManager, so
     * it must be set first. After the update, the tab strip shows only with more than one page, so
     * a single category or none hides it.
     */
    public void reload(List<VCProto.PropCategory> categories) {
        if (adapter == null) {
            adapter = new GiftPagerAdapter(getContext(), fragmentManager);
            adapter.videoMode = isVideoView();
            adapter.itemClickListener = this;

            ((LayoutMessageGiftBinding) binding).j.setupWithViewPager(((LayoutMessageGiftBinding) binding).m);
            ((LayoutMessageGiftBinding) binding).j.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((LayoutMessageGiftBinding) binding).m.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            ((LayoutMessageGiftBinding) binding).m.setAdapter(adapter);
            ((LayoutMessageGiftBinding) binding).m.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((LayoutMessageGiftBinding) binding).m.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // A null list keeps the previous categories; an empty list clears them.
        if (categories != null) {
            // The adapter's list is replaced in place, then notifyDataSetChanged makes the pager
            // rebuild its pages.
            adapter.categories.clear();
            adapter.categories.addAll(categories);
            adapter.notifyDataSetChanged();
        }
        ((LayoutMessageGiftBinding) binding).j.setVisibility(adapter.getCount() > 1 ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the widget also closes any open recharge panel, so it does not reappear open when
        // the view is shown again.
        if (visibility == GONE || visibility == INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }

    /**
     * Follows the same flow as the ChatSendGiftListener branch of onItemClick, but tags the send
     * "activity_entrance". It has no ask-for branch and no user-info refresh.
     */
    public void onActivityGiftItemClick(VCProto.VPBProp prop) {
        ChatRequest chatRequest = new ChatRequest();
        chatRequest.prop = prop;
        chatRequest.gemsPrice = prop.gemsPrice;
        chatRequest.propId = prop.id;
        // With any other listener type this method does nothing.
        if (ISendMessage instanceof ChatSendGiftListener) {
            if (ChatLimits.canSendMessage(chatRequest, getContext())) {
                callSendGift(chatRequest, "activity_entrance");
            } else {
                EventTracker.trackChatroomShowRecharge(prop.id, "chatroom_recharge");
                // When gems are short, the listener is told first and the panel opening is posted.
                // Other refusals open the panel immediately.
                if (!LiveUtils.hasEnoughGems(prop.gemsPrice)) {
                    ((ChatSendGiftListener) ISendMessage).onInsufficientCoins();
                    toggleRechargeFragmentDelay(chatRequest);
                } else {
                    toggleRechargeFragment(chatRequest, true, "chatroom_recharge");
                }
            }
        }
    }

    /**
     * Chat listeners send when ChatLimits allows it and otherwise fall back to recharge. Ask-for
     * listeners send only when isGemsInsufficient is true and the chat entry allows it, and
     * otherwise show a toast.
     */
    @Override
    public void onItemClick(VCProto.VPBProp item) {
        ChatRequest chatRequest = new ChatRequest();
        chatRequest.prop = item;
        chatRequest.gemsPrice = item.gemsPrice;
        chatRequest.propId = item.id;
        if (ISendMessage instanceof ChatSendGiftListener) {
            if (ChatLimits.canSendMessage(chatRequest, getContext())) {
                callSendGift(chatRequest);
            } else {
                EventTracker.trackChatroomShowRecharge(item.id, "chatroom_recharge");
                if (!LiveUtils.hasEnoughGems(item.gemsPrice)) {
                    ((ChatSendGiftListener) ISendMessage).onInsufficientCoins();
                    toggleRechargeFragmentDelay(chatRequest);
                } else {
                    toggleRechargeFragment(chatRequest, true, "chatroom_recharge");
                }
            }
        } else {
            if (ISendMessage instanceof AskForGiftListener) {
                if (!LiveUtils.hasEnoughGems(item.gemsPrice)) {
                    // isCanSendAskFor yields true when there is no holder or when the chat entry
                    // is not Checkable, so the send then goes ahead.
                    if (isCanSendAskFor()) {
                        callSendGift(chatRequest);
                        callCountDown();
                    } else {
                        Toast.makeText(getContext(), R.string.au, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.yo, Toast.LENGTH_LONG).show();
                }
            }
        }
        // Runs after every click, whichever branch was taken, with a null callback so nothing here
        // waits on the result.
        InfoManager.getInstance().requestAccountInfo((ResponseCallback) null);
    }

    private void callCountDown() {
        if (ActivityHolder.getInstance() != null) {
            ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT);
        }
    }

    /**
     * Only a Checkable chat entry can block the send, through isActive(); every other case returns
     * true.
     */
    private boolean isCanSendAskFor() {
        if (ActivityHolder.getInstance() != null) {
            EntryHandler handler = ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT);
            if (handler instanceof Checkable) {
                return ((Checkable) handler).isActive();
            }
        }
        return true;
    }

    /**
     * post runs the toggle on a later pass of the view's message queue, after the current click
     * handling and onInsufficientCoins have returned.
     */
    private void toggleRechargeFragmentDelay(ChatRequest chatRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                toggleRechargeFragment(chatRequest, true, "chatroom_recharge");
            }
        });
    }

    /**
     * Returns true when the request went to the listener, and false when the recharge panel was
     * scheduled instead. The refusal branch casts ISendMessage to ChatSendGiftListener, so callers
     * need that listener type installed. askForAnchor is set so the request can be told apart from
     * ordinary gift clicks.
     */
    public boolean sendGiftByClickAskForAnchor(final VCProto.VPBProp prop) {
        ChatRequest chatRequest = new ChatRequest();
        chatRequest.prop = prop;
        chatRequest.gemsPrice = prop.gemsPrice;
        chatRequest.propId = prop.id;
        chatRequest.askForAnchor = true;
        if (ChatLimits.canSendMessage(chatRequest, getContext())) {
            callSendGift(chatRequest);
            return true;
        } else {
            ((ChatSendGiftListener) ISendMessage).onInsufficientCoins();
            post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.trackChatroomShowRecharge(prop.id, "star_ask_for_gifts");
                    toggleRechargeFragment(chatRequest, true, "star_ask_for_gifts");
                }
            });
            return false;
        }
    }

    /**
     * With no fragment manager, only the two toggle views change. An existing fragment found under
     * the class-name tag is reused and given the new request, so repeated opens never add a second
     * panel. A new one is created only when show is true.
     */
    public void toggleRechargeFragment(ChatRequest chatRequest, boolean show, String source) {
        if (fragmentManager != null) {
            String tag = RechargeFragment.class.getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                if (show) {
                    ((LayoutMessageGiftBinding) binding).h.setVisibility(VISIBLE);
                    mRechargeFragment = RechargeFragment.newInstance(source);
                    mRechargeFragment.setChatRequest(chatRequest);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.a3, R.anim.a5)
                            .add(R.id.kk, mRechargeFragment, tag).commitAllowingStateLoss();
                }
            } else {
                mRechargeFragment = (RechargeFragment) fragment;
                mRechargeFragment.setChatRequest(chatRequest);
            }
            // When show is true and the fragment already exists, it stays in place carrying the
            // new request. When show is false, it is removed and the field is cleared.
            if (mRechargeFragment != null) {
                if (!show) {
                    fragmentManager.beginTransaction().remove(mRechargeFragment).commitAllowingStateLoss();
                    ((LayoutMessageGiftBinding) binding).h.setVisibility(GONE);
                    mRechargeFragment = null;
                }
            }
        }
        ((LayoutMessageGiftBinding) binding).e.setVisibility(show ? VISIBLE : GONE);
        ((LayoutMessageGiftBinding) binding).f.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * Tags the request "gift_button". A null listener drops the request with no feedback.
     */
    private void callSendGift(ChatRequest chatRequest) {
        chatRequest.source = "gift_button";
        if (ISendMessage != null) {
            ISendMessage.sendGift(chatRequest);
        }
    }

    private void callSendGift(ChatRequest chatRequest, String source) {
        chatRequest.source = source;
        if (ISendMessage != null) {
            ISendMessage.sendGift(chatRequest);
        }
    }

    /**
     * Sends only when isGemsInsufficient is true for the prop, and does not consult ChatLimits
     * first.
     */
    public void sendAskForActivityGift(VCProto.VPBProp prop) {
        if (LiveUtils.hasEnoughGems(prop.gemsPrice))
            return;

        ChatRequest chatRequest = new ChatRequest();
        chatRequest.prop = prop;
        chatRequest.gemsPrice = prop.gemsPrice;
        chatRequest.propId = prop.id;

        callSendGift(chatRequest);
    }

    /**
     * Returns when the binding is not yet inflated, or when the number parsed from the text
     * already equals the new count. Repeated notifications with the same balance therefore don't
     * restart the animation.
     */
    public void updateCoins(long gemsCount, boolean animate) {
        if (binding == null)
            return;
        if (UIHelper.getTextNumber(((LayoutMessageGiftBinding) binding).l) == gemsCount)
            return;
        if (animate) {
            // Cancelling first keeps two animators from writing to the same text view.
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            // Starts from the number currently shown, so an interrupted animation continues from
            // where it stopped.
            gemCountsAnimator = ViewAnimations.animateNumberValues(((LayoutMessageGiftBinding) binding).l, 300,
                    new AccelerateDecelerateInterpolator(),
                    new float[]{UIHelper.getTextNumber(((LayoutMessageGiftBinding) binding).l), gemsCount});
            gemCountsAnimator.start();
        } else {
            updateCoins(String.valueOf(gemsCount));
        }
    }

    private void updateCoins(String gemsText) {
        ((LayoutMessageGiftBinding) binding).l.setText(gemsText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with observeForever in initView. Without it, the provider would keep this view
        // referenced after it leaves the window.
        GemBalanceProvider.getInstance().balance.removeObserver(mObserver);
        InfoManager.getInstance().removeAccountInfoListener(this);
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.il;
    }
}
