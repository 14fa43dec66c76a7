package com.miraro.chatbot.service.task;

import android.app.Activity;
import android.widget.Toast;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.ChatMainFragment$28;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.view.ActivityTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

/**
 * Uploads a picked picture to the help-desk service ("upload") and, with the URL the service gives
 * it, sends the picture message from the tracked chat screen. It blocks on the network, so it runs
 * on its own thread; a failed upload is told to the user.
 */
public final class ImageUploader implements Runnable {
    private final Activity activity;
    private final File file;

    public ImageUploader(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        final String url;
        try {
            Map<String, String> user = ChatClient.userForm();
            String path = "upload?name=" + URLEncoder.encode(file.getName(), "UTF-8") + "&uid=" + URLEncoder.encode(user.get("uid"), "UTF-8");
            url = new JSONObject(ChatClient.upload(path, Files.readAllBytes(file.toPath()), "image/png")).getString("url");
        } catch (IOException | JSONException e) {
            Logger.log("image upload failed: " + e.getMessage());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(ResourceUtils.getIdentifier(activity, "string", "no_png_upload")), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        ChatMainFragment fragment = ActivityTracker.getChatFragment();
        if (fragment != null) {
            activity.runOnUiThread(new ChatMainFragment$28(fragment, url));
        }
        final ChatMainActivity chatActivity = ActivityTracker.getChatMainActivity();
        if (chatActivity != null) {
            chatActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatActivity.sendImage(url);
                }
            });
        }
    }
}
