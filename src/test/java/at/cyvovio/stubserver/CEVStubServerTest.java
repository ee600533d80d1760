package at.cyvovio.stubserver;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVSoapHelper;
import at.cyvovio.lib.LaolaApp;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingFinishedListener;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CEVStubServerTest {

    private final List<String> events = new ArrayList<>();
    private final ILaolaParsingFinishedListener listener = new ILaolaParsingFinishedListener() {
        public void parsingStarted(String key, int order) {
        }

        public void parsingFinished(String key, int order) {
            events.add("finished:" + key);
        }

        public void parsingError(Exception e, String key, int order) {
            events.add("error:" + key + ":" + e);
        }
    };
    private CEVStubServer server;

    @Before
    public void setUp() throws Exception {
        server = CEVStubServer.start();
        try (InputStream in = new URL(server.baseUrl() + "config.json").openStream()) {
            LaolaSystemConfigData.getInstance().loadConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The phases page's SOAP request answers the phases of the competition asked, and the live count comes from the running match. */
    @Test
    public void soapRequestsAnswerTheDataSetForTheIdsAsked() throws Exception {
        LaolaContentParsingRequest phases = LaolaSystemConfigData.getInstance().getContentPageByContentKey("phasesList").getParsingRequests().get(0);
        parse(phases, "competitionID", "10");
        parse(phases, "competitionID", "11");
        assertEquals(Collections.nCopies(2, "finished:competitionPhases"), events);
        assertEquals("[101, 102]", ids(CEVParsingObjectData.getInstance().getPhaseItemsForCompetitionId(10)));
        assertEquals("[111]", ids(CEVParsingObjectData.getInstance().getPhaseItemsForCompetitionId(11)));

        parse(LaolaSystemConfigData.getInstance().getManualRequest("todayLive"), null, null);
        assertEquals("finished:liveScores", events.get(2));
        assertEquals(1, CEVParsingObjectData.getInstance().getLiveCount());
    }

    private void parse(LaolaContentParsingRequest request, String key, String value) throws InterruptedException {
        int count = events.size() + 1;
        CEVSoapHelper.addSoapDataToParsingRequest(request, key == null ? null : Collections.singletonMap(key, value));
        ((LaolaApp) RuntimeEnvironment.getApplication()).getParsingPreprocessor()
                .parseContentRequests(Collections.singletonList(request), listener, true);
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String ids(List<CEVPhaseItem> phases) {
        List<Integer> ids = new ArrayList<>();
        for (CEVPhaseItem phase : phases) {
            ids.add(phase.getId());
        }
        return ids.toString();
    }
}
