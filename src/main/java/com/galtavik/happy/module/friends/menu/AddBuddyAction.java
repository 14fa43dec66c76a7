/*
 * A popup menu action that keeps its display label in NameHolder but uses setName as its trigger:
 * the value passed in, the request ID from BuddyPicker, is sent to
 * FriendHelper.respondToFriendRequest with false and the source add_buddy.
 */
package com.galtavik.happy.module.friends.menu;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.friends.NameHolder;

public final class AddBuddyAction extends NameHolder {

    private ActionListener listener;

    public interface ActionListener {

    }

    public AddBuddyAction(String name, ActionListener listener) {
        super(name);
        this.listener = listener;
    }

    @Override
    public final void setName(final String name) {
        // The label is left unchanged and the outcome is ignored, since both callbacks are empty.
        FriendHelper.respondToFriendRequest(false, name, "add_buddy", new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }
}
