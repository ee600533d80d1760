/*
 * Builds championship, leg and match items from streamed XML element events and stores them in the
 * CEVParsingObjectData singleton. startElement only opens containers: it creates a new current
 * item or a fresh list. endElement fills fields of the open item from element text and appends
 * finished items to their lists. Leg lists and match lists are stored as soon as they close, keyed
 * by the current championship id and leg id. The championship list is stored only at endDoc, under
 * phaseId, so startDoc must run before the first Championship closes.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVMatchesOverviewParserHandler extends LaolaXMLParserEventHandler
{
	// xml tags we want to read
	private static final String PHASEID_TAG = "PhaseID";
	private static final String CHAMPIONSHIP_TAG = "Championship";
	private static final String CHAMPIONSHIPID_TAG = "ChampionshipID";
	private static final String CHAMPIONSHIPNAME_TAG = "ChampionshipName";
	private static final String CHAMPIONSHIPMETHODID_TAG = "ChampionshipMethodID";
	private static final String CHAMPIONSHIPSTATUSID_TAG = "ChampionshipStatusID";
	private static final String DATEFROM_TAG = "DateFrom";
	private static final String DATETO_TAG = "DateTo";
	private static final String LEGSLIST_TAG = "LegsList";
	private static final String LEG_TAG = "Leg";
	private static final String LEGID_TAG = "LegID";
	private static final String LEGNAME_TAG = "LegName";
	private static final String LEGSTATUSID_TAG = "LegStatusID";
	private static final String MATCHESLIST_TAG = "MatchesList";
	private static final String MATCH_TAG = "Match";
	private static final String MATCHID_TAG = "MatchID";
	private static final String MATCHNAME_TAG = "MatchName";
	private static final String MATCHSTATUS_TAG = "MatchStatus";
	private static final String MATCHSTATUSID_TAG = "MatchStatusID";
	private static final String MATCHDATETIME_TAG = "MatchDateTime";
	private static final String MATCHDATETIMETEXT_TAG = "MatchDateTimeText";
	private static final String MATCHCITY_TAG = "MatchCity";
	private static final String HOMETEAMID_TAG = "HomeTeamID";
	private static final String HOMETEAMNAME_TAG = "HomeTeamName";
	private static final String HOMETEAMLOGO_TAG = "HomeTeamLogo";
	private static final String GUESTTEAMID_TAG = "GuestTeamID";
	private static final String GUESTTEAMNAME_TAG = "GuestTeamName";
	private static final String GUESTTEAMLOGO_TAG = "GuestTeamLogo";
	private static final String SETS_HOME_TAG = "Sets_Home";
	private static final String SETS_GUEST_TAG = "Sets_Guest";
	private static final String SET1_HOME_TAG = "Set1_Home";
	private static final String SET1_GUEST_TAG = "Set1_Guest";
	private static final String SET1_DURATION_TAG = "Set1_Duration";
	private static final String SET2_HOME_TAG = "Set2_Home";
	private static final String SET2_GUEST_TAG = "Set2_Guest";
	private static final String SET2_DURATION_TAG = "Set2_Duration";
	private static final String SET3_HOME_TAG = "Set3_Home";
	private static final String SET3_GUEST_TAG = "Set3_Guest";
	private static final String SET3_DURATION_TAG = "Set3_Duration";
	private static final String SET4_HOME_TAG = "Set4_Home";
	private static final String SET4_GUEST_TAG = "Set4_Guest";
	private static final String SET4_DURATION_TAG = "Set4_Duration";
	private static final String SET5_HOME_TAG = "Set5_Home";
	private static final String SET5_GUEST_TAG = "Set5_Guest";
	private static final String SET5_DURATION_TAG = "Set5_Duration";
	private static final String GOLDENSET_HOME_TAG = "GoldenSet_Home";
	private static final String GOLDENSET_GUEST_TAG = "GoldenSet_Guest";
	private static final String GOLDENSET_DURATION_TAG = "GoldenSet_Duration";
	
	/**
	 * -1 marks "no phase yet": the first PhaseID element sets it and later ones are ignored, and
	 * if none appears endDoc stores the championships under -1.
	 */
	private int phaseId = -1;
	
	/**
	 * Each LegsList or MatchesList opening replaces legItems or matchItems, so every championship
	 * and leg gets its own list object; the previous list was already handed to the singleton when
	 * its closing tag was read.
	 */
	private ArrayList<CEVChampionshipItem> championshipItems;
	private ArrayList<CEVLegItem> legItems;
	private ArrayList<CEVMatchItem> matchItems;
	
	/**
	 * currentChampionship and currentMatch keep pointing at the last item after their closing tag,
	 * but currentLeg is reset to null on Leg close, and DateFrom/DateTo use that null to decide
	 * whether a date belongs to a leg or to the championship.
	 */
	private CEVChampionshipItem currentChampionship;
	private CEVLegItem currentLeg;
	private CEVMatchItem currentMatch;
	
	public CEVMatchesOverviewParserHandler(Context pContext, String pFilePath, Bundle pSettings)
	{
		super(pContext, pFilePath, pSettings);
	}
	
	/**
	 * Creates a new list on each document start, so a reused handler does not carry championships
	 * over from an earlier parse.
	 */
	@Override
    public void startDoc() 
	{
		// initialize list
		championshipItems = new ArrayList<CEVChampionshipItem>();
	}
	
    /**
     * Stores the list even when it is empty, and under whatever phaseId holds at that point.
     */
    public void endDoc() 
    {
    	// write the data back into our global data model
    	CEVParsingObjectData.getInstance().setChampionshipItemsForMatchesForPhaseId(phaseId, championshipItems);
    }
    
    /**
     * Attributes are ignored; all field values come from element text in endElement, so an item
     * must exist here before any of its child tags close.
     */
    @Override
    public void startElement(String pName, Map<String, String> pAttributes) 
    {
    	// new meta item (selection)
    	if(pName.equals(CHAMPIONSHIP_TAG))
    	{
    		currentChampionship = new CEVChampionshipItem();
    	}
    	else if(pName.equals(LEGSLIST_TAG))
    	{
    		legItems = new ArrayList<CEVLegItem>();
    	}
    	else if(pName.equals(LEG_TAG))
    	{
    		currentLeg = new CEVLegItem();
    	}
    	else if(pName.equals(MATCH_TAG))
    	{
    		currentMatch = new CEVMatchItem();
    	}
    	else if(pName.equals(MATCHESLIST_TAG))
    	{
    		matchItems = new ArrayList<CEVMatchItem>();
    	}
    }
    
    /**
     * pValue is the text of the closing element, and each branch writes one field of the currently
     * open item. Numeric tags go through makeSafeIntegerConversion. A child tag must close inside
     * its parent, because the matching current item is null before the first parent opens (LegID
     * after a Leg closes also meets a null currentLeg).
     */
    @Override
        public void endElement(String pName, String pValue)
    {
    	if(pName.equals(PHASEID_TAG))
    	{
    		// Keeps only the first PhaseID, e.g. a document with PhaseID 3 and then 7 stores under
    		// 3.
    		if(phaseId == -1)
    		{
    			phaseId = LaolaConversion.makeSafeIntegerConversion(pValue);
    		}
        }
    	else if(pName.equals(CHAMPIONSHIP_TAG))
    	{
    		// finished selection
    		championshipItems.add(currentChampionship);
    	}
    	else if(pName.equals(CHAMPIONSHIPID_TAG))
    	{
    		// The id is read later when LegsList closes, so ChampionshipID has to come before
    		// LegsList within a Championship to key the legs correctly.
    		currentChampionship.setId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(CHAMPIONSHIPNAME_TAG))
    	{	
    		currentChampionship.setName(pValue);
    	}
    	else if(pName.equals(CHAMPIONSHIPMETHODID_TAG))
    	{
    		currentChampionship.setMethodId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(CHAMPIONSHIPSTATUSID_TAG))
    	{
    		currentChampionship.setStatusId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(LEGSLIST_TAG))
    	{
    		// The key is the id the current championship holds when LegsList closes; if
    		// ChampionshipID has not appeared yet, the legs are stored under whatever id the new
    		// item holds at that moment.
    		CEVParsingObjectData.getInstance().setLegItemsForChampionshipId(currentChampionship.getId(), legItems);
    	}
    	else if(pName.equals(LEG_TAG))
    	{
    		// Adding and then clearing currentLeg lets a DateFrom or DateTo that follows the last
    		// Leg go to the championship instead of the finished leg.
    		legItems.add(currentLeg);
    		currentLeg = null;
    	}
    	else if(pName.equals(LEGID_TAG))
    	{
    		currentLeg.setId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(LEGNAME_TAG))
    	{	
    		currentLeg.setName(pValue);
    	}
    	else if(pName.equals(LEGSTATUSID_TAG))
    	{
    		currentLeg.setStatusId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(DATEFROM_TAG))
    	{
    		// The same date pattern and German locale are used for championship, leg and match
    		// dates.
    		Date parsedDate = LaolaDateParser.getInstance().createDate(pValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			// Example: DateFrom inside a Leg goes to that leg, while DateFrom before the first Leg
			// or after the last Leg has closed (currentLeg null) goes to the championship. A date
			// with neither item open is parsed and dropped.
			if(currentLeg != null)
    		{
    			currentLeg.setDateFrom(parsedDate);
    		}
    		else if(currentChampionship != null)
		    {
		    	currentChampionship.setDateFrom(parsedDate);
		    }
    	}
    	else if(pName.equals(DATETO_TAG))
    	{
    		Date parsedDate = LaolaDateParser.getInstance().createDate(pValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
    		if(currentLeg != null)
    		{
    			currentLeg.setDateTo(parsedDate);
    		}
    		else if(currentChampionship != null)
		    {
		    	currentChampionship.setDateTo(parsedDate);
		    }
    	}
    	else if(pName.equals(MATCHESLIST_TAG))
    	{
    		// Keyed by currentLeg's id, so MatchesList must close while its Leg is still open and
    		// after LegID; after the Leg closes currentLeg is null.
    		CEVParsingObjectData.getInstance().setMatchItemsForLegId(currentLeg.getId(), matchItems);
    	}
    	else if(pName.equals(MATCH_TAG))
    	{
    		// finished match
    		matchItems.add(currentMatch);
    	}
    	else if(pName.equals(MATCHID_TAG))
    	{
    		// MatchID fills currentMatch, which Match opening created; the Match branch above
    		// appends it to the current matchItems list.
    		currentMatch.setId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(MATCHNAME_TAG))
    	{
    		currentMatch.setName(pValue);
    	}
    	else if(pName.equals(MATCHSTATUS_TAG))
    	{
    		currentMatch.setStatus(pValue);
    	}
    	else if(pName.equals(MATCHSTATUSID_TAG))
    	{
    		currentMatch.setStatusId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(MATCHDATETIME_TAG))
    	{
    		// The parsed date and the raw MatchDateTimeText are kept as separate fields, so one
    		// can be set without the other.
    		Date parsedDate = LaolaDateParser.getInstance().createDate(pValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			currentMatch.setDate(parsedDate);
    	}
    	else if(pName.equals(MATCHDATETIMETEXT_TAG))
    	{
    		currentMatch.setDateString(pValue);
    	}
    	else if(pName.equals(MATCHCITY_TAG))
    	{
    		currentMatch.setCity(pValue);
    	}
    	else if(pName.equals(HOMETEAMID_TAG))
    	{
    		// Team ids are converted to integers, while names and logo values are stored as the
    		// raw text.
    		currentMatch.setHomeTeamId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(HOMETEAMNAME_TAG))
    	{
    		currentMatch.setHomeTeamName(pValue);
    	}
    	else if(pName.equals(HOMETEAMLOGO_TAG))
    	{
    		currentMatch.setHomeTeamLogoUrl(pValue);
    	}
    	else if(pName.equals(GUESTTEAMID_TAG))
    	{
    		currentMatch.setGuestTeamId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(GUESTTEAMNAME_TAG))
    	{
    		currentMatch.setGuestTeamName(pValue);
    	}
    	else if(pName.equals(GUESTTEAMLOGO_TAG))
    	{
    		currentMatch.setGuestTeamLogoUrl(pValue);
    	}
    	else if(pName.equals(SETS_HOME_TAG))
    	{
    		// Sets_Home and Sets_Guest are the match-level totals, separate from the per-set
    		// points below.
    		currentMatch.setSetsHome(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SETS_GUEST_TAG))
    	{
    		currentMatch.setSetsGuest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET1_HOME_TAG))
    	{
    		// Each set has home points, guest points and a duration, each set independently; a set
    		// whose tags are absent is simply not touched by this handler.
    		currentMatch.setSet1Home(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET1_GUEST_TAG))
    	{
    		currentMatch.setSet1Guest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET1_DURATION_TAG))
    	{
    		currentMatch.setSet1Duration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET2_HOME_TAG))
    	{
    		currentMatch.setSet2Home(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET2_GUEST_TAG))
    	{
    		currentMatch.setSet2Guest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET2_DURATION_TAG))
    	{
    		currentMatch.setSet2Duration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET3_HOME_TAG))
    	{
    		currentMatch.setSet3Home(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET3_GUEST_TAG))
    	{
    		currentMatch.setSet3Guest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET3_DURATION_TAG))
    	{
    		currentMatch.setSet3Duration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET4_HOME_TAG))
    	{
    		currentMatch.setSet4Home(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET4_GUEST_TAG))
    	{
    		currentMatch.setSet4Guest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET4_DURATION_TAG))
    	{
    		currentMatch.setSet4Duration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET5_HOME_TAG))
    	{
    		currentMatch.setSet5Home(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET5_GUEST_TAG))
    	{
    		currentMatch.setSet5Guest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(SET5_DURATION_TAG))
    	{
    		currentMatch.setSet5Duration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(GOLDENSET_HOME_TAG))
    	{
    		// The golden set follows the same home, guest and duration triple as the numbered
    		// sets.
    		currentMatch.setSetGoldenHome(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(GOLDENSET_GUEST_TAG))
    	{
    		currentMatch.setSetGoldenGuest(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(GOLDENSET_DURATION_TAG))
    	{
    		currentMatch.setSetGoldenDuration(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    }
}
