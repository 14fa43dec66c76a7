/*
 * Hosts the web page named by the target_url intent extra in a WebView, appending platform, user
 * jid and language query parameters on every load. JsBridge is registered as the page's
 * jsInteractive object and forwards page calls here through ActivityPageListener; most of those
 * hop to the UI thread before touching views or starting activities. GameWebChromeHelper and
 * GameWebHelper report load start, finish, error and progress, which drive PageTimer's timing
 * events and, through ProgressCallback, the progress bar. initContent must run before reloadPage
 * because it creates pageTimer and sets targetUrl, and onDestroy detaches the timer and helpers
 * from this activity.
 */
package com.galtavik.happy.module.activities.pages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityActivityPageBinding;
import com.galtavik.happy.module.dialog.DialogManager;
import com.galtavik.happy.module.game.GameWebChromeHelper;
import com.galtavik.happy.module.game.GameWebHelper;
import com.galtavik.happy.module.game.JsInterfaceCallback;
import com.galtavik.happy.module.game.WebLoadError;
import com.galtavik.happy.module.game.WebViewInitializer;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.UIHelper;

import java.util.LinkedHashMap;

public class ActivityPageActivity extends MiVideoChatActivity<ActivityActivityPageBinding>
        implements ActivityPageListener, DialogManager.OnDismissListener, GameWebChromeHelper.WebLoadCallback {

    /**
     * Stays null until initContent reads the intent; an empty value finishes the activity before
     * any load.
     */
    private String targetUrl = null;
    /**
     * Bridge the page script calls; also handed to the WebView cleanup in onDestroy.
     */
    JsBridge jsBridge = null;

    /**
     * Created first in initContent; reloadPage writes its startTime, so it must exist before any
     * load.
     */
    private PageTimer pageTimer;
    /**
     * Held, like gameBridge, so onDestroy can null its back-reference to this activity.
     */
    private GameWebHelper progressHelper;
    private GameWebChromeHelper gameBridge;

    @Override
    public final int getContentLayoutId() {
        return R.layout.a8;
    }

    @Override
    public final void initContent() {
        pageTimer = new PageTimer(this);
        // Registers this as a dismiss listener; onDestroy removes it, so the two calls must stay
        // paired.
        DialogManager.getInstance().addDialog((DialogManager.OnDismissListener) this);

        UIHelper.fixStatusBar2(binding.topSpace);//处理statusBar
        UIHelper.fixStatusBar(binding.headerLayout);
        UIHelper.fixStatusBar(binding.titleBar);

        Intent in = getIntent();
        // Any exception while reading extras is printed and leaves targetUrl as it was, so the
        // emptiness check below still decides whether to continue.
        try {
            targetUrl = in.getStringExtra("target_url");
            binding.titleBar.setTargetName(in.getStringExtra("target_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null or empty URL shows a short toast and finishes; returning here skips all WebView
        // setup, so no load runs without a target.
        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(getApplicationContext(), R.string.pd, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        WebView webView = binding.webView;
        jsBridge = new JsBridge(this);
        // Maps the JavaScript object name the page calls to its handler; the page reaches jsBridge
        // as jsInteractive.
        LinkedHashMap<String, JsInterfaceCallback> last = new LinkedHashMap<>();
        last.put("jsInteractive", jsBridge);
        gameBridge = new GameWebChromeHelper(this);
        // ProgressCallback gets this activity so load progress can drive the progress bar.
        progressHelper = new GameWebHelper(new ProgressCallback(this));
        // Bridge map, progress helper and chrome helper are wired into the WebView in one call,
        // before the first load.
        WebViewInitializer.init(webView, last, progressHelper, gameBridge);
        webView.setBackgroundColor(Color.WHITE);

        // First load; it also stamps pageTimer.startTime, the zero point for all three timing
        // events.
        reloadPage();

        // In right-to-left layouts the reload icon is replaced by an auto-mirrored drawable so it
        // flips with the layout.
        if (UIHelper.isRTL(this)) {
            // RTL 布局下镜像图标
            Drawable backArrow = getResources().getDrawable(R.drawable.uo);
            if (backArrow != null) {
                backArrow.setAutoMirrored(true);
            }
            binding.ivReload.setImageDrawable(backArrow);
        }

        // The reload button and the failure view's retry both reload targetUrl with freshly
        // appended parameters; the retry hides the failure view first.
        binding.ivReload.setOnClickListener(v -> reloadPage());

        binding.loadFailView.setListener(v -> {
            binding.loadFailView.setVisibility(View.GONE);
            reloadPage();
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first so initContent re-reads the new extras; initContent
        // then builds a new timer, bridge and helpers and registers with DialogManager again.
        setIntent(intent);
        initContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView; the null check covers a binding that is not set.
        if (binding != null) {
            binding.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DialogManager.getInstance().removeDialog(this);
        if (pageTimer != null) {
            pageTimer.activity = null;
        }
        if (gameBridge != null) {
            gameBridge.callback = null;
        }
        if (progressHelper != null) {
            progressHelper.listener = null;
        }

        if (binding == null) {
            return;
        }

        // WebView cleanup receives the WebView, its container and the bridge together.
        UIHelper.fixWebViewLeak(binding.webView, binding.webContainer, jsBridge);
    }

    /**
     * Needs targetUrl set and pageTimer created; the timer start is taken right after the load
     * request, so every elapsed time counts from that request.
     */
    private void reloadPage() {
        binding.webView.loadUrl(appendParams(targetUrl));
        pageTimer.startTime = System.nanoTime();
    }

    @Override
    public final void onUserBlocked() {
        finish();
    }

    /**
     * JsBridge calls these listener methods off the UI thread, so each one posts its work through
     * runOnUiThread.
     */
    @Override
    public final void closePage() {
        runOnUiThread(this::finish);
    }

    @Override
    public final void openEventDetails(String url) {
        // Loads the page-supplied URL in this same WebView with the same appended parameters;
        // pageTimer is not restarted for it.
        runOnUiThread(() -> loadUrl(url));
    }

    private void loadUrl(String url) {
        binding.webView.loadUrl(appendParams(url));
    }

    @Override
    public final void openUserDetail(String userId) {
        runOnUiThread(() -> openUserDetail2(userId));
    }

    private void openUserDetail2(String userId) {
        // Tracks the profile click before opening the user detail screen with the source tag
        // activity_page.
        EventTracker.trackActivityPageProfileClick(userId);
        MiUserDetailActivity.start(ActivityPageActivity.this,
                userId, "activity_page", null);
    }

    @Override
    public final void jumpToMain() {
        runOnUiThread(this::jumpToHome);
    }

    private void jumpToHome() {
        // The home first tab is 1 unless the AB test model flag is set, in which case it is 0; the
        // second and third tabs are always 0.
        startHome(this, !UIHelper.isABTestModel()? 1: 0, 0, 0);
    }

    @Override
    public final void jumpToOnlineUsers() {
        // Online-user requests go through reloadFromMain, which opens home with the same tab
        // indices as jumpToMain.
        runOnUiThread(this::reloadFromMain);
    }

    private void reloadFromMain() {
        startHome(this, !UIHelper.isABTestModel()? 1: 0, 0, 0);
    }

    @Override
    public final void showLoadError() {
        runOnUiThread(this::showNetworkError);
    }

    private void showNetworkError() {
        if (binding == null) {
            return;
        }
        // Chooses the failure view variant: the no-network view when the device reports no
        // network, the generic load failure otherwise; onLoadError makes the same choice.
        if (DisplayUtils.isNetworkUnavailable(this)) {
            binding.loadFailView.showNoNetWork();
        } else {
            binding.loadFailView.showLoadFail();
        }
    }

    @Override
    public final void onEventLogged() {
        // Page-side logEvent calls land here; PageTimer records only the first one as the
        // interactive time.
        pageTimer.reportPageInteractive();
    }

    /**
     * Starts HomeActivity, passing the three tab indices as int extras.
     */
    private static void startHome(Context context, int firstTab, int secondTab, int thirdTab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("first_tab_index", firstTab);
        intent.putExtra("second_tab_index", secondTab);
        intent.putExtra("third_tab_index", thirdTab);
        context.startActivity(intent);
    }

    private static String appendParams(String url) {
        // Uses & when the URL already holds a ?, otherwise ?; so a URL with a query gains
        // &plat=android&jid=...&lang=..., and one without gains ?plat=android&jid=...&lang=...,
        // with the language code from the current locale.
        return url + (url != null && url.contains("?") ? "&" : "?") +
                "plat=" + "android" +
                "&jid=" + InfoManager.getInstance().getUserInfo().jid +
                "&lang=" + LanguageManager.getInstance().getLocale().getLanguage();
    }

    @Override
    public final void onLoadStarted(String fromUrl) {
        // Load start feeds PageTimer's first-load event; PageTimer acts only on the first such
        // call.
        pageTimer.reportFirstLoad(fromUrl);
    }

    @Override
    public final void onLoadFinished(String fromUrl) {
        // Load finish feeds PageTimer's page-shown event, which is likewise tracked once.
        pageTimer.reportPageShown(fromUrl);
    }

    @Override
    public final void onLoadError(WebLoadError error) {
        new StringBuilder("onError:").append(error.toString());

        // Unlike showLoadError, this path touches the views directly without posting to the UI
        // thread.
        if (binding == null) {
            return;
        }

        if (DisplayUtils.isNetworkUnavailable(this)) {
            binding.loadFailView.showNoNetWork();
        } else {
            binding.loadFailView.showLoadFail();
        }
    }

}
