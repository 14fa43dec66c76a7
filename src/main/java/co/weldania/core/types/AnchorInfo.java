package co.weldania.core.types;

/**
 * One anchor and its status, from the anchor-list service or a pubsub presence item.
 */
public class AnchorInfo {
    public String jid;
    public AnchorStatus status;
    public String language;
}
