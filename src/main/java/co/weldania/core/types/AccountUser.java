package co.weldania.core.types;

/**
 * An extra match candidate known by account (jid).
 */
public class AccountUser {
    public String jid;
}
