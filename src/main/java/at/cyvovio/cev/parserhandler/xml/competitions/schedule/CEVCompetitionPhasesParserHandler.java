/*
 * Parses a competition's phases into a list of phase items and stores it in CEVParsingObjectData
 * at endDoc under the competition id. startElement opens a phase on each Phase tag. endElement
 * fills in its id, name and dates and appends it when the tag closes. The competition id comes
 * from the bundle, and the document's CompetitionID serves as a fallback.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVCompetitionPhasesParserHandler extends LaolaXMLParserEventHandler{

    private static final String PHASE_TAG = "Phase";
    // Phase
    private static final String COMPETITIONID_TAG = "CompetitionID";
    private static final String PHASEID_TAG = "PhaseID";
    private static final String PHASENAME_TAG = "PhaseName";
    private static final String DATEFROM_TAG = "DateFrom";
    private static final String DATETO_TAG = "DateTo";
    
    private ArrayList<CEVPhaseItem> phaseItems;
    private CEVPhaseItem currentPhase;
    /**
     * -1 marks the id as unknown; only then does endElement take a CompetitionID from the
     * document.
     */
    private int competitionId = -1;
    
    public CEVCompetitionPhasesParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
        // Needs a non-null bundle; a missing competitionID entry passes null to the conversion.
        competitionId = LaolaConversion.makeSafeIntegerConversion( b.getString( "competitionID" ) );
    }

    @Override
    public void startDoc() {
        phaseItems = new ArrayList<CEVPhaseItem>();
    }

    @Override
    public void endDoc() {
        CEVParsingObjectData.getInstance().setPhaseItemsForCompetitionId(competitionId,phaseItems);
    }

    public void startElement(String name, Map<String, String> attributes) {
        if(name.equals(PHASE_TAG)){
            currentPhase = new CEVPhaseItem();
        }
    }

    public void endElement(String name, String currentChars) {
        // Tested first so a fallback id is taken only while the id is -1. Otherwise the tag
        // matches no branch and is dropped.
        if(name.equals(COMPETITIONID_TAG) && competitionId == -1){
            competitionId = LaolaConversion.makeSafeIntegerConversion(currentChars);
        }else if(name.equals(PHASE_TAG)){
            phaseItems.add(currentPhase);
        }else if(name.equals(PHASEID_TAG)){
            // PhaseID and PhaseName need a phase opened before them; only the date branches check
            // for null.
            currentPhase.setId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(PHASENAME_TAG)){
            currentPhase.setName(currentChars);
        }else if(name.equals(DATEFROM_TAG)){
            if(currentPhase != null){
                // Same date handling as the other schedule handlers here: PATTERN_VIDEO input with
                // the German locale.
                Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
                currentPhase.setDateFrom(date);
            }
        }else if(name.equals(DATETO_TAG)){
            if(currentPhase != null){
                Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
                currentPhase.setDateTo(date);
            }
        }
    }

}
