/*
 * A single shared store for parsed data, reached through getInstance. It holds the news, video and
 * gallery lists, plus maps that link a url string or an integer id given by the caller to parsed
 * model items or lists of them. Each setter stores its value under its key, replacing any earlier
 * value for that key. Each getter returns the stored object itself, or null when nothing was
 * stored for that key. setCompetitionItemsForUrl is the only setter that also writes a second map:
 * it indexes each competition by its own id, so getCompetitionItemForId finds only competitions
 * stored that way.
 */
package at.cyvovio.cev.providers;

import android.support.v4.util.SparseArrayCompat;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVChampionshipStandingItem;
import at.cyvovio.cev.model.competition.CEVCompetitionFinalStandingItem;
import at.cyvovio.cev.model.competition.CEVCompetitionFormatItem;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.model.media.CEVNewsTypeItem;
import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.model.team.CEVPlayerDetailsItem;
import at.cyvovio.cev.model.team.CEVTeamItem;

import java.util.ArrayList;
import java.util.HashMap;

public class CEVParsingObjectData {

	/**
	 * Created on the first getInstance call and kept in a static field, so every later caller
	 * works on the same set of maps and lists.
	 */
	private static CEVParsingObjectData parsingObjectData = null;

	/**
	 * Starts as an empty list, so getNewsItems returns an empty list rather than null until
	 * setNewsItems replaces it.
	 */
	private ArrayList<CEVNewsItem> newsItems = new ArrayList<CEVNewsItem>();
	/**
	 * Unlike the other lists, this one has no initial value, so getNewsTypeItems returns null
	 * until setNewsTypeItems is called.
	 */
	private ArrayList<CEVNewsTypeItem> newsTypeItems;
	
	private ArrayList<CEVVideoItem> videoItems = new ArrayList<CEVVideoItem>();
	
	private ArrayList<CEVGalleryItem> galleryItems = new ArrayList<CEVGalleryItem>();
	
	/**
	 * Keyed by the exact url string the list was stored under; storing again under the same string
	 * replaces the earlier list.
	 */
	private HashMap<String, ArrayList<CEVCompetitionItem>> competitionItemsForUrl = new HashMap<String, ArrayList<CEVCompetitionItem>>();
	
	/**
	 * Written only as a side index by setCompetitionItemsForUrl, keyed by each item's getId().
	 * When lists stored under different urls hold an item with the same id, the item stored last
	 * is the one found.
	 */
	private SparseArrayCompat<CEVCompetitionItem> competitionItemsForId = new SparseArrayCompat<CEVCompetitionItem>();
	
	private SparseArrayCompat<ArrayList<CEVPhaseItem>> phaseItemsForCompetitionId = new SparseArrayCompat<ArrayList<CEVPhaseItem>>();
	
	/**
	 * Kept apart from the standings map below, so one phase id can hold one list here and a
	 * different list there without either overwriting the other.
	 */
	private SparseArrayCompat<ArrayList<CEVChampionshipItem>> championshipItemsForMatchesForPhaseId = new SparseArrayCompat<ArrayList<CEVChampionshipItem>>();
	
	private SparseArrayCompat<ArrayList<CEVChampionshipItem>> championshipItemsForStandingsForPhaseId = new SparseArrayCompat<ArrayList<CEVChampionshipItem>>();
	
	private SparseArrayCompat<ArrayList<CEVChampionshipStandingItem>> championshipStandingsForChampionshipId = new SparseArrayCompat<ArrayList<CEVChampionshipStandingItem>>();
	
	private SparseArrayCompat<ArrayList<CEVLegItem>> legItemsForChampionshipId = new SparseArrayCompat<ArrayList<CEVLegItem>>();
	
	private SparseArrayCompat<ArrayList<CEVMatchItem>> matchItemsForLegId = new SparseArrayCompat<ArrayList<CEVMatchItem>>();
	
	/**
	 * Separate from matchItems: storing a match in one of these two maps does not make it
	 * available through the other's getter.
	 */
	private SparseArrayCompat<CEVMatchItem> matchDetailsForMatchId = new SparseArrayCompat<CEVMatchItem>();
	
	/**
	 * Separate from competitionItemsForUrl. Live items stored for a url are not indexed by id, so
	 * getCompetitionItemForId never returns them.
	 */
	private HashMap<String, ArrayList<CEVCompetitionItem>> liveCompetitionItems = new HashMap<String, ArrayList<CEVCompetitionItem>>();
	
	private SparseArrayCompat<CEVMatchItem> matchItems = new SparseArrayCompat<CEVMatchItem>();
	
	private SparseArrayCompat<ArrayList<CEVTeamItem>> teamForCompetitionItems = new SparseArrayCompat<ArrayList<CEVTeamItem>>(); 

	private SparseArrayCompat<CEVTeamItem> teamDetailsItems = new SparseArrayCompat<CEVTeamItem>(); 
	
	private SparseArrayCompat<CEVPlayerDetailsItem> playerDetailsItems = new SparseArrayCompat<CEVPlayerDetailsItem>(); 

	private SparseArrayCompat<CEVCompetitionFormatItem> competitionFormatItems = new SparseArrayCompat<CEVCompetitionFormatItem>(); 
	
	private SparseArrayCompat<ArrayList<CEVCompetitionFinalStandingItem>> competitionFinalStandingItems = new SparseArrayCompat<ArrayList<CEVCompetitionFinalStandingItem>>(); 
	
	/**
	 * Plain int that stays 0 until setLiveCount is called.
	 */
	private int liveCount;
	
	/**
	 * since we don't want to create an instance
	 */
	private CEVParsingObjectData() {
	  
	}
	
	/**
	 * method which lets you access the class from outside
	 */
	public static CEVParsingObjectData getInstance() {
		
		// The null check creates the instance only once; every later call returns that same
		// object.
		if(parsingObjectData == null) {
			parsingObjectData = new CEVParsingObjectData();
		}
		return parsingObjectData;
	}
	

	public ArrayList<CEVNewsItem> getNewsItems() {
	
		// Returns the stored list itself, so changes a caller makes to it are seen by every other
		// caller of getInstance.
		return this.newsItems;
	}
	
	public ArrayList<CEVNewsTypeItem> getNewsTypeItems() {
		
		return this.newsTypeItems;
		
	}
	
	public void setNewsItems(ArrayList<CEVNewsItem> newsItems){
		
		this.newsItems = newsItems;
		
	}
	
	public void setNewsTypeItems(ArrayList<CEVNewsTypeItem> newsTypeItems) {
		
		this.newsTypeItems = newsTypeItems;
		
	}

	public ArrayList<CEVVideoItem> getVideoItems() {
		return videoItems;
	}

	public void setVideoItems(ArrayList<CEVVideoItem> videoItems) {
		this.videoItems = videoItems;
	}
	
	public ArrayList<CEVGalleryItem> getGalleryItems() {
		return this.galleryItems;
	}
	
	public void setGalleryItems(ArrayList<CEVGalleryItem> galleryItems) {
		this.galleryItems = galleryItems;
	}
	
	public ArrayList<CEVCompetitionItem> getCompetitionItemsForUrl(String urlString){
		// HashMap.get returns null when no list was stored for this exact url string.
		return this.competitionItemsForUrl.get(urlString);
	}
	
	public void setCompetitionItemsForUrl(String urlString, ArrayList<CEVCompetitionItem> competitionItems) {
		this.competitionItemsForUrl.put(urlString, competitionItems);
		// competitionItems must not be null, or this loop throws NullPointerException. For
		// example, storing items with ids 5 and 7 under url A makes getCompetitionItemForId(5) and
		// getCompetitionItemForId(7) return them. Storing a new list under url A later replaces
		// the url entry, but ids missing from the new list keep their old entries.
		for(CEVCompetitionItem cItem : competitionItems ) {
			this.competitionItemsForId.put(cItem.getId(), cItem);
		}
	}
	
	public ArrayList<CEVCompetitionItem> getLiveCompetitionItemsForUrl(String urlString) {
		return this.liveCompetitionItems.get(urlString);
	}
	
	public CEVCompetitionItem getCompetitionItemForId(int id) {
		// Returns null for an id that was never indexed through setCompetitionItemsForUrl.
		return competitionItemsForId.get(id);
	}
	
	/**
	 * Takes the list before the url, the reverse of the parameter order in
	 * setCompetitionItemsForUrl.
	 */
	public void setLiveCompetitionItemsForUrl(ArrayList<CEVCompetitionItem> items, String urlString) {
		this.liveCompetitionItems.put(urlString, items);
	}
	
	public CEVMatchItem getMatchItemForID(int id) {
		return this.matchItems.get(id);
	}
	
	public void setMatchItemForID(int id, CEVMatchItem matchItem) {
		// Replaces any match already stored for the same id.
		this.matchItems.put(id, matchItem);
	}
	
	public void setPhaseItemsForCompetitionId(int competitionId, ArrayList<CEVPhaseItem> phases) {
		this.phaseItemsForCompetitionId.put(competitionId, phases);
	}
	
	public ArrayList<CEVPhaseItem> getPhaseItemsForCompetitionId(int competitionId) {
		// Returns null for a competition id with no stored phases.
		return this.phaseItemsForCompetitionId.get(competitionId);
	}
	
	public void setChampionshipItemsForMatchesForPhaseId(int phaseId, ArrayList<CEVChampionshipItem> championshipItems) {
		this.championshipItemsForMatchesForPhaseId.put(phaseId, championshipItems);
	}
	
	public ArrayList<CEVChampionshipItem> getChampionshipItemsForMatchesForPhaseId(int phaseId) {
		return this.championshipItemsForMatchesForPhaseId.get(phaseId);
	}
	
	public void setChampionshipItemsForStandingsForPhaseId(int phaseId,
			ArrayList<CEVChampionshipItem> championshipItems) {
		this.championshipItemsForStandingsForPhaseId.put(phaseId, championshipItems);	
	}
	
	public ArrayList<CEVChampionshipItem> getChampionshipItemsForStandingsForPhaseId(int phaseId) {
		return this.championshipItemsForStandingsForPhaseId.get(phaseId);
	}
	
	public void setChampionshipStandingsForChampionshipId(int championshipId, ArrayList<CEVChampionshipStandingItem> standingItems) {
		this.championshipStandingsForChampionshipId.put(championshipId, standingItems);
	}
	
	public ArrayList<CEVChampionshipStandingItem> getChampionshipStandingsForChampionshipId(int championshipId) {
		return this.championshipStandingsForChampionshipId.get(championshipId);
	}
	
	public void setLegItemsForChampionshipId(int championshipId, ArrayList<CEVLegItem> legItems) {
		this.legItemsForChampionshipId.put(championshipId, legItems);
	}

	public ArrayList<CEVLegItem> getLegItemsForChampionshipId(int championshipId) {
		return this.legItemsForChampionshipId.get(championshipId);
	}
	
	public void setMatchItemsForLegId(int legId, ArrayList<CEVMatchItem> matchItems) {
		// Replaces any list already stored for the same leg id.
		this.matchItemsForLegId.put(legId, matchItems);
	}
	
	public ArrayList<CEVMatchItem> getMatchItemsForLegId(int legId) {
		return this.matchItemsForLegId.get(legId);
	}
	
	public void setMatchDetailsForMatchId(int matchId, CEVMatchItem matchDetailItem) {
		this.matchDetailsForMatchId.put(matchId, matchDetailItem);
	}
	
	public CEVMatchItem getMatchDetailsForMatchId(int matchId) {
		// Reads only what setMatchDetailsForMatchId stored, never what setMatchItemForID stored.
		return this.matchDetailsForMatchId.get(matchId);
	}
	
	public void setTeamsForCompetitionID(int competitionID, ArrayList<CEVTeamItem> teamItems) {
		this.teamForCompetitionItems.put(competitionID, teamItems);
	}
	
	public ArrayList<CEVTeamItem> getTeamsForCompetitionID(int competitionID) {
		return teamForCompetitionItems.get(competitionID);
	}
	
	public CEVTeamItem getTeamDetailsItemForTeamID(int teamID) {
		return teamDetailsItems.get(teamID);
	}
	
	public void setTeamDetailsItemForTeamID(int teamID, CEVTeamItem teamDetailsItem) {
		this.teamDetailsItems.put(teamID, teamDetailsItem);
	}
	
	public CEVPlayerDetailsItem getPlayerDetailsItemForPlayerID(int playerID) {
		return playerDetailsItems.get(playerID);
	}
	
	public void setPlayerDetailsItemmForPlayerID(int playerID, CEVPlayerDetailsItem playerDetailsItem) {
		this.playerDetailsItems.put(playerID, playerDetailsItem);
	}
	
	public CEVCompetitionFormatItem getCompetitionFormatItemsForCompetionID(int competitionID) {
		return this.competitionFormatItems.get(competitionID);
	}
	
	public void setCompetitionFormatItemForCompetionID(int competitionID, CEVCompetitionFormatItem formatItem) {
		this.competitionFormatItems.put(competitionID, formatItem);
	}
	
	public ArrayList<CEVCompetitionFinalStandingItem> getCompetitionFinalStandingItemsForCompetionID(int competitionID) {
		return this.competitionFinalStandingItems.get(competitionID);
	}
	
	public void setCompetitionFinalStandingItemForCompetionID(int competitionID, ArrayList<CEVCompetitionFinalStandingItem> finalStandingItems) {
		this.competitionFinalStandingItems.put(competitionID, finalStandingItems);
	}

	public int getLiveCount() {
	
		return liveCount;
	}

	public void setLiveCount(int liveCount) {
		this.liveCount = liveCount;
	}
		
}
