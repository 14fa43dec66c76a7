package co.weldania.core.types;

/**
 * Follow counts of the current user: a = how many they follow, b = how many follow them.
 */
public class FollowCount {
    public int a;
    public int b;
}
