/*
 * Keeps, for each signed-in account, a list of peers whose friend requests are not yet confirmed,
 * and wraps the friend invite and response API calls around that list. The list is one preference
 * string holding a JSON object that maps the current user's jid to an array of peer jids.
 * onMessageReceived appends to it, removeUnconfirmedRequest removes from it, and
 * getUnconfirmedCount, getUnconfirmedList and isUnconfirmed read it, each parsing the string again
 * on every call. A companion boolean preference is set to false whenever a jid is appended and to
 * true once the current user's array is empty. sendFriendRequest uses isUnconfirmed to choose
 * between sending an invite and accepting, and an accepted response adds the friend locally and
 * posts an acceptance message into the peer's chat thread.
 */
package com.galtavik.happy.module.friends;

import android.text.TextUtils;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendHelper {

    /**
     * Records the sender of an incoming chat event as an unconfirmed requester. It returns without
     * writing anything when the peer jid is empty, when ApiHelper.isBlocked reports the peer, or
     * when there is no current user jid. Any message that passes these checks is recorded; its
     * type and content are not examined.
     */
    static void onMessageReceived(co.weldania.core.events.ChatEvent chatEvent) {
        Message message = chatEvent.message;
        String peerJid = message.getPeerJid();
        if (TextUtils.isEmpty(peerJid)) {
            return;
        }
        if (ApiHelper.isBlocked(peerJid)) {
            return;
        }

        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) return;

        // 按当前用户 jid 保存未确认的好友请求
        String str = AppPreferences.getInstance().getString("unconfirmed_friend_requests");
        // With no stored string yet, this builds a fresh object holding only this account, for
        // example {"me":["p1"]}.
        if (TextUtils.isEmpty(str)) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray.put(peerJid);
                jsonObject.put(currentJid, jsonArray);

                // Every write path clears the checked flag together with saving the list, so the
                // flag reads false whenever a new jid has been added.
                AppPreferences.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                AppPreferences.getInstance().putString("unconfirmed_friend_requests", jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Duplicates are rejected by a linear scan. If the peer is already in this
                // account's array, the method returns without touching either preference, so this
                // method never adds a jid twice.
                if (jsonObject.has(currentJid)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(currentJid);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String informationStr = jsonArray.getString(i);
                        if (TextUtils.equals(informationStr, peerJid)) {
                            return;
                        }
                    }

                    // put appends to the array object held inside jsonObject, so serializing
                    // jsonObject afterwards includes the new entry; for example ["p1"] becomes
                    // ["p1","p2"].
                    jsonArray.put(peerJid);

                    AppPreferences.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                    AppPreferences.getInstance().putString("unconfirmed_friend_requests", jsonObject.toString());
                } else {
                    // Other accounts already have entries but this one has none, so a new array is
                    // added under currentJid and the other accounts' arrays stay as they were.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(peerJid);
                    jsonObject.put(currentJid, jsonArray);

                    AppPreferences.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", false);
                    AppPreferences.getInstance().putString("unconfirmed_friend_requests", jsonObject.toString());
                }

            } catch (JSONException e) {
                // A stored string that fails to parse ends up here. The stack trace is printed,
                // nothing is saved, and the old value stays in place.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the length of the current account's array. It returns 0 when there is no current
     * jid, no stored string, no entry for this jid, or when parsing fails.
     */
    public static int getUnconfirmedCount() {
        int count = 0;

        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) return count;

        String str = AppPreferences.getInstance().getString("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(str)) {
            return count;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has(currentJid)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(currentJid);
                    return jsonArray.length();
                } else {
                    return count;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * True only when targetJid appears in the current account's array. Every missing-data or
     * parse-failure path gives false, so sendFriendRequest then sends an invitation rather than
     * accepting.
     */
    private static boolean isUnconfirmed(String targetJid) {
        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) return false;

        String str = AppPreferences.getInstance().getString("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has(currentJid)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(currentJid);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String informationStr = jsonArray.getString(i);
                        if (TextUtils.equals(informationStr, targetJid)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Sends the accept or reject decision through ApiHelper.requestFriendHandle and wraps the
     * caller's callback. Only status 1 counts as success; any other status is passed to the caller
     * as onFail("response error") and leaves the unconfirmed list unchanged. On status 1, an
     * acceptance adds the jid through UIHelper.addFriend, notifies FriendManager listeners and
     * posts the acceptance message. The jid is then removed from the unconfirmed list, whether the
     * request was accepted or rejected, before the caller's onSuccess runs.
     */
    public static void respondToFriendRequest(boolean accept, final String jid, String nickName, String question, final ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        ApiHelper.requestFriendHandle(null, jid, accept, nickName, question, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                VeegoProto.HandleFriendResponse acceptResponse = (VeegoProto.HandleFriendResponse) data;
                if (acceptResponse.status != 1) {
                    if (callback != null) {
                        callback.onFail("response error");
                    }
                    return;
                }
                if (accept) {
                    UIHelper.addFriend(jid);
                    FriendManager.getInstance().notifyFriend(jid);
                    addFriendThread(jid);
                }

                FriendHelper.removeUnconfirmedRequest(jid);

                if (callback != null) {
                    callback.onSuccess(acceptResponse);
                }
            }

            @Override
            public void onFail(String msg) {
                // When the API call itself fails, a rejection still removes the jid from the
                // unconfirmed list, while a failed acceptance keeps the jid listed.
                if (!accept) {
                    FriendHelper.removeUnconfirmedRequest(jid);
                }

                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });
    }


    /**
     * Same as the five-argument form, with an empty question string.
     */
    public static void respondToFriendRequest(boolean accept, String jid, String nickName, final ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        respondToFriendRequest(accept, jid, nickName, "", callback);
    }

    /**
     * Removes every occurrence of targetJid from the current account's array and saves the result,
     * even when nothing matched.
     */
    public static void removeUnconfirmedRequest(String targetJid) {
        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) return;

        String str = AppPreferences.getInstance().getString("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(str)) {
            return;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has(currentJid)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(currentJid);
                    // Iterates from the end because remove shifts later elements down. For
                    // ["p1","p1"], index 1 is removed first and then index 0; a forward loop would
                    // skip the element right after each removal.
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        String informationStr = jsonArray.getString(i);
                        if (TextUtils.equals(informationStr, targetJid)) {
                            jsonArray.remove(i);
                        }
                    }

                    AppPreferences.getInstance().putString("unconfirmed_friend_requests", jsonObject.toString());
                } else {
                    // When this account has no entry, the method returns before the flag check, so
                    // the checked flag keeps its value.
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The count is read back from preferences after the save. It is also 0 after a parse
        // failure, so in that case the flag is set to true as well.
        int count = getUnconfirmedCount();
        if (count == 0) {
            AppPreferences.getInstance().putBoolean("has_checked_unconfirmed_friend_requests", true);
        }
    }

    /**
     * Returns a new list of the current account's jids in stored order, oldest append first. Every
     * failure path returns an empty list, never null.
     */
    public static List<String> getUnconfirmedList() {
        List<String> unconfirmedJidList = new ArrayList<>();

        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) return unconfirmedJidList;

        String str = AppPreferences.getInstance().getString("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(str)) {
            return unconfirmedJidList;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has(currentJid)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(currentJid);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String informationStr = jsonArray.getString(i);
                        unconfirmedJidList.add(informationStr);
                    }
                    return unconfirmedJidList;
                } else {
                    return unconfirmedJidList;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return unconfirmedJidList;
    }

    /**
     * Builds a message entity attributed to friendUser. Its text is a string resource formatted
     * with the friend's name, its entity id is a random UUID, its date is the current time, and
     * its "text-action" key is set to "acceptFriend". The status, delivered and type fields get
     * the fixed values shown. createEntity is called on the message before these fields are filled
     * in.
     */
    private static Message createAcceptMessage(User friendUser) {
        Message acceptMessage = new Message();
        DaoCore.createEntity(acceptMessage);

        acceptMessage.setSender(friendUser);
        acceptMessage.setStatus(2);
        acceptMessage.setTextString(MiApp.getInstance().getResources().getString(R.string.aa, friendUser.getName()));
        acceptMessage.setDelivered(0);

        acceptMessage.setDate(new DateTime(System.currentTimeMillis()));
        acceptMessage.setEntityID(UUID.randomUUID().toString());
        acceptMessage.setType(401);
        acceptMessage.setValueForKey("acceptFriend", "text-action");

        return acceptMessage;
    }

    /**
     * Posts the acceptance message into the thread for peerJid, creating that thread first if
     * threadForJid finds none. Nothing is created or posted when either peerUser or currentUser is
     * null.
     */
    static void addFriendThread(String peerJid) {
        List<User> users = new ArrayList<>();

        User peerUser = DatabaseManager.init().a(peerJid);

        User currentUser = DatabaseManager.init().fetchEntity(User.class, co.weldania.core.ChatSdk.session().getCurrentUserEntityID());

        if (peerUser == null || currentUser == null) {
            return;
        }

        users.add(peerUser);
        users.add(currentUser);

        Thread thread = DatabaseManager.init().threadForJid(peerJid);

        boolean isNewThread = false;
        // A new thread takes peerJid as its entity id, the current user as its creator and both
        // users as members. If addUsers throws, the method returns before any message or event is
        // posted.
        if (thread == null) {
            isNewThread = true;

            thread = DaoCore.getEntityForClass(Thread.class);
            DaoCore.createEntity(thread);

            thread.setEntityID(peerJid);
            thread.setCreatorEntityId(co.weldania.core.ChatSdk.currentUser().getEntityID());
            thread.setCreationDate(new Date());
            thread.setType(co.weldania.core.c.b_2.b);

            try {
                thread.addUsers(users);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // The message is added to the thread before the event is built, because messageAdded reads
        // the thread back through acceptMessage.getThread().
        Message acceptMessage = createAcceptMessage(peerUser);
        thread.addMessage(acceptMessage);

        co.weldania.core.events.ChatEvent chatEvent = co.weldania.core.events.ChatEvent.messageAdded(acceptMessage.getThread(), acceptMessage);
        co.weldania.core.ChatSdk.events().source().onNext(chatEvent);

        // A second event follows the message event: threadAdded for a thread created here,
        // threadUpdated for a thread that already existed.
        if (isNewThread) {
            co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadAdded(thread));
        } else {
            co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadUpdated(thread));
        }
    }

    // 对方已发来好友请求时直接同意，否则发送好友邀请
    public static void sendFriendRequest(String extend, String source, String subSource, boolean isRefer, String referChannel, String referTo,
                                         String event, String jid, String nickName, final ApiCallback<FriendRelationship> callback) {
        // The tracked subSource is the caller's value on the invite path, but
        // FriendRelationship.FRIEND's name on the accept path.
        if (!isUnconfirmed(jid)) {
            EventTracker.trackAddFriendRequest(source, jid, event, subSource, isRefer, referChannel, referTo);
            ApiHelper.requestFriendInvite(jid, extend, nickName, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    VeegoProto.FriendRequestResponse resp = (VeegoProto.FriendRequestResponse) data;

                    EventTracker.trackAddFriendRequestResult(source, jid, event, true, referChannel, isRefer, referTo);
                    // A status of 1 gives SEND_FRIEND. A null response or any other status gives
                    // NON_FRIEND, which is still delivered through onSuccess; the caller's onFail
                    // fires only when the API reports onFail. The result is tracked as successful
                    // in both onSuccess cases.
                    if (resp != null && resp.status == 1) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.SEND_FRIEND);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.NON_FRIEND);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    EventTracker.trackAddFriendRequestResult(source, jid, event, false, referChannel, isRefer, referTo);
                    if (callback != null) {
                        callback.onFail(msg);
                    }
                }
            });
        } else {
            EventTracker.trackAddFriendRequest(source, jid, event, FriendRelationship.FRIEND.name(), isRefer, referChannel, referTo);
            respondToFriendRequest(true, jid, extend, nickName, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    VeegoProto.HandleFriendResponse resp = (VeegoProto.HandleFriendResponse) data;

                    EventTracker.trackAddFriendRequestResult(source, jid, event, true, referChannel, isRefer, referTo);
                    // Because respondToFriendRequest turns any status other than 1 into onFail,
                    // reaching onSuccess also means the jid has already been added locally and
                    // removed from the unconfirmed list.
                    if (resp != null && resp.status == 1) {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.FRIEND);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(FriendRelationship.NON_FRIEND);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    EventTracker.trackAddFriendRequestResult(source, jid, event, false, referChannel, isRefer, referTo);
                    if (callback != null) {
                        callback.onFail(msg);
                    }
                }
            });
        }
    }

    /**
     * Shorthand that uses source "other", SEND_FRIEND's name as subSource, no referral, and empty
     * referral, event and nickname strings.
     */
    public static void sendFriendRequest(String extend, String jid, final ApiCallback<FriendRelationship> callback) {

        sendFriendRequest(extend, "other", FriendRelationship.SEND_FRIEND.name(), false, "", "", "", jid, "", callback);
    }
}
