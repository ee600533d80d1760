/*
 * Gives handler tests an application context from Robolectric and the shared parsing data object,
 * plus two helpers. Subclasses pass ctx and bundle(...) to a handler constructor, call parse with
 * the XML text, then assert on data.
 */
package at.cyvovio.cev.parserhandler.xml;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** Runs handlers on XML as the server delivers it; they store what they read in CEVParsingObjectData. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class CEVParserHandlerTestBase {

    protected final CEVParsingObjectData data = CEVParsingObjectData.getInstance();
    protected final Context ctx = RuntimeEnvironment.getApplication();

    protected static void parse(LaolaXMLParserEventHandler handler, String xml) throws Exception {
        // The text is encoded as UTF-8 bytes, which matches the encoding declared in payloads that
        // carry an XML declaration.
        handler.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The request's parsing extras, as key, value, key, value... */
    protected static Bundle bundle(String... keyValues) {
        Bundle b = new Bundle();
        // Reads pairs two at a time; no arguments give an empty bundle, and an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }
}
