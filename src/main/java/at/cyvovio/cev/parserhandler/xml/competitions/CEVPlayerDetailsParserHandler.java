/*
 * Builds one CEVPlayerDetailsItem from XML parser events and stores it in the shared
 * CEVParsingObjectData singleton, keyed by the player ID taken from the bundle. startDoc creates
 * the item, and endElement fills in the scalar fields (height, weight, spike, block, birth data,
 * current club) as their closing tags arrive. Each TeamPlayer entry is collected into its own
 * CEVPlayerToTeamItem and then filed as a national or club team, depending on which section flag
 * is set. endDoc hands the finished item over, so startDoc must run before any endElement call.
 */
package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.team.CEVPlayerDetailsItem;
import at.cyvovio.cev.model.team.CEVPlayerToTeamItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVPlayerDetailsParserHandler extends LaolaXMLParserEventHandler {

	private static final String HEIGHT_TAG = "Height";
	private static final String WEIGHT_TAG = "Weight";
	private static final String SPIKE_TAG = "Spike";
	private static final String BLOCK_TAG = "Block";
	private static final String BIRTH_DATE_TAG = "BirthDate";
	private static final String BIRTH_PLACE_TAG = "BirthPlace";
	private static final String CURRENT_PLAYING_AT_TAG = "CurrentPlayingAt";
	private static final String NATIONAL_TEAM_TAG = "NationalTeams";
	private static final String CLUB_TEAM_TAG = "ClubTeams";
	
	private static final String TEAM_PLAYER_TAG = "TeamPlayer";
	
	private static final String TEAM_ID_TAG = "TeamID";
	private static final String TEAM_NAME_TAG = "TeamName";
	private static final String PLAYER_ID_TAG = "PlayerID";
	private static final String PLAYER_NAME_TAG = "PlayerName";
	private static final String DATE_FROM_TAG = "DateFrom";
	private static final String DATE_TO_TAG = "DateTo";
	private static final String SEASON_TAG = "Season";
	
	/**
	 * Key under which endDoc stores the result; Integer.parseInt throws NumberFormatException if
	 * the bundle has no numeric "playerID" string.
	 */
	private int playerID; 
	
	private CEVPlayerDetailsItem playerDetailsItem=null;
	/**
	 * Non-null only between a TeamPlayer start tag and its end tag, which gates the team-history
	 * fields in endElement.
	 */
	private CEVPlayerToTeamItem currentPlayerToTeamItem=null;

	/**
	 * if this node is true the current position of the parser is inside the nationalTeam tag.
	 */
	private boolean isNationalTeam = false;
	
	/**
	 * if this node is true the current position of the parser is inside the clubTeam tag.
	 */
	private boolean isClubTeam = false;
	
	
	public CEVPlayerDetailsParserHandler(Context context, String parameterName, Bundle bundle) {
		super(context, parameterName, bundle);
		
		this.playerID = Integer.parseInt(bundle.getString("playerID"));
	}

	@Override
	public void startDoc() {
		playerDetailsItem=new CEVPlayerDetailsItem();
	}

	@Override
	public void endDoc() {
		
		// Stores the item even if no known tags were seen, so callers then get an item with
		// default field values.
		CEVParsingObjectData.getInstance().setPlayerDetailsItemmForPlayerID(this.playerID, playerDetailsItem);
	}

	@Override
	public void startElement(String tag, Map<String, String> attributes) {

		// Flags stay set until the matching closing tag. Every TeamPlayer closed in between is
		// filed into that section's list.
		if(tag.equals(NATIONAL_TEAM_TAG)){
			isNationalTeam = true;
		}
		if(tag.equals(CLUB_TEAM_TAG)){
			isClubTeam = true;
		}
		
		// A fresh entry per TeamPlayer; an entry left unfinished by a missing end tag is simply
		// replaced.
		if(tag.equals(TEAM_PLAYER_TAG)){
			currentPlayerToTeamItem = new CEVPlayerToTeamItem();
		}
	}

	@Override
	public void endElement(String tag, String value) {

		if(tag.equals(HEIGHT_TAG)){
			int number = LaolaConversion.makeSafeIntegerConversion(value);
			this.playerDetailsItem.setHeight(number);
		}
		
		if(tag.equals(WEIGHT_TAG)){
			int number = LaolaConversion.makeSafeIntegerConversion(value);
			this.playerDetailsItem.setWeight(number);
		}
		
		if(tag.equals(SPIKE_TAG)){
			int number = LaolaConversion.makeSafeIntegerConversion(value);
			this.playerDetailsItem.setSpike(number);
		}
		
		if(tag.equals(BLOCK_TAG)){
			int number = LaolaConversion.makeSafeIntegerConversion(value);
			this.playerDetailsItem.setBlock(number);
		}
		
		if(tag.equals(BIRTH_DATE_TAG)){
			// Birth, start and end dates all use the PATTERN_VIDEO input format with the German
			// locale.
			Date date  = LaolaDateParser.getInstance().createDate(value, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO,Locale.GERMANY);		
			this.playerDetailsItem.setBirthDate(date);
		}
		
		if(tag.equals(BIRTH_PLACE_TAG)){
			this.playerDetailsItem.setBirthPlace(value);
		}
		
		if(tag.equals(CURRENT_PLAYING_AT_TAG)){
			this.playerDetailsItem.setCurrentlyPlayingAt(value);
		}
		
		// TeamID, PlayerID, Season and the other entry fields are only recorded inside a
		// TeamPlayer element; outside it they are ignored.
		if(currentPlayerToTeamItem != null){
			if(tag.equals(TEAM_ID_TAG)){
				int number = LaolaConversion.makeSafeIntegerConversion(value);
				this.currentPlayerToTeamItem.setTeamId(number);
			}
			
			if(tag.equals(TEAM_NAME_TAG)){
				this.currentPlayerToTeamItem.setTeamName(value);
			}
			
			if(tag.equals(PLAYER_ID_TAG)){
				int number = LaolaConversion.makeSafeIntegerConversion(value);
				this.currentPlayerToTeamItem.setPlayerId(number);
			}
			
			if(tag.equals(PLAYER_NAME_TAG)){
				this.currentPlayerToTeamItem.setPlayerName(value);
			}
			
			if(tag.equals(DATE_FROM_TAG)){
				Date date  = LaolaDateParser.getInstance().createDate(value, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO,Locale.GERMANY);		
				this.currentPlayerToTeamItem.setDateFrom(date);
			}
			
			if(tag.equals(DATE_TO_TAG)){
				Date date  = LaolaDateParser.getInstance().createDate(value, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO,Locale.GERMANY);		
				this.currentPlayerToTeamItem.setDateTo(date);
			}
			
			if(tag.equals(SEASON_TAG)){
				this.currentPlayerToTeamItem.setSeason(value);
			}
			
			// An entry is added to both lists if both flags are set, and to neither if neither is
			// set. In that case it is dropped when the reference is cleared.
			if(tag.equals(TEAM_PLAYER_TAG)){
				if(playerDetailsItem != null){
					
					if(isNationalTeam){
						this.playerDetailsItem.addNationalTeam(currentPlayerToTeamItem);
					}
					
					if(isClubTeam){
						this.playerDetailsItem.addClubTeam(currentPlayerToTeamItem);
					}
					
					// Clearing here stops later team fields outside any TeamPlayer from
					// overwriting an entry that has already been filed.
					currentPlayerToTeamItem = null; // reset it
				}
			}
		}
		
		if(tag.equals(NATIONAL_TEAM_TAG)){
			isNationalTeam = false;
		}
		if(tag.equals(CLUB_TEAM_TAG)){
			isClubTeam = false;
		}
	}

}
