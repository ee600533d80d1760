package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;

import java.util.ArrayList;
import java.util.Map;

/**
 * Collects every Team element into a list and stores it at document end under the competition ID
 * taken from the bundle.
 */
public class CEVTeamsForCompetionParserHandler extends LaolaXMLParserEventHandler {

	
	private static final String TEAM_TAG = "Team";
	private static final String TEAMID_TAG = "TeamID";
	private static final String TEAMNAME_TAG = "TeamName";
	private static final String TEAMLOGO_TAG = "TeamLogo";
	private static final String TEAMPLAYERS_TAG = "TeamPlayers";
	private static final String TEAMCOACHES_TAG = "TeamCoaches";
	private static final String TEAMPICTURE_TAG = "TeamPicture";
	private static final String NATIONID_TAG = "NationID";
	
	/**
	 * List holds all teams.
	 */
	private ArrayList<CEVTeamItem> teamsList = new ArrayList<CEVTeamItem>();

	/**
	 * Reference to the current team element.
	 */
	private CEVTeamItem currentTeam = null;
	
	private int competitionID;
	
	public CEVTeamsForCompetionParserHandler(Context context, String parameterName, Bundle bundle) {
		super(context, parameterName, bundle);
		
		// The "competitionID" bundle value is read with a null default and converted with
		// makeSafeIntegerConversion. The result is the key the list is stored under.
		this.competitionID  = LaolaConversion.makeSafeIntegerConversion(bundle.getString("competitionID",null));
		Log.v("","");
	}

	@Override
	public void startDoc() {
		// A new list on each document start means teams from an earlier parse are never carried
		// over.
		teamsList = new ArrayList<CEVTeamItem>();
	}
	
	@Override
	public void endDoc() {
		CEVParsingObjectData.getInstance().setTeamsForCompetitionID(competitionID, teamsList);
	}

	@Override
	public void startElement(String tag, Map<String, String> attributes) {
		
		if(tag.equals(TEAM_TAG)) // there is a team list in root node
		{
			// every entry is a single CEVTeam object, so create new empty CEVTeam object
			currentTeam=new CEVTeamItem();
		}
		
	}

	@Override
	public void endElement(String tag, String value) {
		
		// if currentTeam is not null, so we must be inside a team item.
		if(currentTeam!=null)
		{
			if(tag.equals(TEAMID_TAG))
			{
				// set the new value invidually
				currentTeam.setId(LaolaConversion.makeSafeIntegerConversion(value));
			}
			
			if(tag.equals(TEAMNAME_TAG))
			{
				// set the new value invidually
				currentTeam.setName(value);
			}
			
			if(tag.equals(TEAMLOGO_TAG))
			{
				// set the new value invidually
				currentTeam.setLogoUrl(value);
			}
			
			// A team is added only when its Team tag closes. Fields read before that stay on the
			// pending item.
			if(tag.equals(TEAM_TAG))
			{
				// completed the current team, add it to teamsList
				teamsList.add(currentTeam);
				
				//clear it because all items are saved in the list!
				currentTeam=null;
			}
			
		}
	}

}
