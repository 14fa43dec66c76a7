package co.weldania.core;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import org.greenrobot.greendao.Property;

/**
 * Looks up users and threads by entity ID (jid).
 */
public class DatabaseManager {

    private static final DatabaseManager instance = new DatabaseManager();

    /** Makes sure the database is open. */
    public static DatabaseManager init() {
        if (DaoCore.daoSession == null) {
            DaoCore.init(co.weldania.core.e.a_2.a().a.get());
        }
        return instance;
    }

    /** The user with this jid, or null. */
    public static User a(String jid) {
        return fetchEntity(User.class, jid);
    }

    public static Thread threadForJid(String jid) {
        return fetchEntity(Thread.class, jid);
    }

    /** The entity of the class with this entity ID, or null. */
    public static <T> T fetchEntity(Class<T> c, String entityID) {
        for (Property property : DaoCore.daoSession.getDao(c).getProperties()) {
            if ("entityID".equals(property.name)) {
                return DaoCore.fetchEntityWithProperty(c, property, entityID);
            }
        }
        return null;
    }
}
