package co.weldania.core.types;

/**
 * What a login needs: a = how to log in, b = the user name (local part of the jid), c = the
 * password (token), d = the domain.
 */
public class AccountDetails {
    public Type a;
    public String b;
    public String c;
    public String d;

    public enum Type {
        Username
    }
}
