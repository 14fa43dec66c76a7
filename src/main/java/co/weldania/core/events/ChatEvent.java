package co.weldania.core.events;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.GiftInfo;
import co.weldania.core.types.RankingResult;
import co.weldania.core.types.WebIQResult;

import io.reactivex.functions.Predicate;

import java.util.Arrays;

/**
 * An event on the chat event bus (ChatSdk.events()). Which fields are set depends on the type:
 * message and thread for messages and threads, user and result for a match result, anchorInfo,
 * rankingResult or giftInfo for the pubsub notices.
 */
public class ChatEvent {
    public EventType type;
    public Message message;
    public Thread thread;
    public User user;
    public WebIQResult result;
    public AnchorInfo anchorInfo;
    public RankingResult rankingResult;
    public GiftInfo giftInfo;

    public ChatEvent(EventType type) {
        this.type = type;
    }

    public ChatEvent(EventType type, WebIQResult result, User user) {
        this(type);
        this.result = result;
        this.user = user;
    }

    public static ChatEvent messageAdded(Thread thread, Message message) {
        ChatEvent event = new ChatEvent(EventType.MessageAdded);
        event.thread = thread;
        event.message = message;
        return event;
    }

    public static ChatEvent threadAdded(Thread thread) {
        ChatEvent event = new ChatEvent(EventType.ThreadAdded);
        event.thread = thread;
        return event;
    }

    public static ChatEvent threadUpdated(Thread thread) {
        ChatEvent event = new ChatEvent(EventType.ThreadUpdated);
        event.thread = thread;
        return event;
    }

    /**
     * Passes events of any of the given types.
     */
    public static Predicate<ChatEvent> a(final EventType... types) {
        return new Predicate<ChatEvent>() {
            @Override
            public boolean test(ChatEvent event) {
                return Arrays.asList(types).contains(event.type);
            }
        };
    }

    /**
     * Passes events whose thread has a type in the given mask (co.weldania.core.c.b_2 flags).
     */
    public static Predicate<ChatEvent> a(final int threadTypeMask) {
        return new Predicate<ChatEvent>() {
            @Override
            public boolean test(ChatEvent event) {
                return event.thread != null && event.thread.typeIs(threadTypeMask);
            }
        };
    }
}
