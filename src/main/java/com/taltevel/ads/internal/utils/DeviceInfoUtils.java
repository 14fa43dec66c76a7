/*
 * Static helpers that gather device and app facts: identifiers, network state, signing and APK
 * digests, local IP, last known location, WebView user agent, layout direction, package lookups,
 * install time and dp-to-pixel conversion. Several results are kept in static fields once a
 * non-empty value is obtained (signature digest, APK digest, stable device ID, user agent), so
 * later calls skip the platform work. The user agent needs a WebView created on the main thread.
 * Off that thread, a UserAgentTask is posted to the main looper, the caller waits up to five
 * seconds on a ConditionVariable, and then falls back through other sources. Most methods catch
 * exceptions and return null, "", false or a default instead of throwing.
 */
package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;

@SuppressWarnings("ConstantConditions")
public final class DeviceInfoUtils {

    private static final char[] HEX_DIGITS = {};
    private static char[] EMPTY_CHARS = {};

    /**
     * @param input byte array to translate
     * @return hex digest of the hash
     */
    private static String md5HexOfBytes(final byte[] input) {
        // Digests the whole array in one update and hex-encodes it through toHex; any Throwable
        // from the digest lookup or encoding gives null.
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            md.update(input);
            final byte[] digest = md.digest();
            return toHex(digest, 0, digest.length);
        } catch (final Throwable e) {
            return null;
        }
    }

    /**
     * @param file file to hash
     * @return hex digest of content
     */
    private static String md5HexOfFile(final File file) {
        // Reads the file in 8 KB chunks into one digest; the stream is closed only on the normal
        // path.
        try {
            final MessageDigest md5 = MessageDigest.getInstance("");
            final InputStream in = new FileInputStream(file);
            final byte[] buffer = new byte[8192];
            int bytesRead;
            do {
                bytesRead = in.read(buffer);
                // A read of 0 or -1 both end the loop.
                if (bytesRead <= 0) {
                    break;
                }
                md5.update(buffer, 0, bytesRead);

            } while (true);
            in.close();
            final byte[] digest = md5.digest();
            return toHex(digest, 0, digest.length);
        } catch (final Throwable e) {
            return null;
        }
    }

    /**
     * @param input  byte to translate
     * @param offset start in input to read
     * @param len    length to read
     * @return Hex equivalent
     */
    private static String toHex(final byte[] input, final int offset, final int len) {
        // Capacity is two characters per byte; input[offset] through input[offset+len-1] are read,
        // and both callers pass the full digest.
        final StringBuffer buffer = new StringBuffer(len * 2);
        final int max = offset + len;
        for (int i = offset; i < max; i++) {
            byteToHex(input[i], buffer);
        }
        return buffer.toString();
    }

    /**
     * @param b      byte to translate
     * @param buffer to append hex representation of it
     */
    private static void byteToHex(final byte b, final StringBuffer buffer) {
        // Masking with 0xf0 before the shift keeps a negative byte from sign-extending, so both
        // nibbles fall in 0..15. For example, byte -1 gives o1 = 15 and o2 = 15, which index
        // HEX_DIGITS.
        final int o1 = (b & 0xf0) >> 4;
        final int o2 = (b & 0x0f);
        final char c1 = HEX_DIGITS[o1];
        final char c2 = HEX_DIGITS[o2];
        buffer.append(c1);
        buffer.append(c2);
    }


    /**
     * Null or empty input returns false; otherwise the string is compared against a fixed set of
     * values, among them "0".
     */
    public static boolean isPlaceholderId(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.equals("0") || s.equals("") || s.equals("") || s.equals("") || s.equals("");
        }
        return false;
    }

    /**
     * Returns the Android ID, or a random UUID when it cannot be read.
     *
     * @param context context
     * @return the Android ID or a random UUID
     */
    public static String getDeviceId(Context context) {
        // Only null triggers the fallback, so an empty ID is returned as is. The UUID is new on
        // every call, so unreadable IDs give a different result each time.
        String id = readAndroidId(context);
        return id != null ? id : UUID.randomUUID().toString();
    }

    private static String readAndroidId(Context ctx) {
        String id = null;
        try {
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            // ignored
        }

        // When the secure setting is missing, empty or unreadable, the same key is tried through
        // Settings.System; the result can still be null or "".
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
                // ignored
            }
        }
        return id;
    }

    /**
     * Check if the device's network connection is currently usable.
     *
     * @param ctx context
     * @return true if the network connection is currently usable
     */
    public static boolean isNetworkConnected(Context ctx) {
        // A null manager or no active network means false; a connection still being set up counts
        // as connected.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isConnectedOrConnecting();
            }
        }
        return false;
    }

    /**
     * Empty means not yet computed. A failed lookup, or a null digest, leaves it empty, so the
     * next call retries.
     */
    private static String cachedSignatureMd5 = "";

    /**
     * Return apk signatureMd5 for this app
     *
     * @param ctx context
     * @return signature digest string
     */
    public static String getSignatureMd5(Context ctx) {
        if (!TextUtils.isEmpty(cachedSignatureMd5)) {
            return cachedSignatureMd5;
        }
        try {
            PackageInfo packageInfo = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Guards against missing signatures so that index 0 is safe.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                cachedSignatureMd5 = md5HexOfBytes(packageInfo.signatures[0].toByteArray());
            }
        } catch (Exception e) {
            // Intentionally blank body
        }
        return cachedSignatureMd5;
    }

    private static String cachedApkMd5 = "";

    /**
     * Return apkMd5 for this app
     *
     * @param packageInfo packageInfo
     * @return the digest for this apk
     */
    public static String getApkMd5(PackageInfo packageInfo) {
        // packageInfo and its applicationInfo must be non-null, since an NPE there is not caught.
        // A null digest is not treated as cached, so the file is hashed again on the next call.
        if (!TextUtils.isEmpty(cachedApkMd5)) {
            return cachedApkMd5;
        }
        File apk = new File(packageInfo.applicationInfo.sourceDir);
        cachedApkMd5 = md5HexOfFile(apk);
        return cachedApkMd5;
    }

    /**
     * Volatile so that a value written by the background thread in getDeviceIdAsync is seen by
     * other threads. Concurrent callers of getStableDeviceId may each compute it.
     */
    private static volatile String cachedDeviceId = null;

    public static String getStableDeviceId(Context ctx) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = getStableId(ctx);
        }
        return cachedDeviceId;
    }

    /**
     * Prefers AdvertisingIdProvider's advertisingId; an exception or empty value falls back to
     * DeviceIdProvider's deviceId, which is not guarded by a try.
     */
    public static String getStableId(Context ctx) {
        String id = null;
        try {
            AdvertisingIdProvider client = AdvertisingIdProvider.getInstance(ctx);
            id = client.advertisingId;
        } catch (Exception ignored) {
            // ignored
        }

        if (TextUtils.isEmpty(id)) {
            id = DeviceIdProvider.getInstance(ctx).deviceId;
        }
        return id;
    }

    /**
     * Does not block: it returns the cache as it stands, which on a first call is null unless
     * another thread filled it meanwhile, so callers must ask again later for the value.
     * Exceptions in the background thread are dropped.
     */
    public static String getDeviceIdAsync(final Context ctx) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cachedDeviceId = DeviceInfoUtils.getStableDeviceId(ctx);
                } catch (Exception ignored) {
                    // ignored
                }
            }
        }).start();
        return cachedDeviceId;
    }

    /**
     * @return the first non-loopback address as a string, or an empty String if none is found
     * or any exception is generated inside the call. The method throws no exception.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are walked in enumeration order, and the first non-loopback
            // address of any family wins. A null enumeration throws inside the try and yields "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            // ignored
        }
        return "";
    }

    /**
     * On API 23 and later, both coarse and fine location must be granted, otherwise null is
     * returned. The GPS provider is tried first, and the network provider only when GPS gave no
     * fix. The result is null if neither provider has a last location or an exception occurs.
     */
    public static Pair2<Double, Double> getLastKnownLatLng(Context context) {
        Double lat = null;
        Double lng = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) ||
                        (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED)) {
                    return null;
                }
            }

            Location gps;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (gps != null) {
                    lat = gps.getLatitude();
                    lng = gps.getLongitude();
                }
            } else {
                gps = null;
            }

            if (gps == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                gps = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (gps != null) {
                    lat = gps.getLatitude();
                    lng = gps.getLongitude();
                }
            }

        } catch (Exception ignore) {
            // ignored
        }
        if (lat != null && lng != null) {
            return new Pair2<>(lat, lng);
        }
        return null;
    }

    /**
     * @return user-agent字段, null for error happened
     */
    //UserAgent string method: getDefaultUserAgent()
    private static String getDefaultUserAgent(Context connectivityContext) {
        // WebSettings.getDefaultUserAgent only exists from API 17, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return null;
        }

        try {
            return WebSettings.getDefaultUserAgent(connectivityContext);
        } catch (Throwable ignored) {
            return null;
        }
    }

    //UserAgent string method: getClassicUserAgent()
    private static String getClassicUserAgent(Context connectivityContext) {
        try {
            // Uses reflection on non-public classes, passing null as the WebViewClassic argument;
            // any failure, including a missing class, gives null.
            final Class<?> webSettingsClassicClazz = Class.forName("android.webkit.WebSettingsClassic");
            final Class<?> webViewClassicClazz = Class.forName("android.webkit.WebViewClassic");
            final Constructor<?> constructor =
                    webSettingsClassicClazz.getDeclaredConstructor(Context.class, webViewClassicClazz);
            constructor.setAccessible(true);
            final Method getter = webSettingsClassicClazz.getMethod("getUserAgentString");
            final Object webview = constructor.newInstance(connectivityContext, null);
            final String userAgent = (String) getter.invoke(webview);
            return userAgent;
        } catch (Throwable ignored) {
            return null;
        }
    }

    //UserAgent string method: loadWebViewUserAgent()
    static String loadWebViewUserAgent(Context connectivityContext) {
        try {
            // Creating a WebView must happen on the main thread, which is why getUserAgent posts
            // UserAgentTask instead of calling this directly off that thread.
            final WebView webView = new WebView(connectivityContext);
            WebSettings webSettings = webView.getSettings();
            final String userAgent = webSettings.getUserAgentString();
            return userAgent;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Null or empty means not loaded yet; it is overwritten at each fallback step until one gives
     * a non-empty value.
     */
    private static String cachedUserAgent;

    /**
     * Retrieves the WebKit user-agent's default string for this device.
     *
     * @param connectivityContext Context passed directly to WebView's constructor.
     * @return WebKit user agent.
     */

    public static String getUserAgent(Context connectivityContext) {
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        // On the main thread the WebView is made directly. Elsewhere the task is posted to the
        // main looper and this thread waits. If five seconds pass first, strs[0] is still null and
        // the fallbacks run, and the task's later write is lost.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cachedUserAgent = loadWebViewUserAgent(connectivityContext);
        } else {
            ConditionVariable ctl = new ConditionVariable();
            final String[] strs = new String[1];
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new UserAgentTask(strs, connectivityContext, ctl));
            // block returns on timeout as well as on open, so the result must be checked rather
            // than assumed.
            ctl.block(TimeUnit.SECONDS.toMillis(5));
            cachedUserAgent = strs[0];
        }

        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        cachedUserAgent = getDefaultUserAgent(connectivityContext);

        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        cachedUserAgent = getClassicUserAgent(connectivityContext);

        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        // Last resort is the system http.agent property. If that is null too, nothing is cached
        // and the next call repeats the whole chain.
        cachedUserAgent = System.getProperty("http.agent");
        return cachedUserAgent;

    }

    public static boolean isRtlLayout() {
        // Below API 17 the layout direction is not looked up and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }

    /**
     * getDeviceId never returns null, so the stored random ID branch runs only when it returns "".
     * In that branch, a 130-bit random number in base 32 is saved under a fixed System settings
     * key and reused.
     */
    public static int getUserGroupBucket(Context context) {
        String deviceId = getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.System.getString(context.getContentResolver(), "com.taltevel.random_id");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = new BigInteger(130, new SecureRandom()).toString(32);
                Settings.System.putString(context.getContentResolver(), "com.taltevel.random_id", deviceId);
            }
        }
        // Buckets by hashCode modulo 100. For example, "a" has hash 97, giving bucket 97; "ab" has
        // 97*31+98 = 3105, giving bucket 5.
        int their_number = Math.abs(deviceId.hashCode()) % 100;
        return their_number;
    }

    /**
     * Returns true when the fixed store package can be resolved; only NameNotFoundException is
     * caught.
     */
    public static boolean isPlayStoreInstalled(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return info != null;
    }

    /**
     * Returns 1 when the lookup fails; getVersionName returns null in the same case.
     */
    public static int getVersionCode(Context ctx) {
        try {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            Logger.debug("test", "version versionCode: " + pkgInfo.versionCode);
            return pkgInfo.versionCode;
        } catch (Exception ignored) {
            // ignored
        }
        return 1;
    }

    public static String getVersionName(Context ctx) {
        try {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            Logger.debug("test", "version versionName: " + pkgInfo.versionName);
            return pkgInfo.versionName;
        } catch (Exception ignored) {
            // ignored
        }
        return null;
    }

    /**
     * The flags are passed straight to getPackageInfo; a failure is printed and null returned.
     */
    public static PackageInfo getPackageInfoOrNull(Context context, String packageName, int flag) {
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, flag);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            // ignored
        }
        return packageInfo;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return info != null;
    }

    /**
     * Uses the package manager's firstInstallTime when it is positive. Otherwise it uses the
     * stored "new_user_start_time". Otherwise it uses the current time, which it saves so later
     * calls return the same value. If SharedPrefs has no context, nothing is read or saved, and
     * each call returns a fresh current time.
     */
    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = 0;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception ignored) {
        }

        if (firstInstallTime > 0) {
            return firstInstallTime;
        }

        SharedPrefs prefs = SharedPrefs.getInstance(context);
        long tmp;
        if (prefs.context != null) {
            tmp = MultiProcessPreferences.getInstance().getSharedPreferences(prefs.context, SharedPrefs.PREFS_NAME)
                    .getLong("new_user_start_time", 0L);
        } else {
            tmp = 0L;
        }
        if (tmp > 0) {
            return tmp;
        }

        // apply writes asynchronously, so an immediate second call from another process may not
        // yet see the saved value.
        long now = System.currentTimeMillis();
        SharedPrefs savePrefs = SharedPrefs.getInstance(context);
        if (savePrefs.context != null) {
            MultiProcessPreferences.getInstance().getSharedPreferences(savePrefs.context, SharedPrefs.PREFS_NAME)
                    .edit().putLong("new_user_start_time", now).apply();
        }
        return now;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3 dp at density 1.5 gives 4.5+0.5 = 5.0,
        // so 5 px; 10 dp at 2.625 gives 26.75, so 26 px.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    // Matches the value of a packageName= parameter.
    private static Pattern packageNamePattern = Pattern.compile("(?<=packageName\\=)[^\\&]*");
}
