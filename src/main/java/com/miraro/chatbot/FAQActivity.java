/*
 * Shows help content either as a list (sections, or one section's FAQs) or as a web panel for a
 * single FAQ or a remote page. onCreate turns a VIEW intent's URL or the launch extras into
 * fields, builds the views, and opens the first screen through showFaqDetail, loadSectionById or
 * loadSections. Each of these falls back to a UrlLoadTask page when no local data is found. The
 * stage field and the urlHistory list, which the web clients in this package append to, drive
 * handleBackPress as it steps back from web history to detail, then to the FAQ list, then to the
 * section list. Helpful or unhelpful taps update the shown Faq and report the vote on a background
 * thread.
 */
package com.miraro.chatbot;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.service.provider.ChatTextProvider;
import com.miraro.chatbot.data.ChatDataManager;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.utils.FaqTracker;
import com.miraro.chatbot.utils.FileDownloadListener;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.FaqListAdapter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity state lives in plain fields shared with the helper classes in this package.
 * FaqWebViewClient, FaqWebChromeClient, UrlLoadTask and SectionByIdLoader read and write these
 * fields directly, so narrowing their visibility or renaming them breaks those classes.
 */
public class FAQActivity extends Activity {
    /**
     * Created in onCreate before any loader runs; the loaders and SectionByIdLoader query it for
     * sections, FAQs and sub-sections.
     */
    public ChatDataManager chatDataManager;
    public ListView faqListView;
    /**
     * Feedback footer; the web clients hide it whenever a link is followed, and setPanelVisibility
     * hides it for list views.
     */
    LinearLayout questionFooter;
    /**
     * Hidden at start; the chrome clients show it below 80 percent progress and hide it from 80
     * on.
     */
    ProgressBar progressBar;
    WebView webView;
    /**
     * 是否从deeplink打开
     */
    private boolean fromDeepLink;
    /**
     * Copy of the launch extras, or a bundle built from the deep-link URL that uses the same keys.
     */
    private Bundle params;
    /**
     * 1 shows one FAQ; 2 with a non-empty sectionPublishId shows that section's FAQs; every other
     * case loads the top-level sections.
     */
    private int  showType = 0;
    private String faqId;
    /**
     * Empty by default, so a missing id routes onCreate to loadSections; loadFaqList also builds
     * its fallback URL from this field.
     */
    private String sectionPublishId = "";

    /**
     * When true, onPrepareOptionsMenu does not add the self-service item 999.
     */
    private boolean hideSelfServiceInterface;
    /**
     * When true, onCreateOptionsMenu inflates no menu, so the chat entry (action_settings) is
     * absent; deep links set it.
     */
    private boolean hideContactCustomer;
    /**
     * When true, openChatMain adds showConversationFlag "1" to the chat intent.
     */
    private boolean showConversationFlag;

    private RelativeLayout listContainer;
    private RelativeLayout webContainer;

    private TextView footerMessage;
    private TextView helpfulButton;
    private TextView unhelpfulButton;
    private TextView contactUsButton;
    /**
     * Makes the chat menu item open ChatMainActivity with showType 3 instead of 0.
     */
    private boolean directConversation;

    /**
     * True while locally stored FAQ HTML is on screen, so the chrome clients that check it leave
     * the progress bar alone; UrlLoadTask resets it to false.
     */
    boolean detailShown;
    /**
     * Last FAQ rendered from local content; it is the target of helpful votes and of the back step
     * that re-renders the FAQ after web navigation.
     */
    private Faq currentFaq;
    String customData = "";
    /**
     * Section-level list currently shown, replaced by loadSections and SectionByIdLoader;
     * handleBackPress picks PRIMARY or SECONDARY from element 0.
     */
    List<Section> sections = new ArrayList<>();
    private List<Faq> faqs = new ArrayList<>();
    /**
     * Navigation position read by handleBackPress; it starts at PRIMARY, so a detail opened
     * straight from launch stays PRIMARY rather than becoming FAQDETAIL.
     */
    FAQStage stage = FAQStage.PRIMARY;
    /**
     * URLs of links followed inside the web view, appended by the web view clients and trimmed by
     * handleBackPress.
     */
    List<String> urlHistory = new ArrayList<>();

    /**
     * Gates the helpful/unhelpful footer in showFaqDetail and in FeedbackClickListener.
     */
    private boolean feedbackEnabled = true;
    private boolean hasAppIndexing = true;

    @Override
    public void onStart() {
        super.onStart();
        if(hasAppIndexing && !fromDeepLink){
            return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(hasAppIndexing && !fromDeepLink){
            return;
        }
    }

    /**
     * PRIMARY is top-level sections, SECONDARY is sub-sections from SectionByIdLoader, FAQMENU is
     * one section's FAQs, and FAQDETAIL is an FAQ opened from FAQMENU.
     */
    enum FAQStage {
        NONE, PRIMARY, SECONDARY, FAQMENU, FAQDETAIL
    }

    /**
     * FAQDETAIL selects the web container in setPanelVisibility; every other value selects the
     * list container.
     */
    public enum ViewType {
        SECTIONLIST, FAQLIST, FAQDETAIL , PARENTSECTIONLIST
    }

    /**
     * Builds params from a deep link or from the extras. Only when showType is present does it
     * fill UserConfig defaults, set up the window and views, and open the first screen. Without
     * extras, or without showType, it calls super.onCreate and returns with no layout set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.getInstance();
        Logger.log("FAQActivity onCreate()1");
        // 处理 deeplink
        Intent intent1 = getIntent();
        String action = intent1.getAction();
        String data =  intent1.getDataString();
        // For a deep link, the last two path segments pick the view. A data string ending in
        // /faqInfo/42 gives showType 1 and faqId "42", and one ending in /sectionInfo/7 gives
        // showType 2 with sectionPublishId "7". Anything else gives showType 2 with no id, which
        // later falls back to loadSections.
        if("android.intent.action.VIEW".equals(action) && data != null){
            fromDeepLink = true;
            Logger.getInstance();
            Logger.log("action view:"+data);
            //解析url, 得到showType, faqId, sectionId
            String[] paramsExcept = data.split("/");
            Bundle b1 = new Bundle();
            int len = paramsExcept.length;
            int showTypeNew = 2;
            // More than two parts are needed so that both len-2 and len-1 are valid indexes.
            if(len > 2){
                String type = paramsExcept[len -2];
                String id = paramsExcept[len -1];
                if (StringUtils.isEqual(type,"faqInfo")) {
                    showTypeNew = 1;
                    b1.putString("faqId", id);
                } else if (StringUtils.isEqual(type,"sectionInfo")) {
                    showTypeNew = 2;
                    b1.putString("sectionPublishId", id);
                }else{
                    showTypeNew = 2;
                }
            }
            b1.putInt("showType" , showTypeNew);
            // Deep links always hide the self-service item and the chat menu.
            b1.putBoolean("hideSelferviceInterface", true);
            b1.putBoolean("hideContactCustomer", true);
            params = new Bundle(b1);
        }else{
            fromDeepLink = false;
            // A normal launch requires extras; without them the activity is created with no
            // content.
            final Bundle b = getIntent().getExtras();
            if(b == null){
                Logger.getInstance();
                Logger.log("FAQActivity onCreate() extras = null");
                super.onCreate(savedInstanceState);
                return;
            }
            params = new Bundle(b);
        }

        if(params!=null) {
            if(params.containsKey("showType")) {
                showType = params.getInt("showType");
                //UserConfig 初始化
                ResourceUtils.getInstance();
                // When the stored value is null or empty, the user id falls back to deviceId, the
                // server id to "-1" and the name to "anonymous".
                UserConfig mUserConfig = ChatApp.ChatAppHolder.getInstance().userConfig;
                String UserPlayerId = ChatApp.ChatAppHolder.getInstance().deviceInfo.deviceId;
                if( mUserConfig != null && mUserConfig.userId != null && !mUserConfig.userId.equals("")){
                    UserPlayerId = mUserConfig.userId;
                }
                String userServerId = "-1";
                if( mUserConfig != null && mUserConfig.serverId != null && !mUserConfig.serverId.equals("")){
                    userServerId = mUserConfig.serverId;
                }
                String userNick = "anonymous";
                if( mUserConfig != null && mUserConfig.userName != null && !mUserConfig.userName.equals("")){
                    userNick = mUserConfig.userName;
                }
                //如果是FAQ或者Section
                if( 1 == showType  || 2 == showType ) {
                    mUserConfig.userName = userNick;
                    mUserConfig.userId = UserPlayerId;
                    mUserConfig.serverId = userServerId;
                    mUserConfig.status = "0";
                    if(1 == showType) {
                        if(params.containsKey("faqId")) {
                            faqId = params.getString("faqId");
                        }
                    } else {
                        if(params.containsKey("sectionPublishId")) {
                            sectionPublishId = params.getString("sectionPublishId");
                        }
                    }
                    // Kept only so openChatMain can forward it to ChatMainActivity.
                    if (params.containsKey("customData")) {
                        customData = params.getString("customData");
                        Logger.getInstance().debug("进入到faq~,从得到的customData:----" + customData);
                    }
                    if(params.containsKey("hideSelferviceInterface")) {
                        hideSelfServiceInterface = params.getBoolean("hideSelferviceInterface");
                    }
                    if(params.containsKey("hideContactCustomer")) {
                        hideContactCustomer = params.getBoolean("hideContactCustomer");
                    }
                    if(params.containsKey("showConversationFlag")) {
                        showConversationFlag = params.getBoolean("showConversationFlag");
                    }
                    if(params.containsKey("directConversation")) {
                        directConversation = params.getBoolean("directConversation");
                    }
                }
                Logger.getInstance();
                Logger.log("FAQActivity onCreate() getParams ok");

                //启用ActionBar
                requestWindowFeature(Window.FEATURE_ACTION_BAR);
                //全屏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //强制显示溢出菜单按钮
                try {
                    ViewConfiguration mConfig = ViewConfiguration.get(this);
                    Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                    if (mFlags != null) {
                        mFlags.setAccessible(true);
                        mFlags.setBoolean(mConfig, false);
                    }
                } catch (Exception e) {}
                // The layout and every view id are looked up by name through ResourceUtils, so
                // resources with exactly these names must exist.
                setContentView(ResourceUtils.getIdentifier(this, "layout", "ab__faq"));

                super.onCreate(savedInstanceState);
                // A weak reference lets other code reach this activity without keeping it alive
                // after it is destroyed.
                ActivityTracker.faqActivityRef = new WeakReference<>(this);
                ActivityTracker.appContext = getApplicationContext();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ActionBar actionBar = getActionBar();
                    if(actionBar!=null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }

                listContainer = (RelativeLayout)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_list_container"));
                faqListView = (ListView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_list"));
                webContainer = (RelativeLayout)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_web_container"));
                webView = (WebView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_web_main"));
                questionFooter = (LinearLayout)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_question_footer"));
                footerMessage = (TextView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_question_footer_message"));
                unhelpfulButton = (TextView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_unhelpful_button"));
                helpfulButton = (TextView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_helpful_button"));
                contactUsButton = (TextView)findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_contact_us_button"));
                // One listener serves all three buttons and tells them apart by view id.
                FeedbackClickListener listener = new FeedbackClickListener();
                helpfulButton.setOnClickListener(listener);
                unhelpfulButton.setOnClickListener(listener);
                contactUsButton.setOnClickListener(listener);

                progressBar = (ProgressBar) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_progressbar"));
                progressBar.setVisibility(View.GONE);

                // Must exist before the loaders below, which all read it.
                chatDataManager = new ChatDataManager();
                if (showType == 1) {
                    String faqIdTemp = faqId;
                    // If the data manager is not ready, null is passed, so showFaqDetail loads the
                    // FAQ's web URL instead.
                    showFaqDetail(chatDataManager.isReady() ? chatDataManager.faqDao.getFaq(faqIdTemp) : null);
                } else if(showType == 2 && !TextUtils.isEmpty(sectionPublishId)) {
                    loadSectionById(sectionPublishId);
                } else
                    loadSections();

                return;
            }
            Logger.getInstance();
            Logger.log("FAQActivity onCreate() showType = null");
            super.onCreate(savedInstanceState);
            return;
        }
        Logger.getInstance();
        Logger.log("FAQActivity onCreate() bundle = null");
    }

    /**
     * 载入所有的分组,如果有问题，载入Url
     */
    private void loadSections() {
        // runOnUiThread runs the body at once when called on the UI thread, as from onCreate or
        // the back key, and otherwise queues it. Null or empty sections show the default web page
        // and leave stage unchanged; otherwise the list shows the sections and stage resets to
        // PRIMARY.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The list panel is shown first; on the empty path, UrlLoadTask then switches
                    // to the web panel.
                    setPanelVisibility(ViewType.SECTIONLIST);
                    sections = chatDataManager.getSections();
                    if (sections == null || sections.size() == 0) {
                        String url = ChatTextProvider.getDefaultUrl();
                        runOnUiThread(new UrlLoadTask(FAQActivity.this, 0, url ,""));
                        try {
                            ViewConfiguration mConfig = ViewConfiguration.get(FAQActivity.this);
                            Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                            if (mFlags != null) {
                                mFlags.setAccessible(true);
                                mFlags.setBoolean(mConfig, false);
                            }
                        } catch (Exception e) {e.printStackTrace();}
                        return;
                    }
                    updateListAdapter(ViewType.SECTIONLIST);
                    stage = FAQStage.PRIMARY;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param sectionId 只展示某个sectionId下所有的问题
     */
    public final void loadSectionById(String sectionId) {
        // A null lookup result makes loadFaqList load the web page for the sectionPublishId field
        // rather than for this argument.
        loadFaqList(chatDataManager.getSection(sectionId));
    }

    /**
     * A null section falls back to the web page. Otherwise it shows the section's FAQs and sets
     * stage FAQMENU; an empty FAQ list leaves the list panel with its previous adapter and stage
     * unchanged.
     */
    private void loadFaqList(final Section section){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (section == null) {
                        String newSectionPublishId = ChatTextProvider.getSectionUrl(sectionPublishId);
                        runOnUiThread(new UrlLoadTask(FAQActivity.this, 0, newSectionPublishId, ""));
                        try {
                            ViewConfiguration mConfig = ViewConfiguration.get(FAQActivity.this);
                            Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                            if (mFlags != null) {
                                mFlags.setAccessible(true);
                                mFlags.setBoolean(mConfig, false);
                            }
                        } catch (Exception e) {e.printStackTrace();}
                        return;
                    }
                    setPanelVisibility(ViewType.FAQLIST);
                    // Stored in faqs so handleBackPress can return to this list from the detail
                    // view.
                    faqs = chatDataManager.getFaqs(section.getSectionId());
                    if(faqs==null || faqs.size() == 0){
                        return;
                    }
                    updateListAdapter(ViewType.FAQLIST);
                    stage = FAQStage.FAQMENU;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示单个Faq的详情，如果没有取Url
     * @param faq 若为null或内容为空则加载Url
     */
    public final void showFaqDetail(final Faq faq){
        // A null faq or empty content hides the footer and loads the web page for the faqId field,
        // not for the argument, leaving currentFaq and detailShown as they were. Otherwise the
        // HTML is rendered locally with the feedback footer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setPanelVisibility(ViewType.FAQDETAIL);
                    if(faq==null || TextUtils.isEmpty(faq.content)) {
                        if (questionFooter.getVisibility() != View.GONE) {
                            questionFooter.setVisibility(View.GONE);
                        }
                        String url = ChatTextProvider.getFaqUrl(faqId);
                        runOnUiThread(new UrlLoadTask(FAQActivity.this, 0, url, ""));
                        try {
                            ViewConfiguration mConfig = ViewConfiguration.get(FAQActivity.this);
                            Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                            if (mFlags != null) {
                                mFlags.setAccessible(true);
                                mFlags.setBoolean(mConfig, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    currentFaq = faq;
                    // Set before loading so the chrome client ignores progress events for the
                    // local HTML.
                    detailShown = true;
                    webView.requestFocus();
                    //设置 website
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setAppCacheEnabled(true);
                    webSettings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
                    webSettings.setAllowFileAccess(false);
                    //白色背景
                    webView.setBackgroundColor(Color.WHITE);
                    if (progressBar.getVisibility() != View.GONE)
                        progressBar.setVisibility(View.GONE);
                    // New clients are installed each time; FaqWebViewClient records followed links
                    // in urlHistory, which handleBackPress uses to come back here.
                    webView.setWebViewClient(new FaqWebViewClient(FAQActivity.this));
                    webView.setWebChromeClient(new FaqWebChromeClient(FAQActivity.this));
                    webView.setDownloadListener(new FileDownloadListener(FAQActivity.this));
                    //加载Faq的html内容
                    webView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
                    if (feedbackEnabled){
                        if (questionFooter.getVisibility()!=View.VISIBLE)
                            questionFooter.setVisibility(View.VISIBLE);
                        // helpfulState 1 shows the thanks text, -1 shows the unhelpful text, and
                        // any other value asks the question with both vote buttons; the contact
                        // button stays hidden in every case.
                        if (currentFaq.helpfulState == 1) {
                            footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_helpful_toast"));
                            contactUsButton.setVisibility(View.GONE);
                            helpfulButton.setVisibility(View.GONE);
                            unhelpfulButton.setVisibility(View.GONE);
                        } else if (currentFaq!=null && currentFaq.helpfulState == -1) {
                            footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_unhelpful_toast"));
                            contactUsButton.setVisibility(View.GONE);
                            helpfulButton.setVisibility(View.GONE);
                            unhelpfulButton.setVisibility(View.GONE);
                        } else {
                            footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_yes_no_question"));
                            contactUsButton.setVisibility(View.GONE);
                            unhelpfulButton.setVisibility(View.VISIBLE);
                            helpfulButton.setVisibility(View.VISIBLE);
                        }
                    }
                    try {
                        ViewConfiguration mConfig = ViewConfiguration.get(FAQActivity.this);
                        Field mFlags = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                        if (mFlags != null) {
                            mFlags.setAccessible(true);
                            mFlags.setBoolean(mConfig, false);
                        }
                    } catch (Exception e) { e.printStackTrace();}
                    // Only a detail reached from an FAQ list becomes FAQDETAIL, which makes back
                    // return to that list.
                    if (stage == FAQStage.FAQMENU) stage = FAQStage.FAQDETAIL;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
         });
    }

    /**
     * 根据viewType更新adapter的数据
     */
    void updateListAdapter(final ViewType viewType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (viewType == ViewType.SECTIONLIST) {
                        faqListView.setAdapter(new FaqListAdapter(FAQActivity.this, sections));
                    } else {
                        faqListView.setAdapter(new FaqListAdapter(FAQActivity.this, faqs));
                    }
                    faqListView.setSelection(0);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 显示listContainer或者webContainer
     */
    final void setPanelVisibility(ViewType view) {
        if (view == ViewType.FAQDETAIL) {
            if (listContainer.getVisibility() != View.GONE) {
                listContainer.setVisibility(View.GONE);
            }
            if (webContainer.getVisibility() != View.VISIBLE) {
                webContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (listContainer.getVisibility() != View.VISIBLE) {
                listContainer.setVisibility(View.VISIBLE);
            }
            if (webContainer.getVisibility() != View.GONE) {
                webContainer.setVisibility(View.GONE);
            }
            if (questionFooter.getVisibility() != View.GONE) {
                questionFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With hideContactCustomer set, no menu is inflated, leaving only what onPrepareOptionsMenu
     * adds.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        if(!hideContactCustomer) {
            getMenuInflater().inflate(ResourceUtils.getIdentifier(this, "menu", "menu_chat_main"), menu);
        }
        return true;
    }

    /**
     * Runs before each menu display. Removing group Menu.FIRST first keeps item 999 from being
     * added twice; it is re-added only while self-service is enabled and not hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.removeGroup(Menu.FIRST);
        if (ChatApp.ChatAppHolder.getInstance().selfServiceEnabled) {
            if (!hideSelfServiceInterface)
                menu.add(Menu.FIRST, 999, 1, getString(ResourceUtils.getIdentifier(this, "string", "self_service_interface")));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        int actionSetId = ResourceUtils.getIdentifier(this, "id", "action_settings");

        // For the chat entry, showType is 3 when directConversation is set, otherwise 0.
        if (id == actionSetId) {
            int showTypeNew = 0;
            if(directConversation) {
                showTypeNew = 3;
            }
            openChatMain(showTypeNew);
            return true;
        } else if (id == 999) {
            if (questionFooter.getVisibility() != View.GONE) {
                questionFooter.setVisibility(View.GONE);
            }
            String mUserPlayerId = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
            String mUserServerId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
            String mAppId = ChatApp.ChatAppHolder.getInstance().appInfo.getAppId();
            Long timestamp = System.currentTimeMillis();
            String key = "YOUR_SIGNING_KEY";
            // The hash input is timestamp, user id, key, server id and app id, in that order; the
            // posted form carries the same values except the key, plus faqId.
            String str = Long.toString(timestamp) + mUserPlayerId + key + mUserServerId + mAppId;
            String sign = StringUtils.hash(str);
            String postContent = "uid=" + mUserPlayerId + "&serverId=" + mUserServerId + "&sig=" +
                    sign + "&appId=" + mAppId + "&timestamp=" + Long.toString(timestamp) + "&faqId=" + faqId;
            webView.postUrl(ChatApp.ChatAppHolder.getInstance().selfServiceUrl, postContent.getBytes());
            ChatApp.ChatAppHolder.getInstance().selfServiceEnabled = false;
            ChatApp.ChatAppHolder.getInstance().selfServiceUrl = "";
            return true;
        }else if (android.R.id.home == item.getItemId()) {
            if (handleBackPress()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is consumed only when handleBackPress handles it; otherwise default handling closes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 处理返回按钮
     */
    private boolean handleBackPress() {
        // Web history comes first. After following links A then B, the list is [A, B]; back
        // removes index 0, leaving [B], and calls goBack. The next back, if the view can still go
        // back and currentFaq is set, clears the list and re-renders the FAQ HTML.
        if(webView != null && webView.canGoBack() && urlHistory.size()>0) {
            if(urlHistory.size()>1) {
                urlHistory.remove(urlHistory.size()-2);
                webView.goBack();
                return true;
            }else if(currentFaq != null) {
                urlHistory.clear();
                showFaqDetail(currentFaq);
                return true;
            }
        }

        // Going from FAQ detail to the FAQ list blanks the web view first, then shows the stored
        // faqs again.
        if(stage == FAQStage.FAQDETAIL && faqs.size()> 0) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            setPanelVisibility(ViewType.FAQLIST);
            updateListAdapter(ViewType.FAQLIST);
            stage = FAQStage.FAQMENU;
            return true;
        } else if(stage == FAQStage.FAQMENU && sections.size()>0) {
            Section section = sections.get(0);
            setPanelVisibility(ViewType.SECTIONLIST);
            updateListAdapter(ViewType.SECTIONLIST);
            if(section.isPrimary()) {
                stage = FAQStage.PRIMARY;
            }else{
                stage = FAQStage.SECONDARY;
            }
            return true;
        }  else if(stage == FAQStage.SECONDARY && sections.size()>0) {
            boolean curIsPrimary = false;
            loadSections();
            if(!sections.get(0).isPrimary()) {
                stage = FAQStage.PRIMARY;
            } else {
                curIsPrimary = true;
                stage = FAQStage.PRIMARY;
            }
            return curIsPrimary;
        } else if(fromDeepLink){
            if(showType == 1 && !TextUtils.isEmpty(faqId)){
                // From a detail outside section level, go to the FAQ's own section list; from
                // sub-sections, go to the top level; otherwise let the activity close.
                if(currentFaq!= null && stage != FAQStage.PRIMARY && stage != FAQStage.SECONDARY){
                    loadSectionById(currentFaq.getSectionId());
                } else if(stage == FAQStage.SECONDARY){
                    loadSections();
                }else {
                    return false;
                }
                return true;

            }else if(showType == 2 && !TextUtils.isEmpty(sectionPublishId)){
                if(stage == FAQStage.SECONDARY){
                    loadSections();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * @param showType 参见ChatMainActivity里面的showType
     */
    private void openChatMain(int showType) {
        // Fills the ChatMainActivity extras from the shared UserConfig, falling back to deviceId,
        // "anonymous" and "1" when a value is empty; userPic and parseId are fixed strings.
        Intent intent = new Intent(this, ChatMainActivity.class);
        String storedUserPlayerId = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
        if( StringUtils.isEmpty(storedUserPlayerId) ) {
            storedUserPlayerId = ChatApp.ChatAppHolder.getInstance().deviceInfo.deviceId;
        }
        intent.putExtra("userId",storedUserPlayerId);
        String storedUserNick = ChatApp.ChatAppHolder.getInstance().userConfig.userName;
        if( StringUtils.isEmpty(storedUserNick) ) {
            storedUserNick = "anonymous";
        }
        intent.putExtra("userName",storedUserNick);
        String storedUserServerId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
        if( StringUtils.isEmpty(storedUserServerId) ) {
            storedUserServerId = Integer.toString(1);
        }
        intent.putExtra("serverId",storedUserServerId);
        intent.putExtra("userPic","default_player_elva");
        intent.putExtra("parseId", "YOUR_PARSE_APP_ID");
        String tempCustomData = customData;

        Logger.getInstance().debug("FAQActivity 到 ChatMainActivity传的是----"+tempCustomData);
        intent.putExtra("customData", tempCustomData);
        // The flag is sent as the string "1" and only when set; otherwise the extra is absent.
        if(showConversationFlag) {
            intent.putExtra("showConversationFlag", "1");
        }
        intent.putExtra("showType", showType);
        startActivity(intent);
    }

    /**
     * Resolves each button's id by name on every click; helpful and unhelpful record a vote, while
     * contact opens chat with showType 0.
     */
    final class FeedbackClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            boolean helpful = false;
            boolean send = false;
            if (v.getId() == ResourceUtils.getIdentifier(FAQActivity.this, "id", "ab__faq_unhelpful_button")) {
                send = true;
                helpful = false;
            } else if (v.getId() == ResourceUtils.getIdentifier(FAQActivity.this, "id", "ab__faq_helpful_button")) {
                send = true;
                helpful = true;
            } else if (v.getId() == ResourceUtils.getIdentifier(FAQActivity.this, "id", "ab__faq_contact_us_button")) {
                openChatMain(0);
            }
            if (send) {
                // Without a currentFaq, as when the page came from a URL, no vote is recorded or
                // sent.
                if (currentFaq == null) return;
                // Set before the footer update so the branch below shows the matching text, and
                // hides the vote buttons so the footer cannot take a second vote.
                currentFaq.helpfulState = helpful ? 1 : -1;
                if (feedbackEnabled) {
                    //更新反馈栏
                    if (questionFooter.getVisibility()!=View.VISIBLE)
                        questionFooter.setVisibility(View.VISIBLE);
                    if (currentFaq.helpfulState == 1) {
                        footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_helpful_toast"));
                        contactUsButton.setVisibility(View.GONE);
                        helpfulButton.setVisibility(View.GONE);
                        unhelpfulButton.setVisibility(View.GONE);
                    } else if (currentFaq!=null && currentFaq.helpfulState == -1) {
                        footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_unhelpful_toast"));
                        contactUsButton.setVisibility(View.GONE);
                        helpfulButton.setVisibility(View.GONE);
                        unhelpfulButton.setVisibility(View.GONE);
                    } else {
                        footerMessage.setText(ResourceUtils.getIdentifier(FAQActivity.this, "string", "mark_yes_no_question"));
                        contactUsButton.setVisibility(View.GONE);
                        unhelpfulButton.setVisibility(View.VISIBLE);
                        helpfulButton.setVisibility(View.VISIBLE);
                    }
                }

                final boolean positive = helpful;
                // The vote is sent on a new thread off the UI thread, and errors are only printed.
                // currentFaq is read when the thread runs, not at click time; a positive vote
                // reports "5" and a negative one "6".
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            chatDataManager.markHelpful(currentFaq.faqId, positive);
                            FaqTracker.report(currentFaq.faqId, positive ? "5" : "6");
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }
    }
}
