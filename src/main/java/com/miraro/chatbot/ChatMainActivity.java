package com.miraro.chatbot;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.data.FaqRepository;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.event.chat.BotLogoffEvent;
import com.miraro.chatbot.event.chat.TextMessageEvent;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.protocol.message.FaqMessage;
import com.miraro.chatbot.service.provider.ChatTextProvider;
import com.miraro.chatbot.service.task.ChatLoader;
import com.miraro.chatbot.service.task.ImageUploader;
import com.miraro.chatbot.utils.FileDownloadListener;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.MessageListAdapter;
import com.miraro.chatbot.view.SoftKeyboardResizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The full-screen chat, opened from the FAQ screens' "contact us". Extras: userId, userName,
 * serverId, userPic, parseId, customData, showConversationFlag ("1") and showType (3 talks to the
 * agent conversation, anything else to the bot). It shows one list of the user's, the bot's and
 * the agents' messages, with the FAQ answers and forms in a web page over it.
 */
public class ChatMainActivity extends Activity {
    public ListView messageList;
    public RelativeLayout webContainer;
    public ImageView photoView;
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public ArrayList<String> suggestionActions = new ArrayList<>();
    public ArrayList<String> suggestionReplies = new ArrayList<>();
    EditText inputEdit;
    WebView webView;
    FaqRepository faqHelper;

    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private ProgressBar progressBar;
    private ProgressBar webProgressBar;
    private View bottomArea;
    private int showType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        showType = extras.getInt("showType", 0);
        ChatApp app = ChatApp.ChatAppHolder.getInstance();
        app.init(this);
        UserConfig user = app.userConfig;
        user.userId = extras.getString("userId", user.userId);
        user.userName = extras.getString("userName", user.userName);
        user.serverId = extras.getString("serverId", user.serverId);
        user.playerId = extras.getString("userPic", user.playerId);
        user.parseId = extras.getString("parseId", user.parseId);
        user.customData = extras.getString("customData", user.customData);
        if ("1".equals(extras.getString("showConversationFlag"))) user.showConversationFlag = "1";

        ActivityTracker.chatMainActivityRef = new WeakReference<>(this);
        ActivityTracker.setCurrentActivity(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        setContentView(ResourceUtils.getIdentifier(this, "layout", "ab__main_message_fragment"));
        ActionBar bar = getActionBar();
        if (bar != null) bar.setTitle(app.appInfo.gameName != null ? app.appInfo.gameName : app.appInfo.appName);

        messageList = (ListView) find("ab__msg_list");
        webContainer = (RelativeLayout) find("ab__webview_container");
        webView = (WebView) find("ab__webview_main");
        webProgressBar = (ProgressBar) find("ab__msg_web_progress");
        photoView = (ImageView) find("imageViewFull");
        firstLayout = (RelativeLayout) find("rl_id1");
        secondLayout = (RelativeLayout) find("rl_id2");
        progressBar = (ProgressBar) find("ab__progress_main");
        bottomArea = find("ab__bottom_area");
        inputEdit = (EditText) find("ab__input_edit");
        find("ab__input_send_btnParent").setOnClickListener(v -> onSendClick());
        find("ab__input_send_btn").setOnClickListener(v -> onSendClick());
        find("ab__open_album").setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, 1);
        });
        View voice = find("ab__chat_word_voice");
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voice.setVisibility(getPackageManager().queryIntentActivities(speech, 0).isEmpty() ? View.GONE : View.VISIBLE);
        voice.setOnClickListener(v -> {
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            startActivityForResult(speech, 2222);
        });
        photoView.setOnClickListener(v -> {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
        });

        faqHelper = new FaqRepository();
        progressBar.setVisibility(View.VISIBLE);
        ChatClient.start();
        new Thread(new ChatLoader(showType == 3 ? 1 : 0), "chatbot-loader").start();
    }

    private View find(String name) {
        return findViewById(ResourceUtils.getIdentifier(this, "id", name));
    }

    @Override
    protected void onDestroy() {
        if (ActivityTracker.getChatMainActivity() == this) ActivityTracker.chatMainActivityRef = null;
        super.onDestroy();
    }

    /** Tells the user when the service is out of reach; true while it answers. */
    public boolean checkConnected() {
        if ("disconnect".equalsIgnoreCase(ChatTextProvider.getInstance().getConnectionStatus())) {
            Toast.makeText(this, getString(ResourceUtils.getIdentifier(this, "string", "break_off_remind")), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onSendClick() {
        String text = inputEdit.getText().toString().trim();
        if (text.length() == 0 || !checkConnected()) return;
        if (text.length() > com.miraro.chatbot.core.ChatConfig.getMaxInputLength()) {
            Toast.makeText(this, String.format(getString(ResourceUtils.getIdentifier(this, "string", "no_more_than_chars")),
                    com.miraro.chatbot.core.ChatConfig.getMaxInputLength()), Toast.LENGTH_SHORT).show();
            return;
        }
        UserConfig user = ChatApp.ChatAppHolder.getInstance().userConfig;
        Map<String, String> map = new HashMap<>();
        map.put("msg", text);
        sendMessage(user.userName, user.playerId, map, 0);
        runOnUiThread(new InputClearer(this));
        suggestionActions.clear();
        suggestionReplies.clear();
        ChatClient.send(showType == 3 ? new TextMessageEvent(text, "0") : new FaqMessage(text, "0"));
    }

    /** Sends a picture the service has stored (its URL) as a picture message. */
    public void sendImage(String url) {
        if (!checkConnected()) return;
        ChatClient.send(showType == 3 ? new TextMessageEvent(url, "1") : new FaqMessage(url, "1"));
    }

    /**
     * Adds a message to the list: name and avatar of the writer, the service's fields in map (msg,
     * timeStamp, commentStatus, urlTitle/urlContent, url2Title/url2Content/url2Id/url2Type,
     * actionStr/replyStr, imgFlag), and flag 0 for the user's own, 1 for the service's.
     */
    public void sendMessage(String name, String avatar, Map<String, String> map, int flag) {
        ChatMessage m = new ChatMessage();
        m.name = name;
        m.playerId = avatar == null ? "" : avatar;
        m.flag = flag;
        m.content = value(map, "msg");
        m.timeStamp = value(map, "timeStamp");
        m.messageId = m.timeStamp;
        if (map.containsKey("commentStatus")) m.commentStatus = Integer.parseInt(map.get("commentStatus"));
        m.urlTitle = value(map, "urlTitle");
        m.urlContent = value(map, "urlContent");
        m.urlFlag = m.urlTitle.length() > 0 && m.urlContent.length() > 0 ? 1 : 0;
        m.url2Title = value(map, "url2Title");
        m.url2 = value(map, "url2Content");
        m.faqId = value(map, "url2Id");
        m.url2Type = value(map, "url2Type");
        m.url2Flag = m.url2Title.length() > 0 && m.url2.length() > 0 ? 1 : 0;
        m.actionStr = value(map, "actionStr");
        m.replyStr = value(map, "replyStr");
        m.actionFlag = m.actionStr.length() > 0 && m.replyStr.length() > 0 ? 1 : 0;
        if (m.actionFlag == 1) {
            suggestionActions.clear();
            suggestionReplies.clear();
            for (String action : m.actionStr.split("\\|")) suggestionActions.add(action);
            for (String reply : m.replyStr.split("\\|")) suggestionReplies.add(reply);
        }
        if (map.containsKey("imgFlag")) {
            m.imageFlag = 1;
            m.isLocalImage = m.content.startsWith("file://");
        }
        messages.add(m);
        refreshList();
    }

    private static String value(Map<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /** A bot answer or an agent message from the service; any thread. */
    public void showReply(final Map<String, String> map) {
        runOnUiThread(() -> sendMessage(map.containsKey("GMName") ? map.get("GMName") : "Bot", "", map, 1));
    }

    /** The service asks the user to rate the conversation; any thread. */
    public void showEvaluation() {
        runOnUiThread(() -> {
            ChatMessage m = new ChatMessage();
            m.flag = 10;
            m.commentStatus = 1;
            messages.add(m);
            refreshList();
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    public void refreshList() {
        messageList.setAdapter(new MessageListAdapter(this, messages));
        messageList.setSelection(Math.max(0, messages.size() - 1));
    }

    public void setInputVisible(boolean visible) {
        runOnUiThread(() -> bottomArea.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    /** Shows an FAQ answer: its stored HTML, or else the page at url (posting postData when given). */
    public void loadFaq(final String faqId, final String url, final String postData) {
        runOnUiThread(() -> {
            Faq faq = faqHelper.findFaq(faqId);
            if (faq != null && !TextUtils.isEmpty(faq.content)) {
                loadWebPage(true, "");
                webView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
            } else {
                loadWebPage(false, "");
                if (TextUtils.isEmpty(postData)) webView.loadUrl(url);
                else webView.postUrl(url, postData.getBytes());
            }
        });
    }

    /** Opens url over the chat; flag 1 posts postData to it. The position and size are those of the whole chat. */
    public void openWebUrl(int top, int left, int width, int height, final String url, final String postData, final int flag) {
        runOnUiThread(() -> {
            loadWebPage(false, "");
            if (1 == flag) webView.postUrl(url, postData.getBytes());
            else webView.loadUrl(url);
        });
    }

    /**
     * Shows the web page over the chat. hideProgress keeps the bar hidden for the first page; a
     * non-empty refreshUrl (a javascript: call filling a form) runs once the first page has loaded.
     */
    final void loadWebPage(final boolean hideProgress, final String refreshUrl) {
        StringUtils.hideSoftKeyboard(inputEdit);
        webContainer.setVisibility(View.VISIBLE);
        webProgressBar.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(TextUtils.isEmpty(refreshUrl) ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            private boolean refreshed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!refreshed && !TextUtils.isEmpty(refreshUrl)) {
                    refreshed = true;
                    view.loadUrl(refreshUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (!hideProgress) webProgressBar.setVisibility(progress >= 80 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 2222) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && !matches.isEmpty()) {
                inputEdit.append(matches.get(0));
            }
        } else if (requestCode == 1 && data.getData() != null) {
            pickedImage(data.getData());
        }
    }

    private void pickedImage(Uri uri) {
        String path;
        try {
            path = StringUtils.getImageAbsolutePath(this, uri);
        } catch (Exception e) {
            path = null;
        }
        if (path == null) {
            Toast.makeText(this, getString(ResourceUtils.getIdentifier(this, "string", "no_png_upload")), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        if (file.length() / 1000 > 2000) {
            Toast.makeText(this, getString(ResourceUtils.getIdentifier(this, "string", "smaller_picture")), Toast.LENGTH_SHORT).show();
            return;
        }
        UserConfig user = ChatApp.ChatAppHolder.getInstance().userConfig;
        Map<String, String> map = new HashMap<>();
        map.put("imgFlag", "1");
        map.put("msg", "file://" + file.getAbsolutePath());
        sendMessage(user.userName, user.playerId, map, 0);
        new Thread(new ImageUploader(this, file), "chatbot-upload").start();
    }

    /**
     * Back closes the full picture, then the web page; otherwise the user leaves the chat, which
     * the service is told.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.performClick();
        } else if (webContainer.getVisibility() == View.VISIBLE) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContainer.setVisibility(View.GONE);
        } else {
            ChatClient.send(new BotLogoffEvent(showType == 3 ? 2 : 1, "1"));
            finish();
        }
        return true;
    }

    /**
     * Opens an FAQ's form in the full-screen chat: the FAQ's stored page, on which refreshUrl (the
     * form-filling script) then runs, or else the form at url (posting postData when given). It
     * touches views, so it runs on the UI thread.
     */
    public static final class FaqFormOpener implements Runnable {
        final ChatMainActivity activity;
        final String faqId;
        final String postData;
        final String url;
        final String refreshUrl;

        public FaqFormOpener(ChatMainActivity activity, String faqId, String postData, String url, String refreshUrl) {
            this.activity = activity;
            this.faqId = faqId;
            this.postData = postData;
            this.url = url;
            this.refreshUrl = refreshUrl;
        }

        @Override
        public final void run() {
            Faq faq = activity.faqHelper.findFaq(faqId);
            new SoftKeyboardResizer(activity);
            if (faq != null && !TextUtils.isEmpty(faq.content)) {
                activity.loadWebPage(true, refreshUrl);
                activity.webView.loadDataWithBaseURL("http://localhost/", faq.content, "text/html", "utf-8", null);
            } else {
                activity.loadWebPage(false, "");
                if (TextUtils.isEmpty(postData)) {
                    activity.webView.loadUrl(url);
                } else {
                    activity.webView.postUrl(url, postData.getBytes());
                }
            }
        }
    }

    /** Empties the full-screen chat's input after a message went out. Runs on the UI thread. */
    public static final class InputClearer implements Runnable {
        final ChatMainActivity activity;

        public InputClearer(ChatMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.inputEdit.setText("");
        }
    }
}
