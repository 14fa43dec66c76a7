package co.weldania.core.types;

/**
 * A ranking notice: a = the list it is about, b = the tab code.
 */
public class RankingResult {
    public RoleType a;
    public int b;

    public enum RoleType {
        charming,
        giver
    }
}
