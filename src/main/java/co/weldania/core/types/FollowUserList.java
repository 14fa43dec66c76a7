package co.weldania.core.types;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a following or follower list: a = the cursor for the next page, c = the entries,
 * d = whether more pages follow.
 */
public class FollowUserList {
    public int a;
    public List<a_2> c = new ArrayList<>();
    public boolean d;

    /**
     * One entry: a = the user's jid, b = whether the user is a VIP.
     */
    public static class a_2 {
        public String a;
        public boolean b;
    }
}
