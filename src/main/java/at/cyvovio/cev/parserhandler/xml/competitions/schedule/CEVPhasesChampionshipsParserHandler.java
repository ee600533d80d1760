/*
 * Parses a document listing championships for one phase into CEVChampionshipItem objects, stored
 * in the CEVParsingObjectData singleton at endDoc. The phase id comes first from the "phaseID"
 * setting; a PhaseID element is used only while phaseId is still -1. Only the Championship opening
 * tag creates an item, and its id, name, status and dates are filled as child tags close. The list
 * is written through the same setter, keyed by phase id, that the matches overview handler uses.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVPhasesChampionshipsParserHandler extends LaolaXMLParserEventHandler 
{
	// xml tags we want to read
	private static final String PHASEID_TAG = "PhaseID";
	private static final String CHAMPIONSHIP_TAG = "Championship";
	private static final String CHAMPIONSHIPID_TAG = "ChampionshipID";
	private static final String CHAMPIONSHIPNAME_TAG = "ChampionshipName";
	private static final String CHAMPIONSHIP_STATUS_TAG = "ChampionshipStatus";
	private static final String CHAMPIONSHIP_STATUS_ID_TAG = "ChampionshipStatusID";
	private static final String DATEFROM_TAG = "DateFrom";
	private static final String DATETO_TAG = "DateTo";
	
	/**
	 * -1 marks an unknown phase; it is normally replaced in the constructor from the settings
	 * bundle.
	 */
	private int phaseId = -1;
	
	private ArrayList<CEVChampionshipItem> championshipItems;
	private CEVChampionshipItem currentChampionship;
	
	public CEVPhasesChampionshipsParserHandler(Context pContext, String pFilePath, Bundle pSettings) 
	{
		super(pContext, pFilePath, pSettings);
		
		// pSettings must not be null here. A missing "phaseID" entry passes null to the
		// conversion, and the PhaseID element is then consulted only if the result is -1.
		this.phaseId = LaolaConversion.makeSafeIntegerConversion(pSettings.getString("phaseID", null));
	}

	@Override
    public void startDoc() 
	{
		// initialize list
		championshipItems = new ArrayList<CEVChampionshipItem>();
	}
	
    public void endDoc() 
    {
    	// write the data back into our global data model
    	CEVParsingObjectData.getInstance().setChampionshipItemsForMatchesForPhaseId(phaseId, championshipItems);
    }
    
    @Override
    public void startElement(String pName, Map<String, String> pAttributes) 
    {
    	// new meta item (selection)
    	if(pName.equals(CHAMPIONSHIP_TAG))
    	{
    		// Each Championship opening starts a new item; the previous one was already appended
    		// when its closing tag was read.
    		currentChampionship = new CEVChampionshipItem();
    	}
    }
    
    
    @Override
    public void endElement(String pName, String pValue) 
    {
    	if(pName.equals(PHASEID_TAG))
    	{
    		if(phaseId == -1)
    		{
    			// The document's PhaseID is only a fallback when the setting gave -1.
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
    		currentChampionship.setId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(CHAMPIONSHIPNAME_TAG))
    	{	
    		currentChampionship.setName(pValue);
    	}
    	else if(pName.equals(CHAMPIONSHIP_STATUS_TAG))
    	{
    		// Both the status text and its numeric id are kept on the item.
    		currentChampionship.setStatusString(pValue);
    	}
    	else if(pName.equals(CHAMPIONSHIP_STATUS_ID_TAG))
    	{
    		currentChampionship.setStatusId(LaolaConversion.makeSafeIntegerConversion(pValue));
    	}
    	else if(pName.equals(DATEFROM_TAG) && currentChampionship != null)
    	{
    		// The null check skips dates that close before any Championship has opened. A date
    		// between two championships still lands on the last closed one, because
    		// currentChampionship is not cleared on close.
    		Date parsedDate = LaolaDateParser.getInstance().createDate(pValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
    		currentChampionship.setDateFrom(parsedDate);
    	}
    	else if(pName.equals(DATETO_TAG) && currentChampionship != null)
    	{
    		Date parsedDate = LaolaDateParser.getInstance().createDate(pValue, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
    		currentChampionship.setDateTo(parsedDate);
    	}
    }
}
