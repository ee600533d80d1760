/*
 * Builds one CEVMatchItem from a match XML feed by reacting to parser events. startDoc creates the
 * match, and startElement opens either a ranking item or a player-stats item for each container
 * element and records whether home or guest stats follow. endElement sends each leaf value to the
 * match, the open ranking item or the open stats item by tag name, and adds the finished item to
 * the match when its container closes. endDoc stores the match in the CEVParsingObjectData
 * singleton under the first MatchID read, so startDoc has to run before any endElement call.
 */
package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestBlockersItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestPlayersItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestReceiversItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestServersItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestSpikersItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Parser Handler for matches
 */
public class CEVMatchParserHandler extends LaolaXMLParserEventHandler {
	
	/**
	 * Tag names are compared with case-sensitive equals in startElement and endElement; this first
	 * group holds the match-level values, which are written straight onto currentMatch.
	 */
	private static final String MATCHID_TAG 					= "MatchID";
	private static final String MATCHNAME_TAG 					= "MatchName";
	private static final String MATCHSTATUS_TAG 				= "MatchStatus";
	private static final String MATCHSTATUSID_TAG 				= "MatchStatusID";
	private static final String MATCHDATETIME_TAG 				= "MatchDateTime";
	private static final String MATCHDATETIMETEXT_TAG 			= "MatchDateTimeText";
	private static final String MATCHCITY_TAG 					= "MatchCity";
	private static final String HALL_TAG 						= "Hall";
	private static final String HOMETEAMID_TAG 					= "HomeTeamID";
	private static final String HOMETEAMNAME_TAG 				= "HomeTeamName";
	private static final String HOMETEAMLOGO_TAG 				= "HomeTeamLogo";
	private static final String GUESTTEAMID_TAG 				= "GuestTeamID";
	private static final String GUESTTEAMNAME_TAG 				= "GuestTeamName";
	private static final String GUESTTEAMLOGO_TAG 				= "GuestTeamLogo";
	private static final String REFEREE1_TAG 					= "Referee1";
	private static final String REFEREE1FLAG_TAG 				= "Referee1_Flag";
	private static final String REFEREE2_TAG 					= "Referee2";
	private static final String REFEREE2FLAG_TAG 				= "Referee2_Flag";
	
	/**
	 * Set totals for each side, stored as integers on the match.
	 */
	private static final String SETS_HOME_TAG	 				= "Sets_Home";
	private static final String SETS_GUEST_TAG 					= "Sets_Guest";

	/**
	 * Each numbered set and the golden set has three tags (home points, guest points, duration),
	 * and all of them are converted to integers before being stored on the match.
	 */
	private static final String SET1_HOME_TAG 					= "Set1_Home";
	private static final String SET1_GUEST_TAG 					= "Set1_Guest";
	private static final String SET1_DURATION_TAG 				= "Set1_Duration";
	
	private static final String SET2_HOME_TAG 					= "Set2_Home";
	private static final String SET2_GUEST_TAG 					= "Set2_Guest";
	private static final String SET2_DURATION_TAG 				= "Set2_Duration";
	
	private static final String SET3_HOME_TAG 					= "Set3_Home";
	private static final String SET3_GUEST_TAG 					= "Set3_Guest";
	private static final String SET3_DURATION_TAG 				= "Set3_Duration";
	
	private static final String SET4_HOME_TAG 					= "Set4_Home";
	private static final String SET4_GUEST_TAG 					= "Set4_Guest";
	private static final String SET4_DURATION_TAG 				= "Set4_Duration";
	
	private static final String SET5_HOME_TAG 					= "Set5_Home";
	private static final String SET5_GUEST_TAG 					= "Set5_Guest";
	private static final String SET5_DURATION_TAG 				= "Set5_Duration";
	
	private static final String GOLDENSET_HOME_TAG 				= "GoldenSet_Home";
	private static final String GOLDENSET_GUEST_TAG 			= "GoldenSet_Guest";
	private static final String GOLDENSET_DURATION_TAG 			= "GoldenSet_Duration";
	
	/**
	 * These four player tags occur inside ranking items and inside stats items, so endElement
	 * writes them to whichever of the two is currently open.
	 */
	private static final String PLAYERID_TAG 					= "PlayerID";
	private static final String PLAYERNAME_TAG 					= "PlayerName";
	private static final String TEAMID_TAG 						= "TeamID";
	private static final String TEAMNAME_TAG 					= "TeamName";
	
	/**
	 * Points is shared by best-player rankings and player stats, while BreackPoints (spelled as
	 * the feed has it) only feeds ranking items and is separate from the BreakPoints tag used for
	 * stats.
	 */
	private static final String POINTS_TAG 						= "Points";
	private static final String BREACKPOINTS_TAG 				= "BreackPoints";
	
	private static final String WINNINGSPIKES_TAG 				= "WinningSpikes";
	
	private static final String ACES_TAG 						= "Aces";
	
	private static final String PERCPERFECTRECEPTION_TAG 		= "PercPerfectReception";
	
	private static final String WINNINGBLOCKS_TAG 				= "WinningBlocks";
	
	/**
	 * Ranking containers: startElement creates the matching subclass of
	 * CEVPlayerMatchRankingBestItem for each of them, and endElement casts it back to that
	 * subclass and appends it to the match.
	 */
	private static final String PLAYERMATCHRANKINGBESTPLAYERS_TAG		= "PlayerMatchRankingBestPlayers";
	private static final String PLAYERMATCHRANKINGBESTSPIKERS_TAG 		= "PlayerMatchRankingBestSpikers";
	private static final String PLAYERMATCHRANKINGBESTSERVERS_TAG 		= "PlayerMatchRankingBestServers";
	private static final String PLAYERMATCHRANKINGBESTRECEIVERS_TAG 	= "PlayerMatchRankingBestReceivers";
	private static final String PLAYERMATCHRANKINGBESTBLOCKERS_TAG 		= "PlayerMatchRankingBestBlockers";
	
	/**
	 * Container for one player's statistics; its start creates a CEVPlayerMatchStats and its end
	 * adds that object to the home or guest list.
	 */
	private static final String PLAYERMATCHSTATS_TAG 					= "PlayerMatchStats";
	
	/**
	 * Stats-only tags, written to currentPlayerStats with no null check, so they are expected only
	 * inside a PlayerMatchStats element.
	 */
	private static final String PLAYERNUMBER_TAG 		= "PlayerNumber";
	private static final String SET1POSITION_TAG 		= "Set1Position";
	private static final String SET2POSITION_TAG 		= "Set2Position";
	private static final String SET3POSITION_TAG 		= "Set3Position";
	private static final String SET4POSITION_TAG 		= "Set4Position";
	private static final String SET5POSITION_TAG 		= "Set5Position";
	
	private static final String PLAYEDSETS_TAG 			= "PlayedSets";
	private static final String BREAKPOINTS_TAG 		= "BreakPoints";
	private static final String WINLOST_TAG 			= "WinLost";
	
	/**
	 * These containers only toggle isHomeTeam; they create no object.
	 */
	private static final String HOMEPLAYERSSTATS_TAG 	= "HomePlayersStats";
	private static final String GUESTPLAYERSSTATS_TAG 	= "GuestPlayersStats";
	
	/**
	 * Serve, reception, attack and block figures: counts are parsed as integers, while per-set and
	 * percentage values are parsed as doubles.
	 */
	private static final String SERVETOTAL_TAG 			= "Serve_Total";
	private static final String SERVEACE_TAG 			= "Serve_Ace";
	private static final String SERVEERROR_TAG 			= "Serve_Error";
	private static final String SERVEACEPERSET_TAG 		= "Serve_AcePerSet";
	
	private static final String RECTOTAL_TAG 			= "Rec_Total";
	private static final String RECERROR_TAG			= "Rec_Error";
	private static final String RECEXCELLENTPERC_TAG	= "Rec_ExcellentPerc";
	private static final String RECPOSITIVEPERC_TAG 	= "Rec_PositivePerc";
	
	private static final String ATTACKTOTAL_TAG 			= "Attack_Total";
	private static final String ATTACKERROR_TAG 			= "Attack_Error";
	private static final String ATTACKBLOCKED_TAG 			= "Attack_Blocked";
	private static final String ATTACKEXCELLENT_TAG 		= "Attack_Excellent";
	private static final String ATTACKEXCELLENTPERC_TAG 	= "Attack_ExcellentPerc";
	
	private static final String BLOCKTOTAL_TAG 			= "Block_Total";
	private static final String BLOCKNET_TAG 			= "Block_Net";
	private static final String BLOCKPOINTS_TAG 		= "Block_Points";
	private static final String BLOCKPOINTSPERSET_TAG 	= "Block_PointsPerSet";
	
	/**
	 * Ranking item being filled. Each container start sets one of currentBestItem and
	 * currentPlayerStats and nulls the other, so at most one of them is non-null; neither is
	 * cleared when its container ends.
	 */
	private CEVPlayerMatchRankingBestItem currentBestItem	= null;
	/**
	 * Match built for the current document; it is null until startDoc runs.
	 */
	private CEVMatchItem currentMatch;
	
	private CEVPlayerMatchStats currentPlayerStats;
	/**
	 * Defaults to false, so stats closed before any HomePlayersStats start are added to the guest
	 * list.
	 */
	private boolean isHomeTeam;
	/**
	 * -1 marks that no MatchID has been read yet; only the first MatchID in the document sets the
	 * match id and the key used in endDoc.
	 */
	private int matchId = -1;
	
	/**
	 * Constructor
	 * @param context
	 * @param url
	 * @param params
	 */
	public CEVMatchParserHandler(Context context, String url, Bundle params) {
		// Context, URL and request parameters are passed to the base handler unchanged.
		super(context, url, params);
	}
	
	/* (non-Javadoc)
	 * @see at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler#startDoc()
	 */
	@Override
	public void startDoc() {
		// A fresh match object is created for each document, and every later endElement call
		// writes into it.
		this.currentMatch = new CEVMatchItem();
	}	
	
	/* (non-Javadoc)
	 * @see at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler#endDoc()
	 */
	@Override
	public void endDoc() {
		// Publishes the finished match under matchId; if the document held no MatchID element, the
		// key stays -1.
		CEVParsingObjectData.getInstance().setMatchItemForID(this.matchId, this.currentMatch);
	}
	
	/* (non-Javadoc)
	 * @see at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler#startElement(java.lang.String, java.util.Map)
	 */
	@Override
	public void startElement(String elementTitle, Map<String, String> attr) {
		// Opening a ranking container starts a new item of the matching subclass and drops any
		// stats object, so the shared player tags that follow go to the ranking item.
		if (elementTitle.equals(PLAYERMATCHRANKINGBESTPLAYERS_TAG)) {
			this.currentBestItem = new CEVPlayerMatchRankingBestPlayersItem();
			this.currentPlayerStats = null;
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTSPIKERS_TAG)) {
			this.currentBestItem = new CEVPlayerMatchRankingBestSpikersItem();
			this.currentPlayerStats = null;
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTSERVERS_TAG)) {
			this.currentBestItem = new CEVPlayerMatchRankingBestServersItem();
			this.currentPlayerStats = null;
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTRECEIVERS_TAG)) {
			this.currentBestItem = new CEVPlayerMatchRankingBestReceiversItem();
			this.currentPlayerStats = null;
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTBLOCKERS_TAG)) {
			this.currentBestItem = new CEVPlayerMatchRankingBestBlockersItem();
			this.currentPlayerStats = null;
		}
		else if (elementTitle.equals(PLAYERMATCHSTATS_TAG)) {
			// Opening a stats container does the reverse: it starts a stats object and drops the
			// ranking item, so shared tags go to the stats.
			this.currentPlayerStats = new CEVPlayerMatchStats();
			this.currentBestItem = null;
		}
		else if (elementTitle.equals(HOMEPLAYERSSTATS_TAG)) {
			// The flag stays set until the other team's container opens, and the PlayerMatchStats
			// elements that close in between use it.
			this.isHomeTeam = true;
		}
		else if (elementTitle.equals(GUESTPLAYERSSTATS_TAG)) {
			this.isHomeTeam = false;
		}
	}

	/* (non-Javadoc)
	 * @see at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler#endElement(java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String elementTitle, final String elementValue) {
		// MatchID can update up to two objects: the match (first occurrence only) and whichever
		// item is open.
		if (elementTitle.equals(MATCHID_TAG)) {
			// Example: a top-level MatchID of 42 sets matchId and the match id to 42, and a later
			// MatchID of 42 inside a ranking item skips this branch and only reaches the item
			// below.
			if (this.matchId == -1) {
				this.matchId = LaolaConversion.makeSafeIntegerConversion(elementValue);
				this.currentMatch.setId(this.matchId);
			} 
			// The ranking item takes precedence over the stats object, although the start handlers
			// already keep at most one of them non-null.
			if(this.currentBestItem != null) {
				this.currentBestItem.setMatchId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			} else if (this.currentPlayerStats != null) { 
				this.currentPlayerStats.setMatchId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			} 
		}
		else if (elementTitle.equals(MATCHNAME_TAG)) {
			this.currentMatch.setName(elementValue);
		}
		else if (elementTitle.equals(MATCHSTATUS_TAG)) {
			this.currentMatch.setStatus(elementValue);
		}
		else if (elementTitle.equals(MATCHSTATUSID_TAG)) {
			this.currentMatch.setStatusId(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(MATCHDATETIME_TAG)) {
			// Parse Date Format
			Date date = LaolaDateParser.getInstance().createDate(elementValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			// The date is parsed with the library's PATTERN_VIDEO input format and a German
			// locale, and the result is stored as is; the readable form comes separately from
			// MatchDateTimeText.
			this.currentMatch.setDate(date);
		}
		else if (elementTitle.equals(MATCHDATETIMETEXT_TAG)) {
			this.currentMatch.setDateString(elementValue);
		}
		else if (elementTitle.equals(MATCHCITY_TAG)) {
			this.currentMatch.setCity(elementValue);
		}
		else if (elementTitle.equals(HALL_TAG)) {
			this.currentMatch.setHall(elementValue);
		}
		else if (elementTitle.equals(HOMETEAMID_TAG)) {
			// Team ids go through the same integer conversion as every other numeric match field.
			this.currentMatch.setHomeTeamId(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(HOMETEAMNAME_TAG)) {
			this.currentMatch.setHomeTeamName(elementValue);
		}
		else if (elementTitle.equals(HOMETEAMLOGO_TAG)) {
			this.currentMatch.setHomeTeamLogoUrl(elementValue);
		}
		else if (elementTitle.equals(GUESTTEAMID_TAG)) {
			this.currentMatch.setGuestTeamId(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(GUESTTEAMNAME_TAG)) {
			this.currentMatch.setGuestTeamName(elementValue);
		}
		else if (elementTitle.equals(GUESTTEAMLOGO_TAG)) {
			this.currentMatch.setGuestTeamLogoUrl(elementValue);
		}
		else if (elementTitle.equals(REFEREE1_TAG)) {
			this.currentMatch.setReferee1(elementValue);
		}
		else if (elementTitle.equals(REFEREE1FLAG_TAG)) {
			this.currentMatch.setReferee1Flag(elementValue);
		}
		else if (elementTitle.equals(REFEREE2_TAG)) {
			this.currentMatch.setReferee2(elementValue);
		}
		else if (elementTitle.equals(REFEREE2FLAG_TAG)) {
			this.currentMatch.setReferee2Flag(elementValue);
		}
		else if (elementTitle.equals(SETS_HOME_TAG)) {
			this.currentMatch.setSetsHome(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SETS_GUEST_TAG)) {
			this.currentMatch.setSetsGuest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET1_HOME_TAG)) {
			// Set points and durations are stored per set, with no check that later sets were
			// actually played.
			this.currentMatch.setSet1Home(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET1_GUEST_TAG)) {
			this.currentMatch.setSet1Guest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET1_DURATION_TAG)) {
			this.currentMatch.setSet1Duration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET2_HOME_TAG)) {
			this.currentMatch.setSet2Home(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET2_GUEST_TAG)) {
			this.currentMatch.setSet2Guest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET2_DURATION_TAG)) {
			this.currentMatch.setSet2Duration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET3_HOME_TAG)) {
			this.currentMatch.setSet3Home(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET3_GUEST_TAG)) {
			this.currentMatch.setSet3Guest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET3_DURATION_TAG)) {
			this.currentMatch.setSet3Duration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET4_HOME_TAG)) {
			this.currentMatch.setSet4Home(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET4_GUEST_TAG)) {
			this.currentMatch.setSet4Guest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET4_DURATION_TAG)) {
			this.currentMatch.setSet4Duration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET5_HOME_TAG)) {
			this.currentMatch.setSet5Home(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET5_GUEST_TAG)) {
			this.currentMatch.setSet5Guest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SET5_DURATION_TAG)) {
			this.currentMatch.setSet5Duration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(GOLDENSET_HOME_TAG)) {
			this.currentMatch.setSetGoldenHome(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(GOLDENSET_GUEST_TAG)) {
			this.currentMatch.setSetGoldenGuest(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(GOLDENSET_DURATION_TAG)) {
			this.currentMatch.setSetGoldenDuration(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}  
		else if (elementTitle.equals(PLAYERID_TAG)) {
			// Shared player fields go to the open ranking item if there is one, otherwise to the
			// open stats object, and are dropped if neither exists.
			if (this.currentBestItem != null) {
				this.currentBestItem.setPlayerId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			} else if (this.currentPlayerStats != null) {
				this.currentPlayerStats.setPlayerId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			}
		}
		else if (elementTitle.equals(PLAYERNAME_TAG)) {
			if (this.currentBestItem != null) {
				this.currentBestItem.setPlayerName(elementValue);
			} else if (this.currentPlayerStats != null) {
				this.currentPlayerStats.setPlayerName(elementValue);
			}
		}
		else if (elementTitle.equals(TEAMID_TAG)) {
			if (this.currentBestItem != null) {
				this.currentBestItem.setTeamId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			} else if (this.currentPlayerStats != null) {
				this.currentPlayerStats.setTeamId(LaolaConversion.makeSafeIntegerConversion(elementValue));
			}
		}
		else if (elementTitle.equals(TEAMNAME_TAG)) {
			if (this.currentBestItem != null) {
				this.currentBestItem.setTeamName(elementValue);
			} else if (this.currentPlayerStats != null) {
				this.currentPlayerStats.setTeamName(elementValue);
			}
		}
		else if (elementTitle.equals(POINTS_TAG)) {
			// For a ranking item, the cast on the next line assumes the open item is a
			// best-players ranking; inside any other ranking type the cast throws
			// ClassCastException.
			if (this.currentBestItem != null) {
				((CEVPlayerMatchRankingBestPlayersItem)this.currentBestItem).setPoints(LaolaConversion.makeSafeIntegerConversion(elementValue));
			} else if (this.currentPlayerStats != null) {
				// Stats points are converted the same way as ranking points.
				this.currentPlayerStats.setPoints(LaolaConversion.makeSafeIntegerConversion(elementValue));
			}
		}
		else if (elementTitle.equals(BREACKPOINTS_TAG)) {
			((CEVPlayerMatchRankingBestPlayersItem)this.currentBestItem).setBreakPoints(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(WINNINGSPIKES_TAG)) {
			((CEVPlayerMatchRankingBestSpikersItem)this.currentBestItem).setWinningSpikes(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(ACES_TAG)) {
			((CEVPlayerMatchRankingBestServersItem)this.currentBestItem).setAces(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(PERCPERFECTRECEPTION_TAG)) {
			((CEVPlayerMatchRankingBestReceiversItem)this.currentBestItem).setPercPerfectReception(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(WINNINGBLOCKS_TAG)) {
			((CEVPlayerMatchRankingBestBlockersItem)this.currentBestItem).setWinningBlocks(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(PLAYERNUMBER_TAG)) {
			// The jersey number is normalised before storing: for example "7" is kept, while "-3"
			// or "0" fall to or below zero and are replaced by the no-number constant.
			int playerNr = LaolaConversion.makeSafeIntegerConversion(elementValue);
			if (playerNr <= 0) playerNr = CEVConsts.DATA_CONSTS.PLAYER_NO_NUMBER;  // players without a number get 1000
			// Relies on a PlayerMatchStats element having been opened; otherwise
			// currentPlayerStats is null at this point.
			this.currentPlayerStats.setPlayerNumber(playerNr);
		}
		else if (elementTitle.equals(SET1POSITION_TAG)) {
			// Per-set positions are kept as raw strings, with no conversion.
			this.currentPlayerStats.setSet1Position(elementValue);
		}
		else if (elementTitle.equals(SET2POSITION_TAG)) {
			this.currentPlayerStats.setSet2Position(elementValue);
		}
		else if (elementTitle.equals(SET3POSITION_TAG)) {
			this.currentPlayerStats.setSet3Position(elementValue);
		}
		else if (elementTitle.equals(SET4POSITION_TAG)) {
			this.currentPlayerStats.setSet4Position(elementValue);
		}
		else if (elementTitle.equals(SET5POSITION_TAG)) {
			this.currentPlayerStats.setSet5Position(elementValue);
		}
		else if (elementTitle.equals(PLAYEDSETS_TAG)) {
			// Played sets, break points and win/loss balance are stored as integers on the stats
			// object.
			this.currentPlayerStats.setPlayedSets(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(BREAKPOINTS_TAG)) {
			this.currentPlayerStats.setBreakPoints(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(WINLOST_TAG)) {
			this.currentPlayerStats.setWinLost(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SERVETOTAL_TAG)) {
			// Serve counts are integers, and only the per-set ace rate is parsed as a double.
			this.currentPlayerStats.setServeTotal(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SERVEACE_TAG)) {
			this.currentPlayerStats.setServeAce(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SERVEERROR_TAG)) {
			this.currentPlayerStats.setServeError(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(SERVEACEPERSET_TAG)) {
			this.currentPlayerStats.setServeAcePerSet(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(RECTOTAL_TAG)) {
			// Reception totals and errors are integers, while the two percentage values below are
			// doubles.
			this.currentPlayerStats.setRecTotal(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(RECERROR_TAG)) {
			this.currentPlayerStats.setRecError(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(RECEXCELLENTPERC_TAG)) {
			this.currentPlayerStats.setRecExcellentPerc(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(RECPOSITIVEPERC_TAG)) {
			this.currentPlayerStats.setRecPositivePerc(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(ATTACKTOTAL_TAG)) {
			// Attack counts are integers, and only the excellent-attack percentage is parsed as a
			// double.
			this.currentPlayerStats.setAttackTotal(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(ATTACKERROR_TAG)) {
			this.currentPlayerStats.setAttackError(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(ATTACKBLOCKED_TAG)) {
			this.currentPlayerStats.setAttackBlocked(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(ATTACKEXCELLENT_TAG)) {
			this.currentPlayerStats.setAttackExcellent(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(ATTACKEXCELLENTPERC_TAG)) {
			this.currentPlayerStats.setAttackExcellentPerc(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(BLOCKTOTAL_TAG)) {
			// Block counts are integers, and only points per set is parsed as a double.
			this.currentPlayerStats.setBlockTotal(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(BLOCKNET_TAG)) {
			this.currentPlayerStats.setBlockNet(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(BLOCKPOINTS_TAG)) {
			this.currentPlayerStats.setBlockPoints(LaolaConversion.makeSafeIntegerConversion(elementValue));
		}
		else if (elementTitle.equals(BLOCKPOINTSPERSET_TAG)) {
			this.currentPlayerStats.setBlockPointsPerSet(LaolaConversion.makeSafeDoubleConversion(elementValue));
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTPLAYERS_TAG)) {
			// Each container end casts the item created by the matching start back to its
			// subclass, so a start and end tag of the same name always agree on the type.
			this.currentMatch.addBest5Player((CEVPlayerMatchRankingBestPlayersItem) this.currentBestItem);
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTSPIKERS_TAG)) {
			this.currentMatch.addBest5Spiker((CEVPlayerMatchRankingBestSpikersItem) this.currentBestItem);
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTSERVERS_TAG)) {
			this.currentMatch.addBest5Server((CEVPlayerMatchRankingBestServersItem) this.currentBestItem);
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTRECEIVERS_TAG)) {
			this.currentMatch.addBest5Receiver((CEVPlayerMatchRankingBestReceiversItem) this.currentBestItem);
		}
		else if (elementTitle.equals(PLAYERMATCHRANKINGBESTBLOCKERS_TAG)) {
			this.currentMatch.addBest5Blocker((CEVPlayerMatchRankingBestBlockersItem) this.currentBestItem);
		}
		else if (elementTitle.equals(PLAYERMATCHSTATS_TAG)) {
			// Home or guest is decided when the stats element closes, using the most recent
			// HomePlayersStats or GuestPlayersStats start.
			if (this.isHomeTeam) {
				this.currentMatch.addHomePlayersStat(this.currentPlayerStats);
			} else {
				this.currentMatch.addGuestPlayersStat(this.currentPlayerStats);
			}
		}
	}
}
