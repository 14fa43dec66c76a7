/*
 * Static helpers shared by the live and chat screens. Most read cached server state from
 * InfoManager and CoinManager: props and material categories come from the main-info response and
 * are used only when its status is 1, and gem checks read the user account's gem balance. Other
 * helpers format prices and elapsed call time, post work on one lazily created main-thread
 * Handler, average a bitmap's colour, and read strings from intents, calls and purchases with
 * fixed fallbacks. Apart from that shared handler, the class holds no state.
 */
package com.galtavik.happy.module.live;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.entry.EntryProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.download.DownloadUtils;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.galtavik.happy.utility.prop.PropUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class LiveUtils {
    /**
     * Calls hideView on every panel (AbsWidgetView) and keeps going after one hides, so all views
     * get the same callback and animation flag; any other shown view is hidden at once and its
     * callback hears true. Returns true if at least one view was hiding; null or empty views give
     * false.
     */
    public static boolean hideViews(boolean animation, ResponseCallback<Boolean> callback,
                                    View... views) {
        boolean hide = false;
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view instanceof AbsWidgetView) {
                    if (((AbsWidgetView) view).hideView(callback, animation)) {
                        hide = true;
                    }
                } else if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    hide = true;
                    if (callback != null) {
                        callback.onResponse(true);
                    }
                }
            }
        }
        return hide;
    }

    /**
     * Removes any pending post of the same Runnable before posting it again, so repeated calls
     * push the run back instead of queueing it twice. A null Runnable is ignored.
     */
    public static void runDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        getMainHandler().removeCallbacks(r);
        getMainHandler().postDelayed(r, delayMillis);
    }


    /**
     * Created on first use and bound to the main looper, so work posted through runDelayed or
     * getMainHandler always runs on the UI thread.
     */
    private static Handler mainHandler;
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Linear search over the flattened prop list. Returns the first prop whose id equals id, or
     * null when none matches or main info is unavailable.
     */
    public static VCProto.VPBProp findPropById(String id) {
        List<VCProto.VPBProp> props = getAllProps();
        for (int i = 0; i < props.size(); i++) {
            if (TextUtils.equals(id, props.get(i).id)) {
                return props.get(i);
            }
        }
        return null;
    }

    /**
     * Flattens every prop category of the cached main info into a new list and skips null props. A
     * missing response or a status other than 1 gives an empty list, so callers can iterate
     * without null checks.
     */
    public static List<VCProto.VPBProp> getAllProps() {
        List<VCProto.VPBProp> list = new ArrayList<>();
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        if (response == null || response.status != 1) {
            return list;
        }
        if (response.propCategories != null) {
            for (VCProto.PropCategory category : response.propCategories) {
                if (category.vpbProps != null) {
                    for (VCProto.VPBProp prop : category.vpbProps) {
                        if (prop != null) {
                            list.add(prop);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Looks for the first prop whose id matches the message id and copies its title, icon,
     * animation and gem price into the message. Returns the same object, which is unchanged when
     * no prop matches.
     */
    public static GiftMessage fillGiftMessage(GiftMessage giftMessage) {
        if (giftMessage == null) {
            return giftMessage;
        }
        List<VCProto.VPBProp> vpbProps = getAllProps();
        for (VCProto.VPBProp vpbProp : vpbProps) {
            if (TextUtils.equals(giftMessage.giftId, vpbProp.id)) {
                giftMessage.name = vpbProp.title;
                giftMessage.icon = PropUtils.getIcon(vpbProp);
                giftMessage.animation = PropUtils.getAnimation(vpbProp);
                giftMessage.giftPrice = vpbProp.gemsPrice;
                break;
            }
        }
        return giftMessage;
    }

    /**
     * Same lookup and copy as fillGiftMessage, applied to a demand gift message.
     */
    public static DemandGiftMessage fillDemandGiftMessage(DemandGiftMessage giftMessage) {
        if (giftMessage == null) {
            return giftMessage;
        }
        List<VCProto.VPBProp> vpbProps = getAllProps();
        for (VCProto.VPBProp vpbProp : vpbProps) {
            if (TextUtils.equals(giftMessage.giftId, vpbProp.id)) {
                giftMessage.giftPrice = vpbProp.gemsPrice;
                giftMessage.name = vpbProp.title;
                giftMessage.icon = PropUtils.getIcon(vpbProp);
                giftMessage.animation = PropUtils.getAnimation(vpbProp);
                break;
            }
        }
        return giftMessage;
    }

    /**
     * Returns false only when bucketType is 1 and the account is missing or not VIP. Every other
     * bucket type gets true, and so do VIP users on bucket 1.
     */
    public static boolean isVipRequired(int bucketType) {
        if (isTypeOne(bucketType)) { // VIP专享
            VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
            boolean isVip = accountInfo != null && accountInfo.userAccount != null &&
                    accountInfo.userAccount.isVip;
            if (!isVip) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when cached user info exists and its role is 1.
     */
    public static boolean isCurrentUserGoddess() {
        VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
        return userInfo != null && userInfo.role == 1;

    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * A role-1 user or a null category is never locked. Otherwise the category is unlocked if its
     * id is in the account's purchased list, and locked exactly when its price is above 0; for
     * example, an unpurchased category priced 0 stays unlocked.
     */
    public static boolean isCategoryLocked(VCProto.MaterialCategory category) {
        if (LiveUtils.isCurrentUserGoddess()) {
            return false;
        }
        if (category == null) {
            return false;
        }
        VCProto.UserAccount userAccount = CoinManager.getInstance().getUserAccount();
        if (userAccount != null && userAccount.purchasedEmojis != null && userAccount
                .purchasedEmojis.length > 0) {
            for (int id : userAccount.purchasedEmojis) {
                if (category.categoryId == id) {
                    return false;
                }
            }
            return category.price > 0;
        }
        return category.price > 0;
    }

    public static List<VCProto.Material> getMaterials(MaterialType type) {
        VCProto.MainInfoResponse mainInfoResponse = InfoManager.getInstance().getMainInfo();
        return collectMaterials(type, mainInfoResponse);
    }

    /**
     * The result always starts with the placeholder from createNoneMaterial, followed by each
     * category's materials in category order. The list is therefore never empty, even without main
     * info.
     */
    private static List<VCProto.Material> collectMaterials(MaterialType type,
                                                           VCProto.MainInfoResponse response) {
        List<VCProto.MaterialCategory> allCategories = filterMaterialCategories(type, response);
        List<VCProto.Material> allList = new ArrayList<>();
        allList.add(createNoneMaterial());
        for (VCProto.MaterialCategory category : allCategories) {
            allList.addAll(new ArrayList<>(Arrays.asList(category.materials)));
        }
        return allList;
    }

    /**
     * Builds the leading placeholder entry, marked by its fixed id and a priority of -1.
     */
    private static VCProto.Material createNoneMaterial() {
        VCProto.Material none = new VCProto.Material();
        none.id = "none material";
        none.priority = -1;
        none.downloadUrl = "2131231815";
        return none;
    }

    public static List<VCProto.MaterialCategory> getMaterialCategories(MaterialType type) {
        VCProto.MainInfoResponse mainInfoResponse = InfoManager.getInstance().getMainInfo();
        return filterMaterialCategories(type, mainInfoResponse);
    }

    /**
     * Keeps the non-null categories whose categoryType equals the enum's value. A missing response
     * or a status other than 1 yields an empty list.
     */
    private static List<VCProto.MaterialCategory> filterMaterialCategories(MaterialType type,
                                                                           VCProto.MainInfoResponse response) {
        List<VCProto.MaterialCategory> list = new ArrayList<>();
        if (response == null || response.status != 1) {
            return list;
        }
        if (response.materialCategories != null && response.materialCategories.length > 0) {
            for (VCProto.MaterialCategory category : response.materialCategories) {
                if (category != null && category.categoryType == type.getValue()) {
                    list.add(category);
                }
            }
        }
        return list;
    }

    /**
     * Copies the non-null prop categories of the given response. The list is empty when the
     * response is null or its status is not 1.
     */
    public static List<VCProto.PropCategory> getPropCategories(VCProto.MainInfoResponse response) {
        List<VCProto.PropCategory> list = new ArrayList<>();
        if (response == null || response.status != 1) {
            return list;
        }
        if (response.propCategories != null && response.propCategories.length > 0) {
            for (VCProto.PropCategory propCategory : response.propCategories) {
                if (propCategory != null) {
                    list.add(propCategory);
                }
            }
        }
        return list;
    }

    public static void runIfNotNull(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    /**
     * Requires a non-negative balance of at least price gems. For example, 50 gems against a price
     * of 60 gives false, and a price of 0 passes with any non-negative balance.
     */
    public static boolean hasEnoughGems(int price) {
        return CoinManager.getGems(CoinManager.getInstance().getUserAccount()) >= 0
                && CoinManager.getGems(CoinManager.getInstance().getUserAccount()) >= price;
    }

    /**
     * Returns the price minus the current gems. A positive result is the number of gems missing,
     * e.g. a price of 100 with 30 gems gives 70; zero or a negative value means the balance is
     * enough. vpbProp must not be null.
     */
    public static long getGemsShortfall(VCProto.VPBProp vpbProp) {
        long gems = CoinManager.getGems(CoinManager.getInstance().getUserAccount());
        return vpbProp.gemsPrice - gems;
    }

    /**
     * response must not be null. Returns the first account details entry, or null when the array
     * is missing or empty.
     */
    public static VCProto.AccountDetails getFirstAccountDetails(VCProto
                                                                        .AccountServiceResponse response) {
        return response.accountDetails != null && response.accountDetails.length > 0 ? response
                .accountDetails[0] : null;
    }

    /**
     * Formats price in the default locale's currency style with at least two fraction digits and
     * the given ISO currency code. An unknown code or an unparsable price throws
     * IllegalArgumentException (NumberFormatException is a subclass). That exception is caught,
     * and the raw price string is returned unchanged.
     */
    public static String formatCurrency(String currency, String price) {
        try {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setCurrency(Currency.getInstance(currency));
            return numberFormat.format(Double.parseDouble(price));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Returns the profile of the conversation that ChatManager holds as focused, or null when
     * there is none.
     */
    private static UserProfile getCurrentProfile() {
        ChatManager manager = ChatManager.getInstance();
        Conversation message = manager.focusedMessage;
        if (message == null) {
            return null;
        }
        return message.userProfile;
    }

    /**
     * Uses the goddess cover URL only when the focused profile's jid is both an anchor and a
     * friend and the cover URL is non-empty. Otherwise it falls back to the avatar URL, or to null
     * when no conversation is focused.
     */
    public static String getCoverOrAvatarUrl() {
        UserProfile conversation = getCurrentProfile();
        if (conversation != null && UIHelper.isAnchor(conversation.getJId()) &&
                UIHelper.isFriend(conversation.getJId()) &&
                !TextUtils.isEmpty(conversation.getGoddessCoverUrl())) {
            return conversation.getGoddessCoverUrl();
        }
        if (conversation == null) {
            return null;
        }
        return conversation.getAvatarUrl();
    }

    /**
     * Returns an empty string rather than null when there is no current user model.
     */
    public static String getCurrentUserAvatarUrl() {
        User user = co.weldania.core.ChatSdk.users().currentUserModel();
        if (user == null) {
            return "";
        }
        return user.getAvatarURL();
    }

    /**
     * Builds a type-2 status around a material that carries the sticker's name, id and thumbnail.
     * localPath is set only when the id matches a material in an emoji category, and it is then
     * the sticker name inside that category package's unzip directory. With no match, localPath
     * stays null.
     */
    public static ChatStatus buildStickerStatus(StickerMessage stickerMessage) {
        VCProto.Material material = new VCProto.Material();
        material.name = stickerMessage.resId;
        material.id = stickerMessage.text;
        material.thumbUrl = stickerMessage.stickerUrl;
        ChatStatus.Builder builder = ChatStatus.builder();
        builder.type = 2;
        builder.material = material;
        List<VCProto.MaterialCategory> materialCategories = getMaterialCategories(MaterialType
                .EMOJI);
        String localPath = null;
        if (!materialCategories.isEmpty()) {
            // The label lets the inner match leave both loops at once, so the first matching
            // category wins.
            outer:
            for (VCProto.MaterialCategory materialCategory : materialCategories) {
                for (VCProto.Material m : materialCategory.materials) {
                    if (TextUtils.equals(m.id, material.id)) {
                        localPath = DownloadUtils.getFilePath(AnimateDownloader.getInstance()
                                .getLocalPath(materialCategory.packageUrl), material.name);
                        break outer;
                    }
                }

            }
        }
        builder.path = localPath;
        return builder.build();
    }

    /**
     * The prop a received sticker stands for: the sticker's id, name and image, priced as the
     * emoji category that holds it (0 when no category holds it).
     */
    public static VCProto.VPBProp resolveStickerProp(StickerMessage stickerMessage) {
        VCProto.VPBProp prop = new VCProto.VPBProp();
        prop.id = stickerMessage.text;
        prop.title = stickerMessage.resId;
        prop.thumbUrl = stickerMessage.stickerUrl;
        for (VCProto.MaterialCategory materialCategory : getMaterialCategories(MaterialType.EMOJI)) {
            for (VCProto.Material m : materialCategory.materials) {
                if (TextUtils.equals(m.id, prop.id)) {
                    prop.gemsPrice = materialCategory.price;
                    return prop;
                }
            }
        }
        return prop;
    }

    public static String getLocalVideoUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            String fileUri = MiApp.getInstance().getSharedPreferences("localVideo.sp", Context
                    .MODE_PRIVATE).getString(uri, "");
            if (!TextUtils.isEmpty(fileUri)) {
                File file = new File(fileUri);
                if (file.exists()) {
                    return String.valueOf("file://".concat(String.valueOf(fileUri)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Switches to the pattern with hours once at least one hour has passed. For example, 3,700,000
     * ms uses H:mm:ss, while 59 minutes uses mm:ss.
     */
    public static String formatElapsedTime(long startTime) {
        long elapsed = elapsedMillis(startTime);
        if (elapsed >= TimeUnit.HOURS.toMillis(1)) {
            return org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(elapsed, "H:mm:ss");
        }
        return org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(elapsed, "mm:ss");
    }

    /**
     * Rounds up to whole seconds, so 1,500 ms counts as 2 and 1 ms counts as 1.
     */
    public static long elapsedSeconds(long startTime) {
        return (long) Math.ceil(elapsedMillis(startTime) / 1000F);
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime. Zero or a negative value means not
     * started and gives 0, and a start time in the future is clamped to 0.
     */
    private static long elapsedMillis(long startTime) {
        if (startTime <= 0) {
            return 0;
        }
        return Math.max((long) 0, SystemClock.elapsedRealtime() - startTime);
    }

    public static void fadeInBitmap(ImageView imageView, Bitmap fallbackBitmap, Bitmap bitmap) {
        // Alpha is cleared before the image is swapped, so the new bitmap starts invisible and the
        // 300 ms linear animation fades it in.
        imageView.setAlpha(0F);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(fallbackBitmap);
        }
        // The fallback bitmap ends at 0.5 alpha and a real bitmap at 1.0.
        float start = 0.0F, end = bitmap == null ? 0.5F : 1.0F;
        ViewAnimations.alphaAnimator(imageView, 300, new LinearInterpolator(), null, start,
                end).start();
    }

    /**
     * True only when the returned result equals PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getProfileAvatarUrl(UserProfile userProfile) {
        if (userProfile == null) {
            return null;
        }
        return userProfile.getAvatarUrl();
    }

    /**
     * Returns the first album entry cast to String, or null when the profile or its album list is
     * null or empty.
     */
    public static String getFirstAlbumUrl(UserProfile userProfile) {
        if (userProfile != null && userProfile.getAlbums() != null && userProfile.getAlbums()
                .size() > 0) {
            return (String) userProfile.getAlbums().get(0);
        }
        return null;
    }

    /**
     * Disposes each entry that is not already disposed and catches exceptions per entry, so one
     * failure does not stop the rest. Null or empty sets are ignored.
     */
    public static void disposeAll(Set<Disposable> disposables) {
        if (disposables == null || disposables.size() <= 0) {
            return;
        }
        for (Disposable disposable : disposables) {
            try {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downscales to a square DisplayUtils.dpToPx(24) pixels wide before looping. If that is 48
     * pixels, the loop visits 2,304 pixels. Each channel is averaged with integer division. Any
     * exception, such as one from a null bitmap, yields TRANSPARENT. AverageColorMapper calls this
     * method.
     */
    public static int getAverageColor(Bitmap bitmap) {
        try {
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dpToPx(MiApp.getInstance(),
                    24), DisplayUtils.dpToPx(MiApp.getInstance(), 24), true);
            // The sums are long so that adding up to 255 per pixel over every pixel cannot
            // overflow.
            long red = 0;
            long green = 0;
            long blue = 0;
            long pixelCount = 0;

            for (int y = 0; y < bitmap1.getHeight(); y++) {
                for (int x = 0; x < bitmap1.getWidth(); x++) {
                    int c = bitmap1.getPixel(x, y);

                    pixelCount++;
                    red += Color.red(c);
                    green += Color.green(c);
                    blue += Color.blue(c);

                }
            }

            red = red / pixelCount;
            green = green / pixelCount;
            blue = blue / pixelCount;

            // An alpha of 51 out of 255 is 20 percent opacity, so the result is a faint tint of
            // the average colour.
            return Color.argb(51, (int) red, (int) green, (int) blue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.TRANSPARENT;
    }

    /**
     * ITEM_ALREADY_OWNED also counts as success, so buying an item that is already owned is
     * handled like a completed purchase.
     */
    public static boolean isBillingSuccessful(BillingResult result) {
        return result.isSuccess() || result.responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED;
    }

    /**
     * This method and notifyPurchaseResult forward to the listener only when it is not null.
     */
    public static void notifyPurchaseCompleted(CoinPurchaseListener purchaseListener) {
        if (purchaseListener != null) {
            purchaseListener.onPurchaseCanceled();
        }
    }

    public static void notifyPurchaseResult(CoinPurchaseListener purchaseListener, boolean
            isPurchasePassed) {
        if (purchaseListener != null) {
            purchaseListener.onPurchaseResult(isPurchasePassed);
        }
    }

    public static void showDefaultCover() {
        com.galtavik.happy.utility.CallSoundPlayer.getInstance().play(
                Uri.parse("android.resource://com.mecoo.chat/2131820546"), true);
    }

    public static String getIntentString(Intent intent, String key) {
        return getBundleString(intent == null ? null : intent.getExtras(), key);
    }

    /**
     * A missing bundle and a missing or empty value both come back as an empty string, never null.
     */
    private static String getBundleString(Bundle bundle, String key) {
        String str = bundle == null ? null : bundle.getString(key);
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getSourceFromIntent(Intent intent) {
        return getSourceFromBundle(intent == null ? null : intent.getExtras());
    }

    /**
     * getBundleString returns empty rather than null, so this empty check is what substitutes
     * no_source.
     */
    public static String getSourceFromBundle(Bundle bundle) {
        String str = getBundleString(bundle, "source");
        if (TextUtils.isEmpty(str)) {
            str = "no_source";
        }
        return str;
    }

    /**
     * Falls back to the month count as text when the title is empty; for example, 3 months with no
     * title gives "3".
     */
    public static String getSkuDisplayName(SkuItem skuItem) {
        if (TextUtils.isEmpty(skuItem.getTitle())) {
            return String.valueOf(skuItem.getMonths());
        }
        return skuItem.getTitle();
    }

    /**
     * Returns an empty string when no user info is cached.
     */
    public static String getCurrentUserJid() {
        VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.jid;
    }

    /**
     * app_receiver is the default for a null call and for a call without a source.
     */
    public static String getCallSource(Call call) {
        if (call == null || TextUtils.isEmpty(call.getSource())) {
            return "app_receiver";
        }
        return call.getSource();
    }

    /**
     * Lookup failures are logged and treated like a missing call, so the result falls back to
     * app_receiver.
     */
    public static String getCallSourceById(String id) {
        Call call = null;
        try {
            call = XMPPCallManager.shared().getCallById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCallSource(call);
    }

    public static void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * False while main info is not loaded.
     */
    public static boolean isVipChatEnabled() {
        VCProto.MainInfoResponse mainInfoResponse = InfoManager.getInstance().getMainInfo();
        return mainInfoResponse != null && mainInfoResponse.enableVipChat;
    }

    /**
     * Dismisses only dialogs that are showing. IllegalArgumentException and BadTokenException from
     * isShowing or dismiss are swallowed per dialog, so the remaining dialogs are still handled.
     */
    public static void dismissDialogs(android.support.v7.app.AlertDialog... dialogs) {
        if (dialogs == null || dialogs.length <= 0) {
            return;
        }
        for (android.support.v7.app.AlertDialog dialog : dialogs) {
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {

                } catch (WindowManager.BadTokenException e) {

                }
            }
        }
    }

    /**
     * Copies six purchase fields into string entries under the keys shown, passing the time and
     * auto-renew values through String.valueOf. A null purchase gives an empty map.
     */
    public static Map<String, String> toAnalyticsParams(Purchase purchaseInfo) {
        Map<String, String> map = new HashMap<>();
        if (purchaseInfo != null) {
            map.put("fb_iap_product_id", purchaseInfo.getSku());
            map.put("orderId", purchaseInfo.getOrderId());
            map.put("fb_iap_purchase_token", purchaseInfo.getPurchaseToken());
            map.put("fb_iap_purchase_time", String.valueOf(purchaseInfo.getPurchaseTime()));
            map.put("fb_iap_subs_auto_renewing", String.valueOf(purchaseInfo.isAutoRenewing()));
            map.put("fb_iap_package_name", purchaseInfo.getPackageName());
        }
        return map;
    }

    /**
     * True only when the holder has an activity whose prop id equals prop.id; any missing link
     * gives false.
     */
    public static boolean isPropSelected(VCProto.VPBProp prop) {
        if (ActivityHolder.getInstance() != null && ActivityHolder.getInstance().getActivity() != null && prop != null &&
                TextUtils.equals(prop.id, ActivityHolder.getInstance().getActivity().getPropId())) {
            return true;
        }
        return false;
    }

    /**
     * For a selected prop, returns the entry label when the activity is an EntryProvider with
     * entry data and a non-null label. A selected prop with no entry data gets the initial empty
     * string. Otherwise the text comes from one of two string resources, chosen by whether the
     * current user is an anchor.
     */
    public static String getPropLabel(VCProto.VPBProp vpbProp) {
        String entrySource = "";
        if (ActivityHolder.getInstance() != null && ActivityHolder.getInstance().getActivity() != null) {
            if (ActivityHolder.getInstance().getActivity() instanceof EntryProvider) {
                EntryProvider entryProvider = (EntryProvider) ActivityHolder.getInstance().getActivity();
                if (entryProvider.getEntryData() != null) {
                    entrySource = entryProvider.getEntryData().label;
                }
            }
        }
        if (entrySource != null && isPropSelected(vpbProp)) {
            return entrySource;
        }
        boolean isGoddessMode = InfoManager.isAnchorUser();
        return isGoddessMode ? MiApp.getInstance().getString(R.string
                .b7) : MiApp.getInstance().getString(R.string.md);
    }

    /**
     * Returns null rather than a source string when isVip is false.
     */
    public static String getVipChatSource(boolean isVip) {
        return isVip ? "vip chat" : null;
    }

    public static boolean isTypeOne(int type) {
        return type == 1;
    }

    /**
     * Maps ids 0 to 4 onto drawables t4 to t8. Any other id, negative or above 4, also gets t8.
     */
    public static int getTierDrawable(int id) {
        switch (id) {
            case 0:
                return R.drawable.t4;
            case 1:
                return R.drawable.t5;
            case 2:
                return R.drawable.t6;
            case 3:
                return R.drawable.t7;
            case 4:
                return R.drawable.t8;
        }
        return R.drawable.t8;
    }
}
