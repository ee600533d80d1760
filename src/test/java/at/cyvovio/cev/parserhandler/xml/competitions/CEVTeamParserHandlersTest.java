package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.organization.CEVContactItem;
import at.cyvovio.cev.model.team.CEVPlayerDetailsItem;
import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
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
import static org.junit.Assert.assertNull;

/** Teams of a competition, team details and player details through their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CEVTeamParserHandlersTest {

    private final CEVParsingObjectData data = CEVParsingObjectData.getInstance();
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static ByteArrayInputStream xml(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void teamsOfACompetition() throws Exception {
        new CEVTeamsForCompetionParserHandler(ctx, "teams", bundle("competitionID", "10")).parse(xml(
                "<Teams><Team><TeamID>201</TeamID><TeamName>A1</TeamName><TeamLogo>http://h/t201.png</TeamLogo></Team>"
                + "<Team><TeamID>202</TeamID><TeamName>A2</TeamName></Team></Teams>"));
        ArrayList<CEVTeamItem> teams = data.getTeamsForCompetitionID(10);
        assertEquals(2, teams.size());
        assertEquals("http://h/t201.png", teams.get(0).getLogoUrl());
        assertEquals(202, teams.get(1).getId());
    }

    @Test
    public void teamDetailsWithPlayersCoachesAndNestedContacts() throws Exception {
        new CEVTeamDetailsParserHandler(ctx, "team", new Bundle()).parse(xml(
                "<TeamDetails><TeamID>201</TeamID><TeamName>A1</TeamName><TeamPicture>http://h/p.jpg</TeamPicture><Contacts>"
                + "<Contact><ContactID>1</ContactID><Prefix>E-Mail</Prefix><Contact>office@a1.example</Contact><ContactType>Email</ContactType></Contact>"
                + "<Contact><ContactID>2</ContactID><Prefix>Tel.</Prefix><Contact>+49 7541 000</Contact><ContactType>Phone</ContactType></Contact>"
                + "</Contacts><TeamPlayers>"
                + "<Player><PlayerID>3001</PlayerID><PlayerName>Max</PlayerName><PlayerNumber>7</PlayerNumber><PlayerPosition>Setter</PlayerPosition></Player>"
                + "<Player><PlayerID>3002</PlayerID><PlayerName>Jan</PlayerName><PlayerNumber>0</PlayerNumber><Nationality>POL</Nationality></Player>"
                + "</TeamPlayers><TeamCoaches><Coach><CoachID>401</CoachID><CoachName>One</CoachName></Coach>"
                + "<Coach><CoachID>402</CoachID><CoachName>Two</CoachName><CoachPosition>Assistant</CoachPosition></Coach></TeamCoaches></TeamDetails>"));
        CEVTeamItem team = data.getTeamDetailsItemForTeamID(201);
        assertEquals("A1", team.getName());
        assertEquals("http://h/p.jpg", team.getPictureUrl());
        ArrayList<CEVContactItem> contacts = team.getOrganization().getContacts();
        assertEquals(2, contacts.size());
        assertEquals("E-Mail", contacts.get(0).getPrefix());
        assertEquals("office@a1.example", contacts.get(0).getContact());
        assertEquals("+49 7541 000", contacts.get(1).getContact());
        ArrayList<CEVTeamPlayerItem> players = team.getPlayers();
        assertEquals(2, players.size());
        assertEquals(7, players.get(0).getNumber());
        // a player without a shirt number gets 1000, which the screens show blank
        assertEquals(1000, players.get(1).getNumber());
        assertEquals("POL", players.get(1).getNationality());
        assertEquals("Assistant", team.getCoaches().get(1).getPosition());

        // a team without players or contacts keeps an empty player list and no organization
        new CEVTeamDetailsParserHandler(ctx, "team", new Bundle()).parse(xml(
                "<TeamDetails><TeamID>209</TeamID><TeamName>B9</TeamName><Contacts/><TeamPlayers/></TeamDetails>"));
        assertEquals(0, data.getTeamDetailsItemForTeamID(209).getPlayers().size());
        assertNull(data.getTeamDetailsItemForTeamID(209).getOrganization());
    }

    @Test
    public void playerDetailsWithClubAndNationalTeams() throws Exception {
        new CEVPlayerDetailsParserHandler(ctx, "player", bundle("playerID", "3001")).parse(xml(
                "<PlayerDetails><Height>198</Height><Weight>92</Weight><BirthDate>1990-05-12T00:00:00</BirthDate><BirthPlace>Berlin</BirthPlace>"
                + "<ClubTeams><TeamPlayer><TeamID>201</TeamID><TeamName>A1</TeamName><PlayerID>3001</PlayerID><Season>2015/2016</Season></TeamPlayer>"
                + "<TeamPlayer><TeamID>207</TeamID><TeamName>Old Club</TeamName><Season>2013/2014</Season></TeamPlayer></ClubTeams>"
                + "<NationalTeams><TeamPlayer><TeamID>900</TeamID><TeamName>Germany</TeamName><Season>2016</Season></TeamPlayer></NationalTeams>"
                + "</PlayerDetails>"));
        CEVPlayerDetailsItem player = data.getPlayerDetailsItemForPlayerID(3001);
        assertEquals(198, player.getHeight());
        assertEquals(new GregorianCalendar(1990, 4, 12).getTime(), player.getBirthDate());
        assertEquals("Berlin", player.getBirthPlace());
        assertEquals(2, player.getClubTeams().size());
        assertEquals("Old Club", player.getClubTeams().get(1).getTeamName());
        assertEquals(1, player.getNationalTeams().size());
        assertEquals("2016", player.getNationalTeams().get(0).getSeason());
    }
}
