/*
 * Loads the friend list page by page from the server and posts each page as a resource. load
 * builds request parameters from the current pageJid, sends the request, records every returned
 * friend and the next page jid, and repeats the whole chain until pageJid is empty. The singleton
 * keeps pageJid and the running subscription between calls. A new load therefore disposes the
 * previous one first and then continues from whatever pageJid holds.
 */
package com.galtavik.happy.module.messages.source;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.resource.ResourceSource;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableRepeatUntil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FriendListSource extends ResourceSource<List<VeegoProto.VeegoCard>> {

    private static FriendListSource instance;
    /**
     * Cursor for the next request: sent as the page to fetch, and checked after each response to
     * decide whether paging goes on.
     */
    private String pageJid = "";
    private Disposable disposable;
    
    public AtomicBoolean refreshing = new AtomicBoolean(false);

    public static FriendListSource getInstance() {
        if (instance == null) {
            synchronized (FriendListSource.class) {
                if (instance == null) {
                    instance = new FriendListSource();
                }
            }
        }
        return instance;
    }

    @Override
    public final void load(int loadSource) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // The params are built inside map, so each repeat rebuilds them and picks up the pageJid
        // stored by the previous response.
        Observable<RequestParams> requestParamsObservable = Observable.just(new Object())
            .map((Function<Object, RequestParams>) o -> buildRequestParams(o));

        Observable rxResponse = requestParamsObservable.flatMap(
            requestParams -> requestFriends(requestParams), false
        );

        // Keep requesting pages until no next page jid is left
        BooleanSupplier stop = () -> isLastPage();
        ObjectHelper.requireNonNull(stop, "stop is null");
        // Repeat-until resubscribes to the whole chain after each completed page and stops once
        // isLastPage is true. Trace: the first request goes out with pageSize 20; a reply whose
        // nextPageJid is "a" stores "a", and the chain repeats with "a"; a reply with an empty
        // nextPageJid ends the loop. Each page reaches onFriendsLoaded on its own, so subscribers
        // get one page per resource, not an accumulated list.
        disposable = RxJavaPlugins.onAssembly(new ObservableRepeatUntil(rxResponse, stop)).subscribe(
            (Consumer<VeegoProto.GetAllFriendsListResponse>) response -> {
                onFriendsLoaded(response);
            }, (Consumer<Throwable>) error -> {
                onLoadError(error);
            }
        );
    }

    private RequestParams buildRequestParams(Object object)
        throws Exception {
        RequestParams params = new RequestParams();
        params.put("pageJid", pageJid);
        params.put("pageSize", 20);
        return params;
    }

    private ObservableSource requestFriends(
        RequestParams requestParams)
        throws Exception {
        // The network call runs on the io scheduler while handleResponse runs on the main thread.
        // pageJid is therefore updated before the chain completes and the repeat check reads it.
        return ApiProvider.requestGetAllFriendsList(requestParams)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(
            (Function<VeegoProto.GetAllFriendsListResponse, VeegoProto.GetAllFriendsListResponse>) response -> {
                return handleResponse(response);
            });
    }

    private VeegoProto.GetAllFriendsListResponse handleResponse(VeegoProto.GetAllFriendsListResponse response)
        throws Exception {
        // A null response leaves pageJid unchanged. Friends are registered before the response
        // reaches the subscriber.
        if (response != null && !(response.friends == null || response.friends.length <= 0)) {
            for (VeegoProto.VeegoCard veegoCard : response.friends){
                UIHelper.addFriend(veegoCard.jid);
            }
        }
        if (response != null) {
            // The next page jid comes straight from the response, and an empty value ends the
            // paging loop.
            pageJid = response.nextPageJid;
        }
        return response;
    }

    private boolean isLastPage()
        throws Exception {
        return TextUtils.isEmpty(pageJid);
    }

    private void onFriendsLoaded(VeegoProto.GetAllFriendsListResponse response)
        throws Exception {
        refreshing.set(true);
        // Arrays.asList wraps the friends array, so the posted list is fixed-size. refreshing and
        // the preference flag are set on every delivered page, not only the last.
        postResource(Resource.success(Arrays.asList(response.friends)));
        AppPreferences.getInstance().putBoolean("has_refresh_friend_relation", true);
    }

    private void onLoadError(Throwable throwable)
        throws Exception {
        // An error ends the repeat loop, so no later pages are requested; the pageJid reached so
        // far stays for the next load.
        postResource(Resource.error("", null));
    }
}
