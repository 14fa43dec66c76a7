/*
 * Binds a short-video chat row whose thumbnail address is fetched asynchronously. It sets the
 * visibility flag, runs the shared message binding, loads the badge avatar and shows a placeholder
 * at once. It then asks ChatManager's page helper for the thumbnail URL, with the subscription
 * tied to the hosting activity's lifetime. On success the URL is stored on the message and loaded;
 * on failure the message's file name is loaded instead.
 */
package com.galtavik.happy.module.chat.content.adapter.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ChatMediaBindingBase;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageItemAdapter extends BaseMessageHolder {
    private final Map<ItemViewHolder, ShortVideoMessage> boundItems = new WeakHashMap<>();
    /**
     * Both bind overloads forward to bindImageItem, so data must be a ShortVideoMessage and the
     * holder an ItemViewHolder over ChatMediaBindingBase, or the casts throw ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindImageItem((ItemViewHolder<ChatMediaBindingBase>) holder, (ShortVideoMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindImageItem((ItemViewHolder<ChatMediaBindingBase>) holder, (ShortVideoMessage) data);
    }

    public ImageItemAdapter(MessageItemListener listener) {
        super(listener);
    }

    private void bindImageItem(final ItemViewHolder<ChatMediaBindingBase> holder, final ShortVideoMessage item) {
        final boolean isMine = item.needPay;
        holder.binding.setVisible(isMine);

        super.bindItem(holder, item);
        loadAvatar(holder.binding.badge);

        // The placeholder goes in before the lookup, so a reused holder stops showing its previous
        // picture while the URL is still pending.
        holder.binding.image.setImageResource(ViewBindingAdapter.getPlaceholderRes());
        boundItems.put(holder, item);
        // The item view's context must be a MiVideoChatActivity or this cast throws; the activity
        // is needed so the subscription is disposed on DESTROY and neither callback runs on a
        // destroyed screen.
        MiVideoChatActivity activity = (MiVideoChatActivity) holder.itemView.getContext();

        // Click listeners are attached once the thumbnail URL lookup has finished, successfully or not.
        RxHelper.subscribe(ChatManager.getInstance().getMediaDownloader().getThumbnailUrl(item.fileName),
                activity.bindUntilEvent(ActivityEvent.DESTROY), new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                // If the image view or its context is gone, the callback returns before attaching
                // anything, so the row keeps no listeners from this bind.
                if (holder.binding.image == null || holder.binding.image.getContext() == null
                        || boundItems.get(holder) != item)
                    return;
                // The resolved URL is cached on the message so later users of this item see the
                // remote address; the failure branch leaves remoteUrl unchanged.
                item.remoteUrl = url;
                holder.binding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatListener != null) {
                            // The holder is stored as the item view's tag before notifying, so the
                            // receiver can read it back through itemView.getTag().
                            holder.itemView.setTag(holder);
                            chatListener.onContentClick(item, holder.itemView);
                        }
                    }
                });
                holder.binding.badge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPeerProfile(view.getContext());
                    }
                });
                holder.binding.image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (chatListener != null) {
                            chatListener.onContentLongClick(item, view);
                        }
                        // Returning true consumes the long press, so no normal click reaches the
                        // image when the finger lifts.
                        return true;
                    }
                });
                ViewBindingAdapter.loadImage(holder.binding.image, url, isMine);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (holder.binding.image == null || holder.binding.image.getContext() == null
                        || boundItems.get(holder) != item)
                    return;
                holder.binding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatListener != null) {
                            holder.itemView.setTag(holder);
                            chatListener.onContentClick(item, holder.itemView);
                        }
                    }
                });
                holder.binding.badge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPeerProfile(view.getContext());
                    }
                });
                holder.binding.image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (chatListener != null) {
                            chatListener.onContentLongClick(item, view);
                        }
                        return true;
                    }
                });
                // With no URL available, the message's own file name is handed to loadImage as the
                // image source.
                ViewBindingAdapter.loadImage(holder.binding.image, item.fileName, isMine);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
