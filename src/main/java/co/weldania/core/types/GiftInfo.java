package co.weldania.core.types;

/**
 * A gift announced on the trumpet node.
 */
public class GiftInfo {
    public String fromJid;
    public String toJid;
    public String fromName;
    public String toName;
    public String giftThumb;
    public String giftId;
}
