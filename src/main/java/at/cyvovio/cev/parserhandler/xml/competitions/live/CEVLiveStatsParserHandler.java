/*
 * Parses a streamed XML feed of competitions into a nested tree of competition, phase,
 * championship, leg and match items, then publishes the resulting list to the shared
 * CEVParsingObjectData singleton under the handler's URL. startElement opens a fresh list for each
 * container tag and a fresh item for each entity tag. endElement attaches a finished list to its
 * enclosing item, appends a finished item to its list, and copies leaf text into whichever current
 * item owns that field. The current* fields act as a hand-kept stack of open elements, so a leaf
 * tag only lands correctly when it is nested inside the element that owns it. Matches whose status
 * id equals the running constant mark their phase live and, if requested through the extras, are
 * counted.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.live;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;
import at.laola1utils.misc.LaolaDateParser.LaolaInputDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Every tag comparison is exact and case-sensitive via equals, and tags not listed in the
 * constants below are ignored by both element callbacks.
 */
public class CEVLiveStatsParserHandler extends LaolaXMLParserEventHandler {

	private final static String COMPETITION_TAG = "Competition";
	private final static String COMPETITIONID_TAG = "CompetitionID";
	private final static String COMPETITIONNAME_TAG = "CompetitionName";
	private final static String COMPETITIONSTATUSID_TAG = "CompetitionStatusID";
	private final static String DATEFROM_TAG = "DateFrom";
	private final static String DATETO_TAG = "DateTo";
	private final static String LOGO_TAG = "Logo";
	private final static String GENDER_TAG = "Gender";

	private final static String PHASESLIST_TAG = "PhasesList";
	private final static String PHASE_TAG = "Phase";
	private final static String PHASEID_TAG = "PhaseID";
	private final static String PHASENAME_TAG = "PhaseName";
	private final static String PHASESTATUSID_TAG = "PhaseStatusID";

	private final static String CHAMPIONSHIPSLIST_TAG = "ChampionshipsList";
	private final static String CHAMPIONSHIP_TAG = "Championship";
	private final static String CHAMPIONSHIPID_TAG = "ChampionshipID";
	private final static String CHAMPIONSHIPNAME_TAG = "ChampionshipName";
	private final static String CHAMPIONSHIPSTATUSID_TAG = "ChampionshipStatusID";

	private final static String LEGSLIST_TAG = "LegsList";
	private final static String LEG_TAG = "Leg";
	private final static String LEGID_TAG = "LegID";
	private final static String LEGNAME_TAG = "LegName";
	private final static String LEGSTATUSID_TAG = "LegStatusID";

	private final static String MATCHES_TAG = "MatchesList";
	private final static String MATCH_TAG = "Match";
	private final static String MATCHID_TAG = "MatchID";
	private final static String MATCHNAME_TAG = "MatchName";
	private final static String MATCHSTATUS_TAG = "MatchStatus";
	private final static String MATCHSTATUSID_TAG = "MatchStatusID";
	private final static String MATCHDATETIME_TAG = "MatchDateTime";
	private final static String MATCHDATETIMETEXT_TAG = "MatchDateTimeText";
	private final static String MATCHCITY_TAG = "MatchCity";
	private final static String HALL_TAG = "Hall";
	private final static String HOMETEAMID_TAG = "HomeTeamID";
	private final static String HOMETEAMNAME_TAG = "HomeTeamName";
	private final static String HOMETEAMLOGO_TAG = "HomeTeamLogo";
	private final static String GUESTTEAMID_TAG = "GuestTeamID";
	private final static String GUESTTEAMNAME_TAG = "GuestTeamName";
	private final static String GUESTTEAMLOGO_TAG = "GuestTeamLogo";
	private final static String REFEREE1_TAG = "Referee1";
	private final static String REFEREE1FLAG_TAG = "Referee1_Flag";
	private final static String REFEREE2_TAG = "Referee2";
	private final static String REFEREE2FLAG_TAG = "Referee2_Flag";
	private final static String SETS_HOME_TAG = "Sets_Home";
	private final static String SETS_GUEST_TAG = "Sets_Guest";
	private final static String SET1_HOME_TAG = "Set1_Home";
	private final static String SET1_GUEST_TAG = "Set1_Guest";
	private final static String SET1_DURATION_TAG = "Set1_Duration";
	private final static String SET2_HOME_TAG = "Set2_Home";
	private final static String SET2_GUEST_TAG = "Set2_Guest";
	private final static String SET2_DURATION_TAG = "Set2_Duration";
	private final static String SET3_HOME_TAG = "Set3_Home";
	private final static String SET3_GUEST_TAG = "Set3_Guest";
	private final static String SET3_DURATION_TAG = "Set3_Duration";
	private final static String SET4_HOME_TAG = "Set4_Home";
	private final static String SET4_GUEST_TAG = "Set4_Guest";
	private final static String SET4_DURATION_TAG = "Set4_Duration";
	private final static String SET5_HOME_TAG = "Set5_Home";
	private final static String SET5_GUEST_TAG = "Set5_Guest";
	private final static String SET5_DURATION_TAG = "Set5_Duration";
	private final static String GOLDENSET_HOME_TAG = "GoldenSet_Home";
	private final static String GOLDENSET_GUEST_TAG = "GoldenSet_Guest";
	private final static String GOLDENSET_DURATION_TAG = "GoldenSet_Duration";

	/**
	 * Result of one parse: created empty in startDoc, gets one entry each time a Competition
	 * element closes, and is handed to the singleton in endDoc.
	 */
	private ArrayList<CEVCompetitionItem> competitionItems;
	private CEVCompetitionItem currentCompetition;

	private ArrayList<CEVPhaseItem> phaseItems;
	/**
	 * The phase, championship, leg and match current fields are set to null when their element
	 * closes, while currentCompetition keeps pointing at the last competition; DateFrom and DateTo
	 * rely on this to find the innermost open level.
	 */
	private CEVPhaseItem currentPhase;

	private ArrayList<CEVChampionshipItem> championshipItems;
	private CEVChampionshipItem currentChampionship;

	private ArrayList<CEVLegItem> legItems;
	private CEVLegItem currentLeg;

	private ArrayList<CEVMatchItem> matchItems;
    /**
     * Flat list of every match across all legs of one LegsList, built alongside legItems and
     * attached to the championship together with them.
     */
    private ArrayList<CEVMatchItem> allMatchItemsByChampionship;
	private CEVMatchItem currentMatch;

	/**
	 * Stays false unless the constructor finds the countLive extra; liveCount only grows while
	 * this is true.
	 */
	private boolean countLive;
	private int liveCount;

	public CEVLiveStatsParserHandler(Context context, String url,
			Bundle newExtraData) {
		super(context, url, newExtraData);

		// The extra is read as a string, so only text that Boolean.parseBoolean accepts as true,
		// in any case, turns counting on; any other text leaves the flag false.
		if (newExtraData.containsKey("countLive")) {
			countLive = Boolean
					.parseBoolean(newExtraData.getString("countLive"));
		}

		// Zeroed here in the constructor and not in startDoc, so the count spans every document
		// this instance parses.
		liveCount = 0;
	}

	@Override
	public void startDoc() {
		// reset the result list
		competitionItems = new ArrayList<CEVCompetitionItem>();
	}

	@Override
	public void endDoc() {
		// save to data
		CEVParsingObjectData.getInstance().setLiveCompetitionItemsForUrl(
				competitionItems, getUrl());

		// store the calculated live count
		if (countLive) {
			CEVParsingObjectData.getInstance().setLiveCount(liveCount);
		}
	}

	@Override
	public void startElement(String localName,
			Map<String, String> attributeMap) {
		// Each container tag starts an empty list and each entity tag starts a new item;
		// endElement later fills and links them.
		if (localName.equals(PHASESLIST_TAG)) {
			phaseItems = new ArrayList<CEVPhaseItem>();
		} else if (localName.equals(CHAMPIONSHIPSLIST_TAG)) {
			championshipItems = new ArrayList<CEVChampionshipItem>();
		} else if (localName.equals(LEGSLIST_TAG)) {
    		// Created at the start of LegsList so that every MatchesList closing inside it has a
    		// list to append its matches to.
    		allMatchItemsByChampionship = new ArrayList<CEVMatchItem>();
		 	legItems = new ArrayList<CEVLegItem>();
		} else if (localName.equals(MATCHES_TAG)) {
			matchItems = new ArrayList<CEVMatchItem>();
		} else if (localName.equals(COMPETITION_TAG)) {
			currentCompetition = new CEVCompetitionItem();
		} else if (localName.equals(PHASE_TAG)) {
			currentPhase = new CEVPhaseItem();
		} else if (localName.equals(CHAMPIONSHIP_TAG)) {
			currentChampionship = new CEVChampionshipItem();
		} else if (localName.equals(LEG_TAG)) {
			currentLeg = new CEVLegItem();
		} else if (localName.equals(MATCH_TAG)) {
			currentMatch = new CEVMatchItem();
		}
	}

	@Override
	public void endElement(String localName, String content) {
		// Container closings hand the finished list to the enclosing current item and then drop
		// the field, so a later container of the same kind starts from a new list.
		if (localName.equals(PHASESLIST_TAG)) {
			currentCompetition.setPhaseItems(phaseItems);
			phaseItems = null;
		} else if (localName.equals(CHAMPIONSHIPSLIST_TAG)) {
			currentPhase.setChampionshipItems(championshipItems);
			championshipItems = null;
		} else if (localName.equals(LEGSLIST_TAG)) {
			currentChampionship.setLegItems(legItems);
            currentChampionship.setAllMatchItems(allMatchItemsByChampionship);
			legItems = null;
            allMatchItemsByChampionship = null;
		} else if (localName.equals(MATCHES_TAG)) {
			currentLeg.setMatchItems(matchItems);
            // Matches are appended leg by leg in document order; for example, a leg with 3 matches
            // followed by a leg with 2 gives the championship a combined list of 5, with the first
            // leg's matches first.
            allMatchItemsByChampionship.addAll(matchItems);
			matchItems = null;
		} else if (localName.equals(COMPETITION_TAG)) {
			// The competition is added but currentCompetition is not cleared, so competition-level
			// setters and the date fallback still have a target afterwards.
			competitionItems.add(currentCompetition);
		} else if (localName.equals(PHASE_TAG)) {
			// Nulling the current item after adding it keeps later leaf tags from writing into a
			// finished item and lets the date routing below see that this level is closed.
			phaseItems.add(currentPhase);
			currentPhase = null;
		} else if (localName.equals(CHAMPIONSHIP_TAG)) {
			championshipItems.add(currentChampionship);
			currentChampionship = null;
		} else if (localName.equals(LEG_TAG)) {
			legItems.add(currentLeg);
			currentLeg = null;
		} else if (localName.equals(MATCH_TAG)) {
			matchItems.add(currentMatch);
			currentMatch = null;
		} else if (localName.equals(COMPETITIONID_TAG)) {
			// Numeric fields such as ids, status ids and gender go through
			// LaolaConversion.makeSafeIntegerConversion, and the items store whatever integer it
			// returns for the text.
			currentCompetition.setId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(COMPETITIONNAME_TAG)) {
			currentCompetition.setName(content);
		} else if (localName.equals(COMPETITIONSTATUSID_TAG)) {
			currentCompetition.setStatusId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(GENDER_TAG)) {
			currentCompetition.setGender(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(DATEFROM_TAG)) {
			// A date goes to the innermost item still open. For example, DateFrom inside a Leg
			// sets the leg's date even though its championship and phase are also open; after that
			// Leg closes, a DateFrom still inside the Championship sets the championship's date.
			// If none of those three are open, the date goes to the current competition.
			Date createDate = LaolaDateParser.getInstance().createDate(content,
					LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			if (currentLeg != null) {
				currentLeg.setDateFrom(createDate);
			} else if (currentChampionship != null) {
				currentChampionship.setDateFrom(createDate);
			} else if (currentPhase != null) {
				currentPhase.setDateFrom(createDate);
			} else {
				currentCompetition.setDateFrom(createDate);
			}
		} else if (localName.equals(DATETO_TAG)) {
			// Same routing as DateFrom, using the same pattern and German locale.
			Date createDate = LaolaDateParser.getInstance().createDate(content,
					LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			if (currentLeg != null) {
				currentLeg.setDateTo(createDate);
			} else if (currentChampionship != null) {
				currentChampionship.setDateTo(createDate);
			} else if (currentPhase != null) {
				currentPhase.setDateTo(createDate);
			} else {
				currentCompetition.setDateTo(createDate);
			}
		} else if (localName.equals(LOGO_TAG)) {
			// Logo is always written to the competition, wherever the tag appears.
			currentCompetition.setLogoUrl(content);
		} else if (localName.equals(PHASEID_TAG)) {
			currentPhase.setId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(PHASENAME_TAG)) {
			currentPhase.setName(content);
		} else if (localName.equals(PHASESTATUSID_TAG)) {
			currentPhase.setStatusId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(CHAMPIONSHIPID_TAG)) {
			currentChampionship.setId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(CHAMPIONSHIPNAME_TAG)) {
			currentChampionship.setName(content);
		} else if (localName.equals(CHAMPIONSHIPSTATUSID_TAG)) {
			currentChampionship.setStatusId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(LEGID_TAG)) {
			currentLeg.setId(LaolaConversion.makeSafeIntegerConversion(content));
		} else if (localName.equals(LEGNAME_TAG)) {
			currentLeg.setName(content);
		} else if (localName.equals(LEGSTATUSID_TAG)) {
			currentLeg.setStatusId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(MATCHID_TAG)) {
			currentMatch.setId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(MATCHNAME_TAG)) {
			currentMatch.setName(content);
		} else if (localName.equals(MATCHSTATUS_TAG)) {
			currentMatch.setStatus(content);
		} else if (localName.equals(MATCHSTATUSID_TAG)) {
			// A running status marks the enclosing phase as live, not the leg or championship, and
			// nothing here ever sets the flag back to false. With counting on, each running
			// MatchStatusID adds one. For example, two running matches in one phase and one in
			// another give liveCount 3 and mark both phases live. A MatchStatusID outside an open
			// Phase would hit a null reference.
			int statusState = LaolaConversion.makeSafeIntegerConversion(content);
			if(statusState == CEVConsts.STATUS_IDS.STATUS_RUNNING){
				if (countLive){
					liveCount++;
				}
				currentPhase.setLive(true);
			}
			// The parsed status id is stored on the match whether or not it is the running one.
			currentMatch.setStatusId(statusState);
		} else if (localName.equals(MATCHDATETIME_TAG)) {
			// MatchDateTime is parsed with the same pattern and locale as the other dates.
			Date createDate = LaolaDateParser.getInstance().createDate(content,
					LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			currentMatch.setDate(createDate);
		} else if (localName.equals(MATCHDATETIMETEXT_TAG)) {
			// MatchDateTimeText is kept as raw text next to the parsed date, not derived from it.
			currentMatch.setDateString(content);
		} else if (localName.equals(MATCHCITY_TAG)) {
			currentMatch.setCity(content);
		} else if (localName.equals(HALL_TAG)) {
			currentMatch.setHall(content);
		} else if (localName.equals(HOMETEAMID_TAG)) {
			currentMatch.setHomeTeamId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(HOMETEAMNAME_TAG)) {
			currentMatch.setHomeTeamName(content);
		} else if (localName.equals(HOMETEAMLOGO_TAG)) {
			currentMatch.setHomeTeamLogoUrl(content);
		} else if (localName.equals(GUESTTEAMID_TAG)) {
			currentMatch.setGuestTeamId(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(GUESTTEAMNAME_TAG)) {
			currentMatch.setGuestTeamName(content);
		} else if (localName.equals(GUESTTEAMLOGO_TAG)) {
			currentMatch.setGuestTeamLogoUrl(content);
		} else if (localName.equals(REFEREE1_TAG)) {
			currentMatch.setReferee1(content);
		} else if (localName.equals(REFEREE1FLAG_TAG)) {
			currentMatch.setReferee1Flag(content);
		} else if (localName.equals(REFEREE2_TAG)) {
			currentMatch.setReferee2(content);
		} else if (localName.equals(REFEREE2FLAG_TAG)) {
			currentMatch.setReferee2Flag(content);
		}

		// sets
		else if (localName.equals(SETS_HOME_TAG)) {
			// Set totals, per-set home and guest points and per-set durations are each stored as
			// integers, one setter per tag, and the golden set has its own three fields next to
			// the five regular sets.
			currentMatch.setSetsHome(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SETS_GUEST_TAG)) {
			currentMatch.setSetsGuest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET1_HOME_TAG)) {
			currentMatch.setSet1Home(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET1_GUEST_TAG)) {
			currentMatch.setSet1Guest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET1_DURATION_TAG)) {
			currentMatch.setSet1Duration(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET2_HOME_TAG)) {
			currentMatch.setSet2Home(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET2_GUEST_TAG)) {
			currentMatch.setSet2Guest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET2_DURATION_TAG)) {
			currentMatch.setSet2Duration(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET3_HOME_TAG)) {
			currentMatch.setSet3Home(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET3_GUEST_TAG)) {
			currentMatch.setSet3Guest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET3_DURATION_TAG)) {
			currentMatch.setSet3Duration(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET4_HOME_TAG)) {
			currentMatch.setSet4Home(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET4_GUEST_TAG)) {
			currentMatch.setSet4Guest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET4_DURATION_TAG)) {
			currentMatch.setSet4Duration(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET5_HOME_TAG)) {
			currentMatch.setSet5Home(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET5_GUEST_TAG)) {
			currentMatch.setSet5Guest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(SET5_DURATION_TAG)) {
			currentMatch.setSet5Duration(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(GOLDENSET_HOME_TAG)) {
			currentMatch.setSetGoldenHome(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(GOLDENSET_GUEST_TAG)) {
			currentMatch.setSetGoldenGuest(LaolaConversion
					.makeSafeIntegerConversion(content));
		} else if (localName.equals(GOLDENSET_DURATION_TAG)) {
			currentMatch.setSetGoldenDuration(LaolaConversion
					.makeSafeIntegerConversion(content));
		}
	}

}
