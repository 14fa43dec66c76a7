package com.galtavik.happy.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Screen, keyboard, photo-picking and friend-state helpers shared by the screens.
 */
public final class UIHelper {
    /**
     * Request codes the screens' onActivityResult match: camera 17, album photo 16, album video
     * 18, crop 6709.
     */
    private static final int REQUEST_TAKE_PHOTO = 17;
    private static final int REQUEST_ALBUM_PHOTO = 16;
    private static final int REQUEST_ALBUM_VIDEO = 18;
    private static final int REQUEST_CROP = 6709;

    /**
     * The friends' jids, comma-joined; logout clears the preference.
     */
    private static final String PREF_FRIENDS = "friend_relationship";

    private UIHelper() {
    }

    // ---- users

    /**
     * Anchors (goddesses) have jids that start with "anchor".
     */
    public static boolean isAnchor(String jid) {
        return !TextUtils.isEmpty(jid) && jid.startsWith("anchor");
    }

    /**
     * A call to an anchor is charged.
     */
    public static boolean isCharge(UserProfile user) {
        return user != null && isAnchor(user.getJId());
    }

    public static synchronized boolean isFriend(String jid) {
        return !TextUtils.isEmpty(jid) && getFriends().contains(jid);
    }

    public static synchronized void addFriend(String jid) {
        List<String> friends = getFriends();
        if (!TextUtils.isEmpty(jid) && !friends.contains(jid)) {
            friends.add(jid);
            AppPreferences.getInstance().putString(PREF_FRIENDS, TextUtils.join(",", friends));
        }
    }

    public static synchronized void removeFriend(String jid) {
        List<String> friends = getFriends();
        if (friends.remove(jid)) {
            AppPreferences.getInstance().putString(PREF_FRIENDS, TextUtils.join(",", friends));
        }
    }

    private static List<String> getFriends() {
        String saved = AppPreferences.getInstance().getString(PREF_FRIENDS);
        List<String> friends = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            friends.addAll(Arrays.asList(saved.split(",")));
        }
        return friends;
    }

    /**
     * The "root" the screen under the context was opened with, for tracking where a chain of
     * screens started; a screen opened with none names itself.
     */
    public static String getRoot(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return null;
        }
        String root = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("root");
        return root != null ? root : activity.getClass().getSimpleName();
    }

    /**
     * There is no A/B split in the app: every user gets the default layout.
     */
    public static boolean isABTestModel() {
        return false;
    }

    public static boolean hasDownloaded(String url) {
        return AnimateDownloader.isDownloaded(url);
    }

    // ---- screen

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(float ratio) {
        return (int) (DisplayUtils.getScreenWidth() * ratio);
    }

    public static int getScreenHalfWidth() {
        return DisplayUtils.getScreenWidth() / 2;
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenHeight();
    }

    public static int getScreenHeight(float ratio) {
        return (int) (DisplayUtils.getScreenHeight() * ratio);
    }

    /**
     * The window's full height, status bar included.
     */
    public static int getScreenHeightWithStatusBar(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The shade at the bottom of a call's video: a third of the screen.
     */
    public static int getVideoBottomMaskHeight() {
        return getScreenHeight(1f / 3f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The status bar height where screens draw under it (API 19 and up), else 0.
     */
    public static int getInsetStatusBarHeight(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(context) : 0;
    }

    public static int getBottomNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves a bar placed under the status bar down by its height: adds it to the top padding
     * and, for a fixed height, to the height.
     */
    public static void fixStatusBar(View view) {
        int inset = getInsetStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += inset;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + inset, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Sizes a spacer view to the status bar.
     */
    public static void fixStatusBar2(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getInsetStatusBarHeight(view.getContext());
        view.setLayoutParams(params);
    }

    /**
     * Keeps a list's last rows above the work bar that anchors see at the bottom of home.
     */
    public static void addPaddingBottom4List(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + DisplayUtils.dpToPx(view.getContext(), 50));
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Runs the action once, just before the view's next draw, when its size is known.
     */
    public static void onViewPreDrawCallback(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return true;
            }
        });
    }

    // ---- widgets

    public static void showToast(String text) {
        Toast.makeText(MiApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The number a text view shows, 0 when it shows none.
     */
    public static float getTextNumber(TextView textView) {
        try {
            return Float.parseFloat(textView.getText().toString().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Narrows each tab's indicator to the given width by the tab's side margins, never below the
     * width its title needs.
     */
    public static void setTabIndicatorWidth(final TabLayout tabLayout, final int width) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    TextView title = getTextViewFromTab(tabLayout.getTabAt(i));
                    int needed = 0;
                    if (title != null) {
                        // Measured as shown (capitals) and bold, as the selected tab's title is.
                        TextPaint paint = new TextPaint(title.getPaint());
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        CharSequence shown = title.getTransformationMethod() == null ? title.getText()
                                : title.getTransformationMethod().getTransformation(title.getText(), title);
                        needed = (int) Math.ceil(paint.measureText(shown.toString())) + tab.getPaddingLeft() + tab.getPaddingRight();
                    }
                    int margin = Math.max(0, (tab.getWidth() - Math.max(width, needed)) / 2);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * The text view inside a tab's own view, or null.
     */
    public static TextView getTextViewFromTab(TabLayout.Tab tab) {
        try {
            ViewGroup tabView = (ViewGroup) TabLayout.Tab.class.getField("view").get(tab);
            for (int i = 0; i < tabView.getChildCount(); i++) {
                if (tabView.getChildAt(i) instanceof TextView) {
                    return (TextView) tabView.getChildAt(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Page changes by code scroll over the given time in ms.
     */
    public static void setViewPagerScrollSmooth(ViewPager viewPager, final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A list that fills from the bottom, as chat lists do, and scrolls to a row quickly.
     */
    public static LinearLayoutManager getStackEndSpeedyLinearLayoutManager(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 10f / displayMetrics.densityDpi;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        manager.setStackFromEnd(true);
        return manager;
    }

    public static void showSystemKeyBoard(Context context, View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- images

    public static void loadUrlOrPathImage(ImageView imageView, String url, String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(imageView).load(new File(path)).into(imageView);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    /**
     * Loads the user's avatar as a round bitmap of the given size; the callback gets null when the
     * user or the image can't be had.
     */
    public static void loadCircleAvatarFromJid(String jid, final int size, final int placeholder, final ResponseCallback<Bitmap> callback) {
        RxHelper.subscribe(ApiHelper.queryUser(jid), user -> Glide.with(MiApp.getInstance()).asBitmap().load(user.getAvatarUrl())
                .apply(RequestOptions.circleCropTransform().override(size).error(placeholder))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onResponse(resource);
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        callback.onResponse(null);
                    }
                }), throwable -> callback.onResponse(null));
    }

    // ---- photos

    /**
     * Whether the Lica camera app is installed. The app names no package for it, so it is never
     * found and its option does nothing.
     */
    public static boolean checkLicaInstalled(Context context) {
        return false;
    }

    /**
     * Opens the Lica camera; only reached when checkLicaInstalled finds it.
     */
    public static File takePhotoLica(Activity activity) {
        return takePhoto(activity);
    }

    /**
     * Opens the camera to write a new temporary jpeg; returns that file, or null when it
     * couldn't be made.
     */
    public static File takePhoto(Activity activity) {
        File file;
        try {
            file = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", activity.getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void getPhotoFromAlbum(Activity activity) {
        pick(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*", REQUEST_ALBUM_PHOTO);
    }

    public static void getVideoFromAlbum(Activity activity) {
        pick(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*", REQUEST_ALBUM_VIDEO);
    }

    private static void pick(Activity activity, Uri collection, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, collection);
        intent.setType(type);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the source image into dest at the aspect aspectX:aspectY.
     */
    public static void cropPhoto(Uri source, Uri dest, int aspectX, int aspectY, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The clockwise rotation the photo's EXIF orientation asks for.
     */
    public static int getPhotoDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- activities

    public static Activity getActivityFromView(View view) {
        return getActivity(view.getContext());
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The class name of the app's activity in front, or null.
     */
    @SuppressWarnings("deprecation")
    public static String getForegroundActivity() {
        ActivityManager manager = (ActivityManager) MiApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * Lets the fragment handle back first; true when it did.
     */
    public static boolean dispatchBackable(Fragment fragment) {
        return fragment instanceof BaseBindingFragment && ((BaseBindingFragment) fragment).onBackPressed();
    }

    public static void goToGpPlayStore(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // ---- leaks

    /**
     * Detaches and destroys a page's WebView so it can't keep the screen alive.
     */
    public static void fixWebViewLeak(WebView webView, ViewGroup container, Object jsBridge) {
        if (webView == null) {
            return;
        }
        if (jsBridge != null) {
            webView.removeJavascriptInterface("jsInteractive");
        }
        if (container != null) {
            container.removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Clears the input method manager's views that still point at the closing activity.
     */
    public static void fixInputMethodManagerLeak(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(manager, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
