package co.weldania.core.dao;

/**
 * Joins a user to a thread. Entity layout as greenDAO generates it.
 */
public class UserThreadLink {

    private Long id;
    private Long userId;
    private Long threadId;

    public UserThreadLink(Long id, Long userId, Long threadId) {
        this.id = id;
        this.userId = userId;
        this.threadId = threadId;
    }

    public UserThreadLink() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getThreadId() {
        return this.threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }
}
