package co.weldania.core;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.handlers.AuthenticationHandler;
import co.weldania.core.handlers.BlockingHandler;
import co.weldania.core.handlers.CoreHandler;
import co.weldania.core.handlers.EventHandler;
import co.weldania.core.handlers.ThreadHandler;
import co.weldania.core.handlers.UploadHandler;
import co.weldania.core.handlers.WebIQApi;
import co.weldania.xmpp.handlers.XMPPWebIQHandler;

/**
 * The chat SDK's front door: users, the session, threads and messages, uploads, the event bus,
 * blocking and the custom IQ requests (getCoreApi).
 */
public class ChatSdk {

    private static final CoreHandler users = new CoreHandler();
    private static final AuthenticationHandler session = new AuthenticationHandler();
    private static final ThreadHandler threads = new ThreadHandler();
    private static final UploadHandler upload = new UploadHandler();
    private static final EventHandler events = new EventHandler();
    private static final BlockingHandler blocking = new BlockingHandler();
    private static final WebIQApi coreApi = new XMPPWebIQHandler();

    public static CoreHandler users() {
        return users;
    }

    public static AuthenticationHandler session() {
        return session;
    }

    public static ThreadHandler threadManager() {
        return threads;
    }

    /** Uploads. */
    public static UploadHandler e() {
        return upload;
    }

    public static EventHandler events() {
        return events;
    }

    /** The event bus (same as events()). */
    public static EventHandler eventBus() {
        return events;
    }

    /** The event bus (same as events()). */
    public static EventHandler instance() {
        return events;
    }

    public static BlockingHandler blocking() {
        return blocking;
    }

    public static WebIQApi getCoreApi() {
        return coreApi;
    }

    /** The logged-in user (stored in the database), or null before the first login. */
    public static User currentUser() {
        String jid = session.getCurrentUserEntityID();
        if (jid == null) {
            return null;
        }
        User user = DatabaseManager.a(jid);
        if (user == null) {
            user = new User();
            user.setEntityID(jid);
            DaoCore.createEntity(user);
        }
        return user;
    }
}
