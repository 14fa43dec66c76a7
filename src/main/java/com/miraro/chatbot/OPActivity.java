/*
 * Hosts a tabbed help screen with one list page per stored FAQ section, a chat page, and
 * optionally a VIP web-chat page. onCreate reads its options from a VIEW intent's data path or
 * from the launch extras, and writes user identity into the shared ChatApp user config. It then
 * inflates the layout and builds the tabs and fragments in matching order, so tab titles line up
 * with pages. Back presses go first to whichever BackHandledFragment last registered through
 * setSelectedFragment. Top-bar buttons forward to the chat fragment held by ActivityTracker.
 */
package com.miraro.chatbot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatConfig;
import com.miraro.chatbot.data.FaqRepository2;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.launcher.ChatLauncher;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.BackHandledFragment;
import com.miraro.chatbot.view.BackHandledInterface;
import com.miraro.chatbot.view.FragmentListPagerAdapter;
import com.miraro.chatbot.view.OpListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OPActivity extends AppCompatActivity implements BackHandledInterface {

    private ImageButton msgButton;
    private ImageButton conversationButton;
    private ImageButton menuButton;



    ViewPager viewPager;
    TabLayout tabLayout;

    private ImageButton faqListButton;
    FaqRepository2 sectionLoader;
    /**
     * Working copy of the launch options. For a VIEW intent it is built from the data path instead
     * of the extras.
     */
    private Bundle arguments;
    /**
     * True only when the activity was started by a VIEW intent that carried a data string.
     */
    private boolean fromViewIntent;
    boolean showConversationFlag;
    private boolean hideSelfServiceInterface;
    private boolean hideContactCustomer;
    boolean showVipChat;
    String webAppId;
    String vipTags;


    /**
     * Sees every touch the activity dispatches before the view hierarchy does. handleTouch returns
     * nothing, so a listener can observe a touch but never consume it.
     */
    public interface TouchListener {
        public void handleTouch(MotionEvent ev);
    }

    /**
     * Values 0, 1 and 2 enable the user-config and option parsing in onCreate, and the VIEW path
     * forces 1. The chat page receives this value unchanged, while the VIP page always gets 4.
     */
    int showType = 0;
    private String pendingText = "";
    String customData = "";
    private boolean initialFlag = true;
    private boolean defaultFlag = true;
    /**
     * Replaced inside the UI runnable by the repository's sections, or by null when the repository
     * is not ready.
     */
    List<Section> sectionList = new ArrayList<Section>();
    private List<Faq> faqList = new ArrayList<Faq>();
    /**
     * Registered by fragments through setSelectedFragment. While non-null it receives every back
     * press, so the activity's own back-stack handling runs only when it is null.
     */
    private BackHandledFragment backHandledFragment;
    /**
     * Each listener is called in list order on every touch that dispatchTouchEvent receives.
     */
    ArrayList<OPActivity.TouchListener> touchListeners = new ArrayList();
    private RelativeLayout backContainer;

    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        this.backHandledFragment = fragment;
    }



    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Logger.getInstance();
        Logger.log("OPActivity onCreate()1");

        Intent intent = getIntent();
        String action = intent.getAction();
        String datastring = intent.getDataString();
        // Only a VIEW action with non-null data takes this branch; any other launch must carry
        // extras.
        if (("android.intent.action.VIEW").equals(action) && datastring != null) {
            fromViewIntent = true;
            Logger.getInstance();
            Logger.log("action view:" + datastring);
            String[] strs = datastring.split("/");
            Bundle params = new Bundle();
            int len;
            // The last two path segments are read as method and parameter. For example,
            // "a/faqInfo/7" splits into three parts and yields faqId "7". "faqInfo/7" has only two
            // parts and sets neither key. An unknown method name also adds no id.
            if ((len = strs.length) > 2) {
                String method = strs[len - 2];
                String param = strs[len - 1];
                if (StringUtils.isEqual(method, "faqInfo")) {
                    params.putString("faqId", param);
                } else if (StringUtils.isEqual(method, "sectionInfo")) {
                    params.putString("sectionPublishId", param);
                }
            }
            // Deep links always open as showType 1 with both self-service and contact options
            // hidden, so the showType check below always passes on this path.
            params.putInt("showType", 1);
            params.putBoolean("hideSelferviceInterface", true);
            params.putBoolean("hideContactCustomer", true);
            arguments = new Bundle(params);
        } else {
            fromViewIntent = false;
            Bundle bundle = this.getIntent().getExtras();
            // Without extras, onCreate returns before setContentView, so the activity shows no
            // layout.
            if (bundle == null) {
                Logger.getInstance();
                Logger.log("OPActivity onCreate() extras = null");
                return;
            }
            arguments = new Bundle(bundle);
        }

        if (arguments == null) {
            Logger.getInstance();
            Logger.log("OPActivity onCreate() bundle = null");
            return;
        }
        // A missing showType also ends onCreate before any view is set up.
        if (arguments.containsKey("showType")) {
            showType = arguments.getInt("showType");
        } else {
            Logger.getInstance();
            Logger.log("OPActivity onCreate() showType = null");
            return;
        }
        ResourceUtils.getInstance();
        // Fallback identity comes from the stored config, with the device id, "-1" and "anonymous"
        // used where a field is null or empty. Extras read below take precedence over these
        // fallbacks.
        UserConfig userConfig = ChatApp.ChatAppHolder.getInstance().userConfig;
        String userId = ChatApp.ChatAppHolder.getInstance().deviceInfo.deviceId;
        if (userConfig != null && userConfig.userId != null && !userConfig.userId.equals("")) {
            userId = userConfig.userId;
        }
        String serverId = "-1";
        if (userConfig != null && userConfig.serverId != null && !userConfig.serverId.equals("")) {
            serverId = userConfig.serverId;
        }
        String userName = "anonymous";
        if (userConfig != null && userConfig.userName != null && !userConfig.userName.equals("")) {
            userName = userConfig.userName;
        }
        // The identity fields are written into the shared ChatApp user config, so later readers,
        // including the UI runnable below, see these values.
        if (showType == 0 || 1 == showType || 2 == showType) {
            if (arguments.containsKey("userName")) {
                userConfig.userName = arguments.getString("userName");
            } else {
                userConfig.userName = userName;
            }
            if (arguments.containsKey("userId")) {
                userConfig.userId = arguments.getString("userId");
            } else {
                userConfig.userId = userId;
            }
            if (arguments.containsKey("serverId")) {
                userConfig.serverId = arguments.getString("serverId");
            } else {
                userConfig.serverId = serverId;
            }
            userConfig.status = "0";
            if (arguments.containsKey("customData")) {
                customData = arguments.getString("customData");
               Logger.getInstance().debug("进入到faq~,从得到的customData:----"+customData);
            }
            if (arguments.containsKey("defaultTabIndex")) {
                defaultTabIndex = arguments.getInt("defaultTabIndex");
            }

            if (arguments.containsKey("hideSelferviceInterface")) {
                hideSelfServiceInterface = arguments.getBoolean("hideSelferviceInterface");
            }
            if (arguments.containsKey("hideContactCustomer")) {
                hideContactCustomer = arguments.getBoolean("hideContactCustomer");
            }
            if (arguments.containsKey("showConversationFlag")) {
                // Only "1" or "true", in any letter case, turns the flag on; any other string
                // leaves it false.
                String showConversationStr = arguments.getString("showConversationFlag");
                if (showConversationStr.equalsIgnoreCase("1")
                        || showConversationStr.equalsIgnoreCase("true")) {
                    showConversationFlag = true;
                }
                Logger.getInstance().debug("ChatMainFragment 进入到OPActivity,得到的showConversationFlag:----"+showConversationStr+",showConversationFlag:"+showConversationFlag);
            }else{
                Logger.getInstance().debug("ChatMainFragment 进入到OPActivity,没有得到的showConversationFlag:----"+",showConversationFlag:"+showConversationFlag);
            }
            if (arguments.containsKey("showVIPChatFlag")) {
                String showVipChatStr = arguments.getString("showVIPChatFlag");
                // Same rule as the conversation flag, with a null check before the comparison.
                if (showVipChatStr != null && (showVipChatStr.equalsIgnoreCase("1")
                        || showVipChatStr.equalsIgnoreCase("true"))) {
                    showVipChat = true;
                }
            }
            if (arguments.containsKey("webAppId")) {
                webAppId = arguments.getString("webAppId");
            }
            if (arguments.containsKey("vipTags")) {
                vipTags = arguments.getString("vipTags");
            }
            // Only showType 0 records the conversation flag in the user config, as "1" or "0".
            if (showType == 0) {
                if (showConversationFlag) {
                    userConfig.showConversationFlag = "1";
                } else {

                    userConfig.showConversationFlag = "0";

                }
            }
            if (arguments.containsKey("directConversation")) {
                directConversation = arguments.getBoolean("directConversation");
            }

        }



        Logger.getInstance();
        Logger.log("OPActivity onCreate() getParams ok");

        // The window feature must be requested before setContentView, so this step stays ahead of
        // layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layouts and ids are resolved by name at runtime through ResourceUtils rather than
        // through generated R constants.
        setContentView(ResourceUtils.getIdentifier(this, "layout", "ab__op_activity_tab_layout"));
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);

        Toolbar toolbar = (Toolbar) findViewById(ResourceUtils.getIdentifier(this, "id", "elva_toolbar"));
        // The toolbar is registered as the support action bar but hidden. The visible header is
        // the title and button row found below.
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(ResourceUtils.getIdentifier(this, "id", "elva_viewpager"));
        tabLayout = (TabLayout) findViewById(ResourceUtils.getIdentifier(this, "id", "elva_tabs"));
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTabTextColors(Color.GRAY, Color.DKGRAY);

        mTitle = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__main_title_op"));
        // The game name is preferred as the title, and the app name is used only when the game
        // name is null.
        if (ChatApp.ChatAppHolder.getInstance().appInfo.gameName != null) {
            Logger.getInstance().debug("gamenamebuweikong shi: " + ChatApp.ChatAppHolder.getInstance().appInfo.gameName);
            mTitle.setText(ChatApp.ChatAppHolder.getInstance().appInfo.gameName);
        } else {
            mTitle.setText(ChatApp.ChatAppHolder.getInstance().appInfo.appName);
        }
        backContainer = (RelativeLayout) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__btn_back_container"));
        backContainer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OPActivity.this.onBackArrowClick(view);
            }
        });
        msgButton = (ImageButton) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__btn_msg_op"));
        msgButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OPActivity.this.onMsgShowClick(view);
            }
        });
        // The message, conversation and menu buttons start hidden, and this class never shows
        // them. Only the FAQ list button keeps its default visibility.
        msgButton.setVisibility(View.GONE);
        conversationButton = (ImageButton) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__btn_conversation_op"));
        conversationButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OPActivity.this.onConversationShowClick(view);
            }
        });
        conversationButton.setVisibility(View.GONE);

        menuButton = (ImageButton) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__btn_manu_op"));
        menuButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OPActivity.this.onManuClick(view);
            }
        });
        menuButton.setVisibility(View.GONE);
        faqListButton = (ImageButton) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__btn_faqlist"));
        faqListButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OPActivity.this.onFAQListBtnClick(view);
            }
        });

        if (tabLayout==null) {
            Logger.getInstance();
            Logger.log("111" + " mTabLayout is null.");
        }else {
            Logger.getInstance();
            Logger.log("111" + " mTabLayout is not null.");
        }
        sectionLoader = new FaqRepository2();
        // onCreate runs on the UI thread, so runOnUiThread executes this block immediately rather
        // than posting it.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    sectionList = (!sectionLoader.isReady()) ? null
                            : sectionLoader.sectionDao.getSections();

                    if (sectionList==null || sectionList.size()==0){
                        Logger.getInstance();
                        Logger.log("111"+ " initViewPager sectionList is null.");
                    }
                    List<String> titles = new ArrayList<String>();
                    int tabCount = 0;
                    Logger.getInstance();
                    Logger.log("ChatMainFragment" + " sectionList is null :"+(sectionList==null)+".defaultTabIndex:"+defaultTabIndex);
                    if (sectionList !=null ) {
                        Logger.getInstance();
                        Logger.log("ChatMainFragment" + " sectionList.size():"+sectionList.size());
                    }
                    // One tab is added per section. The tab whose position equals defaultTabIndex
                    // is selected as it is added.
                    if (sectionList != null && sectionList.size() != 0) {
                        Logger.getInstance();
                        Logger.log("ChatMainFragment" + " sectionList size:"+sectionList.size());
                        tabCount = 0;
                        for (Section section : sectionList) {
                            titles.add(section.getTitle());
                            if (defaultTabIndex == tabCount) {
                                tabLayout.addTab(tabLayout.newTab().setText(section.getTitle()),
                                        true);
                            } else {
                                tabLayout.addTab(tabLayout.newTab().setText(section.getTitle()));
                            }
                            tabCount++;
                        }
                    }
                    // tabCount stays the number of section tabs
                    titles.add("Help");
                    // The Help tab is selected at add time only when defaultTabIndex exceeds the
                    // section count. For example, with 3 sections an index of 4 selects it here.
                    // The final selection further down overrides this in every case.
                    if (defaultTabIndex > tabCount) {
                        tabLayout.addTab(tabLayout.newTab().setText("Help"), true);
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setText("Help"));
                    }


                    if (showVipChat) {
                        titles.add("VIP Chat");
                        if (defaultTabIndex > tabCount) {
                            tabLayout.addTab(tabLayout.newTab().setText("VIP Chat"), true);
                        } else {
                            tabLayout.addTab(tabLayout.newTab().setText("VIP Chat"));
                        }
                    }
                    // With five or more tabs, fixed mode would squeeze the titles, so the strip
                    // becomes scrollable.
                    if (tabLayout.getTabCount()>=5) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }

                    List<Fragment> fragments = new ArrayList<Fragment>();
                    // Section pages come first, in the same order as their titles, followed by the
                    // chat page and then the optional VIP page. This keeps pages aligned with the
                    // titles list.
                    for (int i = 0; i < tabCount; i++) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "第" + i + "条");
                        bundle.putString("sectionID", sectionList.get(i).getSectionId());
                        bundle.putString("sectionTitle", sectionList.get(i).getTitle());
                        bundle.putBoolean("elva", false);
                        OpListFragment fragment = new OpListFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }


                    // The config is re-read here. If a field is still empty, the user id falls
                    // back to the device id, the name to "anonymous", and the server id to "1".
                    String userId = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
                    if (StringUtils.isEmpty(userId)) {
                        userId = ChatApp.ChatAppHolder.getInstance().deviceInfo.deviceId;
                    }
                    String userName = ChatApp.ChatAppHolder.getInstance().userConfig.userName;
                    if (StringUtils.isEmpty(userName)) {
                        userName = "anonymous";
                    }
                    String serverId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
                    if (StringUtils.isEmpty(serverId)) {
                        serverId = Integer.toString(1);
                    }
                    String customData = OPActivity.this.customData;

                    Bundle bundleElva = new Bundle();
                    bundleElva.putInt("showType", showType);
                    bundleElva.putString("npcName", "");
                    bundleElva.putString("userName", userName);
                    bundleElva.putString("userPic", "default_player_elva");
                    bundleElva.putString("userId", userId);
                    bundleElva.putString("serverId", serverId);

                    // The key is omitted entirely when the flag is false.
                    if (showConversationFlag) {
                        bundleElva.putString("showConversationFlag", "1");
                    }

                    bundleElva.putString("parseId", "YOUR_PARSE_ID");
                    bundleElva.putString("customData", customData);

                    Logger.getInstance();
                    Logger.log("ChatMainFragment" + " Add Elva Tab. showConversationFlag="+showConversationFlag);
                    ChatMainFragment elvaFragment = new ChatMainFragment();
                    elvaFragment.setArguments(bundleElva);
                    fragments.add(elvaFragment);

                    if (showVipChat) {
                        String userIdVip = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
                        String userNameVip = ChatApp.ChatAppHolder.getInstance().userConfig.userName;
                        String languageVip = ChatConfig.getInstance().getLanguage();
                        String fcmTokenVip = ChatApp.ChatAppHolder.getInstance().userConfig.fcmToken;
                        String appVersionVip = ChatApp.ChatAppHolder.getInstance().appInfo.appVersion;
                        fcmTokenVip = fcmTokenVip == null ? "" : fcmTokenVip;
                        // Every variable value passes through encodeQueryParam, so nulls become
                        // empty parameters and reserved characters are escaped.
                        String url = "https://support.example/elva/IM/elvaM.aspx?k="+ encodeQueryParam(webAppId) + "&ssid=" + encodeQueryParam(userIdVip) +"&t=&r=1498544823796&robot=0&username="+ encodeQueryParam(userNameVip) +"&domain=https://helpdesk.example/elva&isboard=0&boardid=YOUR_BOARD_ID&language=" + encodeQueryParam(languageVip) + "&fcmToken=" + encodeQueryParam(fcmTokenVip)
                                + "&appVersion=" + encodeQueryParam(appVersionVip)  + "&tags=" + encodeQueryParam(vipTags);
                        Bundle bundleVIPChat = new Bundle();
                        // The VIP page reuses ChatMainFragment, marked by showType 4 and isVIPChat
                        // together with the prebuilt URL.
                        bundleVIPChat.putInt("showType", 4);
                        bundleVIPChat.putString("vipChatUrl", url);
                        bundleVIPChat.putBoolean("isVIPChat", true);

                        Logger.getInstance();
                        Logger.log("ChatMainFragment" + " Add VIPChat Tab. url="+url);
                        ChatMainFragment vipChatFragment = new ChatMainFragment();
                        vipChatFragment.setArguments(bundleVIPChat);
                        fragments.add(vipChatFragment);


                    }

                    // The adapter receives the fragments and titles in matching order.
                    // setupWithViewPager then rebuilds the tab strip from the adapter's pages.
                    FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                            getSupportFragmentManager(), fragments, titles);
                    if (viewPager==null) {
                        Logger.getInstance();
                        Logger.log("111 222" + " mViewPager is null.");
                    }else{
                        Logger.getInstance();
                        Logger.log("111 222" + " mViewPager is not null.");
                    }
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);

                    // The index is clamped to the last tab. For example, defaultTabIndex 9 with 4
                    // tabs selects index 3.
                    int tabSelectIndex = defaultTabIndex;
                    if (tabSelectIndex >= tabLayout.getTabCount()) {
                        tabSelectIndex = tabLayout.getTabCount() - 1;
                    }

                    // ViewPager raises limits below 1 to its default, so neighbouring pages are
                    // still created.
                    viewPager.setOffscreenPageLimit(0);
                    viewPager.setCurrentItem(tabSelectIndex);

                    tabLayout.getTabAt(tabSelectIndex).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    private boolean directConversation;

    public void onFAQListBtnClick(View view) {

        Logger.getInstance();
        Logger.log(" ChatMainFragment onFAQListBtnClick  faqlistShowButton.isEnabled()：" + faqListButton.isEnabled());
        // A disabled button ignores taps. Otherwise the FAQ list opens with the contact option
        // hidden.
        if (!faqListButton.isEnabled()) {
            return;
        }
        Map<String, Object> configs = new HashMap<String, Object>();
        configs.put("hideContactCustomer", true);
        ChatLauncher.showFaqList(configs);
    }
    public void onBackArrowClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Logger.getInstance();
        Logger.log(" ChatMainFragment's Activity onBackPressed mBackHandedFragment is null:"+(backHandledFragment == null));
        // the selected fragment handles the back press first
        if(backHandledFragment != null){
            backHandledFragment.onBackPressed();
        }else{
            Logger.getInstance();
            Logger.log(" ChatMainFragment's Activity onBackPressed mBackHandedFragment returns false");
            FragmentManager fm = getSupportFragmentManager();
            // With no fragment handling the press, a non-empty back stack is popped first; only an
            // empty one finishes the activity.
            if(fm.getBackStackEntryCount() == 0){
               super.onBackPressed();
            }else{
                fm.popBackStack();
            }
        }
    }
    /**
     * These handlers do nothing unless ActivityTracker currently holds a chat fragment.
     */
    public void onMsgShowClick(View view) {
        if (ActivityTracker.getChatFragment() != null)
            ActivityTracker.getChatFragment().onMsgShowClick(view);
    }

    public void onConversationShowClick(View view) {
        if (ActivityTracker.getChatFragment() != null)
            ActivityTracker.getChatFragment().onConversationShowClick(view);
    }
    /**
     * The menu button forwards to the same conversation handler as the conversation button.
     */
    public void onManuClick(View view) {
        if (ActivityTracker.getChatFragment() != null)
            ActivityTracker.getChatFragment().onConversationShowClick(view);
    }
    /**
     * Listeners are notified before normal dispatch, and the return value comes only from the
     * superclass.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (OPActivity.TouchListener listener : touchListeners) {
            listener.handleTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    private TextView mTitle;

    int defaultTabIndex =0;

    /**
     * A null value is encoded as an empty string. Form encoding turns "a b&c" into "a+b%26c".
     * UTF-8 is supported on every Java platform, so the catch returns an empty string only in
     * theory.
     */
    private static String encodeQueryParam(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
