/*
 * Computes the pixel sizes for user photo cells in two-column and three-column grids and caches
 * them. Each width is the screen width minus the divider dimension R.dimen.fq, split by the number
 * of columns. Each height is that width times the aspect ratio. The values are static and hold -1
 * until the first call, so they are worked out once for each process and then reused.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.res.Resources;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.EscapeProguard;

/**
 * A lazily created singleton. The instance itself holds no state, because all the cached sizes are
 * static fields.
 */
public class UserSizeProvider implements EscapeProguard {
    private static UserSizeProvider sInstance;
    /**
     * -1 marks a value not yet computed. Any negative value triggers the calculation again.
     */
    private static int USER_ITEM_WIDTH = -1;
    private static int USER_ITEM_HEIGHT = -1;

    /**
     * Three-column values are cached apart from the two-column ones, so the two never overwrite
     * each other.
     */
    private static int USER_ITEM_WIDTH_WITH_3SPAN = -1;
    private static int USER_ITEM_HEIGHT_WITH_3SPAN = -1;

    //照片的宽高比
    private static final float ASPECT_RATIO = 1.33f;

    /**
     * Double-checked creation under the class lock, so at most one instance is built when threads
     * race on the first call.
     */
    public static UserSizeProvider getInstance() {
        if (sInstance == null) {
            synchronized (UserSizeProvider.class) {
                if (sInstance == null) {
                    sInstance = new UserSizeProvider();
                }
            }
        }

        return sInstance;
    }

    /**
     * The screen width is read only on the first call. A later change in width, such as a
     * rotation, does not update the cached value.
     */
    public int computerUserItemPhotoWidth(){
        if(USER_ITEM_WIDTH < 0){
            Resources res = MiApp.getInstance().getResources();
            int split = res.getDimensionPixelSize(R.dimen.fq);
            // For example, with a 1080 px screen and a 30 px divider, width is -30 + 1080 = 1050,
            // and the integer division gives 525.
            int width = -split;
            width += res.getDisplayMetrics().widthPixels;
            USER_ITEM_WIDTH = width / 2;
        }

        return USER_ITEM_WIDTH;
    }

    /**
     * The width is computed first if needed. A 525 px width gives (int)(525 × 1.33) = 698, because
     * the cast drops the fraction.
     */
    public int computerUserItemPhotoHeight(){
        if(USER_ITEM_HEIGHT < 0){
            final int width = computerUserItemPhotoWidth();
            // The cast truncates rather than rounds, so the height is at most the exact product.
            USER_ITEM_HEIGHT = (int) (width * ASPECT_RATIO);
        }

        return USER_ITEM_HEIGHT;
    }

    /**
     * The same 1050 px example divided by 3 gives 350, and the height method then turns that into
     * (int)(350 × 1.33) = 465.
     */
    public int computerUserItemPhotoWidthWith3Span(){
        if(USER_ITEM_WIDTH_WITH_3SPAN < 0){
            Resources res = MiApp.getInstance().getResources();
            int split = res.getDimensionPixelSize(R.dimen.fq);
            int width = -split;
            width += res.getDisplayMetrics().widthPixels;
            USER_ITEM_WIDTH_WITH_3SPAN = width / 3;
        }

        return USER_ITEM_WIDTH_WITH_3SPAN;
    }

    public int computerUserItemPhotoHeightWith3Span(){
        if(USER_ITEM_HEIGHT_WITH_3SPAN < 0){
            final int width = computerUserItemPhotoWidthWith3Span();
            USER_ITEM_HEIGHT_WITH_3SPAN = (int) (width * ASPECT_RATIO);
        }

        return USER_ITEM_HEIGHT_WITH_3SPAN;
    }
}
