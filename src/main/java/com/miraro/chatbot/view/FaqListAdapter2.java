/*
 * Shows the FAQ entries stored for one chat key as a RecyclerView of cards, each with a title, an
 * optional date and an optional image. The constructor loads the whole list once from
 * FaqRepository2, so later changes in storage do not appear until a new adapter is built.
 * getItemCount and onBindViewHolder both treat a null list as empty. Each bound card gets a click
 * listener that passes the row's FAQ id to OpListFragment.FaqPageLoader, which runs on the
 * fragment's activity UI thread.
 */
package com.miraro.chatbot.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraro.chatbot.data.FaqRepository2;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 具体对应 OpListFragment中的list
 */


public final class FaqListAdapter2
    extends RecyclerView.Adapter<FaqListAdapter2.FaqViewHolder> {
    /**
     * Receives card clicks. When it is null, a click is only logged.
     */
    OpListFragment listFragment;
    private Context context;
    private String sessionId;
    private String chatKey;
    private FaqRepository2 faqStore;
    /**
     * Replaced in the constructor. It becomes null when the repository is not ready, so every
     * reader checks for null first.
     */
    private List<Faq> faqList = new ArrayList<Faq>(); // faq list

    public FaqListAdapter2(Context context, String sessionId, String chatKey, OpListFragment opListFragment) {
        this.context = context;
        this.sessionId = sessionId;
        this.chatKey = chatKey;
        listFragment = opListFragment;
        // Each adapter builds its own repository. Its isReady result decides below whether the
        // list is loaded or left null.
        faqStore = new FaqRepository2();
        // 仓库不可用时列表为空
        faqList = !faqStore.isReady() ? null : faqStore.faqDao.loadChatFAQ(chatKey);
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone. For example,
     * 0 gives 1970-01-01 when that zone is UTC.
     */
    private static String formatDate(long date) {
        Date date1 = new Date(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(date1);
    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the RecyclerView draws no rows and never calls
        // onBindViewHolder.
        int result;
        if (faqList == null) {
            result = 0;
        } else {
            result = faqList.size();
        }
        return result;
    }

    // RecyclerView需要显示一个新的view类型时，调用此方法。  根据显示的内容（比如复杂的布局UI）得到不同的view后，new一个ViewHolder对象并返回。new对象是调用FaqViewHolder类的(View v)唯一构造函数。
    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) // 参数分别为 RecyclerView、以及这个RecyclerView中view的viewType
    {
        // 找到xml中单个的卡片布局，
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getIdentifier(context, "layout", "ab__op_list_item_card_main"), parent, false);
        if (v == null) {
            Logger.getInstance();
            Logger.log("111 222 RecyclerViewAdapter.onCreateViewHolder .view is null.");
        }
        return new FaqViewHolder(v); // 加载card里的控件
    }


    @Override // 加载卡片里的数据(相当于设置值)，卡片整体绑定点击跳转
    // RecyclerView有新的数据要显示时，调用该方法。比如View在屏幕上显示，那么就要给这个View绑定数据。  参数holder中就含有一个view，根据position，可以取到对应的数据 并把数据显示在view上。即要显示的信息填充回viewHolder
    public void onBindViewHolder(final FaqViewHolder holder, int position) // 参数：要显示Data的view的ViewHolder，view在Adapter中的位置.
    {
        // The RecyclerView asks for no positions when getItemCount returned zero, so this guard
        // only matters if the list goes null later.
        if (faqList != null) {
            final View elementView = holder.itemView; // 卡片的整体布局
            holder.titleView.setText(faqList.get(position).getTitle());
            // An empty timestamp skips the date. Otherwise the string must parse as a long of
            // epoch milliseconds, or Long.parseLong throws.
            if (!faqList.get(position).timestamp.isEmpty()) {
                holder.dateView.setText(formatDate(Long.parseLong(faqList.get(position).timestamp)));
            }
            String pictureStr = faqList.get(position).imageUrl; // 图片url
            // A non-empty image URL starts an asynchronous load with memory and disk caching. An
            // empty URL goes to the else branch, which clears the view.
            if (!faqList.get(position).imageUrl.isEmpty()) {
                if (!TextUtils.isEmpty(pictureStr)) {
                    // Any exception from building the options or starting the load is logged, so
                    // the rest of the card still binds.
                    try {
                        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(); // 开启内存和磁盘缓存    // 创建一个DisplayImageOption对象（配置图片加载参数）
                        ImageLoader.getInstance().displayImage(pictureStr, holder.imageView, options, null); // 该方法：加载图片参数（图片路径、图片控件这个用于展示加载后图片的对象、以及设置的图片加载参数等）
                    } catch (Exception e) {
                        Logger.getInstance();
                        Logger.log(" ChatMainFragment RecyclerViewAdapter DisplayImageOptions .err:" + e.getMessage());
                    }
                }
                if (!faqList.get(position).timestamp.isEmpty()) {
                    holder.dateView.setText(formatDate(Long.parseLong(faqList.get(position).timestamp)));
                }
            } else {
                // Cancels any load still pending on this recycled ImageView before clearing it.
                // Without this, an image from an earlier row could arrive late on a card that has
                // none.
                ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }
            // Stored on the holder because the click listener reads holder.faqId at click time.
            // That way a recycled card opens the row it currently shows.
            holder.faqId = faqList.get(position).faqId; // 设置值
            elementView.setOnClickListener(new View.OnClickListener() { // 对卡片设置  //实现点击方法
                @Override
                public void onClick(View v) {
                    Logger.getInstance();
                    Logger.log(" ChatMainFragment RecyclerViewAdapter onBindViewHolder setOnClickListener.FAQId:" +
                        holder.faqId + ",listFragment is null:" + (listFragment == null));

                    if (listFragment != null) {
                        final OpListFragment fragment = listFragment;
                        // The id and the fragment go to FaqPageLoader on the activity's UI thread.
                        // getActivity() must be non-null here, so the fragment must still be
                        // attached when the card is clicked.
                        final String faqId = holder.faqId;
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new OpListFragment.FaqPageLoader(fragment, faqId, null, "").run();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Holds the card's three child views, found by resource name through ResourceUtils, plus the
     * FAQ id of the row last bound to it.
     */
    public static final class FaqViewHolder
        extends RecyclerView.ViewHolder {
        /**
         * Written in onBindViewHolder and read by the card's click listener.
         */
        public String faqId;
        public final TextView dateView; // 找到控件
        public final ImageView imageView;
        public final View itemView; // title和date的整体布局
        public final TextView titleView;

        public FaqViewHolder(View view) {
            super(view); // 调用父类构造函数
            itemView = view;
            titleView = (TextView) view.findViewById(
                ResourceUtils.getIdentifier(view.getContext(), "id", "elva_card_title"));
            dateView = (TextView) view.findViewById(
                ResourceUtils.getIdentifier(view.getContext(), "id", "elva_card_date"));
            imageView = (ImageView) view.findViewById(
                ResourceUtils.getIdentifier(view.getContext(), "id", "elva_card_img"));
        }
    }
}
