package co.weldania.core.types;

/**
 * A user as the paid-users and user-status queries return it: a = jid.
 */
public class UserStatus {
    public String a;
}
