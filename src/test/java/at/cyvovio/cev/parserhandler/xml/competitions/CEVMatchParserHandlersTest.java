package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;
import at.cyvovio.cev.parserhandler.xml.competitions.live.CEVLiveStatsParserHandler;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A match with rankings and player stats, and the live overview, through their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CEVMatchParserHandlersTest {

    private final CEVParsingObjectData data = CEVParsingObjectData.getInstance();
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static ByteArrayInputStream xml(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String stats(int playerId, String number, String positive, String excellent) {
        return "<PlayerMatchStats><MatchID>9001</MatchID><PlayerID>" + playerId + "</PlayerID><PlayerName>P" + playerId
                + "</PlayerName><PlayerNumber>" + number + "</PlayerNumber><Points>12</Points><Rec_PositivePerc>" + positive
                + "</Rec_PositivePerc><Rec_ExcellentPerc>" + excellent + "</Rec_ExcellentPerc></PlayerMatchStats>";
    }

    @Test
    public void matchWithRankingsAndPlayerStats() throws Exception {
        new CEVMatchParserHandler(ctx, "match", new Bundle()).parse(xml(
                "<MatchDetails><MatchID>9001</MatchID><MatchStatusID>2</MatchStatusID><MatchDateTime>2015-10-20T19:30:00</MatchDateTime>"
                + "<HomeTeamName>A1</HomeTeamName><GuestTeamName>A2</GuestTeamName><Referee1_Flag>http://h/ita.png</Referee1_Flag>"
                + "<PlayerMatchRankingBestPlayers><MatchID>9001</MatchID><TeamName>A1</TeamName><Points>21</Points><BreackPoints>5</BreackPoints></PlayerMatchRankingBestPlayers>"
                + "<PlayerMatchRankingBestPlayers><TeamName>A2</TeamName><Points>18</Points></PlayerMatchRankingBestPlayers>"
                + "<PlayerMatchRankingBestServers><Aces>3</Aces></PlayerMatchRankingBestServers>"
                + "<PlayerMatchRankingBestReceivers><PercPerfectReception>55.5</PercPerfectReception></PlayerMatchRankingBestReceivers>"
                + "<HomePlayersStats>" + stats(3001, "7", "0", "0") + stats(3002, "3", "70", "40") + "</HomePlayersStats>"
                + "<GuestPlayersStats>" + stats(3101, "0", "60", "35") + "</GuestPlayersStats></MatchDetails>"));
        CEVMatchItem match = data.getMatchItemForID(9001);
        assertEquals(new GregorianCalendar(2015, 9, 20, 19, 30).getTime(), match.getDate());
        assertEquals("http://h/ita.png", match.getReferee1Flag());
        assertEquals(2, match.getBest5Players().size());
        assertEquals(5, match.getBest5Players().get(0).getBreakPoints());
        assertEquals("A2", match.getBest5Players().get(1).getTeamName());
        assertEquals(3, match.getBest5Servers().get(0).getAces());
        assertEquals(55.5, match.getBest5Receivers().get(0).getPercPerfectReception(), 1e-9);
        ArrayList<CEVPlayerMatchStats> home = match.getHomePlayersStats();
        assertEquals(2, home.size());
        assertEquals(3002, home.get(0).getPlayerId());
        // positive and excellent receptions each keep their own value
        assertEquals(70, home.get(0).getRecPositivePerc(), 1e-9);
        assertEquals(40, home.get(0).getRecExcellentPerc(), 1e-9);
        CEVPlayerMatchStats guest = match.getGuestPlayersStats().get(0);
        assertEquals(1000, guest.getPlayerNumber());
        assertEquals(12, guest.getPoints());
    }

    private static final String LIVE = "<LiveScores><Competition><CompetitionID>10</CompetitionID><CompetitionName>CL Men</CompetitionName>"
            + "<PhasesList><Phase><PhaseID>101</PhaseID><PhaseName>Pool</PhaseName><DateFrom>2015-10-20T00:00:00</DateFrom>"
            + "<ChampionshipsList><Championship><ChampionshipID>1001</ChampionshipID><LegsList><Leg><LegID>5004</LegID><MatchesList>"
            + "<Match><MatchID>9011</MatchID><MatchStatusID>0</MatchStatusID><MatchDateTime>2016-01-20T20:30:00</MatchDateTime></Match>"
            + "<Match><MatchID>9010</MatchID><MatchStatusID>1</MatchStatusID><MatchDateTime>2016-01-20T19:30:00</MatchDateTime></Match>"
            + "</MatchesList></Leg></LegsList></Championship></ChampionshipsList></Phase></PhasesList>"
            + "<DateTo>2016-04-17T00:00:00</DateTo></Competition>"
            + "<Competition><CompetitionID>11</CompetitionID><PhasesList><Phase><PhaseID>201</PhaseID><ChampionshipsList><Championship>"
            + "<ChampionshipID>2001</ChampionshipID><LegsList><Leg><LegID>6001</LegID><MatchesList><Match><MatchID>9020</MatchID>"
            + "<MatchStatusID>2</MatchStatusID><MatchDateTime>2016-01-20T18:00:00</MatchDateTime></Match></MatchesList></Leg></LegsList>"
            + "</Championship></ChampionshipsList></Phase></PhasesList></Competition><Competition><CompetitionID>12</CompetitionID></Competition></LiveScores>";

    @Test
    public void liveOverviewTreeAndLiveCountOnlyWithCountLive() throws Exception {
        data.setLiveCount(7);
        new CEVLiveStatsParserHandler(ctx, "liveOverview", new Bundle()).parse(xml(LIVE));
        // without countLive the stored count stays as it was
        assertEquals(7, data.getLiveCount());
        Bundle countLive = new Bundle();
        countLive.putString("countLive", "true");
        new CEVLiveStatsParserHandler(ctx, "todayLive", countLive).parse(xml(LIVE));
        assertEquals(1, data.getLiveCount());

        ArrayList<CEVCompetitionItem> competitions = data.getLiveCompetitionItemsForUrl("liveOverview");
        assertEquals(3, competitions.size());
        assertEquals(new GregorianCalendar(2016, 3, 17).getTime(), competitions.get(0).getDateTo());
        assertNull(competitions.get(2).getPhaseItems());
        CEVPhaseItem phase = competitions.get(0).getPhaseItems().get(0);
        assertTrue(phase.isLive());
        assertEquals(new GregorianCalendar(2015, 9, 20).getTime(), phase.getDateFrom());
        assertFalse(competitions.get(1).getPhaseItems().get(0).isLive());
        CEVChampionshipItem championship = phase.getChampionshipItems().get(0);
        // all matches of the championship, by date
        assertEquals(9010, championship.getAllMatchItems().get(0).getId());
        assertEquals(1, championship.getAllMatchesByDay().size());
    }
}
