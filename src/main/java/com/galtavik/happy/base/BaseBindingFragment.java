package com.galtavik.happy.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtavik.happy.module.api.ApiCallback;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A fragment whose view is the layout from getContentLayoutId, inflated through data binding;
 * initContent fills it. It reports its lifecycle to Rx streams bound with bindUntilEvent.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment implements LifecycleProvider<FragmentEvent> {

    protected final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public B binding;

    private ProgressDialog progressDialog;

    public abstract int getContentLayoutId();

    public void initContent() {
    }

    /**
     * Runs when a page attaches its content; the base has nothing of its own to attach.
     */
    public void onAttachContent() {
    }

    /**
     * Lazy fragments fill their page only when it is first shown.
     */
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Runs each time the page is shown to the user in its pager.
     */
    public void onPageVisible() {
    }

    /**
     * Reloads what the page shows now.
     */
    public void refreshCurrentPage() {
    }

    /**
     * Lets the page handle back; true when it did.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Lets the page drop one of its tracking events; true drops it.
     */
    public boolean interceptTrack(String event) {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false);
        initContent();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && binding != null) {
            onPageVisible();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean cancelable) {
        if (getActivity() instanceof MiVideoChatActivity) {
            ((MiVideoChatActivity) getActivity()).showLoading(cancelable);
        }
    }

    /**
     * Hides the spinner and the progress dialog.
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getActivity() instanceof MiVideoChatActivity) {
            ((MiVideoChatActivity) getActivity()).hideLoading();
        }
    }

    /**
     * A dialog with a percent bar, for uploads; updateProgress moves the bar.
     */
    public void showProgressDialog(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    public void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * A callback that is dropped once this fragment has left its screen.
     */
    public <T> ApiCallback<T> wrapApiCallback(final ApiCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (isAdded() && callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String message) {
                if (isAdded() && callback != null) {
                    callback.onFail(message);
                }
            }
        };
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // A lazy page already made current before its view existed loads now.
        if (isLazyLoad() && getUserVisibleHint()) {
            onPageVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
