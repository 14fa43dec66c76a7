package co.weldania.core.dao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A conversation. Its entityID is the peer's jid; type holds co.weldania.core.c.b_2 flags.
 * Messages point at it through THREAD_ID, users through UserThreadLink rows.
 * Entity layout as greenDAO generates it.
 */
public class Thread {

    private Long id;
    private String entityID;
    private Date creationDate;
    private String creatorEntityId;
    private Integer type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThreadDao myDao;

    private List<Message> messages;

    public Thread(Long id, String entityID, Date creationDate, String creatorEntityId, Integer type) {
        this.id = id;
        this.entityID = entityID;
        this.creationDate = creationDate;
        this.creatorEntityId = creatorEntityId;
        this.type = type;
    }

    public Thread() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return this.entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatorEntityId() {
        return this.creatorEntityId;
    }

    public void setCreatorEntityId(String creatorEntityId) {
        this.creatorEntityId = creatorEntityId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean typeIs(int mask) {
        return type != null && (type & mask) > 0;
    }

    /** Puts the message into this thread and saves it. */
    public void addMessage(Message message) {
        message.setThread(this);
        message.update();
        resetMessages();
    }

    /** Links the users to this thread, once each. */
    public void addUsers(List<User> users) {
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        UserThreadLinkDao linkDao = daoSession.getUserThreadLinkDao();
        for (User user : users) {
            if (user.getId() == null) {
                daoSession.getUserDao().insert(user);
            }
            long count = linkDao.queryBuilder()
                    .where(UserThreadLinkDao.Properties.ThreadId.eq(id), UserThreadLinkDao.Properties.UserId.eq(user.getId()))
                    .count();
            if (count == 0) {
                linkDao.insert(new UserThreadLink(null, user.getId(), id));
            }
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Message> getMessages() {
        if (messages == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageDao targetDao = daoSession.getMessageDao();
            List<Message> messagesNew = targetDao._queryThread_Messages(id);
            synchronized (this) {
                if(messages == null) {
                    messages = messagesNew;
                }
            }
        }
        return messages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMessages() {
        messages = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getThreadDao() : null;
    }
}
