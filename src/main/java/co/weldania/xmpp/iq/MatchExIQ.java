/*
 * Builds the vshow:veegomatch query IQ in one of two forms. The public constructor makes a set IQ
 * carrying the caller's profile, match statistics and wanted target region and tags. Serialized,
 * these become a request element with self-info and target-info children. MatchExIQProvider
 * instead uses the protected constructor and fills lists of icon users and account users, which
 * serialization writes as two lists. The form written depends only on whether the extra-user list
 * is non-empty.
 */
package co.weldania.xmpp.iq;

import co.weldania.core.types.IconUser;
import co.weldania.core.types.AccountUser;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class MatchExIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:veegomatch";

    public static final String ELEMENT_REQUEST = "request";
    public static final String ELEMENT_SELF = "self-info";
    public static final String ELEMENT_TARGET = "target-info";

    public static final String ELEMENT_USER = "user";

    public static final String ELEMENT_EXTRA_USERS = "extraUsers";
    public static final String ELEMENT_ACCOUNT_USERS = "accountUsers";
    public static final String ELEMENT_ICON_USERS = "iconUsers";

    public static final String ATTRIBUTE_SEX = "sex";
    public static final String ATTRIBUTE_REGION = "region";
    public static final String ATTRIBUTE_ICON_URL = "iconUrl";

    public static final String ATTRIBUTE_JID = "jid";
    public static final String ATTRIBUTE_TAGS = "tags";
    public static final String ATTRIBUTE_SUCCESSFUL_CALL_COUNT = "successfulCallCount";

    public static final String ATTRIBUTE_LIKED_COUNT = "likedCount";
    public static final String ATTRIBUTE_ADDED_COUNT = "addedCount";
    public static final String ATTRIBUTE_AVERAGE_CALL_DURATION = "averageCallDuration";
    public static final String ATTRIBUTE_MAX_CALL_DURATION = "maximumCallDuration";
    public static final String ATTRIBUTE_GEMS = "gems";
    public static final String ATTRIBUTE_PFLAG = "pFlag";
    public static final String ATTRIBUTE_USERGROUP = "userGroup";
    public static final String ATTRIBUTE_VERSIONCODE = "version";
    public static final String ATTRIBUTE_OS = "os";
    public static final String ATTRIBUTE_PKGNAME = "pkgName";
    public static final String ATTRIBUTE_PAID = "paid";


    public static final String ATT_MY_LANG = "lang";
    public static final String ATT_MATCH_TYPE = "matchType";

    // self
    private String self_Sex;
    private String self_Region;
    /**
     * Comma-joined tag string built by the public constructor, never null after it runs.
     */
    private String self_Tags;
    private int successfulCallCount;//成功通话次数

    private long likedCount; //被喜欢次数
    private int addedCount; //加好友次数
    private int averageCallDuration; //平均通话时长
    private int maximumCallDuration; //最大通话时长
    private int gems; //钻石数量
    private String pFlag; //账号标签
    private int versionCode; //版本号
    private int userGroup;//用户分组
    private String packageName;//包名

    private int paid;//是否付费

    // target
    private String target_Region;
    private String target_Tags;

    /**
     * Language and match type are set separately through the setters and written only in the
     * request form; when left null, optAttribute omits them.
     */
    private String mMyLang;
    private String mMatchType;
    /**
     * Both lists start empty, so they are never null; MatchExIQProvider fills them through
     * addExtraUser and addRobotUser, and the getters return the live lists.
     */
    private List<IconUser> extraUsers = new ArrayList<>();
    private List<AccountUser> robotUsers = new ArrayList<>();

    public void setMyLang(String myLang) {
        mMyLang = myLang;
    }

    public void setMatchType(String matchType) {
        mMatchType = matchType;
    }

    /**
     * Used by MatchExIQProvider with its own element name; all profile fields stay at their
     * defaults, null strings and zero numbers, and the IQ type is not set here.
     */
    protected MatchExIQ(String element, String namespace) {
        super(element, namespace);
    }

    /**
     * Stores the profile and target settings and marks the IQ as a set; both tag lists are
     * flattened into comma-separated strings.
     */
    public MatchExIQ(
        String self_Sex, String self_Region, List<String> self_Tags, String target_Region,
        List<String> target_Tags, int successfulCallCount, int averageCallDuration,
        int maximumCallDuration, long likedCount, int addedCount, int gems, String pFlag,
        int versionCode, int userGroup, String packageName, int paid
    ) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.self_Sex = self_Sex;
        this.self_Region = self_Region;
        this.self_Tags = "";

        // Appends each tag plus a comma, then cuts the last character, e.g. [music, travel]
        // becomes "music,travel"; a null or empty list leaves the empty string.
        if (self_Tags != null && self_Tags.size() > 0) {
            for (String tag : self_Tags) {
                this.self_Tags += tag;
                this.self_Tags += ",";
            }
            this.self_Tags = this.self_Tags.substring(0, this.self_Tags.length() - 1);
        }
        // A result of exactly one space, as from the single-tag list [" "], is treated as no tags.
        if (this.self_Tags.equals(" ")) {
            this.self_Tags = "";
        }

        this.target_Region = target_Region;
        this.target_Tags = "";

        // Target tags are joined the same way, e.g. [a, b] gives "a,b" and a null list gives "".
        if (target_Tags != null && target_Tags.size() > 0) {
            for (String tag : target_Tags) {
                this.target_Tags += tag;
                this.target_Tags += ",";
            }
            this.target_Tags = this.target_Tags.substring(0, this.target_Tags.length() - 1);
        }

        this.successfulCallCount = successfulCallCount;

        this.likedCount = likedCount;
        this.addedCount = addedCount;
        this.averageCallDuration = averageCallDuration;
        this.maximumCallDuration = maximumCallDuration;
        this.gems = gems;
        this.pFlag = pFlag;
        this.versionCode = versionCode;
        this.userGroup = userGroup;
        this.packageName = packageName;
        this.paid = paid;
    }

    public List<IconUser> getExtraUsers() {
        return extraUsers;
    }

    public List<AccountUser> getRobotUsers() {
        return robotUsers;
    }

    public void addExtraUser(IconUser user) {
        extraUsers.add(user);
    }

    public void addRobotUser(AccountUser user) {
        robotUsers.add(user);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(
        IQChildElementXmlStringBuilder xml
    ) {

        // Closes the query start tag, since no attributes are added to it here.
        xml.rightAngleBracket();

        // A non-empty extra-user list selects the user-list form; account users are written only
        // in that form, so they are dropped when no extra user exists.
        if (getExtraUsers() != null && getExtraUsers().size() > 0) {
            xml.openElement(ELEMENT_ICON_USERS);
            for (IconUser user : extraUsers) {
                // Each icon user becomes a user element with sex, region and iconUrl attributes,
                // any null one omitted by optAttribute.
                xml.halfOpenElement(ELEMENT_USER);
                xml.optAttribute(ATTRIBUTE_SEX, user.sex);
                xml.optAttribute(ATTRIBUTE_REGION, user.region);
                xml.optAttribute(ATTRIBUTE_ICON_URL, user.iconUrl);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ICON_USERS);

            xml.openElement(ELEMENT_ACCOUNT_USERS);
            for (AccountUser user : robotUsers) {
                xml.halfOpenElement(ELEMENT_USER);
                xml.optAttribute(ATTRIBUTE_JID, user.jid);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ACCOUNT_USERS);

            return xml;

        } else {
            // Request form: a single request element holding self-info with the caller's profile
            // and target-info with the wanted match.
            xml.openElement(ELEMENT_REQUEST);
            xml.halfOpenElement(ELEMENT_SELF);
            xml.optAttribute(ATT_MY_LANG, mMyLang);
            xml.optAttribute(ATT_MATCH_TYPE, mMatchType);
            xml.optAttribute(ATTRIBUTE_SEX, self_Sex);
            xml.optAttribute(ATTRIBUTE_REGION, self_Region);
            xml.optAttribute(ATTRIBUTE_TAGS, self_Tags);

            xml.optIntAttribute(ATTRIBUTE_SUCCESSFUL_CALL_COUNT, successfulCallCount);

            xml.optLongAttribute(ATTRIBUTE_LIKED_COUNT, likedCount);
            xml.optIntAttribute(ATTRIBUTE_ADDED_COUNT, addedCount);
            xml.optIntAttribute(ATTRIBUTE_AVERAGE_CALL_DURATION, averageCallDuration);
            xml.optIntAttribute(ATTRIBUTE_MAX_CALL_DURATION, maximumCallDuration);
            xml.optIntAttribute(ATTRIBUTE_GEMS, gems);
            xml.optAttribute(ATTRIBUTE_PFLAG, pFlag);

            xml.optIntAttribute(ATTRIBUTE_USERGROUP, userGroup);
            xml.optIntAttribute(ATTRIBUTE_VERSIONCODE, versionCode);
            // The os attribute is fixed to android whatever the constructor received.
            xml.optAttribute(ATTRIBUTE_OS, "android");
            xml.optAttribute(ATTRIBUTE_PKGNAME, packageName);

            xml.optIntAttribute(ATTRIBUTE_PAID, paid);

            xml.rightAngleBracket();
            xml.closeElement(ELEMENT_SELF);


            // Target region and tags go on a separate target-info element; an empty tag string is
            // still written, since optAttribute skips only null.
            xml.halfOpenElement(ELEMENT_TARGET);
            xml.optAttribute(ATTRIBUTE_REGION, target_Region);
            xml.optAttribute(ATTRIBUTE_TAGS, target_Tags);
            xml.rightAngleBracket();
            xml.closeElement(ELEMENT_TARGET);

            xml.closeElement(ELEMENT_REQUEST);
            return xml;
        }
    }
}
