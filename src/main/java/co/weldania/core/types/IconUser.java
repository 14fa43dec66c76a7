package co.weldania.core.types;

/**
 * An extra match candidate shown by icon only.
 */
public class IconUser {
    public String sex;
    public String region;
    public String iconUrl;
}
