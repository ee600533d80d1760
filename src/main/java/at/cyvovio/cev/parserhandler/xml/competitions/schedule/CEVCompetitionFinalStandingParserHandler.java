/*
 * Collects a competition's final standings, one item per TeamCompetitionStanding element, each
 * with team id, name, logo and position. The list is stored in CEVParsingObjectData at endDoc
 * under the competition id, which comes only from the construction bundle. An item opens on the
 * start tag, is filled by endElement while it is open, and is appended and cleared on the closing
 * tag.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVCompetitionFinalStandingItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;

import java.util.ArrayList;
import java.util.Map;

public class CEVCompetitionFinalStandingParserHandler extends LaolaXMLParserEventHandler{
    
    private static final String TEAM_COMPETITION_STANDING_TAG = "TeamCompetitionStanding";
    
    //SingleTagNames TEAM_COMPETITION_STANDING_TAG
    private static final String TEAM_ID_TAG = "TeamID";
    private static final String TEAM_NAME_TAG = "TeamName";
    private static final String TEAM_LOGO_TAG = "TeamLogo";
    private static final String STANDING_POSITION_TAG = "StandingPosition";
    
    private CEVCompetitionFinalStandingItem currentFinalStandingItem;
    private ArrayList<CEVCompetitionFinalStandingItem> finalStandingItems;
    /**
     * Parsed with Integer.parseInt, so the bundle must hold a numeric competitionID string or
     * construction throws NumberFormatException.
     */
    private int competitionID;
    
    public CEVCompetitionFinalStandingParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
        competitionID = Integer.parseInt(b.getString("competitionID"));
    }

    @Override
    public void startDoc() {
        finalStandingItems = new ArrayList<CEVCompetitionFinalStandingItem>();
    }

    @Override
    public void endDoc() {
        CEVParsingObjectData.getInstance().setCompetitionFinalStandingItemForCompetionID(competitionID, finalStandingItems);
    }

    public void startElement(String name, Map<String, String> attributes) {
        if(name.equals(TEAM_COMPETITION_STANDING_TAG)){
            currentFinalStandingItem = new CEVCompetitionFinalStandingItem();
        }
    }

    public void endElement(String name, String currentChars) {
        // Field tags are applied only while a standing is open, so tags with the same names
        // outside a TeamCompetitionStanding are dropped.
        if(currentFinalStandingItem != null){
            if(name.equals(TEAM_ID_TAG)){
                int teamID = LaolaConversion.makeSafeIntegerConversion(currentChars);
                currentFinalStandingItem.setTeamID(teamID);
            }    
            if(name.equals(TEAM_NAME_TAG)){
                currentFinalStandingItem.setTeamName(currentChars);
            }    
            if(name.equals(TEAM_LOGO_TAG)){
                currentFinalStandingItem.setTeamLogo(currentChars);
            }    
            if(name.equals(STANDING_POSITION_TAG)){
                // The position is kept as raw text, not converted to a number.
                currentFinalStandingItem.setStandingPosition(currentChars);
            }
        }
        // Checked outside the null guard. After the item is added it is reset to null, so stray
        // field tags before the next opening tag are ignored.
        if(name.equals(TEAM_COMPETITION_STANDING_TAG)){
            finalStandingItems.add(currentFinalStandingItem);
            currentFinalStandingItem = null;
        }
    }
}
