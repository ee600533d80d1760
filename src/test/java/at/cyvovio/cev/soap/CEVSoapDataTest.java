/*
 * Checks the request that CEVSoapData builds from a function name and ordered parameters: the
 * escaped envelope body, the content type and the SOAP headers.
 */
package at.cyvovio.cev.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CEVSoapDataTest {

    @Test
    public void buildsEnvelopeWithEscapedParametersInOrderAndSoapHeaders() {
        // A LinkedHashMap keeps insertion order, so the body has to list competitionID before
        // category.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("competitionID", "5");
        params.put("category", "a<b&c");

        CEVSoapData data = new CEVSoapData("GetPhases", params);

        String body = data.getSoapExtras().get("body");
        assertTrue(body.contains("<GetPhases xmlns=\"http://VOLLEYBALL/WS_MobileApp/\"><competitionID>5</competitionID><category>a&lt;b&amp;c</category><IOLogin>"));
        assertEquals("text/xml; charset=utf-8", data.getSoapExtras().get("contentType"));
        assertEquals("http://VOLLEYBALL/WS_MobileApp/GetPhases", data.getSoapHeaders().get("SOAPAction"));
        // Content-Length is expected to be absent from the headers CEVSoapData returns.
        assertFalse(data.getSoapHeaders().containsKey("Content-Length"));
    }
}
