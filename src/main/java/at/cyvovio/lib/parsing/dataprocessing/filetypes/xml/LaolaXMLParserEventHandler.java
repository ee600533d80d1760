package at.cyvovio.lib.parsing.dataprocessing.filetypes.xml;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * LaolaXMLParserEventHandler
 * Base of the XML handlers: {@link #parse(InputStream)} reads a document and reports it as events.
 * Element and attribute names come without namespace prefix; each element's own text (not that of
 * its children) is passed trimmed to {@link #endElement(String, String)}.
 */
public abstract class LaolaXMLParserEventHandler {

    private final String url;

    /**
     * @param url the key the results are stored under (the request key of the parsing request)
     * @param extras the request's parsing extras as Strings, read by the subclasses' constructors
     */
    public LaolaXMLParserEventHandler(Context context, String url, Bundle extras) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public abstract void startDoc();

    public abstract void endDoc();

    public abstract void startElement(String tag, Map<String, String> attributes);

    public abstract void endElement(String tag, String content);

    /**
     * Reads the whole document and drives the events: startDoc, then startElement/endElement for
     * every element in document order (nested elements of the same name each get their own), then
     * endDoc. Throws on malformed XML.
     */
    public void parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        Deque<StringBuilder> texts = new ArrayDeque<>();
        for (int event = parser.getEventType(); ; event = parser.next()) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    startDoc();
                    break;
                case XmlPullParser.START_TAG:
                    Map<String, String> attributes = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    texts.push(new StringBuilder());
                    startElement(parser.getName(), attributes);
                    break;
                case XmlPullParser.TEXT:
                    if (!texts.isEmpty()) texts.peek().append(parser.getText());
                    break;
                case XmlPullParser.END_TAG:
                    endElement(parser.getName(), texts.pop().toString().trim());
                    break;
                case XmlPullParser.END_DOCUMENT:
                    endDoc();
                    return;
            }
        }
    }
}
