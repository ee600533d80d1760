/*
 * Parses a championship-standings XML feed into championship items, each with its own list of team
 * standings, and puts both into the shared CEVParsingObjectData singleton. startDoc creates the
 * championship list. startElement opens a new championship, team standing or standing list.
 * endElement fills whichever object is open from the element text. Each finished standing list is
 * stored as soon as its ChampionshipStanding element closes, keyed by the current championship's
 * id. The full championship list is stored once, at endDoc, under the phase id taken from the
 * construction bundle.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVChampionshipStandingItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVChampionshipStandingsParserHandler extends LaolaXMLParserEventHandler{
    
    private static final String CHAMPIONSHIPSTANDING_TAG = "ChampionshipStanding";
    private static final String TEAMCHAMPIONSHIPSTANDING_TAG = "TeamChampionshipStanding";
    private static final String CHAMPIONSHIP_TAG = "Championship";
    // Championship
    private static final String CHAMPIONSHIPID_TAG = "ChampionshipID";
    private static final String CHAMPIONSHIPNAME_TAG = "ChampionshipName";
    private static final String CHAMPIONSHIPMETHODID_TAG = "ChampionshipMethodID";
    private static final String CHAMPIONSHIPSTATUSID_TAG = "ChampionshipStatusID";
    private static final String DATEFROM_TAG = "DateFrom";
    private static final String DATETO_TAG = "DateTo";
    // Standing
    private static final String STANDING_TAG = "Standing";
    private static final String TEAMID_TAG = "TeamID";
    private static final String TEAMNAME_TAG = "TeamName";
    private static final String STANDINGDESCRIPTION_TAG = "StandingDescription";
    private static final String STANDINGPOINTS_TAG = "StandingPoints";
    private static final String TEAMLOGO_TAG = "TeamLogo";
    private static final String MATCHESPLAYED_TAG = "MatchesPlayed";
    private static final String MATCHESWON_TAG = "MatchesWon";
    private static final String MATCHESLOST_TAG = "MatchesLost";
    private static final String SETSPLAYED_TAG = "SetsPlayed";
    private static final String SETSWON_TAG = "SetsWon";
    private static final String SETSLOST_TAG = "SetsLost";
    private static final String SETSRATIO_TAG = "SetsRatio";
    private static final String POINTSRATIO_TAG = "PointsRatio";
    
    /**
     * Created in startDoc and appended to whenever a Championship closes, so startDoc must run
     * before any endElement.
     */
    private ArrayList<CEVChampionshipItem> championshipItems;
    /**
     * Not cleared when a Championship closes, so championship-level tags that come after it still
     * write into the last championship opened.
     */
    private CEVChampionshipItem currentChampionship;
    private ArrayList<CEVChampionshipStandingItem> standingItems;
    /**
     * Doubles as a mode flag. While it is non-null, ChampionshipID and ChampionshipName go to this
     * standing instead of the championship. It starts null and is set back to null each time a
     * TeamChampionshipStanding closes.
     */
    private CEVChampionshipStandingItem currentStanding;
    /**
     * Key for the championship list in endDoc; stays -1 when the bundle is null or has no phaseID
     * entry.
     */
    private int phaseId = -1;
    
    public CEVChampionshipStandingsParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
        
        // phaseID is stored in the bundle as a string and converted to an int here.
        if(b != null && b.containsKey("phaseID")){
            phaseId = LaolaConversion.makeSafeIntegerConversion(b.getString("phaseID"));
        }
    }

    @Override
    public void startDoc() {
        championshipItems = new ArrayList<CEVChampionshipItem>();
    }

    @Override
    public void endDoc() {
        CEVParsingObjectData.getInstance().setChampionshipItemsForStandingsForPhaseId(phaseId,championshipItems);
    }

    public void startElement(String name, Map<String, String> attributes) {
        // Each opening tag replaces the object being built, so an earlier object survives only if
        // its closing tag already added it to a list.
        if(name.equals(CHAMPIONSHIP_TAG)){
            currentChampionship = new CEVChampionshipItem();
        }else if(name.equals(TEAMCHAMPIONSHIPSTANDING_TAG)){
            currentStanding = new CEVChampionshipStandingItem();
        }else if(name.equals(CHAMPIONSHIPSTANDING_TAG)){
            standingItems = new ArrayList<CEVChampionshipStandingItem>();
        }
    }

    public void endElement(String name, String currentChars) {
        if(name.equals(CHAMPIONSHIP_TAG)){
            // Added at close time, so the item already holds every field parsed inside it.
            championshipItems.add(currentChampionship);
        }else if(name.equals(CHAMPIONSHIPID_TAG) && currentStanding == null){
            currentChampionship.setId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(CHAMPIONSHIPNAME_TAG) && currentStanding == null){
            currentChampionship.setName(currentChars);
        }else if(name.equals(CHAMPIONSHIPMETHODID_TAG)){
            currentChampionship.setMethodId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(CHAMPIONSHIPSTATUSID_TAG)){
            currentChampionship.setStatusId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(DATEFROM_TAG)){
            // Dates are parsed with the PATTERN_VIDEO input format and the German locale. The null
            // check only matters for a DateFrom seen before any Championship opened.
            Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
            if(currentChampionship != null){
                currentChampionship.setDateFrom(date);
            }
        }else if(name.equals(DATETO_TAG)){
            Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
            if(currentChampionship != null){
                currentChampionship.setDateTo(date);
            }
        }else if(name.equals(CHAMPIONSHIPSTANDING_TAG)){
            // Stores the finished list under the championship's current id. The ChampionshipID
            // must therefore have closed before this element does; otherwise the key is whatever
            // id the item held earlier.
            CEVParsingObjectData.getInstance().setChampionshipStandingsForChampionshipId(currentChampionship.getId(), standingItems);
        }else if(name.equals(TEAMCHAMPIONSHIPSTANDING_TAG)){
            // Requires an enclosing ChampionshipStanding to have created standingItems; a team
            // standing outside one would throw NullPointerException here. Until the next one
            // opens, ChampionshipID and ChampionshipName belong to the championship again.
            standingItems.add(currentStanding);
            currentStanding = null;
        }else if(name.equals(TEAMID_TAG)){
            currentStanding.setTeamId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(TEAMNAME_TAG)){
            currentStanding.setTeamName(currentChars);
        }else if(name.equals(TEAMLOGO_TAG)){
            currentStanding.setTeamLogoUrl(currentChars);
        }else if(name.equals(CHAMPIONSHIPID_TAG)){
            currentStanding.setChampionshipId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(CHAMPIONSHIPNAME_TAG)){
            currentStanding.setChampionshipName(currentChars);
        }else if(name.equals(STANDING_TAG)){
            currentStanding.setStanding(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(STANDINGPOINTS_TAG)){
            currentStanding.setStandingPoints(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(STANDINGDESCRIPTION_TAG)){
            currentStanding.setStandingDescription(currentChars);
        }else if(name.equals(POINTSRATIO_TAG)){
            // Both ratio fields are converted to doubles; every other numeric standing field is an
            // int.
            currentStanding.setPointsRatio(LaolaConversion.makeSafeDoubleConversion(currentChars));
        }else if(name.equals(MATCHESPLAYED_TAG)){
            currentStanding.setMatchesPlayed(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(MATCHESWON_TAG)){
            currentStanding.setMatchesWon(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(MATCHESLOST_TAG)){
            currentStanding.setMatchesLost(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(SETSPLAYED_TAG)){
            currentStanding.setSetsPlayed(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(SETSWON_TAG)){
            currentStanding.setSetsWon(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(SETSLOST_TAG)){
            currentStanding.setSetsLost(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(SETSRATIO_TAG)){
            currentStanding.setSetsRatio(LaolaConversion.makeSafeDoubleConversion(currentChars));
        }
    }

}
