package com.galtavik.happy.module.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Records a video for the caller through the device's camera app, and answers the caller's request
 * code with the file's path in "camera_video_path".
 */
public class MiCameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    private File videoFile;

    public static void start(Activity activity, String source, int requestCode) {
        Intent intent = new Intent(activity, MiCameraActivity.class);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_camera.mp4");
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && videoFile.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("camera_video_path", videoFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
