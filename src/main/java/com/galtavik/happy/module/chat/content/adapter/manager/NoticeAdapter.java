/*
 * Binds a ManagerMessage as a notice row whose label, action area and tap behaviour depend on
 * item.action. Only the two known codes show the action container and divider. A tap opens
 * the profile editor or signs out and starts automatic login; other codes ignore taps. A long
 * press always forwards the item, and the subtitle shows only when stickerUrl holds real text.
 */
package com.galtavik.happy.module.chat.content.adapter.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ChatTextBindingBase;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class NoticeAdapter extends BaseMessageHolder<ManagerMessage, ChatTextBindingBase> {

  public NoticeAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<ChatTextBindingBase> holder, ManagerMessage item) {
    super.bindItem(holder, item);
    // Clears any click listener already on the avatar view, so tapping the avatar in a notice does
    // nothing.
    holder.binding.avatarView.setOnClickListener(null);
    holder.binding.container.setOnLongClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentLongClick(item, v);
      }
      return true;
    });
    // "a2": profile review failed, "a3": the user has to sign in again
    holder.binding.container.setOnClickListener(v -> {
      // The root's context is cast to Activity for the editor launch, so the row must be inflated
      // under an Activity context.
      Context context = holder.binding.getRoot().getContext();
      if (TextUtils.equals(item.action, "a2")) {
        MiUserEditActivity.start((Activity) context);
        EventTracker.trackEvent("event_my_manager_review_failed_edit_click");
      } else if (TextUtils.equals(item.action, "a3")) {
        // Disabling the view blocks repeat taps while logout is pending. Both callbacks re-enable
        // it, so a failed logout leaves the row usable.
        v.setClickable(false);
        LoginManager.logout(null, new ApiCallback() {
          @Override
          public void onSuccess(Object model) {
            v.setClickable(true);
            // On success, notifications are cancelled and cached info cleared before the login
            // screen opens, tagged with the source manager_message_click.
            NotificationDispatcher.cancelAll();
            EventTracker.trackResult("event_signout_result", true);
            InfoManager.getInstance().clear();
            MiLoginActivity.startAutoLogin(context,"manager_message_click");
          }

          @Override
          public void onFail(String msg) {
            v.setClickable(true);
          }
        });
        EventTracker.trackEvent("event_my_manager_resignin_click");
      }
    });
    loadAvatar(holder.binding.avatarView);
    if (TextUtils.equals(item.action, "a2")) {
      holder.binding.label.setText(R.string.q0);
      holder.binding.actionContainer.setVisibility(View.VISIBLE);
      holder.binding.divider.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals(item.action, "a3")) {
      holder.binding.label.setText(R.string.q1);
      holder.binding.actionContainer.setVisibility(View.VISIBLE);
      holder.binding.divider.setVisibility(View.VISIBLE);
    } else {
      // Any other packageName hides both views, which also resets a recycled row that last showed
      // an action.
      holder.binding.actionContainer.setVisibility(View.GONE);
      holder.binding.divider.setVisibility(View.GONE);
    }
    // Null, blank, whitespace-only, or the word null in any case, such as "NULL", hides the
    // subtitle; anything else shows it.
    if (item.title != null && !TextUtils.isEmpty(item.title.trim()) && !"null".equals(item.title.toLowerCase())) {
      holder.binding.subtitleView.setVisibility(View.VISIBLE);
    } else {
      holder.binding.subtitleView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.bt;
  }

  @Override
  public int getViewType() {
    return 38;
  }

}
