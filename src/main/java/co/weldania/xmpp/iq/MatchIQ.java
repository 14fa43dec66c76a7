/*
 * Models one custom match IQ in the vshow:veegomatch namespace. It serves both as an outgoing
 * request and as the object MatchIQProvider fills from an incoming response. The XML it writes
 * depends on flags set by the chosen constructor or setters, checked in a fixed order: a non-empty
 * errorType first, then the online-number flag, then cancel, then response, and otherwise a match
 * request built from the self and target sex, region and tag values. Several setters take the raw
 * attribute strings the provider reads and convert them, so the getters return parsed numbers and
 * booleans.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class MatchIQ extends IQ {

    /**
     * Child element name and namespace of every IQ built by the public constructors;
     * MatchIQRequestHandler and OnlineNumIQ reuse the same namespace.
     */
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:veegomatch";

    /**
     * MatchIQProvider checks for this element name when it starts parsing; when it matches, the
     * parsed IQ takes this name through the protected constructor.
     */
    public final static String ELEMENT_ERROR = "customError";

    /**
     * Names of the children written under query: request wraps self-info and target-info, and each
     * of those holds a tags element with one tag child per string.
     */
    public final static String ELEMENT_REQUEST = "request";
    public final static String ELEMENT_SELF = "self-info";
    public final static String ELEMENT_TAGS = "tags";
    public final static String ELEMENT_TAG = "tag";
    public final static String ELEMENT_TARGET = "target-info";
    public final static String ELEMENT_RESPONSE = "response";

    /**
     * Written as an empty child when the cancel flag is set.
     */
    public final static String ELEMENT_QUIT = "quit";

    /**
     * Sent as the action attribute value on the query element itself when the online-number flag
     * is set.
     */
    public final static String ELEMENT_ONLINENUM = "OnlineNum";


    // IQ extension response attributes
    public final static String ATTRIBUTE_JID = "mJid";
    /**
     * These names are shared by the response child that getIQChildElementBuilder writes and the
     * attributes MatchIQProvider reads back.
     */
    public final static String ATTRIBUTE_MID = "mid";
    public final static String ATTRIBUTE_CALLER = "caller";
    public final static String ATTRIBUTE_FULL_CALLER = "caller_full";
    public final static String ATTRIBUTE_CALLEE = "callee";
    public final static String ATTRIBUTE_FULL_CALLEE = "callee_full";
    public final static String ATTRIBUTE_TIME = "time";
    public final static String ATTRIBUTE_RTC = "rtc";
    public final static String ATTRIBUTE_CONTENT = "content";
    public final static String ATTRIBUTE_EXPIRE = "expire";
    public final static String ATTRIBUTE_IS_ALIVE = "isAlive";
    public final static String ATTRIBUTE_FACE_RECORD = "faceRecord";


    /**
     * Has the same value as ATTRIBUTE_ACTION, so both name one XML attribute: the provider stores
     * it in waitAction, while serialization writes the action field under it.
     */
    public final static String ATTRIBUTE_WAIT_ACTION = "action";

    public final static String ATTRIBUTE_ACTION = "action";
    public final static String ATTRIBUTE_PCOUNT = "pCount";
    public final static String ATTRIBUTE_PRODUCTID = "productId";


    public final static String ATTRIBUTE_CALLER_MATCHTYPE = "callerMatchType";
    public final static String ATTRIBUTE_VIDEO = "video";
    public final static String ATTRIBUTE_INCENTIVE_VIDEO = "incentiveVideo";


    public final static String ATTRIBUTE_CALLERSEX = "callerSex";
    public final static String ATTRIBUTE_CALLEESEX = "calleeSex";



    public final static String ATTRIBUTE_TARGET_OSTYPE = "targetOsType";
    public final static String ATTRIBUTE_TARGET_VERSIONCODE = "targetVersionCode";

    /**
     * Same strings as the literals used for the sex and region attributes of self-info and
     * target-info.
     */
    public final static String ATTRIBUTE_SEX = "sex";
    public final static String ATTRIBUTE_REGION = "region";

    //error type
    private String errorType;
    private String mid;
    private String jid;
    private String caller;
    private String fullCaller;
    private String callee;
    private String fullCallee;

    private String callerSex;
    private String calleeSex;
    private String rtc;
    private String videoUrl;
    private String time;

    private String action;

    private String callerMatchType;

    /**
     * 触发按钮类型
     */
    private String waitAction;
    /**
     * 等待间隔
     */
    private long expire;
    private String content;
    /**
     * Serialized as isAlive "1" or "0" in every response element; set only through setRealAccount.
     */
    private boolean isRealAccount;
    private String faceRecordInfo;

    /**
     * Starts at -1, which optIntAttribute treats as absent, so pCount is left out of the response
     * element until setPCount stores a positive count.
     */
    private int pCount = -1;
    private String productId;
    /**
     * Written as "1" or "0" in every response element, so unlike the string fields it is never
     * omitted.
     */
    private boolean incentiveVideo = false;

    private String targetOsType;
    private String targetVersionCode;

    /**
     * Set only by the single-String constructor; once true, it outranks cancel, response and the
     * request body.
     */
    private boolean onLineNum;

    /**
     * cancel selects the quit form and response selects the response form; if both are true,
     * cancel wins because it is checked first.
     */
    private boolean cancel;
    private boolean response;
    // IQ extension request attributes
    private String self_Sex;

    private String self_Region;

    /**
     * Stored as passed, so later changes the caller makes to the list appear in the next
     * serialization; null and empty both give an empty tags element.
     */
    private List<String> self_Tags ;

    private String target_Sex;

    private String target_Region;

    private List<String> target_Tags;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    /**
     * Leaves the IQ type at Smack's default and all flags false; MatchIQProvider fills such an
     * object from a response through the setters.
     */
    public MatchIQ() {
        super(ELEMENT, NAMESPACE);
    }

    /**
     * Builds a get-type query whose only content is action="OnlineNum"; ELEMENT and NAMESPACE are
     * always passed up, whatever the argument.
     */
    public MatchIQ(String namespace) {
        super(ELEMENT, NAMESPACE);
        setType(Type.get);
        onLineNum = true;
    }

    /**
     * Lets a caller pick the child element name, which MatchIQProvider uses to build an IQ named
     * customError.
     */
    protected MatchIQ(String name, String ns) {
        super(name, ns);
    }

    /**
     * Builds a set-type match request; any null sex or region is left off its element, and the tag
     * lists are serialized as described on the field.
     */
    public MatchIQ(String self_Sex, String self_Region, List<String> self_Tags,
                   String target_Sex, String target_Region, List<String> target_Tags) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.self_Sex = self_Sex;
        this.self_Region = self_Region;
        this.self_Tags = self_Tags;
        this.target_Sex = target_Sex;
        this.target_Region = target_Region;
        this.target_Tags = target_Tags;
    }

    /**
     * Builds a set-type IQ; with true it serializes as a lone quit child, and with false it falls
     * through to a request whose self and target parts carry no attributes and empty tags.
     */
    public MatchIQ(boolean cancel) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.cancel = cancel;
    }

    public String getMid() {
        return mid;
    }

    public String getJid() {
        return jid;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getRtc() {
        return rtc;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }

    public String getCallerSex() {
        return callerSex;
    }

    public void setCallerSex(String callerSex) {
        this.callerSex = callerSex;
    }

    public String getCalleeSex() {
        return calleeSex;
    }

    public void setCalleeSex(String calleeSex) {
        this.calleeSex = calleeSex;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPCount() {
        return pCount;
    }

    /**
     * Keeps only positive counts. "3" gives 3, while "0", "-2", null, or text that fails to parse
     * such as "abc" all give -1, since the catch swallows the exception and leaves c at its start
     * value.
     */
    public void setPCount(String pcount) {
        int c = -1;
        try {
            if (pcount!=null){
                c = Integer.valueOf(pcount);
            }
            c = c<=0?-1:c;
        }catch (Exception e){

        }
        this.pCount = c;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCallerMatchType() {
        return callerMatchType;
    }

    public void setCallerMatchType(String callerMatchType) {
        this.callerMatchType = callerMatchType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isIncentiveVideo() {
        return incentiveVideo;
    }

    public void setIncentiveVideo(String incentiveVideo) {
        // Only the exact string "1" turns the flag on; null, "0", "true" or anything else turn it
        // off.
        if (TextUtils.equals(incentiveVideo,"1")){
            this.incentiveVideo = true;
        }else {
            this.incentiveVideo = false;
        }
    }

    public String getTargetOsType() {
        return targetOsType;
    }

    public void setTargetOsType(String targetOsType) {
        this.targetOsType = targetOsType;
    }

    public String getTargetVersionCode() {
        return targetVersionCode;
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public String getFullCaller() {
        return fullCaller;
    }

    public void setFullCaller(String fullCaller) {
        this.fullCaller = fullCaller;
    }

    public String getFullCallee() {
        return fullCallee;
    }

    public void setFullCallee(String fullCallee) {
        this.fullCallee = fullCallee;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWaitAction() {
        return waitAction;
    }

    public void setWaitAction(String waitAction) {
        this.waitAction = waitAction;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        // Null or empty gives 0. Other text goes through Long.valueOf, so "30" gives 30, and a
        // non-numeric value throws NumberFormatException out to the caller, which in
        // MatchIQProvider aborts parse.
        if (TextUtils.isEmpty(expire)){
            this.expire = 0;
        }else {
            this.expire = Long.valueOf(expire);
        }
    }

    public boolean isRealAccount() {
        return isRealAccount;
    }

    public void setRealAccount(String isAlive) {
        // True only for the exact value "1", so a missing isAlive attribute reads as not a real
        // account.
        this.isRealAccount = TextUtils.equals(isAlive,"1");
    }

    public String getFaceRecordInfo() {
        return faceRecordInfo;
    }

    public void setFaceRecordInfo(String faceRecordInfo) {
        this.faceRecordInfo = faceRecordInfo;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        // The error form puts type, action and productId straight on the query element and closes
        // it as empty, so no child is written; optAttribute leaves out any null value.
        if (errorType != null && errorType.length()>0) {
            xml.optAttribute("type", errorType);
            xml.optAttribute(ATTRIBUTE_ACTION, action);
            xml.optAttribute(ATTRIBUTE_PRODUCTID, productId);
            xml.closeEmptyElement();
            return xml;
        }

        // The online-count form adds one attribute and closes the start tag, leaving the query
        // with no children.
        if (onLineNum) {
            xml.optAttribute(ATTRIBUTE_ACTION, ELEMENT_ONLINENUM);
            xml.rightAngleBracket();
            return xml;
        }

        // Every later branch writes children, so the start tag must be closed first.
        xml.rightAngleBracket();

        if (cancel) {
            xml.halfOpenElement(ELEMENT_QUIT);
            xml.closeEmptyElement();
            return xml;
        }
        // Each optAttribute skips a null field, so only values set through the setters or the
        // provider appear on the response element.
        if (response) {
            xml.halfOpenElement(ELEMENT_RESPONSE);
            xml.optAttribute(ATTRIBUTE_MID, mid);
            xml.optAttribute(ATTRIBUTE_JID, jid);
            xml.optAttribute(ATTRIBUTE_CALLER, caller);
            xml.optAttribute(ATTRIBUTE_CALLEE, callee);
            xml.optAttribute(ATTRIBUTE_RTC, rtc);
            xml.optAttribute(ATTRIBUTE_CALLERSEX,callerSex);
            xml.optAttribute(ATTRIBUTE_CALLEESEX,calleeSex);
            xml.optAttribute(ATTRIBUTE_ACTION, action);
            // optIntAttribute writes only non-negative numbers, so the -1 that setPCount keeps for
            // missing or non-positive counts leaves pCount out.
            xml.optIntAttribute(ATTRIBUTE_PCOUNT, pCount);
            xml.optAttribute(ATTRIBUTE_PRODUCTID, productId);
            xml.optAttribute(ATTRIBUTE_INCENTIVE_VIDEO, incentiveVideo? "1" : "0");
            xml.optAttribute(ATTRIBUTE_TARGET_OSTYPE, targetOsType);
            xml.optAttribute(ATTRIBUTE_TARGET_VERSIONCODE, targetVersionCode);
            xml.optAttribute(ATTRIBUTE_FULL_CALLEE,fullCallee);
            xml.optAttribute(ATTRIBUTE_FULL_CALLER,fullCaller);
            xml.optAttribute(ATTRIBUTE_VIDEO,videoUrl);
            xml.optAttribute(ATTRIBUTE_TIME,time);
            xml.optAttribute(ATTRIBUTE_CALLER_MATCHTYPE,callerMatchType);
            xml.optAttribute(ATTRIBUTE_IS_ALIVE,isRealAccount?"1":"0");
            xml.optAttribute(ATTRIBUTE_FACE_RECORD,faceRecordInfo);
            xml.closeEmptyElement();
            return xml;
        }

        // Request form: request holds self-info then target-info, each with sex and region
        // attributes and a tags list; for example, self tags a and b give a tags element with two
        // tag children, a then b.
        xml.openElement(ELEMENT_REQUEST);
        xml.halfOpenElement(ELEMENT_SELF);

        xml.optAttribute("sex",self_Sex);
        xml.optAttribute("region",self_Region);
        xml.rightAngleBracket();

        xml.openElement(ELEMENT_TAGS);
        // Null and empty lists both leave the tags element with no children; the element is still
        // written.
        if (self_Tags!=null && self_Tags.size()>0){
            for (String tag : self_Tags) {
                xml.element(ELEMENT_TAG,tag);
            }
        }
        xml.closeElement(ELEMENT_TAGS);

        xml.closeElement(ELEMENT_SELF);


        // Same shape as self-info, built from the target values.
        xml.halfOpenElement(ELEMENT_TARGET);
        xml.optAttribute("sex",target_Sex);
        xml.optAttribute("region",target_Region);
        xml.rightAngleBracket();
        xml.openElement(ELEMENT_TAGS);
        if (target_Tags!=null && target_Tags.size()>0){
            for (String tag : target_Tags) {
                xml.element(ELEMENT_TAG,tag);
            }
        }
        xml.closeElement(ELEMENT_TAGS);
        xml.closeElement(ELEMENT_TARGET);


        xml.closeElement(ELEMENT_REQUEST);
        return xml;
    }
}
