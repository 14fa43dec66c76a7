/*
 * String constants in two nested holders, each with a @StringDef annotation that limits annotated
 * String values to its own set. The two NONE values differ: GPHONENS.NONE is empty and
 * SOURCENS.NONE is "normal". Three values appear in both holders: "friends", "goddess_wall" and
 * "match".
 */
package co.weldania.xmpp.webrtc.NS;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class WEBRTCNS {

    public static final class GPHONENS {

        /**
         * Source retention means only build-time checks use this annotation; it is absent at
         * runtime.
         */
        @StringDef({NONE, FRIENDS, GODDESSWALL, MATCHG, MATCHF})
        @Retention(RetentionPolicy.SOURCE)
        public @interface GPHONETYPE {
        }

        public static final String NONE = "";
        public static final String FRIENDS = "friends";
        public static final String GODDESSWALL = "goddess_wall";
        public static final String MATCHG = "match_goddess";
        public static final String MATCHF = "match";
    }

    public static final class SOURCENS {
        @StringDef({NONE, MATCH, GODDESS_WALL, FRIENDS})
        @Retention(RetentionPolicy.SOURCE)
        public @interface SOURCETYPE {
        }

        public static final String NONE = "normal";
        public static final String MATCH = "match";
        public static final String GODDESS_WALL = "goddess_wall";
        public static final String FRIENDS = "friends";
    }
}
