package co.weldania.core.dao;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * Opens the chat database and does the entity work the rest of the code asks for.
 */
public class DaoCore {

    private static final String DB_NAME = "weldania-chat-db";

    public static DaoSession daoSession;

    public static void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /** A new, unsaved instance of the entity class. */
    public static <T> T getEntityForClass(Class<T> c) {
        try {
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T createEntity(T entity) {
        daoSession.insert(entity);
        return entity;
    }

    public static <T> T updateEntity(T entity) {
        daoSession.update(entity);
        return entity;
    }

    public static <T> void deleteEntity(T entity) {
        daoSession.delete(entity);
    }

    /** The first entity of the class whose property equals the value, or null. */
    public static <T> T fetchEntityWithProperty(Class<T> c, Property property, Object value) {
        List<T> list = daoSession.queryBuilder(c).where(property.eq(value)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void markThreadAsRead(Thread thread) {
        List<Message> unread = daoSession.getMessageDao().queryBuilder()
                .where(MessageDao.Properties.ThreadId.eq(thread.getId()))
                .whereOr(MessageDao.Properties.IsRead.isNull(), MessageDao.Properties.IsRead.eq(false))
                .list();
        for (Message message : unread) {
            message.setIsRead(true);
        }
        daoSession.getMessageDao().updateInTx(unread);
    }
}
