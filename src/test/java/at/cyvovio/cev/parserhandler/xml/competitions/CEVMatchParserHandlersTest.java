/*
 * Checks that CEVLiveStatsParserHandler replaces the stored live count only when its extras carry
 * countLive. The same payload, one competition down to one leg with two matches, is parsed twice
 * over a preset count.
 */
package at.cyvovio.cev.parserhandler.xml.competitions;

import at.cyvovio.cev.parserhandler.xml.CEVParserHandlerTestBase;
import at.cyvovio.cev.parserhandler.xml.competitions.live.CEVLiveStatsParserHandler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The live overview's handler counts the running matches only for a request with countLive. */
public class CEVMatchParserHandlersTest extends CEVParserHandlerTestBase {

    /**
     * Only match 9010 has MatchStatusID 1, and the other has 0, so counting status-1 matches gives
     * 1.
     */
    private static final String LIVE = "<LiveScores><Competition><CompetitionID>10</CompetitionID><PhasesList><Phase><PhaseID>101</PhaseID>"
            + "<ChampionshipsList><Championship><ChampionshipID>1001</ChampionshipID><LegsList><Leg><LegID>5004</LegID><MatchesList>"
            + "<Match><MatchID>9011</MatchID><MatchStatusID>0</MatchStatusID><MatchDateTime>2016-01-20T20:30:00</MatchDateTime></Match>"
            + "<Match><MatchID>9010</MatchID><MatchStatusID>1</MatchStatusID><MatchDateTime>2016-01-20T19:30:00</MatchDateTime></Match>"
            + "</MatchesList></Leg></LegsList></Championship></ChampionshipsList></Phase></PhasesList></Competition></LiveScores>";

    @Test
    public void liveCountOnlyWithCountLive() throws Exception {
        // A value the payload cannot produce, so an untouched count can be told apart from a
        // recomputed one.
        data.setLiveCount(7);
        parse(new CEVLiveStatsParserHandler(ctx, "liveOverview", bundle()), LIVE);
        // without countLive the stored count stays as it was
        assertEquals(7, data.getLiveCount());
        // With countLive set to true, the count is replaced rather than added to: 7 becomes 1.
        parse(new CEVLiveStatsParserHandler(ctx, "todayLive", bundle("countLive", "true")), LIVE);
        assertEquals(1, data.getLiveCount());
    }
}
