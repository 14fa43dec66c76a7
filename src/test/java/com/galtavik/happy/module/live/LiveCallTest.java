package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.dialog.ReportDialog;
import com.galtavik.happy.module.discovery.adapter.GoddessItemView;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;
import com.galtavik.happy.module.live.fragment.VideoChatFragment;
import com.galtavik.happy.module.live.fragment.VideoChatFragment3;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;
import com.mecoo.start.ShadowRenderNodeAnimatorOnFrames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

/** One-to-one video calls: placing one, being rung by another user, answering, and a call from the wall that connects. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest extends AppTest {
    private XMPPTCPConnection other;
    private ExtensionElementProvider<?> appParser;
    private IQProvider<?> appIqParser;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private int rtcSent;

    private final List<ActivityController<?>> built = new CopyOnWriteArrayList<>();

    /** Screens are closed after each test, so no listener of theirs outlives it. */
    @After
    public void close() {
        for (ActivityController<?> c : built) c.pause().stop().destroy();
        if (other != null) other.disconnect();
        if (appParser != null) ProviderManager.addExtensionProvider("vhub", "vshow:vhub", appParser);
        if (appIqParser != null) ProviderManager.addIQProvider("vhub", "vshow:vhub", appIqParser);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(0, c);
        return c.get();
    }

    @Test
    public void callPlacedFromTheAppRingsTheOtherUser() throws Exception {
        VideoChatFragment fragment = placeCall();
        assertEquals(View.VISIBLE, fragment.binding.callingLayout.getRoot().getVisibility());
        assertTrue("u2 got " + seen, seen.contains("CallIn caller=" + me() + " callee=u2@localhost"));
    }

    @Test
    public void hangingUpWhileItRingsCancelsTheCallForTheOtherUser() throws Exception {
        VideoChatFragment fragment = placeCall();
        runUntil(() -> fragment.binding.topBar.getRoot().getVisibility() == View.VISIBLE, 5000);
        fragment.binding.topBar.cancelButton.performClick();
        runUntil(() -> seen.stream().anyMatch(s -> s.startsWith("CallError")), 20000);
        assertTrue("u2 got " + seen, seen.stream().anyMatch(s -> s.startsWith("CallError") && s.endsWith("canceled")));
        assertTrue(fragment.getActivity().isFinishing());
    }

    /** The visitor calls u2 as the chat screen's call button does (ChatBaseFragment.openLiveRoom). */
    private VideoChatFragment placeCall() throws Exception {
        logInAsVisitor();
        connectOther("u2");
        Application app = RuntimeEnvironment.getApplication();
        MiLiveActivity.startCallWithProfile(app, "u2@localhost", null, "chatroom", "", "friends", 30);
        MiLiveActivity live = start(MiLiveActivity.class, shadowOf(app).getNextStartedActivity());
        VideoChatFragment fragment = (VideoChatFragment) live.getSupportFragmentManager().findFragmentById(R.id.kn);
        runUntil(() -> seen.stream().anyMatch(s -> s.startsWith("CallIn")), 20000);
        return fragment;
    }

    @Test
    public void callFromAnotherUserRingsAndRejectReachesTheCaller() throws Exception {
        RingDialogActivity ring = ringFromOther();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ring.getString(R.string.lu), ((android.widget.TextView) dialog.findViewById(R.id.tv_phone_type)).getText().toString());
        dialog.findViewById(R.id.btn_reject).performClick();
        runUntil(() -> seen.stream().anyMatch(s -> s.contains("rejected")), 20000);
        assertTrue("u2 got " + seen, seen.stream().anyMatch(s -> s.startsWith("CallError") && s.endsWith("rejected")));
        runUntil(ring::isFinishing, 2000);
        assertTrue(!dialog.isShowing() && ring.isFinishing());
    }

    @Test
    public void answeringTheRingAcceptsTheCall() throws Exception {
        ringFromOther();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_accept).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RingLiveActivity.class.getName(), started.getComponent().getClassName());
        RingLiveActivity live = start(RingLiveActivity.class, started);
        runUntil(() -> seen.contains("iq PeerAnswered"), 20000);
        assertTrue("u2 got " + seen, seen.contains("iq PeerAnswered"));
        VideoChatFragment3 answered = (VideoChatFragment3) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoChatFragment3).findFirst().orElse(null);
        assertNotNull(answered);
        // Its blur button turns the blur on.
        ImageView blur = answered.binding.conversationLayout.blurButton;
        blur.performClick();
        assertEquals(live.getDrawable(R.drawable.a5k).getConstantState(), blur.getDrawable().getConstantState());
    }

    /**
     * A visitor calls Sofia from the Discover wall and she answers on her device: the call connects
     * and its timer runs; its text button opens the input, and texts go both ways (a blank one is not
     * sent); its gift button opens the panel, a gift the user can pay reaches her and its price leaves
     * his coins on the server, a dearer one opens the recharge view; report opens its dialog, add-friend
     * sends her a request; the worded hang-up dialog ends the call for her too. The screen runs with
     * native graphics, as drawn on a phone, where the render thread's part (the reveal that starts on
     * connecting) is ShadowRenderNodeAnimatorOnFrames's. A tap on the small video swaps the two videos.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowRenderNodeAnimatorOnFrames.class)
    public void connectedCallFromTheWallCarriesTextsAndGiftsUntilHangUp() throws Exception {
        VideoChatFragment fragment = callFromTheWall("anchor10002", "Sofia");
        List<String> toHer = new CopyOnWriteArrayList<>();
        other.addAsyncStanzaListener(s -> toHer.add(s.toXML().toString()), s -> s.toXML().toString().contains("message-data"));
        String sid = fragment.call.getSid();
        anchorSends(sid, BaseRtcInfo.ACTION_CALLACCEPT, null);
        runUntil(() -> seen.stream().anyMatch(s -> s.contains("chat-invitation")), 10000);
        anchorSends(sid, BaseRtcInfo.ACTION_WEBRTC, "{\"type\":\"chat-accepted\"}");
        anchorSends(sid, BaseRtcInfo.ACTION_WEBRTC, "{\"type\":\"stream-type\",\"data\":{\"streamId\":\"sofia\"}}");
        runUntil(() -> fragment.state.getValue() == ConverState.CONVERSATION, 10000);
        assertEquals(ConverState.CONVERSATION, fragment.state.getValue());
        String time = fragment.binding.videoText.getText().toString();
        runUntil(() -> !fragment.binding.videoText.getText().toString().equals(time), 5000);
        assertNotEquals("the call timer stands still", time, fragment.binding.videoText.getText().toString());

        // A tap on the small video puts her video in it and the own camera in the large one; a second tap puts them back.
        LiveStreamManager videos = LiveStreamManager.getInstance();
        fragment.binding.smallVideoContainer.performClick();
        assertEquals(fragment.binding.smallVideoContainer, videos.remoteView.getParent());
        assertEquals(fragment.binding.largeVideoContainer, videos.localRenderer.getParent());
        fragment.binding.smallVideoContainer.performClick();
        assertEquals(fragment.binding.largeVideoContainer, videos.remoteView.getParent());
        assertEquals(fragment.binding.smallVideoContainer, videos.localRenderer.getParent());

        // The call screen's text button opens its input: two texts reach her, a blank one is not sent; hers show in its list.
        fragment.binding.conversationLayout.inputButton.performClick();
        runUntil(() -> fragment.binding.conversationLayout.videoChatInputView.isShown(), 2000);
        assertTrue("the text button opens no input", fragment.binding.conversationLayout.videoChatInputView.isShown());
        EditText input = find(fragment.binding.conversationLayout.videoChatInputView, EditText.class);
        View send = ((ViewGroup) input.getParent()).getChildAt(1);
        for (String text : new String[]{"Hi Sofia", "   ", "How are you?"}) {
            input.setText(text);
            send.performClick();
        }
        runUntil(() -> toHer.size() >= 2, 10000);
        runUntil(() -> false, 500);
        assertEquals("texts to her: " + toHer, 2, toHer.size());
        assertTrue(toHer.get(0).contains("Hi Sofia") && toHer.get(1).contains("How are you?"));
        assertEquals(fragment.getString(R.string.qt), ShadowToast.getTextOfLatestToast());
        other.sendStanza(text("Hello"));
        other.sendStanza(text("Fine, thanks"));
        RecyclerView list = fragment.binding.conversationLayout.messageList;
        runUntil(() -> shownTexts(list).containsAll(Arrays.asList("Hello", "Fine, thanks")), 10000);
        assertTrue(shownTexts(list).toString(), shownTexts(list).containsAll(Arrays.asList("Hello", "Fine, thanks")));

        // The gift button opens the panel: a rose (10 coins) reaches her and is paid; a heart (100) is more than is left.
        fragment.binding.conversationLayout.giftButton.performClick();
        runUntil(() -> fragment.binding.conversationLayout.giftsView.isShown(), 2000);
        assertTrue("the gift button opens no panel", fragment.binding.conversationLayout.giftsView.isShown());
        giftPriced(fragment, "10").performClick();
        runUntil(() -> toHer.size() > 2, 10000);
        assertTrue("no gift to her: " + toHer, toHer.size() > 2 && toHer.get(2).contains("gift_1"));
        assertEquals("the rose's price was not taken", 40, serverCoins());
        fragment.binding.conversationLayout.giftButton.performClick();
        giftPriced(fragment, "100").performClick();
        runUntil(() -> fragment.binding.rechargeView.isShown(), 5000);
        assertTrue("no recharge view", fragment.binding.rechargeView.isShown());
        assertEquals(3, toHer.size());

        // Report opens the report dialog; add-friend sends her a friend request, whose answer brings the toast.
        fragment.binding.conversationLayout.reportButton.performClick();
        String reportTag = ReportDialog.class.getSimpleName();
        runUntil(() -> fragment.getActivity().getSupportFragmentManager().findFragmentByTag(reportTag) != null, 5000);
        DialogFragment report = (DialogFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(reportTag);
        assertNotNull("report opens nothing", report);
        report.dismiss();
        fragment.binding.conversationLayout.addFriendButton.performClick();
        runUntil(() -> fragment.getString(R.string.m0).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(fragment.getString(R.string.m0), ShadowToast.getTextOfLatestToast());

        // Hanging up, confirmed, ends the call on her side too. Her device now reads the call's IQs
        // with a parser of its own: the app's, shared in this JVM, knows no call once the app ends it.
        appIqParser = ProviderManager.getIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE);
        ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, new IQProvider<BaseRtcInfo>() {
            @Override
            public BaseRtcInfo parse(XmlPullParser p, int depth) throws Exception {
                BaseRtcInfo info = new BaseRtcInfo();
                info.setAction(p.getAttributeValue(null, "action"));
                while (p.next() != XmlPullParser.END_TAG || p.getDepth() > depth) {
                }
                return info;
            }
        });
        fragment.binding.conversationLayout.hangupButton.performClick();
        AlertDialog hangUp = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hang up", ((TextView) hangUp.findViewById(R.id.confirm_button)).getText().toString());
        assertEquals("Cancel", ((TextView) hangUp.findViewById(R.id.cancel_button)).getText().toString());
        hangUp.findViewById(R.id.confirm_button).performClick();
        runUntil(() -> seen.contains("iq SessionTerminate"), 10000);
        assertTrue("she got " + seen, seen.contains("iq SessionTerminate"));
    }

    /** The gift panel's cell showing the price (its tappable layout), its pages laid out as on a phone. */
    private static View giftPriced(VideoChatFragment fragment, String price) throws Exception {
        View panel = fragment.binding.conversationLayout.giftsView;
        List<View> cells = new ArrayList<>();
        runUntil(() -> {
            List<RecyclerView> pages = new ArrayList<>();
            layOut(panel);
            collect(panel, RecyclerView.class, pages);
            for (RecyclerView page : pages) {
                layOut(page);
                for (int i = 0; i < page.getChildCount(); i++) {
                    if (shownTexts(page.getChildAt(i)).contains(price)) cells.add(page.getChildAt(i).findViewById(R.id.item_layout));
                }
            }
            return !cells.isEmpty();
        }, 5000);
        assertTrue("no gift at " + price, !cells.isEmpty());
        return cells.get(0);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /** The words of every text view under the view, laid out as on a phone. */
    private static List<String> shownTexts(View view) {
        layOut(view);
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView t : views) texts.add(t.getText().toString());
        return texts;
    }

    /** The anchor's device sends the call's action (with a signalling message of the call's channel) to the app. */
    private void anchorSends(String sid, String action, String rtcMessage) throws Exception {
        BaseRtcInfo info = new BaseRtcInfo(new Call(me(), other.getUser().asBareJid().toString(), Call.CallType.P2P,
                Call.CallStreams.VIDEO, "click_call", "normal"), action);
        info.setType(IQ.Type.set);
        info.setSid(sid);
        if (rtcMessage != null) {
            info.setmRtcMsg(rtcMessage);
            info.setmRtcMsgNo(rtcSent++);
        }
        // The answer to her accept holds her ice role; the app's parser, shared in this JVM, would
        // give it to the app's call of the same sid, so it is kept out while she sends.
        IQProvider<?> results = ProviderManager.getIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_RESULT_NAMESPACE);
        ProviderManager.removeIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_RESULT_NAMESPACE);
        try {
            other.createStanzaCollectorAndSend(info).nextResultOrThrow();
        } finally {
            ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_RESULT_NAMESPACE, results);
        }
    }

    /** The visitor takes the new user's coins and taps the anchor's cell on the Discover wall; the call screen rings her device. */
    private VideoChatFragment callFromTheWall(String anchor, String name) throws Exception {
        HomeActivity home = visitorHome();
        assertEquals("the new user's coins", 50, takeNewUserCoins());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppPermissions.PERMISSIONS);
        connectOther(anchor);
        home.findViewById(R.id.ss).performClick();
        List<GoddessItemView> cells = new ArrayList<>();
        runUntil(() -> {
            List<RecyclerView> lists = new ArrayList<>();
            collect(home.getWindow().getDecorView(), RecyclerView.class, lists);
            for (RecyclerView list : lists) {
                layOut(list);
                collect(list, GoddessItemView.class, cells);
            }
            return !cells.isEmpty();
        }, 15000);
        cells.stream().filter(c -> shownTexts(c).contains(name)).findFirst().get().performClick();
        MiLiveActivity live = start(MiLiveActivity.class, shadowOf(app).getNextStartedActivity());
        runUntil(() -> seen.stream().anyMatch(s -> s.startsWith("CallIn")), 20000);
        return (VideoChatFragment) live.getSupportFragmentManager().findFragmentById(R.id.kn);
    }

    /** u2 calls the visitor as XMPPCallManagerTest does; MiApp's call-in receiver starts the ring. */
    private RingDialogActivity ringFromOther() throws Exception {
        logInAsVisitor();
        connectOther("u2");
        Call call = new Call("u2@localhost", me(), Call.CallType.P2P, Call.CallStreams.VIDEO, "click_call", "normal");
        BaseRtcInfo request = new BaseRtcInfo(call, BaseRtcInfo.ACTION_P2PCALL);
        request.setType(IQ.Type.set);
        other.createStanzaCollectorAndSend(request).nextResultOrThrow();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no ring screen", started[0]);
        assertEquals(RingDialogActivity.class.getName(), started[0].getComponent().getClassName());
        return start(RingDialogActivity.class, started[0]);
    }

    private static String me() {
        return ChatSdk.currentUser().getEntityID();
    }

    /**
     * u2 is a plain Smack client in the app's JVM. The app's vhub message parser is registered for
     * the whole JVM, so it is wrapped: each push is noted, and those meant for u2 are kept from
     * the app's call manager (only a CallIn for the app's user reaches the app's parser). Call IQs
     * sent to u2 are noted and answered.
     */
    private void connectOther(String user) throws Exception {
        ExtensionElementProvider<?> app = appParser = ProviderManager.getExtensionProvider("vhub", "vshow:vhub");
        ProviderManager.addExtensionProvider("vhub", "vshow:vhub", new ExtensionElementProvider<ExtensionElement>() {
            @Override
            public ExtensionElement parse(XmlPullParser p, int depth) throws Exception {
                String action = p.getAttributeValue(null, "action"), callee = p.getAttributeValue(null, "callee");
                if ("CallIn".equals(action) && !callee.startsWith(user + "@")) return (ExtensionElement) app.parse(p, depth);
                String note = action + " caller=" + p.getAttributeValue(null, "caller") + " callee=" + callee;
                while (p.next() != XmlPullParser.END_TAG || p.getDepth() > depth) {
                    if (p.getEventType() == XmlPullParser.TEXT) note += " " + p.getText();
                }
                seen.add(note);
                return null;
            }
        });
        other = xmppConnection();
        other.registerIQRequestHandler(new AbstractIqRequestHandler("vhub", "vshow:vhub", IQ.Type.set, IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                BaseRtcInfo info = (BaseRtcInfo) iq;
                seen.add("iq " + info.getAction() + (info.getmRtcMsg() == null ? "" : " " + info.getmRtcMsg()));
                return IQ.createResultIQ(iq);
            }
        });
        other.connect();
        other.login(user, "token");
    }
}
