package com.galtavik.happy.module.chat.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture or a video to send in the chat. A picture goes to
 * Listener.onPayHelp with its file; a video goes to Listener.onFileSelected with its file and a
 * thumbnail taken from its first frame. Picked content is copied into the app's cache first.
 * scene 1 offers pictures only, 2 videos only, anything else both.
 */
public class MediaPickerDialog extends DialogFragment {
    public static final int SCENE_PICTURE = 1;
    public static final int SCENE_VIDEO = 2;
    private static final int REQUEST_PICTURE = 11;
    private static final int REQUEST_VIDEO = 12;

    public interface Listener {
        void onPayHelp(String imagePath);

        void onFileSelected(String videoPath, String thumbnailPath);
    }

    public Listener listener;

    public static MediaPickerDialog newInstance(int scene) {
        MediaPickerDialog dialog = new MediaPickerDialog();
        Bundle args = new Bundle();
        args.putInt("scene", scene);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int scene = getArguments() != null ? getArguments().getInt("scene") : 0;
        if (savedInstanceState == null && (scene == SCENE_PICTURE || scene == SCENE_VIDEO)) {
            // One kind only: no choice to show, the picker opens right away.
            setShowsDialog(false);
            pick(scene == SCENE_PICTURE ? "image/*" : "video/*", scene == SCENE_PICTURE ? REQUEST_PICTURE : REQUEST_VIDEO);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{"Picture", "Video"}, (d, which) -> {
                    // The list closes with this fragment, so the chosen kind's picker goes as a one-kind scene.
                    MediaPickerDialog picker = newInstance(which == 0 ? SCENE_PICTURE : SCENE_VIDEO);
                    picker.listener = listener;
                    picker.show(getFragmentManager(), getTag());
                })
                .create();
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        String path = copyToCache(data.getData(), requestCode == REQUEST_PICTURE ? ".jpg" : ".mp4");
        if (path != null) {
            if (requestCode == REQUEST_PICTURE) {
                listener.onPayHelp(path);
            } else {
                listener.onFileSelected(path, thumbnailOf(path));
            }
        }
        dismissAllowingStateLoss();
    }

    private String copyToCache(Uri uri, String suffix) {
        File dir = new File(getContext().getCacheDir(), "chat_pick");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + suffix);
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            target.delete();
            return null;
        }
    }

    /** The video's first frame as a JPEG next to it; null when none can be read. */
    private static String thumbnailOf(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            String thumb = videoPath + ".jpg";
            try (OutputStream out = new FileOutputStream(thumb)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return thumb;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
