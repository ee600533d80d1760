/*
 * Feeds two payloads through the news-type and news handlers, each built with an empty extras
 * bundle. Both handlers write into the object CEVParsingObjectData.getInstance() returns, which
 * the base class keeps as data, so each assertion reads that shared state right after its parse
 * call returns.
 */
package at.cyvovio.cev.parserhandler.xml;

import at.cyvovio.cev.model.media.CEVNewsItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** News types in a SOAP envelope, and news with CDATA text and a bad date, through their handlers. */
public class CEVMediaParserHandlersTest extends CEVParserHandlerTestBase {

    @Test
    public void newsTypesInAnEnvelopeAndNewsWithCdataAndABadDate() throws Exception {
        // the payload in a SOAP envelope: the handler sees names without prefixes
        parse(new CEVNewsTypesParserHandler(ctx, "newsTypes", bundle()),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetNewsTypesResponse xmlns=\"http://VOLLEYBALL/WS_MobileApp/\"><GetNewsTypesResult>"
                + "<NewsType><NewsTypeID>1</NewsTypeID><NewsTypeDescritpion>Indoor</NewsTypeDescritpion></NewsType>"
                + "<NewsType><NewsTypeID>2</NewsTypeID><NewsTypeDescritpion>Beach</NewsTypeDescritpion></NewsType>"
                + "</GetNewsTypesResult></GetNewsTypesResponse></soap:Body></soap:Envelope>");
        // Two NewsType elements should give exactly two items in document order, so index 1 is the
        // second one.
        assertEquals(2, data.getNewsTypeItems().size());
        assertEquals("Beach", data.getNewsTypeItems().get(1).getDescription());

        parse(new CEVNewsParserHandler(ctx, "news", bundle()),
                "<NewsList><News><NewsID>502</NewsID><NewsText><![CDATA[<p>Text</p>]]></NewsText><NewsDate>no date</NewsDate></News></NewsList>");
        CEVNewsItem news = data.getNewsItems().get(0);
        // The CDATA content should reach the long text as literal markup, not be split into nested
        // elements.
        assertEquals("<p>Text</p>", news.getTextLong());
        // An unparseable NewsDate should leave the date null while the rest of the item is still
        // stored.
        assertNull(news.getDateTime());
    }
}
