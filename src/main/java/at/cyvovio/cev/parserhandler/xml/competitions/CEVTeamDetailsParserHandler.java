package at.cyvovio.cev.parserhandler.xml.competitions;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.organization.CEVContactItem;
import at.cyvovio.cev.model.organization.CEVOrganizationItem;
import at.cyvovio.cev.model.team.CEVTeamCoachItem;
import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds one team item with players, coaches and contacts, and stores it at document end under the
 * team ID read from the document.
 */
public class CEVTeamDetailsParserHandler extends LaolaXMLParserEventHandler {

	private static final String TEAM_PLAYERS_TAG = "TeamPlayers";
	private static final String TEAM_COACHES_TAG = "TeamCoaches";
	private static final String CONTACTS_TAG = "Contacts";
	private static final String CONTACT_TAG = "Contact";
	private static final String CONTACT_TYPE_TAG = "ContactType";
	private static final String CONTACT_ID_TAG = "ContactID";
	private static final String CONTACT_PREFIX_TAG = "Prefix";
	private static final String PLAYER_TAG = "Player";
	private static final String PLAYER_ID_TAG = "PlayerID";
	private static final String PLAYER_NAME_TAG = "PlayerName";
	private static final String PLAYER_NUMBER_TAG = "PlayerNumber";
	private static final String PLAYER_NATIONALITY_TAG = "Nationality";
	private static final String PLAYER_POSITION_TAG = "PlayerPosition";
	private static final String PLAYER_PICTURE_TAG = "PlayerPicture";
	private static final String COACH_TAG = "Coach";
	private static final String COACH_ID_TAG = "CoachID";
	private static final String COACH_NAME_TAG = "CoachName";
	private static final String COACH_POSITION_TAG = "CoachPosition";
	private static final String COACH_PICTURE_TAG = "CoachPicture";
	
	private static final String TEAM_LOGO_TAG = "TeamLogo";
	private static final String TEAM_PICTURE_TAG = "TeamPicture";
	private static final String TEAM_ID_TAG = "TeamID";
	private static final String TEAM_NAME_TAG = "TeamName";
	private static final String TEAM_NATION_ID_TAG = "NationID";
	
	CEVTeamItem team=null;
	ArrayList<CEVTeamPlayerItem> players=null;
	ArrayList<CEVTeamCoachItem> coaches=null;
	CEVOrganizationItem organizationItem=null;
	CEVTeamPlayerItem currentPlayer=null;
	CEVTeamCoachItem currentCoach=null;
	CEVContactItem currentContact=null;
	
	
	public CEVTeamDetailsParserHandler(Context context, String parameterName, Bundle bundle) {
		super(context, parameterName, bundle);
	}

	@Override
	public void startDoc() {
		team=new CEVTeamItem();
	}

	@Override
	public void endDoc() {
		// Keyed by the last TeamID value parsed anywhere in the document, because the TeamID check
		// in endElement does not depend on nesting.
		CEVParsingObjectData.getInstance().setTeamDetailsItemForTeamID(team.getId(), team);
		
	}

	@Override
	public void startElement(String tag, Map<String, String> attributes) {
		
		// A new list is created each time the section opens, so a repeated section replaces
		// earlier entries instead of adding to them.
		if(tag.equals(TEAM_PLAYERS_TAG)) // there is a teamplayer list in entry
		{
			//  create new empty list
			players=new ArrayList<CEVTeamPlayerItem>();
		}
		
		if(tag.equals(TEAM_COACHES_TAG)) // there is a teamcoach list in entry
		{
			//  create new empty list
			coaches=new ArrayList<CEVTeamCoachItem>();
		}
		
		if(tag.equals(CONTACTS_TAG)) // there are contact informations in entry
		{
			// create new empty organization
			organizationItem=new CEVOrganizationItem();
		}
		
		if(tag.equals(PLAYER_TAG)) // there is a single player entry
		{
			// create new empty Player object
			currentPlayer=new CEVTeamPlayerItem();
		}
		
		if(tag.equals(COACH_TAG)) // there is a single coach entry
		{
			// create new empty Coach object
			currentCoach=new CEVTeamCoachItem();
		}
		
		// A Contact element also appears nested as the contact's value, so the inner opening tag
		// must not replace the item already being filled.
		if(tag.equals(CONTACT_TAG)) // there is a single contact entry
		{
			// create new empty object only is object doesn't exist (if tag is later parsed)
			if(currentContact==null)
				currentContact=new CEVContactItem();
		}
	}

	@Override
	public void endElement(String tag, String value) {
		
		// Team-level tags are matched at any depth, so the last occurrence of each one sets the
		// value.
		if(tag.equals(TEAM_ID_TAG))
		{
			// set the new value invidually
			int number = LaolaConversion.makeSafeIntegerConversion(value);
			team.setId(number);
		}
		
		if(tag.equals(TEAM_NAME_TAG))
		{
			// set the new value invidually
			team.setName(value);
		}
		if(tag.equals(TEAM_NATION_ID_TAG))
		{
			// set the new value invidually
			team.setNationID(value);
		}
		if(tag.equals(TEAM_LOGO_TAG))
		{
			// set the new value invidually
			team.setLogoUrl(value);
		}
		if(tag.equals(TEAM_PICTURE_TAG))
		{
			// set the new value invidually
			team.setPictureUrl(value);
		}
		
		if(currentPlayer!=null){
			if(tag.equals(PLAYER_ID_TAG))
				{
					// set the new value invidually
					int number = LaolaConversion.makeSafeIntegerConversion(value);
					currentPlayer.setId(number);
				}
				
				if(tag.equals(PLAYER_NAME_TAG))
				{
					// set the new value invidually
					currentPlayer.setName(value);
				}
				
				
				if(tag.equals(PLAYER_NATIONALITY_TAG))
				{
					// set the new value invidually
					currentPlayer.setNationality(value);
				}
				
				
				if(tag.equals(PLAYER_NUMBER_TAG))
				{
					// set the new value invidually
					int number = LaolaConversion.makeSafeIntegerConversion(value);
					// A number of zero or less is stored as 1000, for example 0 or -3 becomes
					// 1000. That is larger than any number up to 999.
					if(number<=0)
						number=CEVConsts.DATA_CONSTS.PLAYER_NO_NUMBER;
					currentPlayer.setNumber(number);
				}
				
				
				if(tag.equals(PLAYER_POSITION_TAG))
				{
					// set the new value invidually
					currentPlayer.setPosition(value);
				}
				
				
				if(tag.equals(PLAYER_PICTURE_TAG))
				{
					// set the new value invidually
					currentPlayer.setPictureUrl(value);
				}
				
		}
		
		// Expects Player to appear only inside TeamPlayers, whose opening tag creates the list
		// this entry is added to.
		if(tag.equals(PLAYER_TAG))
		{
			// completed the current player
			
			// save it.
			players.add(currentPlayer);
			
			//clear it because all items are saved in the list!
			currentPlayer=null;
		}
		
		if(currentCoach!=null){
			if(tag.equals(COACH_ID_TAG))
				{
					// set the new value invidually
					int number = LaolaConversion.makeSafeIntegerConversion(value);
					currentCoach.setId(number);
				}
				
				if(tag.equals(COACH_NAME_TAG))
				{
					// set the new value invidually
					currentCoach.setName(value);
				}
					
				if(tag.equals(COACH_POSITION_TAG))
				{
					// set the new value invidually
					currentCoach.setPosition(value);
				}
				
				
				if(tag.equals(COACH_PICTURE_TAG))
				{
					// set the new value invidually
					currentCoach.setPictureUrl(value);
				}
				
		}
		
		if(tag.equals(COACH_TAG))
		{
			// completed the current coach
			
			// save it.
			coaches.add(currentCoach);
			
			//clear it because all items are saved in the list!
			currentCoach=null;
		}
		
		if(tag.equals(TEAM_PLAYERS_TAG))
		{
			// An empty section leaves the team's player list unset rather than setting an empty
			// one.
			if(players!=null && players.size()>0){
				// completed all players
				team.setPlayers(players);
			}
		}

		if(tag.equals(TEAM_COACHES_TAG))
		{
			if(coaches!=null && coaches.size()>0){
				// completed all coaches
				team.setCoaches(coaches);
			}
		}
		if(currentContact!=null){
			// A contact is complete only after ContactType has been read. Before that, a closing
			// Contact tag is the inner value element, and its text becomes the contact value.
			if(currentContact.getContactType()!=null && tag.equals(CONTACT_TAG)){
				// completed current contact
				
				// add it to organization list
				organizationItem.addContact(currentContact);
				
				// reset it
				currentContact=null;
			}
			else{
				if(tag.equals(CONTACT_ID_TAG))
				{
					// set the new value invidually
					int number = LaolaConversion.makeSafeIntegerConversion(value);
					currentContact.setId(number);
				}
				
				if(tag.equals(CONTACT_PREFIX_TAG))
				{
					// set the new value invidually
					currentContact.setPrefix(value);
				}
					
				if(tag.equals(CONTACT_TAG))
				{
					// set the new value invidually
					currentContact.setContact(value);
				}

				if(tag.equals(CONTACT_TYPE_TAG))
				{
					// set the new value invidually
					currentContact.setContactType(value);
				}
				
			}
		}
		
		if(tag.equals(CONTACTS_TAG))
		{
			// The organization is attached only if at least one contact was completed inside the
			// Contacts section.
			if(organizationItem.getContacts()!=null && organizationItem.getContacts().size()>0){
				// completed all contacts
				team.setOrganization(organizationItem);
			}
		}
	}

}
