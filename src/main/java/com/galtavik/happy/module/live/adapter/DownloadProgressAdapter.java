/*
 * Grid adapter that redraws prop items while their files download. Each bound item records a URL
 * key and its position through onBindViewChangeListener. On attach to a RecyclerView, a listener
 * is registered with AnimateDownloader. It forwards events for recorded URLs to a main-looper
 * Handler, which calls notifyItemChanged for the recorded position. Detaching the adapter, or the
 * RecyclerView leaving its window, unregisters the listener, drops queued messages and clears the
 * map. When the RecyclerView comes back to its window, the listener is registered again and the
 * rows are bound again, so their positions are recorded anew.
 */
package com.galtavik.happy.module.live.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.download.DownloadListener;
import com.galtavik.happy.module.download.DownloadTask;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.BindViewListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DownloadProgressAdapter extends MultiTypeAdapter implements Handler.Callback, BindViewListener {
    private Handler handler;
    /**
     * Maps a download URL to the adapter position last bound with it. A later bind with the same
     * URL overwrites the earlier position. The download thread reads it, so it is synchronized.
     */
    private Map<String, Integer> progressPositions = Collections.synchronizedMap(new HashMap<String, Integer>());
    private RecyclerView recyclerView;
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public final void onViewDetachedFromWindow(View v) {
            // Runs when the RecyclerView leaves its window while the adapter is still set on it,
            // so the download listener does not outlive the visible grid.
            unregisterDownloads();
        }
        @Override
        public final void onViewAttachedToWindow(View v) {
            AnimateDownloader.addListener(downloadListener);
            notifyDataSetChanged();
        }
    };
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public final void onProgress(DownloadTask task, int value, int maxvalue) {
            super.onProgress(task, value, maxvalue);
            if (progressPositions.containsKey(task.getUrl())) {
                // Only recorded URLs are forwarded, and the URL travels as the message object for
                // handleMessage to look up. Posting to the main looper means notifyItemChanged
                // runs on the UI thread.
                handler.sendMessage(handler.obtainMessage(1049, task.getUrl()));
            }
        }
        @Override
        public final void onDownloadFinished(DownloadTask task) {
            super.onDownloadFinished(task);
            if (progressPositions.containsKey(task.getUrl())) {
                handler.sendMessage(handler.obtainMessage(1050, task.getUrl()));
            }
        }
        @Override
        public final void onError(DownloadTask task, Throwable e) {
            super.onError(task, e);
            if (progressPositions.containsKey(task.getUrl())) {
                handler.sendMessage(handler.obtainMessage(1051, task.getUrl()));
            }
        }
    };

    public DownloadProgressAdapter() {
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A new main-looper Handler is made on each attach. unregisterDownloads calls
        // removeMessages on it, so an attach must precede any detach.
        handler = new Handler(Looper.getMainLooper(), this);
        AnimateDownloader.getInstance();
        AnimateDownloader.addListener(downloadListener);
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        this.recyclerView = null;
        unregisterDownloads();
    }

    @Override
    public final void onBindViewChangeListener(String animation, int position) {
        // The key stored here must equal the task's getUrl() for download events to reach this
        // item.
        progressPositions.put(animation, position);
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1049:
            case 1050:
                refreshItem(message);
                return true;
            case 1051:
                refreshItem(message);
                // Errors refresh the item like progress and completion do, and also show a toast.
                LBEToast.makeText(MiApp.getInstance(), R.string.j5, Toast.LENGTH_SHORT).show();
                return true;
            default:
                return false;
        }
    }

    private void unregisterDownloads() {
        AnimateDownloader.getInstance();
        AnimateDownloader.removeListener(downloadListener);
        handler.removeMessages(1049);
        handler.removeMessages(1050);
        handler.removeMessages(1051);
        progressPositions.clear();
    }

    private void refreshItem(Message message) {
        Integer position = progressPositions.get(message.obj);
        // A URL cleared since the message was sent, or a stale position, is skipped rather than
        // notified, for example 7 after the list shrank to 5 items.
        if (position != null && position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }
}
