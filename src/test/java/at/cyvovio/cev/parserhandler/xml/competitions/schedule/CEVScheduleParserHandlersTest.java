package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVChampionshipStandingItem;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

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
import static org.junit.Assert.assertSame;

/** Competitions, phases, championships, legs, matches, standings and formats through their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CEVScheduleParserHandlersTest {

    private final CEVParsingObjectData data = CEVParsingObjectData.getInstance();
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void parse(LaolaXMLParserEventHandler handler, String xml) throws Exception {
        handler.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static Bundle bundle(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return b;
    }

    @Test
    public void competitionsPhasesChampionshipsAndLegs() throws Exception {
        parse(new CEVCompetitionsParserHandler(ctx, "competitions", bundle()),
                "<Competitions><Competition><CompetitionID>10</CompetitionID><CompetitionName>CL Men</CompetitionName>"
                + "<DateFrom>2015-10-01T00:00:00</DateFrom><DateTo>2016-04-17T00:00:00</DateTo></Competition>"
                + "<Competition><CompetitionID>11</CompetitionID><CompetitionName>CL Women</CompetitionName></Competition></Competitions>");
        ArrayList<CEVCompetitionItem> competitions = data.getCompetitionItemsForUrl("competitions");
        assertEquals(2, competitions.size());
        assertEquals(new GregorianCalendar(2016, 3, 17).getTime(), competitions.get(0).getDateTo());
        assertSame(competitions.get(1), data.getCompetitionItemForId(11));

        // no competitionID in the extras: the document's id keys the phases
        parse(new CEVCompetitionPhasesParserHandler(ctx, "phases", bundle()),
                "<Phases><CompetitionID>10</CompetitionID><Phase><PhaseID>101</PhaseID><DateFrom>2015-10-20T00:00:00</DateFrom></Phase>"
                + "<Phase><PhaseID>102</PhaseID><PhaseName>Playoffs</PhaseName></Phase></Phases>");
        assertEquals(new GregorianCalendar(2015, 9, 20).getTime(), data.getPhaseItemsForCompetitionId(10).get(0).getDateFrom());
        assertEquals("Playoffs", data.getPhaseItemsForCompetitionId(10).get(1).getName());

        // the extras' id wins over the document's
        parse(new CEVPhasesChampionshipsParserHandler(ctx, "champs", bundle("phaseID", "301")),
                "<Championships><PhaseID>999</PhaseID><Championship><ChampionshipID>1001</ChampionshipID><ChampionshipStatusID>1</ChampionshipStatusID>"
                + "</Championship><Championship><ChampionshipID>1002</ChampionshipID></Championship></Championships>");
        assertEquals(2, data.getChampionshipItemsForMatchesForPhaseId(301).size());
        assertEquals(1, data.getChampionshipItemsForMatchesForPhaseId(301).get(0).getStatusId());

        parse(new CEVChampionshipsLegsParserHandler(ctx, "legs", bundle()),
                "<Legs><ChampionshipID>1009</ChampionshipID><Leg><LegID>5001</LegID></Leg><Leg><LegID>5003</LegID><LegName>Leg 2</LegName></Leg></Legs>");
        assertEquals("Leg 2", data.getLegItemsForChampionshipId(1009).get(1).getName());
    }

    @Test
    public void matchesOverviewFillsChampionshipsLegsAndMatches() throws Exception {
        parse(new CEVMatchesOverviewParserHandler(ctx, "overview", bundle("phaseID", "102")),
                "<MatchesOverview><PhaseID>102</PhaseID><Championship><ChampionshipID>1011</ChampionshipID><ChampionshipMethodID>1</ChampionshipMethodID>"
                + "<LegsList><Leg><LegID>5011</LegID><DateFrom>2015-10-20T00:00:00</DateFrom><MatchesList>"
                + "<Match><MatchID>9001</MatchID><MatchDateTime>2015-10-20T19:30:00</MatchDateTime><Sets_Home>3</Sets_Home></Match>"
                + "<Match><MatchID>9002</MatchID></Match></MatchesList></Leg></LegsList><DateFrom>2015-10-01T00:00:00</DateFrom></Championship>"
                + "<Championship><ChampionshipID>1012</ChampionshipID><LegsList><Leg><LegID>5012</LegID><MatchesList>"
                + "<Match><MatchID>9003</MatchID></Match></MatchesList></Leg></LegsList></Championship></MatchesOverview>");
        ArrayList<CEVChampionshipItem> championships = data.getChampionshipItemsForMatchesForPhaseId(102);
        assertEquals(2, championships.size());
        assertEquals(1, championships.get(0).getMethodId());
        // a DateFrom after the closed leg belongs to the championship
        assertEquals(new GregorianCalendar(2015, 9, 1).getTime(), championships.get(0).getDateFrom());
        assertEquals(new GregorianCalendar(2015, 9, 20).getTime(), data.getLegItemsForChampionshipId(1011).get(0).getDateFrom());
        ArrayList<CEVMatchItem> matches = data.getMatchItemsForLegId(5011);
        assertEquals(2, matches.size());
        assertEquals(new GregorianCalendar(2015, 9, 20, 19, 30).getTime(), matches.get(0).getDate());
        assertEquals(3, matches.get(0).getSetsHome());
        assertEquals(9003, data.getMatchItemsForLegId(5012).get(0).getId());
    }

    @Test
    public void standingsFinalStandingAndFormat() throws Exception {
        parse(new CEVChampionshipStandingsParserHandler(ctx, "standings", bundle("phaseID", "103")),
                "<Standings><Championship><ChampionshipID>1021</ChampionshipID><ChampionshipStanding>"
                + "<TeamChampionshipStanding><TeamID>201</TeamID><Standing>1</Standing><StandingPoints>3</StandingPoints>"
                + "<PointsRatio>1.14</PointsRatio></TeamChampionshipStanding><TeamChampionshipStanding><TeamID>202</TeamID>"
                + "<StandingDescription>Out</StandingDescription></TeamChampionshipStanding></ChampionshipStanding></Championship></Standings>");
        ArrayList<CEVChampionshipStandingItem> standings = data.getChampionshipStandingsForChampionshipId(1021);
        assertEquals(2, standings.size());
        assertEquals(3, standings.get(0).getStandingPoints());
        assertEquals("Out", standings.get(1).getStandingDescription());
        assertEquals(1021, data.getChampionshipItemsForStandingsForPhaseId(103).get(0).getId());

        parse(new CEVCompetitionFinalStandingParserHandler(ctx, "final", bundle("competitionID", "12")),
                "<FinalStanding><TeamCompetitionStanding><TeamName>A1</TeamName><StandingPosition>1</StandingPosition></TeamCompetitionStanding>"
                + "<TeamCompetitionStanding><TeamName>B1</TeamName><StandingPosition>2</StandingPosition></TeamCompetitionStanding></FinalStanding>");
        assertEquals(2, data.getCompetitionFinalStandingItemsForCompetionID(12).size());
        assertEquals("2", data.getCompetitionFinalStandingItemsForCompetionID(12).get(1).getStandingPosition());

        // keyed by the document's CompetitionID; with Title before Format the format text stays
        parse(new CEVCompetitionFormatParserHandler(ctx, "format", bundle("competitionID", "99")),
                "<CompetitionFormat><CompetitionID>12</CompetitionID><Title>Format</Title><Format>&lt;p&gt;20 teams&lt;/p&gt;</Format></CompetitionFormat>");
        assertEquals("<p>20 teams</p>", data.getCompetitionFormatItemsForCompetionID(12).getFormat());
    }
}
