package co.weldania.core.d;

/**
 * Upload progress: a(bytes sent, total bytes).
 */
public interface a_2 {
    void a(long complete, long total);
}
