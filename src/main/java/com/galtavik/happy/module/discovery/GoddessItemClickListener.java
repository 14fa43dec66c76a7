/*
 * Handles a tap on a goddess card. If the app's permissions are all granted, it starts a call with
 * the card's jid, user profile and wall price; if any are missing, it asks for them first. Cards
 * with an empty jid are ignored.
 */
package com.galtavik.happy.module.discovery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.discovery.model.GoddessModel;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

final class GoddessItemClickListener implements View.OnClickListener {
    final GoddessViewHolder holder;
    final GoddessModel goddess;

    GoddessItemClickListener(GoddessViewHolder holder, GoddessModel goddess) {
        this.holder = holder;
        this.goddess = goddess;
    }

   @Override
   public final void onClick(View view) {
      String jid = this.goddess.jid;
      if (TextUtils.isEmpty(jid)) {
         return;
      }

      // Permissions are asked for only when the view's context is an Activity; either way, no call
      // is started on this tap.
      if (!EasyPermissions.hasPermissions(this.holder.itemView.getContext(), AppPermissions.PERMISSIONS)) {
         if (this.holder.itemView.getContext() instanceof Activity) {
            Activity ctx = (Activity) this.holder.itemView.getContext();
            EasyPermissions.requestPermissions(ctx, (String) null, 0, AppPermissions.PERMISSIONS);
         }
      } else {
         EventTracker.trackGoddessCardClick(jid);
         MiLiveActivity.startCallWithProfile(MiApp.getInstance(), jid, UserProfile.convert(this.goddess.user), "goddess_list", UIHelper.getRoot(MiApp.getInstance()), "goddess_wall", this.goddess.price);
      }

      // Runs after both branches, so a discover click is tracked even when only permissions were
      // asked for; anchor jids and other users are tracked as separate events.
      if (InfoManager.isAnchorJid(jid)) {
         EventTracker.trackDiscoverStarListClick(this.holder.source, jid);
      } else {
         EventTracker.trackDiscoverFollowedUserClick(jid);
      }
   }
}
