/*
 * Shows one tab of the call history as a paged list with pull-to-refresh and load-more.
 * VideoHistorySource emits the whole history split under the keys "match" and "video". The isMatch
 * argument picks one of those lists into items, and nextPage then cuts it into windows of pageSize
 * entries. For anchor users each window passes through loadAccountStatus and then
 * loadFriendRelations, which fill the VIP, paid, expiry and friend fields, before onItemsLoaded
 * appends it to displayedItems and the recycler. Other users get the window unchanged after the
 * same 300 ms delay. A friend change for a shown jid triggers a full refresh, and the item popup
 * deletes one entry from the lists, the database and VideoHistoryManager's listeners.
 */
package com.galtavik.happy.module.messages.videohistory;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.PopwindowDeleteConversationBinding;
import com.galtavik.happy.databinding.RecyclerPageBinding;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.messages.source.VideoHistorySource;
import com.galtavik.happy.module.messages.listener.ItemClickListener;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @see VideoHistoryViewHolder
 */
public final class VideoHistoryFragment extends BaseBindingFragment<RecyclerPageBinding> implements
        FriendManager.FriendListener, ItemClickListener {

    /**
     * Number of history entries that nextPage hands out per page.
     */
    private final int pageSize = 20;
    /**
     * Created on the first onItemViewClicked and reused after that; popupBinding is inflated at
     * the same moment.
     */
    PopupWindow popupWindow;
    /**
     * Read from the EXTRA_IS_MATCH argument in initContent. True selects the "match" list of the
     * source map and false selects the "video" list.
     */
    boolean isMatch = false;
    /**
     * Set by the first successful source emission so the recycler is initialised only once. Later
     * emissions only replace items and trigger a refresh.
     */
    volatile boolean loaded = false;
    /**
     * Full history for this tab as last emitted by the source; nextPage slices its pages from this
     * list.
     */
    List<VideoHistoryItem> items = new ArrayList<>();
    /**
     * Entries already handed to the recycler, in page order. Its size is the paging offset, and
     * whether it is empty decides between setData and addData in onItemsLoaded.
     */
    List<VideoHistoryItem> displayedItems = new ArrayList<>();
    /**
     * Holds the pending page loads. A refresh clears it so that pages started before the reset
     * cannot append, and onDestroy disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Offset into items for the next page. Reset to 0 on refresh and set to displayedItems.size()
     * after each load and each delete.
     */
    int pageIndex = 0;
    /**
     * Binding of the popup's layout; its deleteView is the popup's content and gets a new click
     * listener on each onItemViewClicked.
     */
    private PopwindowDeleteConversationBinding popupBinding;


    /**
     * Stores the flag under EXTRA_IS_MATCH, which initContent reads back with getArguments. The
     * fragment therefore has to be created through this method.
     */
    public static VideoHistoryFragment newInstance(boolean isMatch) {
        final Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_MATCH", isMatch);
        VideoHistoryFragment fragment = new VideoHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ge;
    }

    @Override
    public void initContent() {
        isMatch = getArguments().getBoolean("EXTRA_IS_MATCH");
        // Each successful emission carries the lists for both tabs, keyed by "match" and "video";
        // this tab reads only its own key.
        VideoHistorySource.getInstance().observe(this, new Observer<Resource<Map<String, List<VideoHistoryItem>>>>() {
            @Override
            public void onChanged(Resource<Map<String, List<VideoHistoryItem>>> data) {
                // Loading and error states are ignored, so only SUCCESS data changes anything
                // here.
                if (data == null || data.status != Resource.Status.SUCCESS)
                    return;
                List<VideoHistoryItem> list = data.data.get(isMatch ? "match" : "video");
                // A missing or empty list keeps the previous items, so such an emission cannot
                // wipe a tab that is already filled. The first emission still reaches the
                // initialisation below either way.
                if (list != null && list.size() > 0) {
                    items.clear();
                    items.addAll(list);
                    // Before the first initialisation the recycler has no listeners yet, so only
                    // later emissions refresh it. A refresh pages again from the new items,
                    // starting at 0.
                    if (loaded && binding != null) {
                        binding.recyclerView.onRefresh();
                    }
                }
                if (!loaded) {
                    loaded = true;
                    // Without user info the method returns with loaded already true, so later
                    // emissions do not reach the initialisation again.
                    if (InfoManager.getInstance().getUserInfo() == null)
                        return;
                    // init takes the refresh listener, the load-more listener and the holder
                    // factory. Refresh and load-more build the same pipelines; the only difference
                    // is that refresh resets paging first.
                    binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
                                                  @Override
                                                  public void onRefresh() {
                                                      // A refresh restarts paging at the first item and
                                                      // drops what is shown, and the page loads still
                                                      // pending are cancelled. onItemsLoaded then sees an
                                                      // empty displayedItems and calls setData.
                                                      disposables.clear();
                                                      pageIndex = 0;
                                                      displayedItems.clear();
                                                      // Anchor users get each page filled with account
                                                      // status and friend relation. Other users see the
                                                      // page exactly as it was sliced.
                                                      if (InfoManager.isAnchorUser()) {
                                                          // On success the page is appended through
                                                          // onItemsLoaded. On failure only the spinners stop,
                                                          // and pageIndex stays where it was.
                                                          final ApiCallback callback = wrapApiCallback(new ApiCallback<List<VideoHistoryItem>>() {
                                                              @Override
                                                              public void onSuccess(List<VideoHistoryItem> data) {
                                                                  onItemsLoaded(data);
                                                              }

                                                              @Override
                                                              public void onFail(String msg) {
                                                                  finishLoading();
                                                              }
                                                          });
                                                          // Sliced right away on the calling thread, before
                                                          // the delay, from the offset that was just reset to
                                                          // 0. With 45 items this is items 0 to 19.
                                                          final List<VideoHistoryItem> page = nextPage();
                                                          // Filled by applyAccountStatus.
                                                          final List<VideoHistoryItem> accumulator = new ArrayList<>();
                                                          // The 300 ms delay comes before the two network
                                                          // lookups. Each flatMap passes on the list its
                                                          // lookup returns, which is the same page with more
                                                          // fields filled.
                                                          Observable<List<VideoHistoryItem>> observable = Observable.just(page)
                                                                  .delay(300L, TimeUnit.MILLISECONDS).flatMap(new Function<List<VideoHistoryItem>, ObservableSource<List<VideoHistoryItem>>>() {
                                                                      @Override
                                                                      public ObservableSource<List<VideoHistoryItem>> apply(List<VideoHistoryItem> videoHistoryItems1) throws Exception {
                                                                          return loadAccountStatus(accumulator, videoHistoryItems1);
                                                                      }
                                                                  }, false).flatMap(new Function<List<VideoHistoryItem>, ObservableSource<List<VideoHistoryItem>>>() {
                                                                      @Override
                                                                      public ObservableSource<List<VideoHistoryItem>> apply(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                          return loadFriendRelations(videoHistoryItems);
                                                                      }
                                                                  }, false);
                                                          // on error, emit the page as it stands
                                                          ObjectHelper.requireNonNull(page, "item is null");
                                                          // onErrorReturn turns an error from either lookup
                                                          // into the page without the missing fields, so the
                                                          // page is still shown. observeOn delivers the result
                                                          // on the main thread, where the recycler is changed.
                                                          disposables.add(observable
                                                                  .onErrorReturn(io.reactivex.internal.functions.Functions.justFunction(page))
                                                                  .subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VideoHistoryItem>>() {
                                                              @Override
                                                              public void accept(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                  notifySuccessAsync(callback, videoHistoryItems);
                                                              }
                                                          }, new Consumer<Throwable>() {
                                                              @Override
                                                              public void accept(Throwable throwable) throws Exception {
                                                                  notifyFailureAsync(callback, throwable);
                                                              }
                                                          })
                                                          );
                                                      } else {
                                                          final ApiCallback callback = wrapApiCallback(new ApiCallback<List<VideoHistoryItem>>() {
                                                              @Override
                                                              public void onSuccess(List<VideoHistoryItem> data) {
                                                                  onItemsLoaded(data);
                                                              }

                                                              @Override
                                                              public void onFail(String msg) {
                                                                  finishLoading();
                                                              }
                                                          });
                                                          // Non-anchor path: after the same 300 ms delay the
                                                          // page is emitted unchanged and goes straight to
                                                          // onItemsLoaded on the main thread.
                                                          disposables.add(Observable.just(nextPage())
                                                                  .delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VideoHistoryItem>>() {
                                                                      @Override
                                                                      public void accept(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                          notifySuccess(callback, videoHistoryItems);
                                                                      }
                                                                  }, new Consumer<Throwable>() {
                                                                      @Override
                                                                      public void accept(Throwable throwable) throws Exception {
                                                                          notifyFailure(callback, throwable);
                                                                      }
                                                                  })
                                                          );
                                                      }
                                                  }
                                              }, new OneLoadingLayout.OnLoadMoreListener() {
                                                  @Override
                                                  public void onLoadMore() {

                                                      // Same pipeline as in refresh, but it starts from
                                                      // pageIndex as the last load or delete left it.
                                                      // After one full page that is 20, giving items 20 to
                                                      // 39.
                                                      if (InfoManager.isAnchorUser()) {
                                                          final ApiCallback callback = wrapApiCallback(new ApiCallback<List<VideoHistoryItem>>() {
                                                              @Override
                                                              public void onSuccess(List<VideoHistoryItem> data) {
                                                                  onItemsLoaded(data);
                                                              }

                                                              @Override
                                                              public void onFail(String msg) {
                                                                  finishLoading();
                                                              }
                                                          });
                                                          // Sliced before the delay, so a refresh or delete
                                                          // during the 300 ms does not change which entries
                                                          // this page covers.
                                                          final List<VideoHistoryItem> page = nextPage();
                                                          final List<VideoHistoryItem> accumulator = new ArrayList<>();
                                                          Observable<List<VideoHistoryItem>> observable = Observable.just(page)
                                                                  .delay(300L, TimeUnit.MILLISECONDS).flatMap(new Function<List<VideoHistoryItem>, ObservableSource<List<VideoHistoryItem>>>() {
                                                                      @Override
                                                                      public ObservableSource<List<VideoHistoryItem>> apply(List<VideoHistoryItem> videoHistoryItems1) throws Exception {
                                                                          return loadAccountStatus(accumulator, videoHistoryItems1);
                                                                      }
                                                                  }, false).flatMap(new Function<List<VideoHistoryItem>, ObservableSource<List<VideoHistoryItem>>>() {
                                                                      @Override
                                                                      public ObservableSource<List<VideoHistoryItem>> apply(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                          return loadFriendRelations(videoHistoryItems);
                                                                      }
                                                                  }, false);
                                                          // on error, emit the page as it stands
                                                          ObjectHelper.requireNonNull(page, "item is null");
                                                          disposables.add(observable.onErrorReturn(io.reactivex.internal.functions.Functions.justFunction(page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VideoHistoryItem>>() {
                                                                      @Override
                                                                      public void accept(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                          notifySuccessAsync(callback, videoHistoryItems);
                                                                      }
                                                                  }, new Consumer<Throwable>() {
                                                                      @Override
                                                                      public void accept(Throwable throwable) throws Exception {
                                                                          notifyFailureAsync(callback, throwable);
                                                                      }
                                                                  })
                                                          );
                                                      } else {
                                                          final ApiCallback callback = wrapApiCallback(new ApiCallback<List<VideoHistoryItem>>() {
                                                              @Override
                                                              public void onSuccess(List<VideoHistoryItem> data) {
                                                                  onItemsLoaded(data);
                                                              }

                                                              @Override
                                                              public void onFail(String msg) {
                                                                  finishLoading();
                                                              }
                                                          });
                                                          // The non-anchor load-more path is the same as in
                                                          // refresh, starting from the current pageIndex.
                                                          disposables.add(Observable.just(nextPage())
                                                                  .delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                                                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VideoHistoryItem>>() {
                                                                      @Override
                                                                      public void accept(List<VideoHistoryItem> videoHistoryItems) throws Exception {
                                                                          notifySuccess(callback, videoHistoryItems);
                                                                      }
                                                                  }, new Consumer<Throwable>() {
                                                                      @Override
                                                                      public void accept(Throwable throwable) throws Exception {
                                                                          notifyFailure(callback, throwable);
                                                                      }
                                                                  })
                                                          );
                                                      }
                                                  }
                                              }, new AdapterFactory<VideoHistoryItem>() {
                                                  @Override
                                                  public OneRecyclerHolder createHolder(ViewGroup root) {
                                                      // One holder type serves every item, since
                                                      // isForViewType below accepts any position.
                                                      return new VideoHistoryViewHolder(root, VideoHistoryFragment.this);
                                                  }

                                                  @Override
                                                  public boolean isForViewType(int position, VideoHistoryItem item) {
                                                      return true;
                                                  }

                                              }
                    );
                    // Text the recycler shows when the list has no entries.
                    binding.recyclerView.setEmptyText(R.string.a09);
                }
            }
        });

        // For anchor users a hint is shown in which the X placeholder of the string is drawn as a
        // 20 dp icon.
        if (InfoManager.isAnchorUser()) {
            String message = getResources().getString(R.string.s6);
            // Position of the first X; with no X in the string the icon covers the first character
            // instead. For "Tap X here" the index is 4.
            int index = Math.max(0, message.indexOf("X"));
            // Every X becomes a space, so the text keeps its length and the one-character span at
            // index sits on that space.
            message = message.replace("X", " ");
            Drawable drawable = getResources().getDrawable(R.drawable.u_);
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
            // ALIGN_BOTTOM lines the icon's bottom up with the bottom of the text line.
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
            spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.emptyText.setText(spannableString);
            binding.rootLayout.setVisibility(View.VISIBLE);
        }

        // Registered here and removed in onDestroy. While registered, onFriend and onUnfriend
        // refresh the list when the jid is on screen.
        FriendManager.getInstance().addListener(this);
    }

    /**
     * Collects the jids that start with user or anchor, compared without regard to case but
     * returned as stored. Empty jids are skipped. For "User_1", "" and "group_2" the result is
     * {"User_1"}.
     */
    private static String[] toUserJids(List<VideoHistoryItem> items) {
        ArrayList<String> userJids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String jid = items.get(i).videoHistoryInfo.getJId();
            if (!TextUtils.isEmpty(jid)) {
                jid = jid.toLowerCase();
                if (jid.startsWith("user") || jid.startsWith("anchor"))
                    userJids.add(items.get(i).videoHistoryInfo.getJId());
            }
        }
        return userJids.toArray(new String[userJids.size()]);
    }

    @Override
    public void onItemClicked(Object item) {
        // Only a VideoHistoryInfo opens a profile; anything else, including a VideoHistoryItem,
        // returns here.
        if (!(item instanceof VideoHistoryInfo))
            return;
        VideoHistoryInfo videoHistoryInfo = (VideoHistoryInfo) item;
        MiUserDetailActivity.start(getContext(), videoHistoryInfo.getJId(), "video_history", UIHelper.getRoot(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels the pending page loads so that their callbacks do not run after
        // destroy.
        disposables.dispose();
        FriendManager.getInstance().removeListener(this);
    }


    /**
     * Appends a loaded page to displayedItems and the recycler, then moves the offset and decides
     * whether load-more stays on. The first page after a refresh arrives while displayedItems is
     * empty and goes through setData; later pages go through addData.
     */
    protected void onItemsLoaded(List<VideoHistoryItem> items) {
        if (binding == null)
            return;
        new StringBuilder().append("handleResponse:").append(items.size());

        if (!displayedItems.isEmpty()) {
            displayedItems.addAll(items);
            binding.recyclerView.addData(items);
        } else {
            displayedItems.addAll(items);
            // The recycler gets a copy, so its list is a separate object from displayedItems.
            List<VideoHistoryItem> cloneList = new ArrayList<>(displayedItems);
            binding.recyclerView.setData(cloneList);
        }

        // With 45 items, pages of 20, 20 and 5 leave pageIndex at 20, then 40, then 45.
        pageIndex = displayedItems.size();

        // Load-more turns off on an empty page or once every entry in items is shown. With 45
        // items it stays on at 20 and 40 and turns off at 45.
        if (items.isEmpty() || displayedItems.size() >= this.items.size())
            binding.recyclerView.setLoadMoreEnabled(false);
        else
            binding.recyclerView.setLoadMoreEnabled(true);

        // Both indicators are stopped because this method serves refresh and load-more alike.
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();

    }

    /**
     * Failure path: stops both indicators and leaves the lists and pageIndex unchanged, so the
     * next load asks for the same page.
     */
    protected void finishLoading() {
        if (binding == null)
            return;
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();
    }

    /**
     * Requests account status for the page's user and anchor jids and maps the response onto the
     * page. A page without such jids passes through without a request. The items parameter hides
     * the field of the same name and holds only the current page.
     */
    private ObservableSource<List<VideoHistoryItem>> loadAccountStatus(List<VideoHistoryItem> accumulator, final List<VideoHistoryItem> items) throws Exception {
        RequestParams parseString = new RequestParams();
        String[] arrayUserJids = toUserJids(items);
        if (arrayUserJids.length > 0) {
            parseString.put("targetJid", arrayUserJids);
            parseString.put("action", AccountActions.ACCOUNT_STATUS);
            return ApiProvider.requestAccountService(parseString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<VCProto.AccountServiceResponse, List<VideoHistoryItem>>() {
                @Override
                public List<VideoHistoryItem> apply(VCProto.AccountServiceResponse accountServiceResponse) throws Exception {
                    return applyAccountStatus(items, accumulator, accountServiceResponse);
                }
            });
        } else {
            return Observable.just(items);
        }
    }

    /**
     * Fields are filled only when status is 1, and each item takes the account whose jid matches
     * its own exactly. An item with no match gets isVip and isPaid false and the expiry
     * CoinManager.getExpireTime returns for null. With any other status the items keep their
     * earlier values.
     */
    private List<VideoHistoryItem> applyAccountStatus(List<VideoHistoryItem> items, List<VideoHistoryItem> accumulator, VCProto.AccountServiceResponse response) throws Exception {
        if (response.status == 1) {
            List<VCProto.AccountInfo> accountInfos = Arrays.asList(response.accountInfo);
            for (int i = 0; i < items.size(); i++) {
                VideoHistoryItem item = items.get(i);
                String targetJid = items.get(i).videoHistoryInfo.getJId();
                VCProto.UserAccount userAccount = null;
                for (int j = 0; j < accountInfos.size(); j++) {
                    if (TextUtils.equals(accountInfos.get(j).jid, targetJid)) {
                        userAccount = accountInfos.get(j).userAccount;
                        break;
                    }
                }

                boolean isVip = userAccount != null ? userAccount.isVip : false;
                boolean isPaid = userAccount != null ? userAccount.paid : false;
                long expireTime = CoinManager.getExpireTime(userAccount);
                item.isVip = isVip;
                item.isPaid = isPaid;
                item.expireTime = expireTime;
            }
        }
        // The page goes into the accumulator whatever the status, and the same list is returned
        // for the friend lookup.
        accumulator.addAll(items);
        return items;
    }

    /**
     * An empty page skips the request. Otherwise the friend relations for the page's user and
     * anchor jids are fetched, and applyFriendRelations writes them onto the items.
     */
    private ObservableSource<List<VideoHistoryItem>> loadFriendRelations(final List<VideoHistoryItem> items) throws Exception {
        if (items.isEmpty())
            return Observable.just(items);

        // 加载好友关系
        RequestParams parseString = new RequestParams();
        parseString.put("userJids", toUserJids(items));
        return ApiProvider.friendsRelativeRequest(parseString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<VeegoProto.GetAllFriendRelativeResponse, List<VideoHistoryItem>>() {
            @Override
            public List<VideoHistoryItem> apply(VeegoProto.GetAllFriendRelativeResponse getAllFriendRelativeResponse) throws Exception {
                return applyFriendRelations(items, getAllFriendRelativeResponse);
            }
        });
    }

    /**
     * With status 1 and at least one entry, every item whose jid equals an entry's jid gets FRIEND
     * or NON_FRIEND from that entry. Items with no entry keep their current value, which is
     * NON_FRIEND by default. Any other response leaves the page unchanged.
     */
    private static List<VideoHistoryItem> applyFriendRelations(List<VideoHistoryItem> items, VeegoProto.GetAllFriendRelativeResponse response) throws Exception {
        if (response != null && response.status == 1 && response.friendRelativeInfo.length > 0) {
            for (VeegoProto.FriendRelativeInfo friendRelativeInfo : response.friendRelativeInfo) {
                for (VideoHistoryItem item : items) {
                    if (TextUtils.equals(item.videoHistoryInfo.getJId(), friendRelativeInfo.jid)) {
                        if (friendRelativeInfo.isFriend)
                            item.friendRelationship = FriendRelationship.FRIEND;
                        else
                            item.friendRelationship = FriendRelationship.NON_FRIEND;
                    }
                }
            }
        }
        return items;
    }

    /**
     * Runs on the thread it is called from, which here is the main thread because of observeOn.
     */
    private static void notifySuccessAsync(ApiCallback callback, List<VideoHistoryItem> data) throws Exception {
        if (callback != null)
            callback.onSuccess(data);
    }

    /**
     * onFail receives the throwable's toString, which is its class name followed by its message.
     */
    private static void notifyFailureAsync(ApiCallback callback, Throwable error) throws Exception {
        new StringBuilder().append("onFail:").append(Log.getStackTraceString(error));
        if (callback != null) {
            callback.onFail(error.toString());
        }
    }

    /**
     * Returns the window of up to pageSize entries starting at pageIndex. With 45 items and
     * pageIndex 40, end is 45, giving items 40 to 44. At pageIndex 45 start equals end and a new
     * empty list comes back. A non-empty result is a subList view of items.
     */
    List<VideoHistoryItem> nextPage() {
        int start = Math.max(0, pageIndex);
        int end = Math.min(items.size() >= pageIndex + pageSize ? pageIndex + pageSize : items.size(), items.size());
        end = Math.max(0, end);
        if (end == start) {
            return new ArrayList<>();
        }
        return items.subList(start, end);
    }

    private static void notifySuccess(ApiCallback callback, List<VideoHistoryItem> data) throws Exception {
        if (callback != null)
            callback.onSuccess(data);
    }

    /**
     * The non-anchor path's failure handler; it passes on only the throwable's toString.
     */
    private static void notifyFailure(ApiCallback callback, Throwable error) throws Exception {
        if (callback != null) {
            callback.onFail(error.toString());
        }
    }

    @Override
    public void onFriendRequest(String jid) {

    }

    /**
     * Refreshes the whole list once if the jid belongs to any shown entry, skipping entries
     * without history info. For anchor users the refresh runs the friend lookup again for each
     * page.
     */
    @Override
    public void onFriend(String jid) {
        for (VideoHistoryItem item : displayedItems) {
            if (item.videoHistoryInfo == null)
                continue;
            if (TextUtils.equals(item.videoHistoryInfo.getJId(), jid)) {
                if (binding != null) {
                    binding.recyclerView.onRefresh();
                }
                break;
            }
        }
    }

    /**
     * Same check as onFriend. An unfriended jid that is on screen causes one full refresh.
     */
    @Override
    public void onUnfriend(String jid) {
        for (VideoHistoryItem item : displayedItems) {
            if (item.videoHistoryInfo == null)
                continue;
            if (TextUtils.equals(item.videoHistoryInfo.getJId(), jid)) {
                if (binding != null) {
                    binding.recyclerView.onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void onFriendRejected(String jid) {

    }

    /**
     * Shows a small delete popup just below the clicked view. The view is disabled while the popup
     * is open and enabled again on dismiss.
     */
    @Override
    public void onItemViewClicked(Object item, final View anchor) {
        // Built once at 110 by 48 dp. The transparent background together with focusable and
        // outside-touchable lets a tap outside the popup dismiss it.
        if (popupWindow == null) {
            popupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.k7, null, false);
            popupWindow = new PopupWindow(
                    popupBinding.deleteView, DisplayUtils.dpToPx(getContext(), 110), DisplayUtils.dpToPx(getContext(), 48));
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        // The dismiss and click listeners are set again on every call so that they capture this
        // call's anchor and item.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setEnabled(true);
            }
        });
        popupBinding.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding == null)
                    return;
                // Looks up the position in the adapter's own list. An item no longer there only
                // dismisses the popup and deletes nothing.
                int position = binding.recyclerView.getAdapter().items.indexOf(item);
                if (position >= 0) {
                    // The list changes are posted to the recycler's queue, while the database
                    // delete and the listener calls below run straight away.
                    binding.recyclerView.post(() -> {
                        removeItem(item, position);
                    });
                    VideoHistoryManager manager = VideoHistoryManager.getInstance();
                    // Deletes by primary key in one transaction, then sends the same id array to
                    // each registered history listener.
                    Long[] ids = {((VideoHistoryItem) item).videoHistoryInfo.getId()};
                    DaoCore.daoSession.getVideoHistoryInfoDao().deleteByKeyInTx(ids);
                    if (manager.listeners != null && manager.listeners.size() > 0) {
                        for (VideoHistoryManager.HistoryListener listener : manager.listeners) {
                            listener.onHistoryChanged(ids);
                        }
                    }
                }
                popupWindow.dismiss();
            }

            // Removes the item from all three lists so paging and friend refreshes no longer see
            // it, and pages on from one place earlier. An emptied adapter is reset through setData
            // with an empty list.
            private void removeItem(Object item, int position) {
                displayedItems.remove(item);
                items.remove(item);
                pageIndex = displayedItems.size();
                binding.recyclerView.getAdapter().items.remove(item);
                // Uses the position found before the post, so the removal animates at the row that
                // was clicked.
                binding.recyclerView.getAdapter().notifyItemRemoved(position);
                if (binding.recyclerView.getAdapter().items.isEmpty()) {
                    binding.recyclerView.setData(new ArrayList<>());
                }
            }
        });
        // Disabled here and enabled again by the dismiss listener, so the same view cannot open
        // the popup twice.
        anchor.setEnabled(false);
        int[] locs = new int[2];
        anchor.getLocationOnScreen(locs);
        // x is half the anchor's width, not its screen x, so the popup's offset from the left edge
        // is half the anchor's width. y is the anchor's bottom edge on screen. For an anchor 400
        // px wide with its top at 300 px and 80 px tall, the popup goes to (200, 380).
        locs[0] = anchor.getMeasuredWidth() / 2;
        locs[1] = locs[1] + anchor.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, locs[0], locs[1]);
    }

    @Override
    public boolean interceptTrack(String link) {
        return false;
    }

}
