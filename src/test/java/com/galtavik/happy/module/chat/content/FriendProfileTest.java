package com.galtavik.happy.module.chat.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A friend removed from her profile: the profile's remove dialog says what its buttons do (Keep
 * closes it, Remove ends the friendship), and Remove does. A class of its own because the profile
 * screen leaves work running that fails the next test of the same class.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileTest extends AppTest {
    @Test
    public void removeFriendDialogSaysItsButtonsAndRemoves() throws Exception {
        logInAsVisitor();
        String friend = UserChatAndFriendsTest.friendRequestFrom("anchor_removed");
        runUntil(() -> FriendHelper.getUnconfirmedList().contains(friend), 10000);
        Application app = RuntimeEnvironment.getApplication();
        MiUserDetailActivity.start(app, friend, "friends");
        Intent started;
        do started = shadowOf(app).getNextStartedActivity();
        while (!MiUserDetailActivity.class.getName().equals(started.getComponent().getClassName()));
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, started).setup().get();
        // The bar takes taps once the profile's account info has set it up. A change of the user's
        // info rebuilds the profile's fragment, so the bar is looked up in the one shown.
        ChatBarView[] shown = new ChatBarView[1];
        runUntil(() -> (shown[0] = find(detail.getWindow().getDecorView(), ChatBarView.class)) != null
                && shown[0].binding.addFriendButton.hasOnClickListeners(), 20000);
        ChatBarView bar = shown[0];
        bar.binding.addFriendButton.performClick();
        runUntil(() -> bar.binding.deleteFriendButton.isShown() && UIHelper.isFriend(friend), 10000);
        assertTrue("accepting her request shows no remove button", UIHelper.isFriend(friend));
        bar.binding.deleteFriendButton.performClick();
        View[] dialog = new View[1];
        runUntil(() -> (dialog[0] = removeDialog(detail)) != null, 10000);
        assertNotNull("no remove dialog", dialog[0]);
        assertEquals("Keep", ((TextView) dialog[0].findViewById(R.id.confirm_button)).getText().toString());
        TextView remove = dialog[0].findViewById(R.id.cancel_button);
        assertEquals("Remove", remove.getText().toString());
        remove.performClick();
        runUntil(() -> !UIHelper.isFriend(friend), 10000);
        assertFalse("Remove keeps the friend", UIHelper.isFriend(friend));
    }

    private static View removeDialog(MiUserDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            Fragment d = f.getChildFragmentManager().findFragmentByTag("RemoveFriendDialog");
            if (d != null && d.getView() != null) return d.getView();
        }
        return null;
    }
}
