/*
 * Two-level image cache for the image loader. Decoded bitmaps live in an in-memory LRU sized in
 * bytes, and PNG-encoded copies go to the request queue's disk cache with an absolute four-hour
 * expiry. getBitmap checks memory, then disk, and moves disk hits back into memory. putBitmap
 * stores in memory at once and writes to disk on a background thread. Every instance posts its
 * disk writes to one low-priority looper thread shared across the process.
 */
package com.taltevel.ads.internal.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

import com.taltevel.ads.internal.utils.Logger;

import org.virgo.volley.Cache;
import org.virgo.volley.toolbox.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    private static final String logTag = "c";

    private Cache diskCache;
    /**
     * Bound to the shared looper, so PNG encoding and disk writes run off the caller's thread, one
     * at a time in posting order.
     */
    private Handler handler;

    /**
     * Created by the first constructor call and reused by every later instance; the class lock
     * keeps two concurrent constructors from starting two threads.
     */
    private static Looper looper;

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Byte size of the bitmap's pixel rows, which makes the LRU limit a byte budget; e.g. a
        // 100×100 ARGB_8888 bitmap has 400-byte rows and counts as 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    public BitmapCache(Context context, Cache diskCache) {
        // The limit is 12 bytes per screen pixel; a 1080×1920 display gives 1080*1920*4*3 =
        // 24,883,200 bytes.
        super(context.getResources().getDisplayMetrics().widthPixels * context.getResources().getDisplayMetrics().heightPixels * 4 * 3);
        this.diskCache = diskCache;
        synchronized (BitmapCache.class) {
            if (looper == null) {
                HandlerThread handlerThread = new HandlerThread("bitmap_cache");
                handlerThread.setPriority(Thread.MIN_PRIORITY);
                handlerThread.start();
                looper = handlerThread.getLooper();
            }
        }

        handler = new Handler(looper);
    }

    @Override
    public final Bitmap getBitmap(String url) {
        Bitmap bitmap = get(url);
        // A recycled bitmap cannot be drawn, so it is treated as a miss and evicted before falling
        // back to disk.
        if(bitmap == null || bitmap.isRecycled()){
            if(bitmap!=null){
                Logger.info("ad_sdk", "==LRUCache==isRecycled==" + bitmap.isRecycled());
            }
            remove(url);
            Cache.Entry cacheData;
            try {
                cacheData = diskCache.get(url);
            } catch (OutOfMemoryError error) {
                return null;
            }
            if (cacheData != null) {
                // An expired entry is deleted from disk so later lookups do not read it again.
                if(cacheData.isExpired()){
                    diskCache.remove(url);
                    return null;
                }else{
                    try {
                        // If the bytes do not decode, decodeByteArray returns null and
                        // LruCache.put then throws NullPointerException, which the generic catch
                        // turns into a null result.
                        bitmap = BitmapFactory.decodeByteArray(cacheData.data, 0, cacheData.data.length);
                        Logger.debug(logTag, "hit in disk : " + url);
                        put(url, bitmap);
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        return null;
                    } catch (Exception error) {
                        error.printStackTrace();
                        return null;
                    }
                }
            } else {
                return null;
            }
        } else {
            Logger.debug(logTag, "hit in memory : " + url);
        }
        return bitmap;
    }

    @Override
    public final void putBitmap(final String key, final Bitmap bitmap) {
        put(key, bitmap);
        // Absolute deadline in epoch milliseconds: a put at time T stores T + 14,400,000.
        final long expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4);//缓存时间4个小时
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked on the worker thread because the bitmap may have been recycled
                    // between posting and running.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Cache.Entry cacheData = new Cache.Entry();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument has no effect and the stored
                        // bytes decode to the same pixels.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        cacheData.data = byteArrayOutputStream.toByteArray();
                        cacheData.etag = "";
                        cacheData.ttl = expireTime;
                        // Soft expiry equals hard expiry, leaving no window between the two.
                        cacheData.softTtl = cacheData.ttl;

                        // Any error in encoding or writing is swallowed below, leaving only the
                        // in-memory copy.
                        diskCache.put(key, cacheData);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
