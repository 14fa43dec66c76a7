/*
 * Shows help content in a WebView, with a ListView for sections and FAQs that can take its place.
 * onCreate copies the launch extras, finds views by resource name, configures the WebView and
 * loads the url extra. Several paths share the fields stage (1 section list, 2 FAQ list, 3 FAQ
 * detail), urlHistory (links the WebView follows), currentFaq and faqLoaded. handleBackPress
 * unwinds urlHistory first, then stage. A footer records a helpful/unhelpful rating on a
 * background thread. WebView file-chooser requests are parked in callback fields until
 * onActivityResult answers them.
 */
package com.miraro.chatbot;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.miraro.chatbot.utils.FaqTracker;
import com.miraro.chatbot.utils.FileDownloadListener;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.FaqListAdapter;
import com.miraro.chatbot.view.SoftKeyboardResizer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends Activity
{
    /**
     * Copy of the launch extras; only showType, url and hideContactCustomer are read from it.
     */
    private Bundle params;
    
    /**
     * Set to true in onCreate before parsing, and replaced only when showType is 1 or 2 and the
     * extra is present.
     */
    private boolean hideContactCustomer;
    /**
     * Gates the repository-based fallback at the end of handleBackPress; onCreate sets it to
     * false.
     */
    private boolean navigable;
    
    /**
     * Pending file-chooser callback for devices below API 21, which takes a single Uri. It must be
     * answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri>       uploadMessage;
    /**
     * Pending file-chooser callback for API 21 and up, which takes a Uri array. onShowFileChooser
     * sets it, and onActivityResult answers and clears it.
     */
    private ValueCallback<Uri[]>     uploadMessageAboveL;
    
    /**
     * FaqChromeClient shows this while page progress is below 80 and hides it at 80 or above.
     */
    ProgressBar                      progressBar;
    
    private RelativeLayout           faqListContainer;
    /**
     * Shows either the sections or the faqs list, depending on the adapter that showListAdapter
     * last installed.
     */
    public ListView                  faqList;
    
    /**
     * Visible only in FAQDETAIL mode; switchViewType hides it for both list modes.
     */
    public RelativeLayout            faqWebContainer;
    WebView                          faqWebView;
    /**
     * Rating footer. It is hidden whenever the WebView follows a link or a list view is shown, and
     * shown by showFaq or by a rating click.
     */
    LinearLayout                     questionFooter;
    private TextView                 footerMessage;
    private TextView                 helpfulButton;
    private TextView                 unhelpfulButton;
    private TextView                 contactUsButton;
    
    /**
     * Set only by showFaq when the FAQ has inline content. Rating clicks write to it, and
     * handleBackPress re-renders it when link history runs out.
     */
    private Faq                      currentFaq;
    /**
     * Used to build the fallback FAQ URL in showFaq and sent as the faqId field in the
     * self-service post.
     */
    private String                   faqId;
    /**
     * Defaults to 1 and is replaced by the required showType extra. Types 1 and 2 read the url
     * extra, and handleBackPress checks 1 and 2 separately.
     */
    private int                      showType          = 1;
    /**
     * loadSection builds its fallback URL from this field, not from its own parameter.
     * handleBackPress checks it for showType 2.
     */
    String                           sectionId         = "";
    
    /**
     * Passed unchanged as the customData extra when opening ChatMainActivity.
     */
    String customData = "";
    
    /**
     * Page loaded by onCreate. It stays empty when showType is not 1 or 2, and the empty string is
     * still passed to loadUrl.
     */
    String                           url              = "";
    
    /**
     * Display modes for switchViewType: both list modes show faqListContainer, while FAQDETAIL
     * shows the web container.
     */
    public enum ViewType
    {
        SECTIONLIST, FAQLIST, FAQDETAIL
    }
    
    /**
     * Replaced by loadSectionList. handleBackPress returns to the section list only when this is
     * non-empty.
     */
    private List<Section>            sections          = new ArrayList<Section>();
    /**
     * Replaced by loadSection and shown by showListAdapter. handleBackPress returns from stage 3
     * to the FAQ list only when this is non-empty.
     */
    List<Faq>                        faqs              = new ArrayList<Faq>();
    /**
     * Every URL intercepted by a WebViewClient is appended here. handleBackPress pops entries to
     * decide between goBack and re-rendering currentFaq.
     */
    List<String>                     urlHistory        = new ArrayList<String>();
    
    /**
     * Navigation depth: 1 after loadSectionList shows sections, 2 after loadSection shows FAQs, 3
     * when showFaq renders from stage 2. It starts at 0.
     */
    int                              stage;
    
    /**
     * Source of sections and FAQs, and the target of helpful/unhelpful marks.
     */
    ChatDataManager                  faqRepository = new ChatDataManager();
    
    /**
     * When false, neither showFaq nor a rating click shows or updates the footer.
     */
    private boolean                  footerEnabled     = true;
	private boolean                  initialized       = true;
    
	/**
	 * Chooses chat page 3 instead of 0 when the action_settings menu item is picked.
	 */
	private boolean contactMode;
	/**
	 * When true, openChatActivity adds the showConversationFlag extra with value "1".
	 */
	private boolean showConversationFlag;
	/**
	 * When true, onPrepareOptionsMenu leaves out the self-service item even if it is enabled.
	 */
	private boolean contactHidden;
	
    /**
     * Parses extras and inflates the layout, then configures and loads the WebView. It returns
     * early, before any view exists, if extras or showType are missing.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
		Logger.getInstance();
		Logger.log("WebViewActivity onCreate()1");
        super.onCreate(savedInstanceState);
    	
    	Intent receivedIntent = getIntent();
    	receivedIntent.getAction();
    	receivedIntent.getDataString();
    	// Defaults are set before parsing, so the early returns below leave these values in place.
    	hideContactCustomer = true;
        navigable = false;
        
    	Bundle extras = getIntent().getExtras();
    	// Returning here skips setContentView, so the activity stays blank and every view field
    	// stays null.
    	if (extras == null) {
    		Logger.getInstance();
    		Logger.log("WebViewActivity onCreate() extras = null");
    		return;
    	}
    	
    	// Works on a copy so later reads do not depend on the Intent's own extras bundle.
    	params = new Bundle(extras);
    	if (params == null) {
    		Logger.getInstance();
    		Logger.log("WebViewActivity onCreate() bundle = null");
    		return;
    	}
    	
		// showType is required; without it onCreate returns before any layout is set, just like
		// the missing-extras case.
		if (params.containsKey("showType")) {
			showType = params.getInt("showType");
			ResourceUtils.getInstance();
		} else {
			Logger.getInstance();
			Logger.log("WebViewActivity onCreate() showType = null");
			return;
		} 

    	
    	// Only types 1 and 2 carry a url; for any other value url stays "" and that is what gets
    	// loaded later.
    	if (1 == showType || 2 == showType) {
            if (params.containsKey("url")) {
               url = params.getString("url");
               Logger.getInstance().debug("进入到WebViewActivity,url:----" + url);
            }
            
           if (params.containsKey("hideContactCustomer")) {
	           hideContactCustomer = params.getBoolean("hideContactCustomer");
	       }
           
    	}
    	
		Logger.getInstance();
		Logger.log("WebViewActivity onCreate() getParams ok");
		
		// A weak reference lets other code reach this activity without keeping it alive after it
		// is destroyed; the application context is stored alongside.
		ActivityTracker.webViewActivityRef = new WeakReference<>(this);
		ActivityTracker.appContext = getApplicationContext();
		
    	// Window features must be requested before setContentView, or Android throws, so this
    	// order cannot change.
    	requestWindowFeature(Window.FEATURE_ACTION_BAR);
        // 全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  
        // The layout and every view below are resolved by name through ResourceUtils, so the XML
        // must use these exact names or findViewById returns null.
        setContentView(ResourceUtils.getIdentifier(this, "layout", "ab__faq"));
        
        // getActionBar exists only from API 11; the null check covers themes that have no action
        // bar.
        if (Build.VERSION.SDK_INT >= 11) {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
            }
        }
        
        faqListContainer = (RelativeLayout) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_list_container"));
        faqList = (ListView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_list"));
        
        faqWebContainer = (RelativeLayout) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_web_container"));
        faqWebView = (WebView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_web_main"));
        questionFooter = (LinearLayout) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_question_footer"));
        footerMessage = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_question_footer_message"));
        unhelpfulButton = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_unhelpful_button"));
        helpfulButton = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_helpful_button"));
        contactUsButton = (TextView) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_contact_us_button"));
        
        // One listener serves all three footer buttons and tells them apart by view id.
        FaqClickListener clickListener = new FaqClickListener();
        helpfulButton.setOnClickListener(clickListener);
        unhelpfulButton.setOnClickListener(clickListener);
        contactUsButton.setOnClickListener(clickListener);
        // The footer starts hidden; showFaq or a rating click makes it visible.
        questionFooter.setVisibility(View.GONE);
        
        progressBar = (ProgressBar) findViewById(ResourceUtils.getIdentifier(this, "id", "ab__faq_progressbar"));
        progressBar.setVisibility(View.GONE);
        
        // Snapshot of url captured by the Runnable below.
        final String fUrl = url;
        
        // onCreate already runs on the UI thread, and runOnUiThread then executes the action
        // immediately rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    new SoftKeyboardResizer(WebViewActivity.this);
                    
                    switchViewType(ViewType.FAQDETAIL);
                    
                    // faqLoaded false makes the FaqChromeClient created below show the progress
                    // bar during this network load.
                    faqLoaded = false;
                    
                    if (Build.VERSION.SDK_INT >= 19) { 
                        // Remote WebView debugging is on only when the app's debuggable flag is
                        // set; the call exists from API 19.
                        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  
                    } 
                    WebSettings settings = faqWebView.getSettings();   
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
                    settings.setJavaScriptEnabled(true);  
                    settings.setAppCacheEnabled(true);  
                    // getDir("cache") gives a private app directory. The setAppCachePath call
                    // further down, which uses getCacheDir, replaces this value.
                    String cacheDirPath = WebViewActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
                    settings.setAppCachePath(cacheDirPath);
                    settings.setAllowFileAccess(true);
                    
                    faqWebView.requestFocus();  
                    faqWebView.setBackgroundColor(Color.WHITE);  
                    if (progressBar.getVisibility() != View.GONE) {
                    	progressBar.setVisibility(View.GONE);
                    }
                    // Takes over every link: it hides the footer, records the URL for back
                    // handling and loads it in the same view. Returning true tells WebView the
                    // link was handled here.
                    faqWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public final boolean shouldOverrideUrlLoading(WebView view, String url)
                        {
                        	if (questionFooter.getVisibility() != View.GONE) {
                        		questionFooter.setVisibility(View.GONE);
                        	}
                        	
                        	urlHistory.add(url);
                        	view.loadUrl(url);
                        	// A non-suppressing client is installed so the progress bar shows for
                        	// followed links even after inline FAQ content set faqLoaded true.
                        	view.setWebChromeClient(new FaqChromeClient(false));
                        	
                            return true;
                        }
                    });
                

                    // faqLoaded is false at this point, so progress updates drive the progress
                    // bar.
                    faqWebView.setWebChromeClient(new FaqChromeClient(faqLoaded));
                	
                    // Downloads started from pages go to FileDownloadListener instead of being
                    // ignored by the WebView.
                    faqWebView.setDownloadListener(new FileDownloadListener(WebViewActivity.this));
                
                    String path = getApplicationContext().getCacheDir().getAbsolutePath();
                    faqWebView.getSettings().setDomStorageEnabled(true);
                    // 1024*1024*8 = 8,388,608 bytes, an 8 MiB application cache limit.
                    faqWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
                    faqWebView.getSettings().setAppCachePath(path);
                    faqWebView.getSettings().setAllowFileAccess(true);
                    faqWebView.getSettings().setAppCacheEnabled(true);
                    faqWebView.getSettings().setDatabaseEnabled(true);
                    
                    // An explicit database path is set only before API 19.
                    if (Build.VERSION.SDK_INT < 19) {
                        faqWebView.getSettings().setDatabasePath("/data/data/" + faqWebView.getContext().getPackageName() + "/databases/");
                    }
                    
                    // Loads the snapshot; with showType other than 1 or 2 this is the empty
                    // string.
                    faqWebView.loadUrl(fUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * Delivers the file-chooser result to whichever pending callback matches the API level, then
     * clears it so it is not answered twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		Logger.getInstance();
		Logger.log("ChatMainFragment onActivityResult()1");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1111 is the request code used by onShowFileChooser; other codes are ignored here.
            if (requestCode == 1111) {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (uploadMessageAboveL == null) {
                        return;
                    }
                    // parseResult turns the result Intent into a Uri array, which may be null if
                    // the Intent holds no data.
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    uploadMessageAboveL.onReceiveValue(results);
                    uploadMessageAboveL = null;
                } else {
                    if (uploadMessage == null) {
                        return;
                    }
                    // On older devices only the single data Uri of the result is passed back.
                    Uri result = data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            // Answering null on cancel lets the WebView end the pending chooser request; other
            // result codes leave the callback waiting until the next chooser replaces it.
            if (requestCode == 1111) {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (uploadMessageAboveL == null) {
                        return;
                    }
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                } else {
                    if (uploadMessage == null) {
                        return;
                    }
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }
    }
       
    /**
     * WebChromeClient that drives the progress bar and starts the system file chooser for page
     * file inputs.
     */
    final class FaqChromeClient extends WebChromeClient
    {
        
        /**
         * Set from faqLoaded: true for inline FAQ HTML, where the progress bar is left alone.
         */
        private boolean suppressProgress;
        
        public FaqChromeClient(boolean val)
        {
            suppressProgress = val;
        }
        
         @Override
         public final void onProgressChanged(WebView view, int newProgress)
         {
             if (suppressProgress) {
                 return;
             }
             
             // Threshold of 80: for example, progress 45 shows the bar, while 80 or 100 hides it.
             if (80 <= newProgress)
             {
            	 if (View.GONE != progressBar.getVisibility()) {
            		 progressBar.setVisibility(View.GONE);
            	 }
             }
             else if (progressBar.getVisibility() != View.VISIBLE){
            	 progressBar.setVisibility(View.VISIBLE);
             }
         }
         
         @TargetApi(Build.VERSION_CODES.LOLLIPOP)
         @Override
         public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
         {
             // A newer request replaces an unanswered one, which is first answered with null so
             // the older request is released.
             if (uploadMessageAboveL != null) {
                 uploadMessageAboveL.onReceiveValue(null);
                 uploadMessageAboveL = null;
             }
             uploadMessageAboveL = filePathCallback;
             // createIntent builds a chooser Intent from the page's accept types and options.
             Intent intent = fileChooserParams.createIntent();
             try {
                 startActivityForResult(intent, 1111);
             } catch (ActivityNotFoundException e) {
                 uploadMessageAboveL = null;
                 return false;
             }
             // Returning true promises that onActivityResult will answer uploadMessageAboveL
             // later.
             return true;
         }
    }
    
    /**
     * Handles the three footer buttons. Helpful and unhelpful set a rating, refresh the footer and
     * report it off the UI thread; contact opens chat.
     */
    final class FaqClickListener
        implements View.OnClickListener
    {
        @Override
        public final void onClick(View v)
        {
            boolean helpful = false;
            boolean send = false;
            int viewId = v.getId();
            // Button ids are resolved by name on every click and matched against the clicked view.
            if (viewId == ResourceUtils.getIdentifier(WebViewActivity.this, "id", "ab__faq_unhelpful_button")) {
                helpful = false;
                send = true;
            } else if (viewId == ResourceUtils.getIdentifier(WebViewActivity.this, "id", "ab__faq_helpful_button")){
                helpful = true;
                send = true;
            } else if (viewId == ResourceUtils.getIdentifier(WebViewActivity.this, "id", "ab__faq_contact_us_button")){
                // Contact leaves send false, so no rating is stored or reported.
                openChatActivity(0);
            }
            
            if (send) {
                // Ratings apply only to a FAQ that showFaq rendered inline; before that, rating
                // clicks do nothing.
                if (currentFaq == null) {
                    return;
                }
                
                // 1 means helpful and -1 unhelpful; the footer logic treats any other value, such
                // as 0, as unrated.
                currentFaq.helpfulState = helpful ? 1 : -1;
                
				if (footerEnabled) {
					if (questionFooter.getVisibility() != View.VISIBLE) {
						questionFooter.setVisibility(View.VISIBLE);
					}
					
					// After a click the state is 1 or -1, so all three buttons are hidden. For
					// example, an unhelpful click gives -1, which shows mark_unhelpful_toast.
					int rating = currentFaq.helpfulState;
					if (rating == 1) {
						footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_helpful_toast"));
						contactUsButton.setVisibility(View.GONE);
						helpfulButton.setVisibility(View.GONE);
						unhelpfulButton.setVisibility(View.GONE);
						
					} else if (rating == -1){
						footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_unhelpful_toast"));
						contactUsButton.setVisibility(View.GONE);
						helpfulButton.setVisibility(View.GONE);
						unhelpfulButton.setVisibility(View.GONE);
						
					} else {
						footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_yes_no_question"));
						contactUsButton.setVisibility(View.GONE);
						unhelpfulButton.setVisibility(View.VISIBLE);
						helpfulButton.setVisibility(View.VISIBLE);
					}
				}
                
                
                // Copied into a final local so the worker thread can read the choice.
                final boolean choice = helpful;
                // A new thread per click keeps the repository write and the report off the UI
                // thread. It reads currentFaq when it runs, not when the button was clicked.
                Thread th = new Thread(new Runnable() {

                    @Override
                    public void run()
                    {
                        try {
                            faqRepository.markHelpful(currentFaq.faqId, choice);
                            // The report code is "5" for helpful and "6" for unhelpful.
                            FaqTracker.report(currentFaq.faqId, choice ? "5" : "6");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } 
                    
                });
                
                th.start();
            }
        }
    }
    
    
    
    /**
     * Shows the repository's sections in the list. If none exist, it loads the section-list URL in
     * the WebView instead and leaves stage unchanged.
     */
    private void loadSectionList()
    {
        // getSections is called inside this action, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                try {
                    switchViewType(ViewType.SECTIONLIST);
                    
                    sections = faqRepository.getSections();
                    // A null or empty result switches to the web fallback. The view was already
                    // switched to SECTIONLIST above and is switched back to FAQDETAIL below.
                    if (sections == null || sections.size() == 0) {
                    	
                    	final String fUrl = ChatTextProvider.getSectionListUrl();

                        // This is already on the UI thread, so the nested action runs at once,
                        // before the reflection block below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                new SoftKeyboardResizer(WebViewActivity.this);
                                
                                switchViewType(ViewType.FAQDETAIL);
                                
                                // Reset before the chrome client is created so the fallback page
                                // shows load progress.
                                faqLoaded = false;
                                
                                if (Build.VERSION.SDK_INT >= 19) { 
                                    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  
                                } 
                                WebSettings settings = faqWebView.getSettings();   
                                settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
                                settings.setJavaScriptEnabled(true);  
                                settings.setAppCacheEnabled(true);  
                                String cacheDirPath = WebViewActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
                                settings.setAppCachePath(cacheDirPath);
                                settings.setAllowFileAccess(true);
                                
                                faqWebView.requestFocus();  
                                faqWebView.setBackgroundColor(Color.WHITE);  
                                if (progressBar.getVisibility() != View.GONE) {
                                	progressBar.setVisibility(View.GONE);
                                }
                                faqWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public final boolean shouldOverrideUrlLoading(WebView view, String url)
                                    {
                                    	if (questionFooter.getVisibility() != View.GONE) {
                                    		questionFooter.setVisibility(View.GONE);
                                    	}
                                    	
                                    	urlHistory.add(url);
                                    	view.loadUrl(url);
                                    	view.setWebChromeClient(new FaqChromeClient(false));
                                    	
                                        return true;
                                    }
                                });
                            

                                faqWebView.setWebChromeClient(new FaqChromeClient(faqLoaded));
                            	
                                faqWebView.setDownloadListener(new FileDownloadListener(WebViewActivity.this));
                            
                                String path = getApplicationContext().getCacheDir().getAbsolutePath();
                                faqWebView.getSettings().setDomStorageEnabled(true);
                                faqWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
                                faqWebView.getSettings().setAppCachePath(path);
                                faqWebView.getSettings().setAllowFileAccess(true);
                                faqWebView.getSettings().setAppCacheEnabled(true);
                                faqWebView.getSettings().setDatabaseEnabled(true);
                                
                                if (Build.VERSION.SDK_INT < 19) {
                                    faqWebView.getSettings().setDatabasePath("/data/data/" + faqWebView.getContext().getPackageName() + "/databases/");
                                }
                                
                                faqWebView.loadUrl(fUrl);
                            }
                        });
                        
                    	
                    	// 通过反射关闭 sHasPermanentMenuKey，使溢出菜单显示
                    	try {
                    		ViewConfiguration config = ViewConfiguration.get(WebViewActivity.this);
                    		Field menuKeyField = ViewConfiguration.class
                    				.getDeclaredField("sHasPermanentMenuKey");
                    		// getDeclaredField throws when the field is missing, which the catch
                    		// below prints and ignores.
                    		if (menuKeyField != null) {
                    			menuKeyField.setAccessible(true);
                    			menuKeyField.setBoolean(config, false);
                    		}
                    	} catch (Exception ex) {
                    		ex.printStackTrace();
                    	}
                        // Returning here skips the stage update, so back handling still sees the
                        // earlier stage.
                        return;
                    }
                    
                    // showListAdapter posts its own action, which runs immediately because this is
                    // the UI thread.
                    showListAdapter(ViewType.SECTIONLIST);
                    
                    stage = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * Shows the FAQs of one section in the list. If the repository has no such section, it loads a
     * section URL in the WebView.
     */
    private void loadSection(final String sectionId)
    {
        // The repository lookup runs on the calling thread, before the UI action is posted.
        final Section section = faqRepository.getSection(sectionId);
        
        runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                try {
                    if (section == null) {
                    	
                    	// The URL comes from the sectionId field, not the parameter of this
                    	// method.
                    	final String fUrl = ChatTextProvider.getSectionUrl(WebViewActivity.this.sectionId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                new SoftKeyboardResizer(WebViewActivity.this);
                                
                                switchViewType(ViewType.FAQDETAIL);
                                
                                faqLoaded = false;
                                
                                if (Build.VERSION.SDK_INT >= 19) { 
                                    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  
                                } 
                                WebSettings settings = faqWebView.getSettings();   
                                settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
                                settings.setJavaScriptEnabled(true);  
                                settings.setAppCacheEnabled(true);  
                                String cacheDirPath = WebViewActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
                                settings.setAppCachePath(cacheDirPath);
                                settings.setAllowFileAccess(true);
                                
                                faqWebView.requestFocus();  
                                faqWebView.setBackgroundColor(Color.WHITE);  
                                if (progressBar.getVisibility() != View.GONE) {
                                	progressBar.setVisibility(View.GONE);
                                }
                                faqWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public final boolean shouldOverrideUrlLoading(WebView view, String url)
                                    {
                                    	if (questionFooter.getVisibility() != View.GONE) {
                                    		questionFooter.setVisibility(View.GONE);
                                    	}
                                    	
                                    	urlHistory.add(url);
                                    	view.loadUrl(url);
                                    	view.setWebChromeClient(new FaqChromeClient(false));
                                    	
                                        return true;
                                    }
                                });
                            

                                faqWebView.setWebChromeClient(new FaqChromeClient(faqLoaded));
                            	
                                faqWebView.setDownloadListener(new FileDownloadListener(WebViewActivity.this));
                            
                                String path = getApplicationContext().getCacheDir().getAbsolutePath();
                                faqWebView.getSettings().setDomStorageEnabled(true);
                                faqWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
                                faqWebView.getSettings().setAppCachePath(path);
                                faqWebView.getSettings().setAllowFileAccess(true);
                                faqWebView.getSettings().setAppCacheEnabled(true);
                                faqWebView.getSettings().setDatabaseEnabled(true);
                                
                                if (Build.VERSION.SDK_INT < 19) {
                                    faqWebView.getSettings().setDatabasePath("/data/data/" + faqWebView.getContext().getPackageName() + "/databases/");
                                }
                                
                                faqWebView.loadUrl(fUrl);
                            }
                        });
                        
                    	
                    	// 通过反射关闭 sHasPermanentMenuKey，使溢出菜单显示
                    	try {
                    		ViewConfiguration config = ViewConfiguration.get(WebViewActivity.this);
                    		Field menuKeyField = ViewConfiguration.class
                    				.getDeclaredField("sHasPermanentMenuKey");
                    		if (menuKeyField != null) {
                    			menuKeyField.setAccessible(true);
                    			menuKeyField.setBoolean(config, false);
                    		}
                    	} catch (Exception ex) {
                    		ex.printStackTrace();
                    	}
                        return;
                    }
                    
                    // The view switches to the list before FAQs are fetched. If none come back,
                    // the list stays visible with its previous adapter and stage is unchanged.
                    switchViewType(ViewType.FAQLIST);
                    
                    // faqs is replaced by the section's FAQs, looked up by the section object's
                    // own id.
                    faqs = faqRepository.getFaqs(section.getSectionId());
                    if (faqs == null || faqs.size() == 0) {
                        return;
                    }
                    
                    showListAdapter(ViewType.FAQLIST);
                    
                    // Stage 2 lets showFaq advance to 3 and lets back return to the section list.
                    stage = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        });
    }
    
    /**
     * True only while inline FAQ HTML is shown. It is passed to FaqChromeClient so that page does
     * not toggle the progress bar, and URL loads reset it to false.
     */
    boolean faqLoaded;
    
    /**
     * Renders a FAQ's HTML inline with a rating footer. When the FAQ is null or has empty content,
     * it loads the FAQ URL instead.
     */
    private void showFaq(final Faq faq)
    {
        runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                try {
                    switchViewType(ViewType.FAQDETAIL);
                    
                    if (faq == null
                        || TextUtils.isEmpty(faq.content)) {
                    	
                    	// The URL fallback has no rated FAQ, so the footer is hidden.
                    	if (questionFooter.getVisibility() != View.GONE) {
                    		questionFooter.setVisibility(View.GONE);
                    	}
                    	
                    	// The fallback URL is built from the faqId field, not from the faq
                    	// argument.
                    	final String fUrl = ChatTextProvider.getFaqUrl(faqId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                new SoftKeyboardResizer(WebViewActivity.this);
                                
                                switchViewType(ViewType.FAQDETAIL);
                                
                                faqLoaded = false;
                                
                                if (Build.VERSION.SDK_INT >= 19) { 
                                    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  
                                } 
                                WebSettings settings = faqWebView.getSettings();   
                                settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
                                settings.setJavaScriptEnabled(true);  
                                settings.setAppCacheEnabled(true);  
                                String cacheDirPath = WebViewActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
                                settings.setAppCachePath(cacheDirPath);
                                settings.setAllowFileAccess(true);
                                
                                faqWebView.requestFocus();  
                                faqWebView.setBackgroundColor(Color.WHITE);  
                                if (progressBar.getVisibility() != View.GONE) {
                                	progressBar.setVisibility(View.GONE);
                                }
                                faqWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public final boolean shouldOverrideUrlLoading(WebView view, String url)
                                    {
                                    	if (questionFooter.getVisibility() != View.GONE) {
                                    		questionFooter.setVisibility(View.GONE);
                                    	}
                                    	
                                    	urlHistory.add(url);
                                    	view.loadUrl(url);
                                    	view.setWebChromeClient(new FaqChromeClient(false));
                                    	
                                        return true;
                                    }
                                });
                            

                                faqWebView.setWebChromeClient(new FaqChromeClient(faqLoaded));
                            	
                                faqWebView.setDownloadListener(new FileDownloadListener(WebViewActivity.this));
                            
                                String path = getApplicationContext().getCacheDir().getAbsolutePath();
                                faqWebView.getSettings().setDomStorageEnabled(true);
                                faqWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
                                faqWebView.getSettings().setAppCachePath(path);
                                faqWebView.getSettings().setAllowFileAccess(true);
                                faqWebView.getSettings().setAppCacheEnabled(true);
                                faqWebView.getSettings().setDatabaseEnabled(true);
                                
                                if (Build.VERSION.SDK_INT < 19) {
                                    faqWebView.getSettings().setDatabasePath("/data/data/" + faqWebView.getContext().getPackageName() + "/databases/");
                                }
                                
                                faqWebView.loadUrl(fUrl);
                            }
                        });
                         
                    	// 通过反射关闭 sHasPermanentMenuKey，使溢出菜单显示
                    	try {
                    		ViewConfiguration config = ViewConfiguration.get(WebViewActivity.this);
                    		Field menuKeyField = ViewConfiguration.class
                    				.getDeclaredField("sHasPermanentMenuKey");
                    		if (menuKeyField != null) {
                    			menuKeyField.setAccessible(true);
                    			menuKeyField.setBoolean(config, false);
                    		}
                    	} catch (Exception ex) {
                    		ex.printStackTrace();
                    	}
                        return;
                    }
                    
                    // currentFaq is set only on this inline path; rating clicks and back handling
                    // depend on it.
                    currentFaq = faq;
                    
                    // Inline HTML needs no progress display, so the chrome client below suppresses
                    // it.
                    faqLoaded = true;
                    
                    if (Build.VERSION.SDK_INT >= 19) { 
                        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  
                    } 
                    WebSettings settings = faqWebView.getSettings();   
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
                    settings.setJavaScriptEnabled(true);  
                    settings.setAppCacheEnabled(true);  
                    String cacheDirPath = WebViewActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
                    settings.setAppCachePath(cacheDirPath);
                    settings.setAllowFileAccess(true);
                    
                    faqWebView.requestFocus();  
                    faqWebView.setBackgroundColor(Color.WHITE);  
                    if (progressBar.getVisibility() != View.GONE) {
                    	progressBar.setVisibility(View.GONE);
                    }
                    faqWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public final boolean shouldOverrideUrlLoading(WebView view, String url)
                        {
                        	if (questionFooter.getVisibility() != View.GONE) {
                        		questionFooter.setVisibility(View.GONE);
                        	}
                        	
                        	urlHistory.add(url);
                        	view.loadUrl(url);
                        	view.setWebChromeClient(new FaqChromeClient(false));
                        	
                            return true;
                        }
                    });
                

                    faqWebView.setWebChromeClient(new FaqChromeClient(faqLoaded));
                	
                    faqWebView.setDownloadListener(new FileDownloadListener(WebViewActivity.this));
                
                    String path = getApplicationContext().getCacheDir().getAbsolutePath();
                    faqWebView.getSettings().setDomStorageEnabled(true);
                    faqWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
                    faqWebView.getSettings().setAppCachePath(path);
                    faqWebView.getSettings().setAllowFileAccess(true);
                    faqWebView.getSettings().setAppCacheEnabled(true);
                    faqWebView.getSettings().setDatabaseEnabled(true);
                    
                    if (Build.VERSION.SDK_INT < 19) {
                        faqWebView.getSettings().setDatabasePath("/data/data/" + faqWebView.getContext().getPackageName() + "/databases/");
                    }
                    
                    // A null base URL renders the content as standalone HTML in UTF-8; relative
                    // links inside it have no base to resolve against.
                    faqWebView.loadDataWithBaseURL(null, faq.content, "text/html", "utf-8", null);
                    
                    // The footer mirrors the stored rating: 1 or -1 shows the matching message
                    // with no buttons, and anything else shows the yes/no question with both
                    // buttons. The contact button is hidden in every case.
                    if (footerEnabled) {
	                    if (questionFooter.getVisibility() != View.VISIBLE) {
	                        questionFooter.setVisibility(View.VISIBLE);
	                    }
	                    
	                    int rating = currentFaq.helpfulState;
						if (rating == 1) {
							footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_helpful_toast"));
							contactUsButton.setVisibility(View.GONE);
							helpfulButton.setVisibility(View.GONE);
							unhelpfulButton.setVisibility(View.GONE);
							
						} else if (rating == -1){
							footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_unhelpful_toast"));
							contactUsButton.setVisibility(View.GONE);
							helpfulButton.setVisibility(View.GONE);
							unhelpfulButton.setVisibility(View.GONE);
							
						} else {
							footerMessage.setText(ResourceUtils.getIdentifier(WebViewActivity.this, "string", "mark_yes_no_question"));
							contactUsButton.setVisibility(View.GONE);
							unhelpfulButton.setVisibility(View.VISIBLE);
		                    helpfulButton.setVisibility(View.VISIBLE);
						}
                    }
                  
                    // 通过反射关闭 sHasPermanentMenuKey，使溢出菜单显示
                    try {
                		ViewConfiguration config = ViewConfiguration.get(WebViewActivity.this);
                		Field menuKeyField = ViewConfiguration.class
                				.getDeclaredField("sHasPermanentMenuKey");
                		if (menuKeyField != null) {
                			menuKeyField.setAccessible(true);
                			menuKeyField.setBoolean(config, false);
                		}
                	} catch (Exception ex) {
                		ex.printStackTrace();
                	}
                    // Stage moves to 3 only from 2. A FAQ shown from any other stage keeps that
                    // stage, so back handling does not return to a list.
                    if (stage == 2) {
                        stage = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        });
        
    }
    
    /**
     * Installs a new FaqListAdapter for sections or FAQs and scrolls to the top. Failures are
     * swallowed, and the previous adapter stays in place.
     */
    private void showListAdapter(final ViewType type)
    {
        runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                try {
                    // Any type other than SECTIONLIST, including FAQDETAIL, shows faqs.
                    if (type == ViewType.SECTIONLIST) {
                        faqList.setAdapter(new FaqListAdapter(WebViewActivity.this, sections));
                    } else {
                        faqList.setAdapter(new FaqListAdapter(WebViewActivity.this, faqs));
                    }
                    faqList.setSelection(0); 
                } catch (Exception e) {
                    
                }
                
            }
        });
    }
    
    /**
     * Toggles between the list and web containers. It must run on the UI thread, and visibility is
     * changed only when it differs.
     */
    final void switchViewType(ViewType type)
    {        
        if (type == ViewType.FAQDETAIL) {
            if (faqListContainer.getVisibility() != View.GONE) {
                faqListContainer.setVisibility(View.GONE);
            }
            if (faqWebContainer.getVisibility() != View.VISIBLE) {
                faqWebContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (faqListContainer.getVisibility() != View.VISIBLE) {
                faqListContainer.setVisibility(View.VISIBLE);
            }
            if (faqWebContainer.getVisibility() != View.GONE) {
                faqWebContainer.setVisibility(View.GONE);
            }
            // The list modes also hide the footer; FAQDETAIL leaves footer visibility to its
            // caller.
            if (questionFooter.getVisibility() != View.GONE) {
                questionFooter.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Group 1 is removed and rebuilt each time the menu is prepared. Item 999 therefore appears at
     * most once, and disappears once selfServiceEnabled is cleared or contactHidden is set.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	menu.removeGroup(1);

		ChatApp chatApp = ChatApp.ChatAppHolder.getInstance();
    	if (chatApp.selfServiceEnabled && !contactHidden) {
			// Id 999 is matched in onOptionsItemSelected to start the self-service post.
			menu.add( 1, 999, 1, getString(ResourceUtils.getIdentifier(this, "string", "self_service_interface")));
    	}
    	
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Opens chat on page 3 in contact mode, otherwise on page 0.
        if (item.getItemId() == ResourceUtils.getIdentifier(this, "id", "action_settings"))
        {
            if (contactMode) {
                openChatActivity(3);
            } else {
                openChatActivity(0);
            }
            
            return true;             
        } else if (item.getItemId() == 999) {//自助页面
        	// The posted page is not a rated FAQ, so the footer is hidden first.
        	if (questionFooter.getVisibility() != View.GONE) {
        		questionFooter.setVisibility(View.GONE);
        	}
        	String uid = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
        	String serverId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
        	String appId = ChatApp.ChatAppHolder.getInstance().appInfo.getAppId();
        	
        	//获取时间戳
        	Long timestamp =  System.currentTimeMillis();
        	String sig = "";
        	
        	String secretkey = "YOUR_SECRET_KEY";
        	// The signature hashes the timestamp, uid, key string, serverId and appId in that
        	// order, so the concatenation order is part of the signature.
        	sig = StringUtils.hash(Long.toString(timestamp) + uid + secretkey + serverId + appId);
        	// The timestamp in the form body is the same value that was hashed, written as the
        	// same decimal string. Values are joined raw, without URL encoding.
        	String postData = "uid="+uid + "&serverId=" + serverId + "&sig=" + sig + "&appId=" + appId + "&timestamp=" + Long.toString(timestamp) + "&faqId="+faqId;
        	
        	// postUrl sends the bytes as a POST body to selfServiceUrl and shows the response in
        	// faqWebView.
        	faqWebView.postUrl(ChatApp.ChatAppHolder.getInstance().selfServiceUrl, postData.getBytes());
        	// The entry works once: clearing the flag and URL keeps onPrepareOptionsMenu from
        	// adding it again.
        	ChatApp.ChatAppHolder.getInstance().selfServiceEnabled = false;
        	ChatApp.ChatAppHolder.getInstance().selfServiceUrl = "";
            return true;  
        } else if (item.getItemId() == android.R.id.home) {
            // The action-bar home button uses the same back logic and finishes the activity only
            // when nothing is left to unwind.
            if (handleBackPress()) {
                return true;
            }
            
            finish();
            return true; 
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * The back key goes through handleBackPress; when that returns false, the default handling
     * (finishing the activity) runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (handleBackPress()) {
                return true;
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Unwinds navigation in order: WebView link history, then list stages, then the navigable
     * fallback. Returns true when it consumed the back action.
     */
    private boolean handleBackPress() {
    	
        if (faqWebView != null) {
            // Needs both WebView history and at least one recorded link, so pages loaded directly
            // by the activity are not unwound here.
            if (faqWebView.canGoBack() && urlHistory.size() > 0) {
            	// Example: history [a, b] drops b, goes back, and leaves [a].
            	if (urlHistory.size() > 1) {
            		urlHistory.remove(urlHistory.size()-1);
                    faqWebView.goBack();
                    Logger.log("elva", "1");
                    return true;
            	} else {
            		// With one link left, an inline FAQ is re-rendered instead of going back,
            		// because the inline HTML is not a URL in the history. The history is cleared
            		// either way.
            		if (currentFaq != null) {
            			urlHistory.clear();
            			showFaq(currentFaq);
                        Logger.log("elva", "2");
                        return true;
            		} else {
            			urlHistory.clear();
            			faqWebView.goBack();
            			return true;
            		}
            	}
            }
        }
        
        if (stage > 1) {
            // Stage 3 returns to the FAQ list and stage 2 to the section list, but only when that
            // list has items.
            if (stage == 3 && faqs.size() > 0) {
            	// Blanking the WebView removes the previous FAQ content before the list is shown.
            	faqWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            	
                switchViewType(ViewType.FAQLIST);
                showListAdapter(ViewType.FAQLIST);
                stage = 2;
                Logger.log("elva", "3");
                return true;
                
            } else if (stage == 2 && sections.size() > 0) {
            	
                switchViewType(ViewType.SECTIONLIST);
                
                showListAdapter(ViewType.SECTIONLIST);
                stage = 1;
                Logger.log("elva", "4");
                return true;
            }
        }

        // Reloads list levels from the repository when showType 1 or 2 was given an id.
        if (navigable) 
        {
            if (showType == 1 && !TextUtils.isEmpty(faqId)) {
                // Stage 0 or 3 with an inline FAQ reloads that FAQ's section; stage 2 reloads the
                // section list.
                if (currentFaq != null && stage != 1 && stage != 2) {
                    loadSection(currentFaq.getSectionId());
                    Logger.log("elva", "5");
                    return true;
                }
                if (stage == 2) {
                    loadSectionList();
                    Logger.log("elva", "6");
                    return true;
                }
                
            } else if (showType == 2 && !TextUtils.isEmpty(sectionId)) {
                if (stage == 2) {
                    loadSectionList();
                    Logger.log("elva", "7");
                    return true;
                }
            }
        }
        
        // False means nothing was unwound, so the caller finishes or falls back to default
        // handling.
        return false;
    }
    
    /**
     * Starts ChatMainActivity with user details from ChatApp, filling in defaults for empty
     * values; page becomes the showType extra.
     */
    private void openChatActivity(int page)
    {
    	Intent intent = new Intent(WebViewActivity.this, ChatMainActivity.class);      
        
    	String userId = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
    	// An empty userId falls back to the device id.
    	userId = StringUtils.isEmpty(userId) ? ChatApp.ChatAppHolder.getInstance().deviceInfo.deviceId : userId;
        
    	String userName = ChatApp.ChatAppHolder.getInstance().userConfig.userName;
    	userName = StringUtils.isEmpty(userName) ? "anonymous" : userName;
    	
    	String serverId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
    	// An empty serverId becomes "1".
    	serverId = StringUtils.isEmpty(serverId) ? Integer.toString(1) : serverId;
    	
    	String parseId = "YOUR_PARSE_ID";
        intent.putExtra("userName", userName);  
        intent.putExtra("userPic", "default_player_elva");  
        intent.putExtra("userId", userId);  
        intent.putExtra("serverId", serverId);
        intent.putExtra("parseId", parseId);
        String customData = this.customData;

		Logger.getInstance().debug("FAQActivity 到 ChatMainActivity传的是----" + customData);

        intent.putExtra("customData", customData);
        // The flag extra is added only when true; otherwise ChatMainActivity gets no such key.
        if (showConversationFlag) {
      	  intent.putExtra("showConversationFlag", "1");
        }
        // page is 0 from the contact button and the default menu path, and 3 in contact mode.
        intent.putExtra("showType", page);
        
        startActivity(intent);                 
    }
    
}
