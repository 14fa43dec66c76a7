/*
 * Binds an ImageMessage by first showing a placeholder, then resolving an image URL from
 * item.fileName asynchronously through the chat page helper. On success the URL is stored in
 * item.remoteUrl and loaded; on failure item.fileName is loaded directly. Either way the tap,
 * long-press and badge listeners are attached only when the lookup finishes, so they are absent
 * until then.
 */
package com.galtavik.happy.module.chat.content.adapter.image;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ChatImageBindingBase;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageMessageAdapter extends BaseMessageHolder<ImageMessage, ChatImageBindingBase> {

  // Latest item bound to each holder, so a lookup for an earlier item can be ignored.
  private final Map<ItemViewHolder<ChatImageBindingBase>, ImageMessage> boundItems =
      new WeakHashMap<>();

  public ImageMessageAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<ChatImageBindingBase> holder, ImageMessage item) {
    // starred is captured once and reused by both async branches to choose how the image is
    // loaded.
    boolean starred = item.starred;
    holder.binding.setVisible(starred);
    super.bindItem(holder, item);
    loadAvatar(holder.binding.badge);
    // Resetting to the placeholder stops a recycled row from showing the previous message's image
    // while the lookup runs.
    holder.binding.image.setImageResource(ViewBindingAdapter.getPlaceholderRes());
    // The item view's context must be a MiVideoChatActivity. The subscription is bound to its
    // DESTROY event, so it ends with the activity.
    MiVideoChatActivity context = (MiVideoChatActivity) holder.itemView.getContext();
    boundItems.put(holder, item);
    RxHelper.subscribe(ChatManager.getInstance().getMediaDownloader().getAvatarUrl(item.fileName),
        context.bindUntilEvent(ActivityEvent.DESTROY), url -> {
          if (holder.binding.image == null || holder.binding.image.getContext() == null
              || boundItems.get(holder) != item) {
            return;
          }
          item.remoteUrl = url;
          holder.binding.image.setOnClickListener(v -> {
            if (chatListener != null) {
              // The holder is stored as the row's tag so the listener can recover it from the view
              // it receives.
              holder.itemView.setTag(holder);
              chatListener.onContentClick(item, holder.itemView);
            }
          });
          holder.binding.badge.setOnClickListener(v -> openPeerProfile(v.getContext()));
          holder.binding.image.setOnLongClickListener(v -> {
            if (chatListener != null) {
              chatListener.onContentLongClick(item, v);
            }
            return true;
          });
          ViewBindingAdapter.loadImage(holder.binding.image, url, starred);
        }, throwable -> {
          if (holder.binding.image == null || holder.binding.image.getContext() == null
              || boundItems.get(holder) != item) {
            return;
          }
          holder.binding.image.setOnClickListener(v -> {
            if (chatListener != null) {
              holder.itemView.setTag(holder);
              chatListener.onContentClick(item, holder.itemView);
            }
          });
          holder.binding.badge.setOnClickListener(v -> openPeerProfile(v.getContext()));
          holder.binding.image.setOnLongClickListener(v -> {
            if (chatListener != null) {
              chatListener.onContentLongClick(item, v);
            }
            return true;
          });
          // Without a resolved URL, the file name itself is given to the loader.
          ViewBindingAdapter.loadImage(holder.binding.image, item.fileName, starred);
        });
  }

  @Override
  public int getLayoutId() {
    return R.layout.bu;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
