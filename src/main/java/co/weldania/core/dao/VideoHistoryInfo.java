package co.weldania.core.dao;

/**
 * One video call in the call history: the peer (jId, userId), when it started and ended, its
 * type (1 outgoing, 2 incoming, 3 missed) and where it came from ("video_chat", "quick_match").
 * Entity layout as greenDAO generates it.
 */
public class VideoHistoryInfo {

    private Long id;
    private String entityID;
    private String jId;
    private long userId;
    private int videoType;
    private long videoStartTime;
    private long videoEndTime;
    private String source;

    public VideoHistoryInfo(Long id, String entityID, String jId, long userId, int videoType,
            long videoStartTime, long videoEndTime, String source) {
        this.id = id;
        this.entityID = entityID;
        this.jId = jId;
        this.userId = userId;
        this.videoType = videoType;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.source = source;
    }

    public VideoHistoryInfo() {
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

    public String getJId() {
        return this.jId;
    }

    public void setJId(String jId) {
        this.jId = jId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getVideoStartTime() {
        return this.videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getVideoEndTime() {
        return this.videoEndTime;
    }

    public void setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static final class Builder {
        private String jId;
        private long userId;
        private int videoType;

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withJId(String jId) {
            this.jId = jId;
            return this;
        }

        public Builder withUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        public VideoHistoryInfo build() {
            VideoHistoryInfo info = new VideoHistoryInfo();
            info.setJId(jId);
            info.setUserId(userId);
            info.setVideoType(videoType);
            return info;
        }
    }
}
