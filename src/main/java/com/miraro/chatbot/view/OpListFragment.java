/*
 * Shows one FAQ section as a RecyclerView list filled by FaqListAdapter2, with a web container
 * laid over it that displays a chosen FAQ. onCreate reads the section arguments, onViewCreated
 * binds the views once and caches the root, and onActivityCreated attaches the adapter.
 * FaqPageLoader opens an entry: it shows the FAQ's stored HTML when FaqRepository2 has it, and
 * otherwise loads the FAQ's URL, both through showWebView. A back press closes an open page first
 * and otherwise leaves the chat and finishes the activity; file inputs on web pages are served by
 * a system chooser whose result returns in onActivityResult.
 */
package com.miraro.chatbot.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.miraro.chatbot.data.FaqRepository2;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.utils.FileDownloadListener;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;

public final class OpListFragment extends BackHandledFragment {
    private RecyclerView recyclerView;

    private View rootView;

    WebView webView;
    ProgressBar progressBar;

    String sectionTitle;
    private String title;
    private String sectionId;
    private String customData;

    // 文件选择结果的回调
    private ValueCallback<Uri[]> filePathCallback;

    float downX=0f;
    float downY=0f;
    float lastX=0f;
    float lastY=0f;

    private boolean showConversation=false;

    /**
     * Created in onViewCreated and read by FaqPageLoader, so a loader must not run before the view
     * has been created.
     */
    FaqRepository2 faqStore;
    public RelativeLayout webContainer;
    /**
     * Set by showWebView and cleared by onBackPressed; it decides whether back closes the page or
     * leaves the screen.
     */
    boolean webViewOpen = false;

    @Override
    public void onStart() {
        super.onStart();
        Logger.getInstance();
        Logger.debug(" ChatMainFragment ListFragment ["+sectionTitle+"]  onStart ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.getInstance();
        Logger.debug(" ChatMainFragment ListFragment ["+sectionTitle+"]  onResume ");
    }

    @Override
    public boolean onBackPressed() {
        Logger.getInstance();
        Logger.debug(" ChatMainFragment ListFragment ["+sectionTitle+"]  onBackPressed ");
        Logger.getInstance();
        Logger.debug(" ChatMainFragment listFragment  ["+sectionTitle+ "] 普通退出 isWebViewOpen："+ webViewOpen);
        // The page is replaced with empty content before the container is hidden. The flag is
        // reset so the next back press finishes the activity.
        if(webViewOpen){
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContainer.setVisibility(View.GONE);
            webViewOpen = false;
        } else {
            if (ActivityTracker.getChatFragment()!=null){
                ActivityTracker.getChatFragment().exitChat(true);
            }
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Handle incoming arguments
        Bundle extras = getArguments();
        // Each key is optional, and a missing one leaves its field at the default, such as null
        // for sectionTitle and sectionId or false for showConversation.
        if (extras != null) {
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
            if (extras.containsKey("sectionID")) {
                sectionId = extras.getString("sectionID");
            }
            if (extras.containsKey("sectionTitle")) {
                sectionTitle = extras.getString("sectionTitle");
            }
            if (extras.containsKey("customDataStr")) {
                customData = extras.getString("customDataStr");
            }
            if (extras.containsKey("showConversationFlag")) {
                showConversation = extras.getBoolean("showConversationFlag");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceUtils.getInstance();
        // When the pager recreates this fragment's view, the cached root is returned, so the list
        // and web container keep their contents.
        if (rootView == null)
            return inflater.inflate(ResourceUtils.getIdentifier(getContext(), "layout", "ab__op_list_fragment"), container, false);
        else
            return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.getInstance();
        Logger.debug("ListFragment onViewCreated()1");
        super.onViewCreated(view, savedInstanceState);
        // A reused root is already bound, so only the first view created runs the lookups below.
        if (rootView != null)
            return;

        faqStore = new FaqRepository2();
        rootView = view;
        webView = (WebView)view.findViewById(ResourceUtils.getIdentifier(getActivity(), "id", "ab__webview_main"));
        webContainer = (RelativeLayout)view.findViewById(ResourceUtils.getIdentifier(getActivity(), "id", "ab__webview_container"));
        progressBar = (ProgressBar)view.findViewById(ResourceUtils.getIdentifier(getActivity(), "id", "ab__msg_web_progress"));

        recyclerView = (RecyclerView)view.findViewById(ResourceUtils.getIdentifier(getActivity(), "id", "recycler_view"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every view creation, including a reused root, so a fresh adapter for the current
        // section replaces any previous one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        Logger.getInstance();
        Logger.debug("111 onActivityCreated ."+sectionTitle+sectionId);
        recyclerView.setAdapter(new FaqListAdapter2(getActivity(),sectionTitle, sectionId, this));
    }

    /**
     * Keeps every link inside this WebView and switches to a chrome client that shows progress.
     * Pages reached from stored HTML, which opened with progress hidden, therefore show the bar
     * while they load. Returning true tells WebView the app handled the URL.
     */
    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            view.setWebChromeClient(new WebChromeClientImpl(false));
            return true;
        }
    }
    class WebChromeClientImpl extends WebChromeClient {
        /**
         * When true, progress updates are ignored and the bar stays hidden, as showWebView left
         * it.
         */
        private boolean hideProgress;

        public WebChromeClientImpl(boolean hideProgress) {
            this.hideProgress = hideProgress;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (hideProgress)
                return;
            // Below 80 the bar is shown and from 80 upward it is hidden, so progress 50 shows it
            // and 85 hides it; 8 is the value of View.GONE.
            if (80 <= newProgress) {
                if(8 != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if(progressBar.getVisibility() != View.VISIBLE){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        // For Android 5.0+
        @Override
        @TargetApi(21) public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                        FileChooserParams fileChooserParams) {

            // WebView expects each callback to be answered once, so a chooser still pending is
            // cancelled with null before the new callback is kept.
            if (OpListFragment.this.filePathCallback != null) {
                // 不处理已生成的文件上传
                OpListFragment.this.filePathCallback.onReceiveValue(null);
                OpListFragment.this.filePathCallback = null;
            }
            OpListFragment.this.filePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 1111);
            } catch (ActivityNotFoundException e) {
                // With no app to pick files, the callback is dropped and false tells WebView the
                // request was not handled.
                OpListFragment.this.filePathCallback = null;
                return false;
            }
            return true;
        }
    }

    @Override
    @TargetApi(21)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && filePathCallback != null) {
            // parseResult turns the chooser's result into an array of URIs, or null when it was
            // cancelled. The callback is then cleared so it is answered once.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    /**
     * Opens the web container over the list and configures the WebView; callers load content right
     * after. hideProgress goes to the chrome client, so stored HTML opens without the progress bar
     * and loaded URLs show it.
     */
    void showWebView(boolean hideProgress) {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
        if(webContainer.getVisibility() != View.VISIBLE){
            webContainer.setVisibility(View.VISIBLE);
        }
        webViewOpen = true;
        Logger.getInstance();
        Logger.debug(" ChatMainFragment listFragment ["+sectionTitle+"] setWebView isWebViewOpen："+webViewOpen);
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        // 关闭H5缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        settings.setSupportZoom(false);//禁用放大缩小
        //开启H5调试:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAllowContentAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClientImpl(hideProgress));
        webView.setDownloadListener(new FileDownloadListener(getActivity()));
    }

    /**
     * Opens one FAQ on the fragment's WebView, so it must run on the main thread. The constructor
     * takes the FAQ id, the POST body and the fallback URL, in that order.
     */
    static final class FaqPageLoader implements Runnable {
        private final String faqId;
        final OpListFragment fragment;
        private final String postData;
        private final String url;

        FaqPageLoader(OpListFragment fragment, String str, String str2, String str3) {
            this.fragment = fragment;
            this.faqId = str;
            this.postData = str2;
            this.url = str3;
        }

        @Override
        public final void run() {
            FaqRepository2 store = fragment.faqStore;
            Faq faq;
            // An unready repository is treated like a missing FAQ, so the URL is loaded.
            if (!store.isReady()) {
                faq = null;
            } else {
                faq = store.faqDao.getFaq(this.faqId);
            }
            if (faq == null || TextUtils.isEmpty(faq.content)) {
                FragmentActivity ac = this.fragment.getActivity();
                // Only the URL path attaches a SoftKeyboardResizer to the host activity; the
                // stored HTML path does not.
                new SoftKeyboardResizer(ac);
                this.fragment.showWebView(false);
                // An empty or null postData loads the URL with a GET. Otherwise the body is sent
                // as a POST, encoded with the platform default charset, which is UTF-8 on Android.
                if (TextUtils.isEmpty(this.postData)) {
                    this.fragment.webView.loadUrl(this.url);
                } else {
                    this.fragment.webView.postUrl(this.url, this.postData.getBytes());
                }
            } else {
                this.fragment.showWebView(true);
                this.fragment.webView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
            }
        }
    }
}
