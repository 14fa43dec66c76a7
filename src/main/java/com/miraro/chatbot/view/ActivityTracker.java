/*
 * Keeps process-wide weak handles to the chat screens, so other view helpers can reach whichever
 * chat activity, FAQ activity, web view activity or chat fragment is live without keeping it from
 * being collected. Each getter returns null when its reference was never set or its object has
 * been cleared. Setting the current activity or the chat fragment also refreshes appContext.
 * Setting the fragment also clears the chat activity handle, so getChatMainActivity returns null
 * afterwards and callers that test the activity first fall through to the fragment.
 */
package com.miraro.chatbot.view;

import android.app.Activity;
import android.content.Context;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.WebViewActivity;

import java.lang.ref.WeakReference;

/**<p>跟踪正在运行的Activity</p>
 */

public final class ActivityTracker {

    /**
     * Holds the application context rather than an activity, so keeping it strongly pins no
     * screen. It stays null until a setter sees a non-null activity or an attached fragment.
     */
    public static Context appContext;
    public static WeakReference<ChatMainActivity> chatMainActivityRef;
    public static WeakReference<FAQActivity> faqActivityRef;
    public static WeakReference<WebViewActivity> webViewActivityRef;
    public static WeakReference<ChatMainFragment> chatFragmentRef;
    private static WeakReference<Activity> currentActivityRef;
    public static Activity getCurrentActivity(){
        if(currentActivityRef==null){
            return null;
        } else {
            return currentActivityRef.get();
        }
    }
    public static void setCurrentActivity(Activity currentActivity){
        currentActivityRef = new WeakReference<Activity>(currentActivity);
        if(currentActivity!=null){
            appContext = currentActivity.getApplicationContext();
        }
    }

    public static FAQActivity getFaqActivity(){
        if(faqActivityRef==null){
            return null;
        } else {
            return faqActivityRef.get();
        }
    }
    public static WebViewActivity getWebViewActivity(){
        if(webViewActivityRef==null){
            return null;
        } else {
            return webViewActivityRef.get();
        }
    }

    public static ChatMainActivity getChatMainActivity() {
        if(chatMainActivityRef==null){
            return null;
        } else {
            return chatMainActivityRef.get();
        }
    }
    public static ChatMainFragment getChatFragment(){
        if(chatFragmentRef==null){
            return null;
        } else {
            return chatFragmentRef.get();
        }
    }
    public static void setChatFragment(ChatMainFragment chatFragment){
        chatFragmentRef = new WeakReference<ChatMainFragment>(chatFragment);
        chatMainActivityRef = null;
        if(chatFragment!=null && chatFragment.getContext()!=null){
            appContext = chatFragment.getContext().getApplicationContext();
        }
    }
    /**
     * Falls back from the current activity to the chat activity, then to the FAQ activity. The
     * chat fragment and web view activity are never consulted, so this can return null while only
     * a fragment is live.
     */
    public static Activity getTopActivity(){
        Activity currentActivity = getCurrentActivity();
        if(currentActivity==null){
            currentActivity = getChatMainActivity();
            if(currentActivity==null){
                currentActivity = getFaqActivity();
            }
        }
        return currentActivity;
    }

}
