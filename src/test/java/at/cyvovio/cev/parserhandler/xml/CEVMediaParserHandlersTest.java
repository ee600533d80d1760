package at.cyvovio.cev.parserhandler.xml;

import android.os.Bundle;

import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** News, news types, galleries and videos through their handlers, as the feeds deliver them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CEVMediaParserHandlersTest {

    private final CEVParsingObjectData data = CEVParsingObjectData.getInstance();

    private static void parse(LaolaXMLParserEventHandler handler, String xml) throws Exception {
        handler.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void newsAndNewsTypes() throws Exception {
        // the payload in a SOAP envelope: the handler sees names without prefixes
        parse(new CEVNewsTypesParserHandler(RuntimeEnvironment.getApplication(), "newsTypes", new Bundle()),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetNewsTypesResponse xmlns=\"http://VOLLEYBALL/WS_MobileApp/\"><GetNewsTypesResult>"
                + "<NewsType><NewsTypeID>1</NewsTypeID><NewsTypeDescritpion>Indoor</NewsTypeDescritpion></NewsType>"
                + "<NewsType><NewsTypeID>2</NewsTypeID><NewsTypeDescritpion>Beach</NewsTypeDescritpion></NewsType>"
                + "</GetNewsTypesResult></GetNewsTypesResponse></soap:Body></soap:Envelope>");
        assertEquals(2, data.getNewsTypeItems().size());
        assertEquals(2, data.getNewsTypeItems().get(1).getId());
        assertEquals("Beach", data.getNewsTypeItems().get(1).getDescription());

        parse(new CEVNewsParserHandler(RuntimeEnvironment.getApplication(), "news", new Bundle()),
                "<NewsList>\n <News>\n  <NewsID>501</NewsID><NewsHeadLine> Opener </NewsHeadLine><NewsText>&lt;p&gt;A &amp; B&lt;/p&gt;</NewsText>"
                + "<NewsHighlight>true</NewsHighlight><NewsDate>2015-10-20T22:15:00</NewsDate>\n </News>"
                + "<News><NewsID>502</NewsID><NewsText><![CDATA[<p>Text</p>]]></NewsText><NewsDate>no date</NewsDate></News></NewsList>");
        ArrayList<CEVNewsItem> news = data.getNewsItems();
        assertEquals(2, news.size());
        assertEquals("Opener", news.get(0).getHeadline());
        assertEquals("<p>A & B</p>", news.get(0).getTextLong());
        assertTrue(news.get(0).isHighlighted());
        assertEquals(new GregorianCalendar(2015, 9, 20, 22, 15).getTime(), news.get(0).getDateTime());
        assertEquals(502, news.get(1).getId());
        assertEquals("<p>Text</p>", news.get(1).getTextLong());
        assertNull(news.get(1).getDateTime());
    }

    @Test
    public void galleriesKeepTheirOwnPictures() throws Exception {
        parse(new CEVGalleriesParserHandler(RuntimeEnvironment.getApplication(), "galleries", new Bundle()),
                "<Galleries><Gallery><GalleryID>71</GalleryID><GalleryDate>2015-10-20T23:00:00</GalleryDate><GalleryPictures>"
                + "<GalleryPicture><PictureID>711</PictureID><BigPicture>http://h/b1.jpg</BigPicture></GalleryPicture>"
                + "<GalleryPicture><PictureID>712</PictureID><PictureDescription>Block</PictureDescription></GalleryPicture>"
                + "</GalleryPictures></Gallery><Gallery><GalleryID>72</GalleryID><GalleryPictures>"
                + "<GalleryPicture><PictureID>721</PictureID><BigPicture>http://h/b3.jpg</BigPicture></GalleryPicture></GalleryPictures></Gallery></Galleries>");
        ArrayList<CEVGalleryItem> galleries = data.getGalleryItems();
        assertEquals(2, galleries.size());
        assertEquals(new GregorianCalendar(2015, 9, 20, 23, 0).getTime(), galleries.get(0).getDate());
        assertEquals(2, galleries.get(0).getPictures().size());
        assertEquals("Block", galleries.get(0).getPictures().get(1).getDescription());
        assertEquals(1, galleries.get(1).getPictures().size());
        assertEquals("http://h/b3.jpg", galleries.get(1).getPictures().get(0).getUrlBig());
    }

    @Test
    public void videosTakeIdsFromAttributesAndThePostingsDate() throws Exception {
        // PUBLISH_TIME is PATTERN_POSTINGS read with Locale.GERMANY: German day and month names
        String published = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.GERMANY)
                .format(new GregorianCalendar(2016, 2, 1, 12, 0).getTime());
        parse(new CEVVideoParserHandler(RuntimeEnvironment.getApplication(), "videos", new Bundle()),
                "<VIDEOS><VIDEO ID=\"7001\"><TITLE>Highlights</TITLE><TEAMA id=\"201\">Team A1</TEAMA>"
                + "<PUBLISH_TIME>" + published + "</PUBLISH_TIME><TVLINK>http://h/v/7001</TVLINK></VIDEO>"
                + "<VIDEO ID=\"7002\"><TITLE>Interview</TITLE><COURT>-</COURT></VIDEO></VIDEOS>");
        ArrayList<CEVVideoItem> videos = data.getVideoItems();
        assertEquals(2, videos.size());
        assertEquals(7001, videos.get(0).getId());
        assertEquals(new GregorianCalendar(2016, 2, 1, 12, 0).getTime(), videos.get(0).getPublishTime());
    }
}
