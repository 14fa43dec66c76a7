package co.weldania.xmpp.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** The random match over XMPP: the request the client sends and the server's answer it reads. */
@RunWith(RobolectricTestRunner.class)
public class MatchIQTest {

    @Test
    public void matchRequestCarriesBothSidesWithTheirTags() {
        MatchIQ request = new MatchIQ("1", "US", Collections.singletonList("music"), "2", null, null);

        String xml = request.toXML().toString();

        assertTrue(xml, xml.contains("<query xmlns='vshow:veegomatch'><request>"
                + "<self-info sex='1' region='US'><tags><tag>music</tag></tags></self-info>"
                + "<target-info sex='2'><tags></tags></target-info></request></query>"));
    }

    @Test
    public void matchResponseIsReadFromTheServersAnswer() throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor("<query xmlns='vshow:veegomatch'>"
                + "<response mid='m1' caller='u1@chat' callee='a1@chat' rtc='turn' action='wait'"
                + " expire='30' isAlive='1'/></query>");

        MatchIQ answer = new MatchIQProvider().parse(parser, parser.getDepth());

        assertEquals("m1", answer.getMid());
        assertEquals("u1@chat", answer.getCaller());
        assertEquals("turn", answer.getRtc());
        assertEquals("wait", answer.getWaitAction());
        assertEquals(30, answer.getExpire());
        assertTrue(answer.isRealAccount());
    }

    @Test
    public void anIndentedAnswerIsReadWhole() throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor("<query xmlns='vshow:veegomatch'>\n  "
                + "<response mid='m1' caller='u1@chat' callee='a1@chat' action='wait'/>\n</query>");

        MatchIQ answer = new MatchIQProvider().parse(parser, parser.getDepth());

        assertEquals("m1", answer.getMid());
        assertEquals("wait", answer.getWaitAction());
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
    }
}
