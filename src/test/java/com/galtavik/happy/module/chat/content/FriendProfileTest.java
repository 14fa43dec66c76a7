package com.galtavik.happy.module.chat.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        runUntil(() -> find(detail.getWindow().getDecorView(), ChatBarView.class) != null, 10000);
        ChatBarView bar = find(detail.getWindow().getDecorView(), ChatBarView.class);
        bar.binding.addFriendButton.performClick();
        runUntil(() -> bar.binding.deleteFriendButton.isShown(), 10000);
        bar.binding.deleteFriendButton.performClick();
        runUntil(() -> false, 300);
        View dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            Fragment d = f.getChildFragmentManager().findFragmentByTag("RemoveFriendDialog");
            if (d != null) dialog = d.getView();
        }
        assertNotNull("no remove dialog", dialog);
        assertEquals("Keep", ((TextView) dialog.findViewById(R.id.confirm_button)).getText().toString());
        TextView remove = dialog.findViewById(R.id.cancel_button);
        assertEquals("Remove", remove.getText().toString());
        remove.performClick();
        runUntil(() -> !UIHelper.isFriend(friend), 10000);
        assertFalse("Remove keeps the friend", UIHelper.isFriend(friend));
    }
}
