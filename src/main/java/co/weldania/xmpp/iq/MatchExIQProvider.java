/*
 * Parses a veegomatch result into a MatchExIQ holding its user lists. It reads every event up to
 * the END_TAG at the starting depth. A mode flag records whether the latest list element seen was
 * iconUsers or accountUsers, so each user element becomes either an icon user with sex, region and
 * icon URL or an account user with a JID.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.types.IconUser;
import co.weldania.core.types.AccountUser;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class MatchExIQProvider extends IQProvider<MatchExIQ> {
    public enum UserType {
        iconUser, accountUser
    }

    @Override
    public MatchExIQ parse(XmlPullParser xmlPullParser, int i) throws Exception {
        String name = xmlPullParser.getName();

        // Uses the protected constructor, so profile fields keep their defaults; when icon users
        // are parsed, toXML on the result writes the user-list form.
        MatchExIQ matchExIQ = new MatchExIQ(MatchExIQ.ELEMENT_EXTRA_USERS,
                MatchExIQ.NAMESPACE);
        // Starts in icon mode, so user elements before any accountUsers tag count as icon users;
        // e.g. an iconUsers list with one user followed by an accountUsers list with one user
        // yields one extra user and one robot user.
        UserType userType = UserType.iconUser;
        do {
            int eventType = xmlPullParser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                name = xmlPullParser.getName();
                if (TextUtils.equals(name, MatchExIQ.ELEMENT_ICON_USERS)) {
                    userType = UserType.iconUser;
                } else if (TextUtils.equals(name, MatchExIQ.ELEMENT_USER)) {
                    if (userType == UserType.iconUser) {
                        IconUser user = new IconUser();
                        // Attributes missing from the user element come back from
                        // getAttributeValue as null and are stored as null.
                        user.sex = xmlPullParser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_SEX);
                        user.region = xmlPullParser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_REGION);
                        user.iconUrl = xmlPullParser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_ICON_URL);
                        matchExIQ.addExtraUser(user);
                    } else {
                        AccountUser user = new AccountUser();
                        user.jid = xmlPullParser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_JID);
                        matchExIQ.addRobotUser(user);
                    }
                } else if (TextUtils.equals(name, MatchExIQ.ELEMENT_ACCOUNT_USERS)) {
                    userType = UserType.accountUser;
                }
            }

            xmlPullParser.next();
        } while (!(xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getDepth() == i));
        new StringBuilder("iq:").append(matchExIQ.toXML());
        return  matchExIQ;
    }

}
