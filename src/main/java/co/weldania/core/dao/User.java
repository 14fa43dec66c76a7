package co.weldania.core.dao;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat user, keyed by entityID (the bare jid). The profile lives in the meta map, stored as
 * JSON in META_DATA, under the keys the profile code reads: name, pictureURL, country-code,
 * date-of-birth, gender, about, talent, welcome, albums, video, goddesscover and the rest below.
 * Entity layout as greenDAO generates it.
 */
public class User {

    private Long id;
    private String entityID;
    private Boolean online;
    private Date lastOnline;
    private String metaData;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    private transient Map<String, Object> meta;

    public User(Long id, String entityID, Boolean online, Date lastOnline, String metaData) {
        this.id = id;
        this.entityID = entityID;
        this.online = online;
        this.lastOnline = lastOnline;
        this.metaData = metaData;
    }

    public User() {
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

    public Boolean getOnline() {
        return this.online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Date getLastOnline() {
        return this.lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getMetaData() {
        return this.metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
        this.meta = null;
    }

    /** The jid, which is the entity ID. */
    public String getJId() {
        return entityID;
    }

    public boolean isMe() {
        return entityID != null && entityID.equals(ChatSdk.session().getCurrentUserEntityID());
    }

    public Map<String, Object> metaMap() {
        if (meta == null) {
            meta = new HashMap<>();
            if (!TextUtils.isEmpty(metaData)) {
                try {
                    meta = JsonHelper.toMap(new JSONObject(metaData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return meta;
    }

    public String metaStringForKey(String key) {
        Object value = metaMap().get(key);
        return value == null ? null : value.toString();
    }

    public void setMetaString(String key, String value) {
        Map<String, Object> map = metaMap();
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        metaData = new JSONObject(map).toString();
    }

    public String getName() {
        return metaStringForKey("name");
    }

    public void setName(String name) {
        setMetaString("name", name);
    }

    public String getRemarkName() {
        return metaStringForKey("remark-name");
    }

    public void setRemarkName(String remarkName) {
        setMetaString("remark-name", remarkName);
    }

    public String getAvatarURL() {
        return metaStringForKey("pictureURL");
    }

    public void setAvatarURL(String avatarURL) {
        setMetaString("pictureURL", avatarURL);
    }

    public String getCountryCode() {
        return metaStringForKey("country-code");
    }

    public void setCountryCode(String countryCode) {
        setMetaString("country-code", countryCode);
    }

    public String getDateOfBirth() {
        return metaStringForKey("date-of-birth");
    }

    public void setDateOfBirth(String dateOfBirth) {
        setMetaString("date-of-birth", dateOfBirth);
    }

    /** "male", "female" or null, as stored. */
    public String getGenderStr() {
        return metaStringForKey("gender");
    }

    /** 1 male, 2 female, 0 unknown. */
    public Integer getGender() {
        String gender = getGenderStr();
        if ("male".equals(gender)) {
            return 1;
        } else if ("female".equals(gender)) {
            return 2;
        }
        return 0;
    }

    public void setGender(Integer gender) {
        setMetaString("gender", gender == null ? null : gender == 1 ? "male" : gender == 2 ? "female" : null);
    }

    public String getEmail() {
        return metaStringForKey("email");
    }

    public void setEmail(String email) {
        setMetaString("email", email);
    }

    public String getPhoneNumber() {
        return metaStringForKey("phone");
    }

    public void setPhoneNumber(String phoneNumber) {
        setMetaString("phone", phoneNumber);
    }

    public String getTimeZone() {
        return metaStringForKey("time-zone");
    }

    public void setTimeZone(String timeZone) {
        setMetaString("time-zone", timeZone);
    }

    public long getLikeCount() {
        String count = metaStringForKey("like-count");
        try {
            return count == null ? 0 : Long.parseLong(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setLikedCount(long likeCount) {
        setMetaString("like-count", String.valueOf(likeCount));
    }

    public String getPresenceSubscription() {
        return metaStringForKey("presence-subscription");
    }

    public void setPresenceSubscription(String presenceSubscription) {
        setMetaString("presence-subscription", presenceSubscription);
    }

    public String getAboutMe() {
        return metaStringForKey("about");
    }

    public void setAboutMe(String aboutMe) {
        setMetaString("about", aboutMe);
    }

    public String getTalent() {
        return metaStringForKey("talent");
    }

    public void setTalent(String talent) {
        setMetaString("talent", talent);
    }

    public String getWelcome() {
        return metaStringForKey("welcome");
    }

    public void setWelCome(String welcome) {
        setMetaString("welcome", welcome);
    }

    public String getGoddnessUrl() {
        return metaStringForKey("goddesscover");
    }

    public void setGoddnessUrl(String goddnessUrl) {
        setMetaString("goddesscover", goddnessUrl);
    }

    public List<String> getTags() {
        return splitList(metaStringForKey("tags"));
    }

    public void setTags(List<String> tags) {
        setMetaString("tags", joinList(tags));
    }

    /** "a,b,c" under "albums". */
    public List<String> getAlbums() {
        return splitList(metaStringForKey("albums"));
    }

    public void setAlbums(List<String> albums) {
        setMetaString("albums", joinList(albums));
    }

    /** "cover,url,checksum" under "video". */
    public AnchorVideoInfo getVideo() {
        String video = metaStringForKey("video");
        if (video != null) {
            String[] parts = video.split(",");
            if (parts.length > 0 && parts.length % 3 == 0) {
                return new AnchorVideoInfo(parts[0], parts[1], parts[2], true);
            }
        }
        return null;
    }

    public void setVideo(AnchorVideoInfo video) {
        setMetaString("video", video == null ? null : video.coverUrl + "," + video.url + "," + video.checkSum);
    }

    private static List<String> splitList(String value) {
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>(0);
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    private static String joinList(List<String> list) {
        return list == null ? null : TextUtils.join(",", list);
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
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
