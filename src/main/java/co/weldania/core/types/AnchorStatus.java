package co.weldania.core.types;

/**
 * An anchor's presence. The names are the pubsub {@code <status>} texts (AnchorPublishMessage
 * reads them with valueOf).
 */
public enum AnchorStatus {
    online,
    offline,
    idle,
    busy
}
