/*
 * Helpers that filter blocked peers out of anchor lists and show a toast when a given peer is
 * blocked, both relying on ApiHelper.isBlocked.
 */
package com.galtavik.happy.module.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import co.weldania.core.types.AnchorInfo;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiHelper;

import java.util.Iterator;
import java.util.List;

public final class BlockedUserUtils {

    public static void removeBlockedUsers(List<AnchorInfo> users) {
        if (users == null) {
            return;
        }

        // Removal goes through the iterator, so the list is changed in place and must support
        // remove; entries with an empty jid are dropped too.
        final Iterator<AnchorInfo> iterator = users.iterator();
        while (iterator.hasNext()) {
            final AnchorInfo info = iterator.next();
            if (TextUtils.isEmpty(info.jid) || ApiHelper.isBlocked(info.jid)) {
                iterator.remove();
            }
        }
    }

    /**
     * 如果是被 Block 的账户，并弹出提示信息
     *
     * @param peerJid jid
     * @return true ：被 block
     */
    public static boolean showBlockedToast(String peerJid) {
        // An empty jid counts as not blocked and shows no toast.
        if (!TextUtils.isEmpty(peerJid) && ApiHelper.isBlocked(peerJid)) {
            Toast.makeText(MiApp.getInstance(), R.string.ap, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
