/*
 * Shows the conversation list: refresh loads conversations from the repository, sorts them by
 * activity, puts a header item in front, and filters the result before handing it to the adapter.
 * onConversationAdded merges one incoming conversation into the adapter's item list and re-sorts
 * that list. Both paths leave out conversations whose jid is blocked. The adapter is created
 * lazily by getAdapter, but onConversationAdded reads the adapter field directly, so getAdapter
 * must have run before the first added conversation arrives.
 */
package com.galtavik.happy.module.messages.converstions;

import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.databinding.FragmentConversationListBinding;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.messages.converstions.adapter.ConversationAdapter;
import com.galtavik.happy.module.messages.converstions.data.ConversationMapper;
import com.galtavik.happy.module.messages.converstions.data.ConversationRepository;
import com.galtavik.happy.module.messages.converstions.model.AdItem;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.messages.converstions.model.HeaderItem;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class ConversationListFragment extends BaseConversationsFragment {
    private RequestParams requestParams;

    public ConversationListFragment() {
        super();
        requestParams = new RequestParams();
    }

    @Override
    public void initContent() {
        super.initContent();
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        // Created on the first call; every later call returns that same adapter.
        if (adapter == null) {
            adapter = new ConversationAdapter(this);
        }
        return adapter;
    }

    @Override
    public void refresh() {
        showLoading();
        // The mapping runs before delivery: the list is sorted in place by
        // ConversationMapper.sortByActive, then a HeaderItem goes at index 0, so a load of 3
        // conversations yields 4 items.
        RxHelper.subscribe(ConversationRepository.getInstance().loadConversations().map(new Function<List<Conversation>, List<Object>>() {
            @Override
            public List<Object> apply(List<Conversation> list) throws Exception {
                List<Object> items = new ArrayList<>();
                ConversationMapper.sortByActive(list);
                items.add(new HeaderItem());
                items.addAll(list);
                return items;
            }
        }), bindUntilEvent(FragmentEvent.DESTROY), new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> objectList) throws Exception {
                // bindUntilEvent disposes the subscription when the fragment reaches DESTROY, so a
                // result that arrives later is dropped instead of reaching this adapter.
                replaceItems(createContent(objectList));
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the loading indicator is hidden, and the items already shown
                // stay as they were.
                hideLoading();
            }
        });
    }

    private List<Object> createContent(List<Object> items) {
        List<Object> converList = null;
        // Returns null when given null. Only entries that are a Conversation or an AdItem pass the
        // outer check. Among those, HeaderItem and AdItem entries are copied without filtering.
        // The remaining conversations are kept only when their profile jid is non-empty and not
        // blocked.
        if (items != null) {
            converList = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof Conversation || item instanceof AdItem) {
                    if (item instanceof HeaderItem || item instanceof AdItem) {
                        converList.add(item);
                        continue;
                    }
                    Conversation conversation = (Conversation) item;
                    String jid = conversation.userProfile.getJId();
                    if (!TextUtils.isEmpty(jid) && !ApiHelper.isBlocked(jid)) {
                        converList.add(conversation);
                    }
                }
            }
        }
        return converList;
    }

    @Override
    public void onItemClicked(Object object) {
        openChat(object);
    }

    @Override
    public void onItemViewClicked(Object object, View clickedView) {
        // The cast assumes this callback fires only for conversation rows; any other item type
        // throws ClassCastException.
        Conversation conversation = (Conversation) object;
        showMenu(conversation, clickedView);
    }

    @Override
    public void onConversationAdded(Conversation conversation) {
        String jid = conversation.userProfile.getJId();
        // Conversations from blocked jids return here, before they can reach the list.
        if (ApiHelper.isBlocked(jid)) {
            return;
        }
        // An existing row is updated in place from the new conversation's thread instead of being
        // added twice. Only unknown conversations are appended, and the whole list is re-sorted
        // afterward, so the append position doesn't matter.
        Conversation item = findItem(conversation);
        if (item == null) {
            adapter.items.add(conversation);
        } else {
            ConversationMapper.fillFromThread(conversation.getThread(), item);
        }
        ConversationMapper.sortConversations(adapter.items);

        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding can be null when no view was created; the container's child views are cleared
        // after the base class finishes its destroy work.
        if (binding != null) {
            ((FragmentConversationListBinding)binding).container.removeAllViews();
        }
    }
}
