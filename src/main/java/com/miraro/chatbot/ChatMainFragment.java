/*
 * Drives the chat screen: a message list with an input row, a web-view overlay for FAQ and link
 * pages, and a second conversation list that sendConversationMessage feeds. onCreate copies launch
 * arguments into the shared UserConfig. onViewCreated builds the views once, then either loads the
 * popup page or starts ChatClient and lets showMainScreen pick the chat, conversation, FAQ or
 * FAQ-list screen. Replies from other threads enter through showBotReply and its siblings, which
 * post to the UI thread, append a ChatMessage and rebuild the list adapter. The flags
 * showConversation, webViewShowing, faqMode and directShowFaq decide which list redraws and what
 * exitChat does on back.
 */
package com.miraro.chatbot;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jauker.widget.BadgeView;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.core.ChatConfig;
import com.miraro.chatbot.data.ChatDataManager;
import com.miraro.chatbot.data.FaqRepository;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.event.chat.BotLogoffEvent;
import com.miraro.chatbot.protocol.message.FaqMessage;
import com.miraro.chatbot.event.chat.TextMessageEvent;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.service.provider.ChatTextProvider;
import com.miraro.chatbot.service.task.ChatLoader;
import com.miraro.chatbot.service.task.ImageUploader;
import com.miraro.chatbot.utils.FileDownloadListener;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.BackHandledFragment;
import com.miraro.chatbot.view.MessageListAdapter;
import com.miraro.chatbot.view.SoftKeyboardResizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatMainFragment extends BackHandledFragment {

    /** FAQ Page */
    FaqRepository faqHelper;
    /**
     * Source of stored FAQ content for loadFaqAnswer. It is created in onViewCreated after the
     * popup branch, so it stays null when showType is 4.
     */
    private ChatDataManager faqDb;
    /**
     * True while the web overlay is on screen. exitChat reads it to choose between hiding the
     * overlay and leaving, and refreshConversationState returns early in state 3 while it is set.
     */
    private boolean webViewShowing = false;
    /**
     * Set when the screen opened straight onto an FAQ or FAQ list page. Back then takes the
     * logoff-and-finish path instead of only hiding the overlay, because there is no chat
     * underneath to return to.
     */
    private boolean directShowFaq = false;
    /** FAQ Page */

    /** Popup window */
    public RelativeLayout webViewContainer;
    private ImageButton backButton;
    private ImageButton menuButton;
    /**
     * Package-private so the numbered Runnable classes in this package can load pages into it.
     */
    WebView webView;
    private ProgressBar webProgressBar;
    /** Popup window */

    /** Chat Page */
    public ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
    /**
     * Conversation-channel messages, shown while showConversation is true. showWaitingReply also
     * adds placeholder entries here that have no content.
     */
    public ArrayList<ChatMessage> conversationMessages = new ArrayList<ChatMessage>();
    /**
     * Filled by parseSuggestions from the '|'-separated actionStr of a reply, and emptied whenever
     * the user sends text.
     */
    public ArrayList<String> suggestionActions = new ArrayList<String>();
    public ArrayList<String> suggestionReplies = new ArrayList<String>();
    // Maggie switch flags
    public boolean conversationEnabled = false;
    /**
     * Picks which list is on screen and which channel onSendMsgClick and ChatMainFragment$28 send
     * to. In this class only refreshConversationState assigns it.
     */
    public boolean showConversation = false;
    /**
     * Set when the user opens the conversation list with its button. exitChat then returns to the
     * bot list instead of logging off; switchToConversation clears it.
     */
    public boolean conversationOpened = false;
    public boolean showConversationButton = false;
    public boolean exitPending;
    /**
     * Screen chosen by the "showType" argument: 0 chat, 1 FAQ page, 2 FAQ list, 3 conversation, 4
     * popup page. Missing keys default to 0.
     */
    private int showType = 0;
    /**
     * Last normalized state applied by refreshConversationState, from 0 to 3. When state 1 is
     * escalated, it holds 3 after the second pass.
     */
    public int conversationFlag = 0;
    /**
     * When true, refreshConversationState's UI pass pins the badge with the unread count onto the
     * conversation button. State 3 sets it; showing the conversation clears it.
     */
    private boolean badgeArmed = false;
    private String faqQuestion = "";
    private String faqCategory = "";
    /**
     * Set by the settings menu item or by showType 1. exitChat then toggles back to the web
     * overlay instead of closing the screen.
     */
    private boolean faqMode = false;

    // preselected showtype
    private final static int ELVA_CHATBOT = 0;
    private final static int ELVA_FAQ = 1;
    private final static int ELVA_FAQLIST = 2;
    private final static int ELVA_MAGGIE = 3;
    private final static int ELVA_POPUP = 4;

    private boolean userVisible = false;
    private String extraText = "";
    /**
     * Player id that onCreate writes into UserConfig for the chat, conversation and popup show
     * types.
     */
    private String defaultPlayer = "default_player_elva";

    private LinearLayout topBar;
    private RelativeLayout titleLayout;
    public ListView messageList;

    private TextView titleView;
    private ImageButton conversationButton;
    private ImageButton faqListButton;
    private ImageButton msgButton;
    private ImageButton albumButton;
    private ImageButton sendButton;
    private ImageButton voiceButton;
    private ProgressBar progressBar;

    /**
     * Package-private so ChatMainFragment$23 can clear it.
     */
    EditText inputEdit; /*Edit text*/

    /**
     * True only when some activity answers the speech-recognition intent. setInputVisible checks
     * it before showing the voice button again.
     */
    private boolean voiceEnabled;

    /**
     * Created in onViewCreated before any screen is built, because setConversationButtonVisible
     * and refreshConversationState change its alpha and visibility.
     */
    BadgeView badgeView;
    private RelativeLayout sendButtonContainer;
    private RelativeLayout bottomArea;

    /**
     * Overlay for one enlarged image. Tapping it hides the overlay and secondaryLayout and shows
     * mainLayout again.
     */
    public ImageView fullImageView;
    public RelativeLayout mainLayout;
    public RelativeLayout secondaryLayout;

    /**
     * Kept after the first onViewCreated. A recreated view then reuses the same tree, and setup is
     * skipped instead of run twice.
     */
    private View rootView;

    /**
     * Absolute path of the picked image, carried from onActivityResult or
     * onRequestPermissionsResult into sendImage. sendImage resets it to null on every path that
     * reaches its end.
     */
    private String imagePath;
    /**
     * Uri from the gallery pick, kept while the storage permission request with code 100 is
     * pending.
     */
    private Uri pendingImageUri;
    /**
     * Registered with the host OPActivity in onCreateView and removed in onDestroyView. Both casts
     * require the host activity to be an OPActivity.
     */
    private OPActivity.TouchListener touchListener;

    /*ChatMainFragmentActivity add vip url */
    private String vipChatUrl = "";
    /*ChatMainFragmentActivity add vip url */

    protected Bundle fragmentArgs;

    private LinearLayout replyLayout;
    private Button goodButton;
    private Button badButton;

    private ValueCallback filePathCallback;
    /**
     * Pending file-chooser callback taken by ChatWebChromeClient.onShowFileChooser. Result code
     * 1111 answers it, with null on cancel, and then clears it so the next chooser request starts
     * fresh.
     */
    private ValueCallback<Uri[]> uploadCallback;

    @Override
    public final void onStart() {
        super.onStart();
        Logger.getInstance();
        Logger.log("ChatMainFragment Elva onStart()");

    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onResume()");

    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onPause()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onStop()");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((OPActivity)getActivity()).touchListeners.remove(touchListener);
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onDestroyView()");
    }

    /* callback when Activity is killed */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onDestroy()");
    }

    @Override
    public final void onDetach(){
        super.onDetach();
        Logger.getInstance();
        Logger.log("ChatMainFragment  Elva onDetach()");

    }

    /*ChatMainFragmentActivity Back button click*/
    @Override
    public final boolean onBackPressed() {
        // Routes back to exitChat(false) and returns true so the host does not handle back itself.
        // exitChat decides between hiding the overlay, switching lists and finishing.
        Logger.getInstance();
        Logger.log(" ChatMainFragment Elva onBackPressed ");
        exitChat(false);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be null; UserConfig is then left untouched and showType keeps its default
        // 0.
        fragmentArgs = getArguments();
        Logger.getInstance();
        Logger.log("ChatMainFragment onCreate(),bundle is null:" + (fragmentArgs == null));

        if (fragmentArgs != null) { //step1 verify params

            if (fragmentArgs.containsKey("showType")) {
                this.showType = fragmentArgs.getInt("showType");
            } else {
                this.showType = 0;
            }

            // Defaults resolve as follows: userId from UserConfig, or else defaultUser.id;
            // serverId from UserConfig, or else "-1"; userName from UserConfig, or else
            // "anonymous". Arguments below may override each of them.
            UserConfig uc = ChatApp.ChatAppHolder.getInstance().userConfig;
            String sdkConfigUid = ChatApp.ChatAppHolder.getInstance().defaultUser.id;
            if (uc != null && uc.userId != null && !uc.userId.equals("")) {
                sdkConfigUid = uc.userId;
            }

            String sdkConfigOwnerId = "-1";
            if (uc != null && uc.serverId != null && !uc.serverId.equals("")) {
                sdkConfigOwnerId = uc.serverId;
            }

            String customData = "";

            String userName = "anonymous";
            if (uc != null && uc.userName != null && !uc.userName.equals("") ) {
                userName = uc.userName;
            }


            // For show types 0, 3 and 4 every field is written back to UserConfig, so launch
            // arguments win. For example, "userId"="u1" with no "serverId" and an empty stored
            // serverId leaves userId as "u1" and serverId as "-1". The FAQ types leave UserConfig
            // unchanged.
            if (ELVA_MAGGIE == this.showType || this.showType == ELVA_CHATBOT || ELVA_POPUP == this.showType) {
                String parseId = "";

                if (fragmentArgs.containsKey("userName")) {
                    userName = fragmentArgs.getString("userName");
                }
                uc.userName = userName;
                uc.playerId = defaultPlayer;

                if (fragmentArgs.containsKey("userId")) {
                    sdkConfigUid = fragmentArgs.getString("userId");
                }
                uc.userId = sdkConfigUid;

                if (fragmentArgs.containsKey("serverId")) {
                    sdkConfigOwnerId = fragmentArgs.getString("serverId");
                }
                uc.serverId = sdkConfigOwnerId;

                if (fragmentArgs.containsKey("customData")) {
                    customData = fragmentArgs.getString("customData");
                } else {
                    customData = "";
                }
                uc.customData = customData;

                if (fragmentArgs.containsKey("parseId")) {
                    parseId = fragmentArgs.getString("parseId");
                } else {
                    parseId = "";
                }
                uc.parseId = parseId;

                // Only the chat type records showConversationFlag, which defaults to "0". exitChat
                // compares it with "1" when it restores the conversation button.
                if (ELVA_CHATBOT == this.showType) {
                    if (fragmentArgs.containsKey("showConversationFlag")) {
                        uc.showConversationFlag = fragmentArgs.getString("showConversationFlag");
                    } else {
                        uc.showConversationFlag = "0";
                    }
                }

                // The VIP URL is taken only when both keys are present; the value under
                // "isVIPChat" itself is not read.
                if (fragmentArgs.containsKey("isVIPChat") && fragmentArgs.containsKey("vipChatUrl")) {
                    vipChatUrl = fragmentArgs.getString("vipChatUrl");
                }

            }

            Logger.getInstance();
            Logger.log("ChatMainActivity onCreate() getParams ok");
        }else{
            Logger.getInstance();
            Logger.log("ChatMainActivity onCreate() bundle = null");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        Logger.getInstance();
        Logger.log("ChatMainFragment visible onCreateView()1");


        // Gets every touch the host activity dispatches. On ACTION_DOWN with an EditText focused,
        // a touch outside that field's box hides the keyboard.
        touchListener = new OPActivity.TouchListener() {

            @Override
            public void handleTouch(MotionEvent motionEvent) {

                //Hide soft keyboard if click outside edittext
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = getActivity().getCurrentFocus();
                    if (v instanceof EditText) {
                        // The box is the view's window position plus its width and height. A touch
                        // strictly inside it keeps the keyboard open.
                        int scrcoords[] = new int[2];
                        v.getLocationInWindow(scrcoords);
                        float x = motionEvent.getRawX();
                        float y = motionEvent.getRawY();
                        float left = scrcoords[0];
                        float top = scrcoords[1];
                        float right = left + v.getWidth();
                        float bottom = top + v.getHeight();
                        if (x > left && x < right && y > top && y < bottom) {
                           //focus in EditText
                        }else{
                            hideKeyboard();

                        }
                    }
                }

            }
        };

        ((OPActivity)getActivity()).touchListeners.add(touchListener);



        // On the first creation rootView is null, so the layout is inflated by resource name.
        // Later calls return the stored tree, and onViewCreated sees rootView and skips setup.
        if(rootView == null){
            return inflater.inflate(ResourceUtils.getIdentifier(getActivity(), "layout", "ab__main_message_fragment"), container, false);
        }
        return rootView;

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        /*若Fragment已有View,直接返回，防止重复加载*/

        Logger.getInstance();
        Logger.log("ChatMainFragment visible onViewCreated()1");

        super.onViewCreated(view,savedInstanceState);
        // Skips all setup when the stored tree comes back, so listeners, the client start and the
        // first page load run only once per fragment instance.
        if(this.rootView!=null){
            return;
        }

        this.rootView = view;

        getActivity().setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);

        this.badgeView = new BadgeView(getActivity());

        Logger.getInstance();
        Logger.log("ChatBotActivity onCreate1.1");
        Logger.getInstance();
        Logger.log("ChatBotActivity onCreate1.2");

        /* Set up image loader */
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this.getActivity());
        // Image loading is set up here, before any list adapter can request images.
        ImageLoader.getInstance().init(config);

        // Popup mode builds the views and loads vipChatUrl into the overlay. It returns before the
        // fragment is registered, the client starts or faqDb exists.
        if(ELVA_POPUP == this.showType){
            this.initViews();

            Logger.getInstance().debug("vipchatUrl........................" + this.vipChatUrl);
            // The four size numbers are passed through but openWebPageInView does not read them;
            // flag 0 makes it a GET load with no body.
            this.openWebPageInView(0, 90, 620, 853, this.vipChatUrl, "", 0);
            return;
        }

        // Registers this instance so JsBridge and other code can reach it through ActivityTracker.
        // Each finishing path in exitChat clears the registration first.
        ActivityTracker.setChatFragment(this);

        faqDb = new ChatDataManager();
        faqHelper = new FaqRepository();
        ChatClient.getInstance();
        // The client starts before showMainScreen, so the loaders and sends that the first screen
        // triggers have a running client.
        ChatClient.start();

        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        showMainScreen();

        Logger.getInstance();
        Logger.log("hasWriteContactsPermission 6");

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // fragment is now visible
            Logger.getInstance();
            Logger.log("fragment is visible, showtype is: " + showType);
            userVisible = true;
        } else {
            // fragment is no longer visible
            Logger.getInstance();
            Logger.log("fragment is not visible");
            userVisible = false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Logger.getInstance();
        Logger.log("ChatMainFragment onOptionsItemSelected()1");

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == ResourceUtils.getIdentifier(getActivity(), "id", "action_settings")) {

            // The settings item switches to FAQ mode, which changes what back does. It starts a
            // ChatLoader(0) on a new thread and shows the progress bar only if ChatTextProvider
            // has not loaded yet.
            faqMode = true;

            if(!ChatTextProvider.getInstance().loaded) {
                progressBar.setVisibility(View.VISIBLE);
                ChatLoader cl = new ChatLoader(0);
                Thread thread = new Thread(cl, "窗口一");
                thread.start();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows a one-button alert; the button runs onClickListener and then the dialog closes.
     */
    private void showDialog(String msg, String btn, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(btn, onClickListener)
                .create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {


        Logger.getInstance();
        Logger.log("ChatMainFragment onActivityResult()1");

        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the gallery pick from onOpenAlbum, 1111 the web file chooser from
        // ChatWebChromeClient, and 2222 speech input from onChangeWordVoice.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 1) {

                Logger.getInstance();
                Logger.log("onActivityResult upload 1");

                // On API 23 and later without write-storage permission, the Uri is stored and
                // permission is requested with code 100. With a rationale dialog, the request
                // happens only after OK. onRequestPermissionsResult resumes the upload.
                if (Build.VERSION.SDK_INT >= 23) {

                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Logger.getInstance().debug("SDK 23  NO read or write External_storage permission！");

                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialog(getString(ResourceUtils.getIdentifier(getActivity().getApplicationContext(), "string", "permission_denied_message")), "OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                                    }
                                }

                            });
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }
                        pendingImageUri = data.getData();
                        return;
                    }
                }


                Uri uri = data.getData();

                try {
                    // A failed lookup and a null path both show the no_png_upload toast and stop,
                    // without touching the chat.
                    imagePath = StringUtils.getImageAbsolutePath(getActivity(), uri);
                } catch (Exception e) {
                    Logger.getInstance().debug("getImageAbsolutePath Failed! ！");
                    Context ctx = getActivity().getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "no_png_upload")), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                if (imagePath == null) {
                    Context ctx = getActivity().getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "no_png_upload")), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                // On API 23 and later, external storage must be mounted, because sendImage writes
                // its compressed copy there first.
                if (Build.VERSION.SDK_INT >= 23
                        && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Context ctx = getActivity().getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "no_png_upload")), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                try {
                    Logger.getInstance().debug("Owning the authority to read and write SD card！And the directory of External Storage is：" +
                            Environment.getExternalStorageDirectory().getCanonicalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The limit is in decimal kilobytes. A 4,100,000-byte file gives 4100, which is
                // over 4000, so it is rejected with smaller_picture. A 3,900,000-byte file gives
                // 3900 and goes on to sendImage, which re-encodes it and checks 2000 KB again.
                File source = new File(imagePath);
                if ((source.length() / 1000) > 4000) {

                    Context ctx = getActivity().getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "smaller_picture")), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    Logger.getInstance().debug("Origin absolutePath of image______>>>>>>>> " + imagePath + "image size: " + (source.length() / 1000) + "KB");
                    sendImage(true);
                    return;
                }
            }

            else if (requestCode == 1111) {

                // API 21 and later use the array callback filled by parseResult. Older versions
                // pass one Uri. Either callback is cleared after use so a later chooser gets its
                // own callback.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (uploadCallback == null)
                        return;
                    uploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadCallback = null;
                }
                else {
                    if (filePathCallback == null)
                        return;
                    Uri result = data.getData();
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
                return;
            }
            else if (requestCode == 2222) {
                // Only the first result is used, since onChangeWordVoice asks for one. It is
                // appended to the existing text and the cursor moved to the end: "hi " plus
                // "there" gives "hi there" with the cursor at 8.
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    StringBuffer sb = new StringBuffer(inputEdit.getText().toString());
                    sb.append(matches.get(0));
                    inputEdit.setText(sb.toString());
                    inputEdit.setSelection(sb.length());
                    return;
                }
            }
        } else if (resultCode == getActivity().RESULT_CANCELED && requestCode == 1111) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (uploadCallback == null)
                    return;
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            else {
                if (filePathCallback == null)
                    return;
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the phone-state permission. A denial clears phoneStateGranted, and either way
        // showMainScreen builds the screen afterwards.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "READ_PHONE_STATE ALLOWED", Toast.LENGTH_SHORT).show();
                } else {
                    ChatApp.ChatAppHolder.getInstance().phoneStateGranted = false;
                    Toast.makeText(getActivity(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
                }
                showMainScreen();
                break;

            // Code 100 resumes the gallery pick kept in pendingImageUri. On grant the path is
            // resolved and sendImage(true) runs; if the lookup fails, the image is dropped without
            // a message.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        imagePath = StringUtils.getImageAbsolutePath(getActivity(), pendingImageUri);
                    } catch (Exception e) {
                        imagePath = null;
                    }
                    if (imagePath != null) {
                        sendImage(true);
                    }
                    break;
                }
                // On denial, a dialog offers the app's own settings page, and falls back to the
                // general app list when that screen cannot be opened.
                showDialog(
                        getString(ResourceUtils.getIdentifier(getActivity().getApplicationContext(), "string", "permission_denied_message")),
                        getString(ResourceUtils.getIdentifier(getActivity().getApplicationContext(), "string", "setting")), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    startActivity(intent);
                                }
                            }
                        });
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void sendImage(boolean check_upload) {

        File source = null;
        Bitmap bitmap;

        if (check_upload) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills outWidth and outHeight without allocating pixels, so the null result
            // is expected.
            options.inJustDecodeBounds = true;  //只读取bitmap信息（长宽字节数等）not the bitmap itself
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            Logger.getInstance().debug(" origin Bitmap  width==：" + options.outWidth + " height:::" + options.outHeight);

            // A sample size of N divides each side by N: a 4000x3000 image decoded with 2 comes
            // out at 2000x1500.
            options.inSampleSize = StringUtils.calculateInSampleSize(options, 2000, 2000);
            // ARGB_4444 uses 2 bytes per pixel instead of 4, so 2000x1500 needs about 6 MB instead
            // of 12 MB.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inJustDecodeBounds = false;

            try {
                bitmap = BitmapFactory.decodeFile(imagePath, options); //读取大图（根据inSampleSize缩放）.
                if (bitmap == null) {
                    Context ctx = getActivity().getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "no_png_upload")), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                Logger.getInstance().debug("compressed Bitmap ：width：：" + options.outWidth + "height:::" + options.outHeight + "size:" + StringUtils.getBitmapSize(bitmap) / 1024 + "KB");
            } catch (OutOfMemoryError e) {
                Logger.getInstance();
                Logger.log("OutOfMemoryErrorOutOfMemoryErrorOutOfMemoryErrorOutOfMemoryError");
                return;
            }

            Logger.getInstance();
            Logger.log("onActivityResult upload 2");
            String fileName = ChatApp.ChatAppHolder.getInstance().userConfig.userId + "_" + Long.toString(System.currentTimeMillis());
            // The external folder is tried first. If mkdir cannot create it, the app's internal
            // files folder is used instead.
            String cacheDir = Environment.getExternalStorageDirectory() + "/ElvaUploadImg/";
            Logger.getInstance();
            Logger.log("onActivityResult upload 3");
            File cacheDirFile = new File(cacheDir);

            if (!cacheDirFile.exists()) {

                cacheDirFile.mkdir();
                if (!cacheDirFile.exists()) {
                    cacheDir = this.getActivity().getApplicationContext().getFilesDir() + "/ElvaUploadImg/";
                    cacheDirFile = new File(cacheDir);
                    if (!cacheDirFile.exists()) {
                        cacheDirFile.mkdir();
                    }
                }
            }

            File saveImage = new File(cacheDir, fileName + ".png");

            try {
                saveImage.createNewFile();

                FileOutputStream fOut = new FileOutputStream(saveImage);
                try {
                    // PNG is lossless, so compress ignores the quality value 10.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut)) {
                        fOut.flush();
                    }
                } finally {
                    fOut.close();
                }

                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            source = saveImage;
        }
        else {
            source = new File(imagePath);
        }

        // Second limit of 2000 decimal KB on the file actually uploaded; over the limit only a
        // toast is shown.
        if ((source.length() / 1000) > 2000) {
            Context ctx = getActivity().getApplicationContext();
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(ctx, getString(ResourceUtils.getIdentifier(ctx, "string", "smaller_picture")), duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{

            ImageUploader imageUploader = new ImageUploader(ChatMainFragment.this.getActivity(), source);
            Thread thread = new Thread(imageUploader, "窗口一");
            thread.start();

            UserConfig sdkConfig = ChatApp.ChatAppHolder.getInstance().userConfig;
            Map data = new HashMap();
            data.put("imgFlag", "1");
            data.put("msg", "file://" + source.getAbsolutePath());
            // The echo goes to whichever list is on screen, matching the channel that text
            // messages use.
            if (ChatMainFragment.this.showConversation) {
                ChatMainFragment.this.addConversationEntry(sdkConfig.userName, sdkConfig.playerId, data, 0);
            } else {
                ChatMainFragment.this.addMessageEntry(sdkConfig.userName, sdkConfig.playerId, data, 0);
            }
            ChatMainFragment.this.hideKeyboard();
        }
        // Cleared even after the too-large toast, so a stale path cannot be sent again.
        imagePath = null;
    }




    /* For choose UI page */
    private void showMainScreen() {

        Logger.getInstance();
        Logger.log("ChatMainFragment visible showMainScreen.this.showType="+this.showType);

        // Type 4 and unknown values fall to default and build nothing; the popup page is handled
        // earlier, in onViewCreated.
        switch (this.showType) {
            case ELVA_CHATBOT:
                loadChatScreen();
                break;
            case ELVA_FAQ:
                faqMode = true;
                showFaq(faqQuestion);
                break;
            /*FAQ List page*/
            case ELVA_FAQLIST:
                showFaqList();
                break;
            case ELVA_MAGGIE:
                loadConversationScreen();
                break;
            default:
                break;
        }

    }

    public final void onSendMsgClick(View toopView) {

        // A disabled button means the trimmed input is empty or too long (see updateSendButton).
        // Taps on the container are then ignored.
        if (sendButton.isEnabled() == false) {
            return;
        }

        if (showConversation) {
            sendConversationMessage(false, "");
        }
        else {
            sendMessage(false, "");
        }
    }


    public final void sendMessage(boolean hasImage, String imageURL) {

        // While ChatTextProvider reports "disconnect", nothing is sent and the typed text stays in
        // the box.
        if (!checkConnection()) {
            return;
        }


        String msg;
        String msgType;

        UserConfig sdkConfig = ChatApp.ChatAppHolder.getInstance().userConfig;

        Map data = new HashMap();

        // For text, the box is cleared, the suggestion lists are emptied and the top bar is
        // hidden. For an image, msg is the uploaded URL and imgFlag marks it.
        if (!hasImage) {
            if (inputEdit == null) {
                return;
            }

            msg = inputEdit.getText().toString();

            // Clearing the text fires the TextWatcher, which disables the send button again.
            inputEdit.setText("");

            suggestionActions.clear();
            suggestionReplies.clear();
            hideTopBar();

            msgType = "0"; // Text message

        }

        else {
            msg = imageURL;
            data.put("imgFlag", "1");
            msgType = "1"; // Image message
        }

        data.put("msg", msg);

        // Image messages are not echoed here because sendImage already added a local-file entry
        // for them.
        if (!hasImage) {
            addMessageEntry(sdkConfig.userName, sdkConfig.playerId, data, 0);
        }
        hideKeyboard();

        // Type "0" is text and "1" an image. The bot channel takes a FaqMessage, while
        // sendConversationMessage sends a TextMessageEvent.
        FaqMessage faqMsg = new FaqMessage(msg, msgType);
        ChatClient.getInstance();
        ChatClient.send(faqMsg);
    }

    /**
     * Mirrors sendMessage for the conversation channel: same connection check, input reset and
     * echo, but the entry goes to conversationMessages and a TextMessageEvent is sent.
     */
    public final void sendConversationMessage(boolean hasImage, String imageURL) {


        if (!checkConnection()) {
            return;}

        String msg ;
        String msgType;

        UserConfig sdkConfig = ChatApp.ChatAppHolder.getInstance().userConfig;
        Map data = new HashMap();

        if (!hasImage) {
            if (inputEdit == null) {
                return;
            }

            msg = inputEdit.getText().toString();

            inputEdit.setText("");

            suggestionActions.clear();
            suggestionReplies.clear();
            hideTopBar();

            msgType = "0"; // Text message

        }
        else {
            msg = imageURL;
            data.put("imgFlag", "1");
            msgType = "1"; // Image message
        }

        data.put("msg", msg);

        if (!hasImage) {
            addConversationEntry(sdkConfig.userName, sdkConfig.playerId, data, 0);
        }

        hideKeyboard();

        TextMessageEvent msg2 = new TextMessageEvent(msg,msgType);
        ChatClient.getInstance();
        ChatClient.send(msg2);
    }



    /**
     * The picked image comes back through onActivityResult with request code 1.
     */
    public final void onOpenAlbum(View v) { //从相册导入图片
        Intent in;

        in = new Intent(Intent.ACTION_GET_CONTENT);
        in.setType("image/*"); //import all image files
        startActivityForResult(in, 1);
    }

    public final void onManuClick(View v) {
        getActivity().openOptionsMenu();
    }
    public final void onMsgShowClick(View v) {
        // State 1 hides the conversation list (escalating to the badge state when a reply is
        // pending), so showConversation is false and refreshMessageList redraws the bot list.
        refreshConversationState(1);
        refreshMessageList();
    }

    public final void onConversationShowClick(View v) {
        // State 2 shows the conversation list and zeroes the unread count. conversationOpened
        // makes back return to the bot list later, and the last conversation message's timeStamp
        // is saved as the read time.
        refreshConversationState(2);
        refreshConversationList();
        conversationOpened = true;
        badgeArmed = false;
        StringUtils.hideSoftKeyboard(v);

        if(null != v) {
            if(this.conversationMessages.size() > 0) {
                String time = this.conversationMessages.get(this.conversationMessages.size()-1).timeStamp;

                ChatConfig.getInstance().updateReadTime(time);

            }


        }
    }

    /**
     * Same switch as the conversation button, but the read time is saved first and
     * conversationOpened is cleared, so back from here logs off and finishes instead of returning
     * to the bot list.
     */
    public final void switchToConversation() {
        if (this.conversationMessages.size() > 0) {
            ChatConfig.getInstance().updateReadTime(
                    this.conversationMessages.get(this.conversationMessages.size() - 1).timeStamp);
        }
        refreshConversationState(2);
        refreshConversationList();
        conversationOpened = false;
        badgeArmed = false;
    }

    public final void closeWebView() {
        // Posted to the UI thread so callers on other threads can use it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewContainer.setVisibility(View.GONE);
                webViewShowing = false;
                menuButton.setVisibility(View.GONE);
            }
        });
    }

    /** 关闭Fragment**/
    public final void exitChat(boolean force) {

        // A forced exit logs off at once. The transfer value comes from the last message whose
        // commentStatus is 2 or 3: statuses [3, 0, 2] give "1", [2, 3] give "2", and none of them
        // gives "1".
        if (force) {
            String istransfer = "1";
            for(int index = 0; index < chatMessages.size(); index++){
                ChatMessage message = chatMessages.get(index);

                if(2 == message.commentStatus){
                    istransfer = "1";
                }else if(3 == message.commentStatus){
                    istransfer = "2";
                }
            }

            //Send bot Logoff event
            BotLogoffEvent logoffEvent = new BotLogoffEvent(1,istransfer);
            ChatClient.getInstance();
            ChatClient.send(logoffEvent);
            ActivityTracker.setChatFragment(null);
            getActivity().finish();
            return;
        }

        // In FAQ mode with the overlay up, back leaves at once. With the chat on top, a logoff is
        // sent and the overlay is brought back instead of leaving.
        if (faqMode) {
            Logger.getInstance();
            Logger.log(" ChatMainFragment FAQ模式下退出");
            if (webViewShowing) {

                Logger.getInstance();
                Logger.log(" ChatMainFragment 网页模式下直接退出");
                getActivity().finish();
                return;
            }

            Logger.getInstance();
            Logger.log("ChatMainFragment 聊天模式下先发消息再回到网页");

            String istransfer = "1";
            for(int index = 0; index < chatMessages.size(); index++){
                ChatMessage message = chatMessages.get(index);

                if(2 == message.commentStatus){
                    istransfer = "1";
                }else if(3 == message.commentStatus){
                    istransfer = "2";
                }
            }

            //Send bot Logoff event
            BotLogoffEvent logoffEvent = new BotLogoffEvent(1,istransfer);
            ChatClient.getInstance();
            ChatClient.send(logoffEvent);

            webViewContainer.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);

            webViewShowing = true;
            return;
        }

        // With the conversation list shown, an overlay opened from chat is blanked and hidden.
        // Otherwise conversationOpened decides between returning to the bot list and logging off
        // with type 2.
        if (showConversation) {
            if (webViewShowing && !directShowFaq) {
                String data = "";
                // Loading empty HTML stops the current page before the container is hidden.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                webViewContainer.setVisibility(View.GONE);

                webViewShowing = false;
            } else {
                exitPending = false;

                if (conversationOpened) {
                    refreshConversationState(1);
                    refreshMessageList();
                    this.setInputVisible(true);
                    return;
                }else{
                    BotLogoffEvent logoffEvent = new BotLogoffEvent(2, "");
                    ChatClient.getInstance();
                    ChatClient.send(logoffEvent);
                    ActivityTracker.setChatFragment(null);
                    getActivity().finish();
                    return;
                }
            }
        } else {
            exitPending = false;
            Logger.getInstance();
            Logger.log(" ChatMainFragment 普通退出 isWebViewOpen：" + this.webViewShowing + ", isDirectShowFAQ:" + this.directShowFaq);

            if (this.webViewShowing && !this.directShowFaq) {
                String data = "";
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                webViewContainer.setVisibility(View.GONE);

                // After the overlay closes, the conversation control is restored: a positive
                // unread count gives state 3, showConversationFlag "1" gives state 1, and anything
                // else gives state 0.
                this.webViewShowing = false;

                // Refresh conversation flag
                if (ChatApp.ChatAppHolder.getInstance().unreadCount > 0) {
                    refreshConversationState(3);
                }
                else if (StringUtils.isEqual("1", ChatApp.ChatAppHolder.getInstance().userConfig.showConversationFlag)) {
                    refreshConversationState(1);
                }
                else {
                    refreshConversationState(0);
                }

            }
            else {
                // Same transfer-value rule as the forced exit, then logoff, unregister and finish.
                String istransfer = "1";
                for(int index = 0; index < chatMessages.size(); index++){
                    ChatMessage message = chatMessages.get(index);

                    if(2 == message.commentStatus){
                        istransfer = "1";
                    }else if(3 == message.commentStatus){
                        istransfer = "2";
                    }
                }

                //Send bot Logoff event
                BotLogoffEvent logoffEvent = new BotLogoffEvent(1,istransfer);
                ChatClient.getInstance();
                ChatClient.send(logoffEvent);
                ActivityTracker.setChatFragment(null);
                getActivity().finish();
            }
        }
    }


    /**
     * True when at least one installed activity handles the speech-recognition intent; initViews
     * uses it to show or hide the voice button.
     */
    private boolean hasSpeechRecognizer() {
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities == null || activities.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each view is touched only when its visibility differs. The voice button comes back only when
     * voiceEnabled, and hiding the row also hides the keyboard.
     */
    public final void setInputVisible(final boolean isShow) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    if (inputEdit.getVisibility() != View.VISIBLE) {
                        inputEdit.setVisibility(View.VISIBLE);
                    }
                    if (albumButton.getVisibility() != View.VISIBLE) {
                        albumButton.setVisibility(View.VISIBLE);
                    }
                    if (sendButton.getVisibility() != View.VISIBLE) {
                        sendButton.setVisibility(View.VISIBLE);
                    }
                    if (voiceEnabled && voiceButton.getVisibility() != View.VISIBLE) {
                        voiceButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideKeyboard();

                    if (inputEdit.getVisibility() != View.GONE) {
                        inputEdit.setVisibility(View.GONE);
                    }
                    if (albumButton.getVisibility() != View.GONE) {
                        albumButton.setVisibility(View.GONE);
                    }
                    if (sendButton.getVisibility() != View.GONE) {
                        sendButton.setVisibility(View.GONE);
                    }
                    if (voiceButton.getVisibility() != View.GONE) {
                        voiceButton.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void initViews() {

        Logger.getInstance();
        Logger.log("showChatView");


        // The title and the top-bar buttons are looked up in the host activity's layout, the rest
        // in rootView, all by resource name through ResourceUtils, so both layouts must define
        // these ids.
        titleView = (TextView)getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__main_title_op"));

        // The game name wins when set; otherwise the app name is the title.
        if (ChatApp.ChatAppHolder.getInstance().appInfo.gameName != null) {
            Logger.getInstance().debug("gamenamebuweikong shi: " + ChatApp.ChatAppHolder.getInstance().appInfo.gameName);

            titleView.setText(ChatApp.ChatAppHolder.getInstance().appInfo.gameName);
        } else {
            titleView.setText(ChatApp.ChatAppHolder.getInstance().appInfo.appName);
        }

        this.progressBar = (ProgressBar)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__progress_main"));
        this.progressBar.setVisibility(View.GONE);

        this.titleLayout = (RelativeLayout) getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__title_op"));

        this.replyLayout = (LinearLayout)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__reply_layout"));


        this.webViewContainer = (RelativeLayout)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__webview_container"));
        this.webView = (WebView)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__webview_main"));


        this.webProgressBar = (ProgressBar)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__msg_web_progress"));
        this.webProgressBar.setVisibility(View.GONE);


        // The first chrome client shows the web progress bar below 80 and hides it from 80 on: 79
        // shows it, 80 hides it. loadWebPage later replaces it with ChatWebChromeClient.
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (80 <= progress) {
                    if (View.GONE != webProgressBar.getVisibility()) {
                        webProgressBar.setVisibility(View.GONE);
                    }
                }
                else {
                    if (webProgressBar.getVisibility() != View.VISIBLE) {
                        webProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

        });


        this.topBar = (LinearLayout) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__action_bar_top")); //dynamic button group
        // Suggestion buttons from an earlier screen are removed; hideTopBar later hides the whole
        // bar after each send or reply.
        this.topBar.removeAllViewsInLayout();

        messageList = (ListView) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__msg_list"));

        this.backButton = (ImageButton)getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "ab__btn_back_op"));

        this.msgButton = (ImageButton)getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__btn_msg_op"));
        this.msgButton.setVisibility(View.GONE);
        this.conversationButton = (ImageButton)getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__btn_conversation_op"));

        // The conversation button starts disabled and transparent; refreshConversationState later
        // sets its visibility by state.
        this.setConversationButtonVisible(false);

        this.faqListButton = (ImageButton)getActivity().findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__btn_faqlist"));

        Logger.getInstance();
        Logger.log(" ChatMainFragment conversationShowButton.setVisibility(View.GONE)：" + conversationButton.getVisibility());

        this.menuButton = (ImageButton) getActivity().findViewById(ResourceUtils.getIdentifier(getActivity(), "id", "ab__btn_manu_op"));
        this.menuButton.setVisibility(View.GONE);

        Logger.getInstance();
        Logger.log("ChatBotActivity onCreate1.3");

        this.sendButton = (ImageButton)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__input_send_btn"));
        this.sendButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        this.sendButtonContainer = (RelativeLayout)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__input_send_btnParent"));
        // Taps are taken on the container around the send button. onSendMsgClick still checks the
        // button's own enabled state.
        sendButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSendMsgClick(v);

            }
        }); //Send button listener setOnClickListener

        this.albumButton=(ImageButton)rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__open_album"));
        albumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onOpenAlbum(v);
            }
        });
        this.voiceButton = (ImageButton) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "ab__chat_word_voice"));
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onChangeWordVoice(v);
            }
        });

        this.goodButton = (Button) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "ab__reply_good"));
        this.goodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodClick(v);
            }
        });

        this.badButton = (Button) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "ab__reply_bad"));
        this.badButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBadClick(v);
            }
        });

        // The voice button appears only when a recognizer exists, and voiceEnabled records the
        // result for setInputVisible.
        if (this.hasSpeechRecognizer()) {
            this.voiceEnabled = true;
            this.voiceButton.setVisibility(View.VISIBLE);
        } else {
            this.voiceButton.setVisibility(View.GONE);
        }

        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        this.bottomArea = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(),"id", "ab__bottom_area"));

        inputEdit = (EditText) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "ab__input_edit"));

        Logger.getInstance();
        Logger.log("ChatBotActivity onCreate4");


        // Length watcher: beforeTextChanged keeps the sequence, and afterTextChanged compares its
        // length with ChatConfig.getMaxInputLength(). The first time it is longer, a toast shows
        // and the text turns red; overLimit stops repeat toasts until the length drops under 200,
        // which resets it and turns the text black. onTextChanged re-evaluates the send button on
        // every edit.
        inputEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private boolean overLimit;

            @Override
            public void afterTextChanged(Editable s)
            {
                try
                {
                    int editStart = inputEdit.getSelectionStart();
                    int editEnd = inputEdit.getSelectionEnd();
                    Context ctx = getActivity().getApplicationContext();

                    int maxLen = ChatConfig.getMaxInputLength();

                    // Warns once per overrun: further typing past the limit shows no more toasts
                    // while overLimit stays true.
                    if (previousText.length() > maxLen && !overLimit) {
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(ctx, String.format(getString(
                                        ResourceUtils.getIdentifier(ctx, "string", "no_more_than_chars")), maxLen), duration);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        inputEdit.setTextColor(Color.RED);
                        overLimit = true;
                    }
                    if (previousText.length() < 200) {
                        overLimit = false;

                        inputEdit.setTextColor(Color.BLACK);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();

            }
        });



        mainLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "rl_id1"));
        secondaryLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "rl_id2"));
        fullImageView = (ImageView) rootView.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "id", "imageViewFull"));
        // The full-size image closes on tap and the normal layout returns.
        fullImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fullImageView.getVisibility() == View.VISIBLE) {
                    mainLayout.setVisibility(View.VISIBLE);
                    secondaryLayout.setVisibility(View.GONE);
                    fullImageView.setVisibility(View.GONE);
                }
            }
        });

        // Sets the send button to match the current text, which is disabled when the box is empty.
        updateSendButton();
    }


    /**
     * ChatLoader(0) loads the bot chat on a worker thread while the progress bar shows;
     * hideProgress can be called from any thread to remove it.
     */
    private void loadChatScreen() {

        initViews();

        progressBar.setVisibility(View.VISIBLE);

        ChatLoader cl = new ChatLoader(0);
        Thread thread = new Thread(cl, "窗口一");
        thread.start();
    }

    /**
     * Same as loadChatScreen but with ChatLoader(1), which loads the conversation screen.
     */
    private void loadConversationScreen() {

        initViews();

        progressBar.setVisibility(View.VISIBLE);

        ChatLoader cl = new ChatLoader(1);

        Thread thread = new Thread(cl, "窗口一");
        thread.start();
    }


    private void showFaq(String paramString) {

        initViews();


        // Marks the overlay as the whole screen, so back logs off and finishes rather than
        // revealing an empty chat.
        this.directShowFaq = true;

        final String faqurl = ChatTextProvider.getFaqUrl(paramString);
        Logger.getInstance().debug("Faqurl........................" + faqurl);

        this.openWebPageInView(0, 90, 620, 853, faqurl, "", 0);

    }

    /**
     * Opens the FAQ list from ChatTextProvider in the overlay as the whole screen, with a GET load
     * and no cache.
     */
    private void showFaqList() {

        initViews();


        this.directShowFaq = true;

        final String s = ChatTextProvider.getFaqListUrl();
        Logger.getInstance().debug("FaqListUrl....................." + s);

        this.openWebPageInView(0, 90, 620, 853, s, "", 0);
    }


    /**
     * Builds a conversation entry from map. Flag 1 marks a reply from the other side and 0 the
     * user's own message. "GMName" overrides the name, timeStamp doubles as messageId, and an
     * empty player id leaves playerId unset.
     */
    public final void addConversationEntry(String s1, String s2, Map<String, String> map, int flag) {


        ChatMessage m1 = new ChatMessage();

        m1.name = s1;
        if (map.containsKey("GMName")) {
            m1.name = map.get("GMName");
        }

        //for service message, add time

        if (map.containsKey("timeStamp")) {

            m1.timeStamp = map.get("timeStamp");
            m1.messageId = map.get("timeStamp");
        }

        if (!s2.equals("")) {
            m1.playerId = s2;
        }


        //case of service message
        if (1 == flag) {
            // commentStatus and startFlag go through Integer.parseInt, so a non-numeric value
            // throws NumberFormatException and the entry is not added.
            if (map.containsKey("commentStatus")) {
                m1.commentStatus = Integer.parseInt(map.get("commentStatus"));
            } else {
                m1.commentStatus = 0;
            }

            if (map.containsKey("startFlag") && map.containsKey("startStr")) {
                m1.startFlag = Integer.parseInt(map.get("startFlag"));
                m1.startStr = map.get("startStr");
            } else {
                m1.startFlag = 0;
            }

            String urlTitle = map.get("urlTitle");
            String urlContent = map.get("urlContent");

            // A link is attached only when both its title and content are non-empty.
            if ((null != urlTitle && !urlTitle.equals("")) && (null != urlContent && !urlContent.equals(""))) {
                m1.urlFlag = 1;
                m1.urlTitle = urlTitle;
                m1.urlContent = urlContent;
            }

            urlTitle = map.get("url2Title");
            urlContent = map.get("url2Content");
            String urlType = map.get("url2Type");
            String url2Id = map.get("url2Id");
            // The second link here needs only a title and content. The bot-list version also
            // requires url2Type and stores it.
            if ((null != urlTitle && !urlTitle.equals("")) &&
                    (null != urlContent && !urlContent.equals(""))) {
                m1.url2Flag = 1;
                m1.url2Title = urlTitle;
                m1.url2 = urlContent;
                m1.faqId = url2Id;
            }

            //case of suggestion type are included!!!

            String actionConfig = map.get("actionStr");
            String replyConfig = map.get("replyStr");

            // A null or empty actionStr or replyStr leaves that suggestion list as it was.
            this.parseSuggestions(actionConfig, replyConfig);

            this.hideTopBar();

        }

        //case of waiting message
        if (map.containsKey("actionStr") && map.containsKey("replyStr")) {
            // Any entry, user or reply, that carries both a non-empty actionStr and a non-empty
            // replyStr becomes an action message.
            String actionConfig = map.get("actionStr");

            String replyConfig = map.get("replyStr");

            if (!(actionConfig.equals("") || replyConfig.equals(""))) {

                m1.actionFlag = 1;
                m1.actionStr = actionConfig;
                m1.replyStr = replyConfig;
            }
        }

        m1.content = map.get("msg");

        //For image message
        if (map.containsKey("imgFlag")) {
            m1.imageFlag = 1;
            if (m1.content.startsWith("file://")) {
                m1.isLocalImage = true;
            }
        }

        m1.flag = flag;
        // refreshConversationList does nothing while the conversation list is hidden, so the entry
        // only appears after the next switch.
        conversationMessages.add(m1);
        this.refreshConversationList();
    }

    /**
     * Builds a bot-list entry from map with the same rules as addConversationEntry, except that
     * the name is never overridden and the second link also needs url2Type.
     */
    public final void addMessageEntry(String s1, String s2, Map<String, String> map, int flag) {

        ChatMessage m1 = new ChatMessage();
        m1.name = s1;

        if (map.containsKey("timeStamp")) {
            m1.timeStamp = map.get("timeStamp");
            m1.messageId = map.get("timeStamp");
        }

        if (!s2.equals("")) {
            m1.playerId = s2;
        }

        if (1 == flag) {
            if (map.containsKey("commentStatus")) {
                m1.commentStatus = Integer.parseInt(map.get("commentStatus"));
            } else {
                m1.commentStatus = 0;
            }

            if (map.containsKey("startFlag") && map.containsKey("startStr")) {
                m1.startFlag = Integer.parseInt(map.get("startFlag"));
                m1.startStr = map.get("startStr");
            } else {
                m1.startFlag = 0;
            }

            String urlTitle = map.get("urlTitle");
            String urlContent = map.get("urlContent");

            if ((null != urlTitle && !urlTitle.equals("")) && (null != urlContent && !urlContent.equals(""))) {
                m1.urlFlag = 1;
                m1.urlTitle = urlTitle;
                m1.urlContent = urlContent;
            }

            urlTitle = map.get("url2Title");
            urlContent = map.get("url2Content");
            String urlType = map.get("url2Type");
            String url2Id = map.get("url2Id");
            // The second link needs a title, content and type. Example: url2Type "" with the other
            // two set gives no second link.
            if ((null != urlTitle && !urlTitle.equals("")) &&
                    (null != urlContent && !urlContent.equals("")) &&
                    (null != urlType && !urlType.equals(""))) {
                m1.url2Flag = 1;
                m1.url2Title = urlTitle;
                m1.url2 = urlContent;
                m1.faqId = url2Id;
                m1.url2Type = urlType;
            }

            //case of suggestion type are included!!!

            String actionConfig = map.get("actionStr");

            String replyConfig = map.get("replyStr");

            this.parseSuggestions(actionConfig, replyConfig);

            this.hideTopBar();
        }

        //case of waiting message
        if (map.containsKey("actionStr") && map.containsKey("replyStr")) {

            String actionConfig = map.get("actionStr");
            String replyConfig = map.get("replyStr");

            if (!(actionConfig.equals("") || replyConfig.equals(""))) {

                m1.actionFlag = 1;
                m1.actionStr = actionConfig;
                m1.replyStr = replyConfig;
            }
        }

        m1.content = map.get("msg");
        if (map.containsKey("imgFlag")) {
            m1.imageFlag = 1;

            if (m1.content.startsWith("file://")) {
                m1.isLocalImage = true;
            }
        }

        m1.flag = flag;

        chatMessages.add(m1);

        // Returns without redrawing while the conversation list is shown; the entry appears when
        // the bot list is displayed again.
        this.refreshMessageList();
    }

    /**
     * Callable from any thread: it posts to the UI thread and adds a reply with flag 1 under the
     * name "Bot". The map is read only when the Runnable runs, so callers should not change it
     * afterwards.
     */
    public final void showBotReply(final Map<String, String> s) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addMessageEntry("Bot", "", s, 1);
            }
        });
    }

    /**
     * Same as showBotReply, but the reply goes into the conversation list under a fixed sender
     * name.
     */
    public final void showMaggieReply(final Map<String, String> s) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addConversationEntry("Maggie", "", s, 1);
            }
        });
    }

    /**
     * Name and player id are read on the calling thread. The entry goes into the conversation list
     * as the user's own message, with flag 0.
     */
    public final void sendUserMessage(int flag, final Map<String, String> s) {

        final String name = ChatApp.ChatAppHolder.getInstance().userConfig.userName;
        final String id = ChatApp.ChatAppHolder.getInstance().userConfig.playerId;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                addConversationEntry(name, id, s, 0);
            }
        });
    }

    /**
     * Sets the shared waitingReply flag, which makes refreshConversationState(1) escalate to the
     * badge state. It also adds a placeholder entry that has no content.
     */
    public final void showWaitingReply() {

        ChatApp.ChatAppHolder.getInstance().waitingReply = true;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ChatMessage cmessage = new ChatMessage();
                // Flag 10 with commentStatus 1 marks the waiting placeholder for the list adapter.
                cmessage.flag = 10;
                cmessage.commentStatus = 1;
                conversationMessages.add(cmessage);

                refreshConversationList();
            }
        });
    }


    private void parseSuggestions(String actionConfig, String replyConfig) {

        if ((null != actionConfig && !actionConfig.equals(""))) {
            // The pipe is escaped because split takes a regular expression. "A|B|C" gives three
            // items, and "A||B" gives A, an empty item and B. Trailing empties are dropped, so
            // "A|B|" gives two items.
            String[] actionStr = actionConfig.split("\\|");
            this.suggestionActions.clear();
            for (int i = 0; i < actionStr.length; i++) {

                this.suggestionActions.add(actionStr[i]);
            }
        }

        if ((null != replyConfig && !replyConfig.equals(""))) {
            String[] replyStr = replyConfig.split("\\|");
            this.suggestionReplies.clear();
            for (int i = 0; i < replyStr.length; i++) {
                this.suggestionReplies.add(replyStr[i]);
            }
        }

    }

    /**
     * Hides the whole suggestion bar; nothing here shows it again.
     */
    public final void hideTopBar() {
        this.topBar.setVisibility(View.GONE);
    }

    /**
     * The button is enabled when the trimmed text is between 1 and the maximum length, inclusive.
     * "   " trims to length 0 and disables it. State and alpha change only on a transition, and
     * 255 or 80 gives the enabled or faded look.
     */
    private void updateSendButton() {
        String text = inputEdit.getText().toString().trim();
        if (text.length() != 0 && text.length() <= ChatConfig.getMaxInputLength()) {
            if (sendButton.isEnabled() == false) {
                sendButton.setEnabled(true);
                sendButton.getBackground().setAlpha(255);
            }
        }
        else {
            if (sendButton.isEnabled() == true) {

                sendButton.setEnabled(false);
                sendButton.getBackground().setAlpha(80);
            }
        }
    }

    /**
     * Prepares the overlay web view for a new page. It hides the keyboard, shows the container,
     * marks webViewShowing, picks the cache mode from refreshUrl, enables JavaScript and adds
     * JsBridge. Callers load the page themselves afterwards.
     */
    final void loadWebPage(boolean lightProgressBar, String refreshUrl)
    {
        hideKeyboard();

        if (webProgressBar.getVisibility() != View.GONE) {
            webProgressBar.setVisibility(View.GONE);
        }

        if (webViewContainer.getVisibility() != View.VISIBLE) {
            webViewContainer.setVisibility(View.VISIBLE);
        }

        webViewShowing = true;

        webView.requestFocus();
        WebSettings wSet = webView.getSettings();

        // With a refreshUrl, default caching is turned on and onPageFinished loads refreshUrl;
        // otherwise the cache is bypassed.
        if (refreshUrl != null &&  refreshUrl != "") {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAppCacheEnabled(true);
        }
        else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAppCacheEnabled(false);
        }

        // Remote WebView debugging is enabled only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }


        // Local file access is off; content-provider access stays on.
        webView.getSettings().setAllowFileAccess(false);
        wSet.setSupportZoom(false);
        wSet.setAllowFileAccess(false);
        wSet.setAllowContentAccess(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0xffffffff);
        // Page scripts can call JsBridge methods under the registered name; it is registered again
        // on every call to this method.
        webView.addJavascriptInterface(new JsBridge(), "ElvaAppSDK");

        // Clicked links load inside the same view. The chrome client is swapped for one that shows
        // progress, so later pages show loading even after a cached FAQ.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Allow all web page enable to open via chat web dialog
                view.setWebChromeClient(new ChatWebChromeClient(false));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {

                if (refreshUrl != null &&  refreshUrl != "") {
                    view.loadUrl(refreshUrl);
                }
            }
        });
        // lightProgressBar true suppresses the web progress bar, which suits content that is
        // already stored locally.
        webView.setWebChromeClient(new ChatWebChromeClient(lightProgressBar));
        // File downloads started by a page are handed to FileDownloadListener.
        webView.setDownloadListener(new FileDownloadListener(getActivity()));
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);

    }



    // used for faq answer

    public final void loadFaqAnswer(final String faqId, final String url, final String postData) {

        // Works like ChatMainFragment$17 but reads the FAQ from faqDb. Stored content is rendered
        // with a null base URL and no refresh URL. Only the network path runs SoftKeyboardResizer.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Faq faq = faqDb.getFaq(faqId);

                if (faq != null && !TextUtils.isEmpty(faq.content)) {


                    loadWebPage(true, "");
                    webView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
                } else {

                    FragmentActivity activity =  getActivity();
                    SoftKeyboardResizer softKeyboardResizer = new SoftKeyboardResizer(activity);

                    loadWebPage(false, "");
                    if (TextUtils.isEmpty(postData)) {
                        webView.loadUrl(url);
                    } else {
                        webView.postUrl(url, postData.getBytes());
                    }
                }
            }
        });
    }



    /**
     * Hides the conversation control with state 0 if it is showing, then loads url with a GET, or
     * POSTs postData when flag is 1. The position and size arguments are not read.
     */
    public final void openWebPage(final int topmargin, final int leftmargin, final int width, final int height, final String url, final String postData, final int flag) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showConversationButton) {
                    refreshConversationState(0);
                }

                FragmentActivity activity =  getActivity();
                SoftKeyboardResizer softKeyboardResizer = new SoftKeyboardResizer(activity);
                loadWebPage(false, "");

                if (1 == flag) {
                    webView.postUrl(url, postData.getBytes());
                }
                else {
                    webView.loadUrl(url);
                }
            }
        });
    }


    /**
     * A lighter setup than loadWebPage: no cache, DOM storage on, links kept inside the view. It
     * adds no JsBridge and keeps the existing chrome client.
     */
    private void openWebPageInView(final int topmargin, final int leftmargin, final int width, final int height, final String url, final String postData, final int flag) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                FragmentActivity activity =  getActivity();
                SoftKeyboardResizer softKeyboardResizer = new SoftKeyboardResizer(activity);

                webViewContainer.setVisibility(View.VISIBLE);
                webViewShowing = true;

                webView.requestFocus();
                // No cache, so each FAQ or popup page is fetched fresh.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.getSettings().setAppCacheEnabled(false);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setBackgroundColor(0xffffffff);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.setDownloadListener(new FileDownloadListener(getActivity()));

                if (1 == flag) {
                    webView.postUrl(url, postData.getBytes());
                }
                else {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Clears focus from the input box first, then hides the keyboard through the window token of
     * whichever view still holds focus. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
     * SHOW_FORCED.
     */
    public final void hideKeyboard() {
        InputMethodManager imm =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            inputEdit.clearFocus();

            if(getActivity().getCurrentFocus()!=null){
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }


        }
    }

    /**
     * One instance is made per page load. suppressProgress true keeps the web progress bar hidden
     * for that load.
     */
    final class ChatWebChromeClient extends WebChromeClient {

        private boolean suppressProgress;

        public ChatWebChromeClient(boolean hideProgress) {
            this.suppressProgress = hideProgress;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public final boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Only one upload callback is held; an older pending one is answered with null before
            // the new one is stored.
            if(uploadCallback != null){
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            uploadCallback = filePathCallback;
            // The chooser result comes back through onActivityResult with request code 1111.
            Intent intent=fileChooserParams.createIntent();
            try{
                startActivityForResult(intent,1111);
            }catch (ActivityNotFoundException e){
                // When no app can pick a file, the callback is dropped and false is returned, so
                // the WebView is not left waiting on it.
                uploadCallback=null;
                return false;
            }
            return true;
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            // Same 80-percent rule as the first chrome client, unless progress is suppressed for
            // this load.
            if (suppressProgress) {
                return;
            }

            if (80 <= progress) {
                if (View.GONE != webProgressBar.getVisibility()) {
                    webProgressBar.setVisibility(View.GONE);
                }
            }
            else {
                if (webProgressBar.getVisibility() != View.VISIBLE) {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Redraws only while the bot list is shown. It wraps the live list in a new adapter and
     * scrolls to the last item; an empty list gives position -1. Exceptions are swallowed, for
     * example when the views are not built yet.
     */
    public final void refreshMessageList() {
        if (showConversation) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    MessageListAdapter messageInfoAdapter = new MessageListAdapter(
                            getActivity(), ChatMainFragment.this.chatMessages);

                    messageList.setAdapter(messageInfoAdapter);
                    messageList.setSelection(messageInfoAdapter.getCount() - 1);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Conversation-list counterpart of refreshMessageList; it redraws only while showConversation
     * is true.
     */
    public final void refreshConversationList() {

        if (!showConversation) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    MessageListAdapter messageInfoAdapter = new MessageListAdapter(
                            getActivity(), ChatMainFragment.this.conversationMessages);

                    messageList.setAdapter(messageInfoAdapter);
                    messageList.setSelection(messageInfoAdapter.getCount() - 1);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The null check covers calls that arrive before initViews has found the bar.
     */
    public final void hideProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((progressBar != null)
                        && (progressBar.getVisibility() != View.GONE)) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /*Hide conversation button*/
    public final void setConversationButtonVisible(final boolean enable) {

        // Uses enabled and alpha rather than visibility, so the button keeps its place in the
        // layout; the badge fades with it. Nothing happens while the fragment is detached.
        Logger.getInstance();
        Logger.log("ChatMainFragment hideConversationShowButton show:"+enable);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        conversationButton.setEnabled(enable);
                        if (enable) {
                            conversationButton.setAlpha(1.0f);
                            badgeView.setAlpha(1.0f);
                        }
                        else {
                            conversationButton.setAlpha(0.0f);
                            badgeView.setAlpha(0.0f);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /*Hide Faqlist button*/
    public final void setFaqListButtonVisible(final boolean show) {

        // Shows or hides the FAQ list button on the UI thread; nothing happens while the fragment
        // is detached.
        Logger.getInstance();
        Logger.log("ChatMainFragment hideFaqlistButton show:"+show);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (show) {

                            if (faqListButton.getVisibility() != View.VISIBLE) {
                                faqListButton.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (faqListButton.getVisibility() != View.GONE) {
                                faqListButton.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * States: 0 hides the conversation control, 1 shows the button with the list hidden, 3 adds
     * the unread badge, and 2 or any larger value shows the conversation list and zeroes the
     * unread count. Negatives act as 0.
     */
    public final void refreshConversationState(int isShowType1) {

        int isShowType;

        // Runs at most twice: state 1 with a pending reply becomes 3 and loops. With unreadCount
        // 0, the count is raised to 1 and the badge shows 1.
        while (true) {
            if (isShowType1 < 0) {
                isShowType = 0;
            } else {
                isShowType = isShowType1;
            }

            // flag
            Logger.getInstance();
            Logger.log(" ChatMainFragment refreshConversationFlag isShowType1：" + isShowType1 + " isShowType：" + isShowType);

            // Recorded before the branches, so an early return in state 3 still leaves
            // conversationFlag at 3.
            this.conversationFlag = isShowType;

            // hide all
            if (isShowType == 0) {
                this.showConversation = false;
                this.showConversationButton = false;
                break;
            }

            // conversation, NOT opened
            if (isShowType1 == 1) {
                if (!ChatApp.ChatAppHolder.getInstance().waitingReply) {
                    this.showConversation = false;
                    this.showConversationButton = true;
                    break;
                }
                if (ChatApp.ChatAppHolder.getInstance().unreadCount == 0) {
                    ChatApp.ChatAppHolder.getInstance().unreadCount = 1;
                }
                // a reply is pending: run again as the ring state
                isShowType1 = 3;
                continue;
            }

            // rings, NOT opened
            if (isShowType1 == 3) {
                // just return because web menu is popped out.
                if (webViewShowing) {
                    // While the overlay is up, state 3 changes neither the flags nor the UI; the
                    // state is applied again when exitChat closes the overlay.
                    return;
                }

                this.showConversation = false;
                this.showConversationButton = true;
                this.badgeArmed = true;

            }
            // conversation, opened
            else {
                this.showConversation = true;
                this.showConversationButton = false;
                ChatApp.ChatAppHolder.getInstance().unreadCount = 0;
            }
            break;
        }

        Logger.getInstance();
        Logger.log(" ChatMainFragment refreshConversationFlag isShowConversation：" + this.showConversation + " isShowConversationBtn：" + this.showConversationButton+",getActivity() is null:" +(getActivity() == null));

        // Without an activity the flags are updated but no view is touched.
        if(getActivity()==null){
            return;
        }

        final int isShowType2 = isShowType;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The badge is visible only in state 3; every other state hides it.
                    if (isShowType2 == 3) {
                        if (badgeView.getVisibility() == View.GONE) {
                            badgeView.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        if (badgeView.getVisibility() == View.VISIBLE) {
                            badgeView.setVisibility(View.GONE);
                        }
                    }

                    // The album button is made visible in every state, and the message button is
                    // hidden in every state.
                    albumButton.setVisibility(View.VISIBLE);

                    if (msgButton.getVisibility() == View.VISIBLE) {
                        msgButton.setVisibility(View.GONE);
                    }

                    if (showConversationButton) {

                        Logger.getInstance();
                        Logger.log(" 111  ChatMainFragment refreshConversationFlag conversationShowButton.getVisibility()：" + conversationButton.getVisibility());
                        if (conversationButton.getVisibility() == View.GONE) {
                            conversationButton.setVisibility(View.VISIBLE);
                        }
                        // The badge is pinned only when armed and the button is not animating, and
                        // it shows the shared unread count.
                        if (badgeArmed && conversationButton.getAnimation() == null) {
                            badgeView.setTargetView(conversationButton);
                            badgeView.setBadgeCount(ChatApp.ChatAppHolder.getInstance().unreadCount);
                        }

                    }
                    else {
                        Logger.getInstance();
                        Logger.log(" 3333 ChatMainFragment refreshConversationFlag conversationShowButton.getVisibility()：" + conversationButton.getVisibility());


                        if (conversationButton.getVisibility() == View.VISIBLE) {
                            conversationButton.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * A status equal to "disconnect", ignoring case, shows the break_off_remind toast and returns
     * false; any other status returns true.
     */
    public final boolean checkConnection(){
        String msg = ChatTextProvider.getInstance().getConnectionStatus();
        if(msg.equalsIgnoreCase("disconnect")){

            Context ctx = getActivity().getApplicationContext();
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(ctx,getString(ResourceUtils.getIdentifier(ctx,"string","break_off_remind")),duration);
            toast.show();
            return false;
        }else{
            return true;
        }
    }

    /**
     * Asks for one free-form speech result. The text comes back through onActivityResult with
     * request code 2222, and a failure to start is only printed.
     */
    public final void onChangeWordVoice(View v){
        try{
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please Speak");
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,1);
            startActivityForResult(intent,2222);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void onBadClick(View v){

    }

    public final void onGoodClick(View v){

    }

    public final class JsBridge{

        @JavascriptInterface
        public final void toastMessage(final String message){
            // Shows a string supplied by the page as a long toast.
            Toast.makeText(ChatMainFragment.this.getActivity().getApplicationContext(),message,Toast.LENGTH_LONG).show();

        }

        @JavascriptInterface
        public final void toEvaluation(final String strParams){
            // Switches to the conversation list, then posts onBackPressed to the view's thread.
            // With conversationOpened cleared, exitChat hides an overlay opened from chat; when
            // the page was the whole screen, it logs off and finishes.
            ChatMainFragment instance = ActivityTracker.getChatFragment();
            if (instance != null) {
                instance.switchToConversation();

                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ChatMainFragment instance = ActivityTracker.getChatFragment();
                        if (instance != null) {
                            instance.onBackPressed();
                        }
                    }
                });
            }
        }

    }
}
