package co.weldania.core.dao;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message. Its content is a map of values (text, urls, gift data...) stored as JSON;
 * type says what kind of message it is, status where a sent one stands (1 sending, 2 sent,
 * 3 failed). Entity layout as greenDAO generates it.
 */
public class Message {

    private Long id;
    private String entityID;
    private DateTime date;
    private Boolean isRead;
    private String resourcesPath;
    private String thumbnailResourcesPath;
    private String json;
    private Integer type;
    private Integer status;
    private Integer delivered;
    private Long senderId;
    private Long threadId;
    private Boolean isPlayed_sns;
    private String translateText_sns;
    private Boolean needPay;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDao myDao;

    private User sender;
    private transient Long sender__resolvedKey;

    private Thread thread;
    private transient Long thread__resolvedKey;

    private transient Map<String, Object> values;

    public Message(Long id, String entityID, DateTime date, Boolean isRead, String resourcesPath,
            String thumbnailResourcesPath, String json, Integer type, Integer status, Integer delivered,
            Long senderId, Long threadId, Boolean isPlayed_sns, String translateText_sns, Boolean needPay) {
        this.id = id;
        this.entityID = entityID;
        this.date = date;
        this.isRead = isRead;
        this.resourcesPath = resourcesPath;
        this.thumbnailResourcesPath = thumbnailResourcesPath;
        this.json = json;
        this.type = type;
        this.status = status;
        this.delivered = delivered;
        this.senderId = senderId;
        this.threadId = threadId;
        this.isPlayed_sns = isPlayed_sns;
        this.translateText_sns = translateText_sns;
        this.needPay = needPay;
    }

    public Message() {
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

    public DateTime getDate() {
        return this.date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getResourcesPath() {
        return this.resourcesPath;
    }

    public void setResourcesPath(String resourcesPath) {
        this.resourcesPath = resourcesPath;
    }

    public String getThumbnailResourcesPath() {
        return this.thumbnailResourcesPath;
    }

    public void setThumbnailResourcesPath(String thumbnailResourcesPath) {
        this.thumbnailResourcesPath = thumbnailResourcesPath;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
        this.values = null;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /** The status, 0 when none was set. */
    public int getStatusOrNull() {
        return status == null ? 0 : status;
    }

    public Integer getDelivered() {
        return this.delivered;
    }

    public void setDelivered(Integer delivered) {
        this.delivered = delivered;
    }

    public Long getSenderId() {
        return this.senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getThreadId() {
        return this.threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    public Boolean getIsPlayed_sns() {
        return this.isPlayed_sns;
    }

    public void setIsPlayed_sns(Boolean isPlayed_sns) {
        this.isPlayed_sns = isPlayed_sns;
    }

    public boolean wasPlayed_sns() {
        return isPlayed_sns != null && isPlayed_sns;
    }

    public String getTranslateText_sns() {
        return this.translateText_sns;
    }

    public void setTranslateText_sns(String translateText_sns) {
        this.translateText_sns = translateText_sns;
    }

    public Boolean getNeedPay() {
        return this.needPay;
    }

    public void setNeedPay(Boolean needPay) {
        this.needPay = needPay;
    }

    public boolean isNeedPay() {
        return needPay != null && needPay;
    }

    /** The message's values (what the JSON column holds). */
    public Map<String, Object> values() {
        if (values == null) {
            values = new HashMap<>();
            if (!TextUtils.isEmpty(json)) {
                try {
                    values = JsonHelper.toMap(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return values;
    }

    public Object valueForKey(String key) {
        return values().get(key);
    }

    public void setValueForKey(Object value, String key) {
        Map<String, Object> map = values();
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        json = new JSONObject(map).toString();
    }

    public String getText() {
        return getTextString();
    }

    public String getTextString() {
        Object text = valueForKey("text");
        return text == null ? null : text.toString();
    }

    public void setTextString(String text) {
        setValueForKey(text, "text");
    }

    public String getTextAction() {
        return (String) valueForKey("text-action");
    }

    /** The other party's jid: the thread's entity ID, else the sender's. */
    public String getPeerJid() {
        if (getThread() != null) {
            return getThread().getEntityID();
        }
        return getSender() == null ? null : getSender().getEntityID();
    }

    /** To-one relationship, resolved on first access. */
    public User getSender() {
        Long __key = this.senderId;
        if (sender__resolvedKey == null || !sender__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User senderNew = targetDao.load(__key);
            synchronized (this) {
                sender = senderNew;
                sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    public void setSender(User sender) {
        synchronized (this) {
            this.sender = sender;
            senderId = sender == null ? null : sender.getId();
            sender__resolvedKey = senderId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Thread getThread() {
        Long __key = this.threadId;
        if (thread__resolvedKey == null || !thread__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThreadDao targetDao = daoSession.getThreadDao();
            Thread threadNew = targetDao.load(__key);
            synchronized (this) {
                thread = threadNew;
                thread__resolvedKey = __key;
            }
        }
        return thread;
    }

    public void setThread(Thread thread) {
        synchronized (this) {
            this.thread = thread;
            threadId = thread == null ? null : thread.getId();
            thread__resolvedKey = threadId;
        }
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
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }
}
