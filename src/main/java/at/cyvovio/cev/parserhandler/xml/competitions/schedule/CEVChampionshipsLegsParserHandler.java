/*
 * Parses a championship's legs feed into a list of leg items and stores it in CEVParsingObjectData
 * under a championship id at endDoc. startElement opens a new leg on each Leg tag. endElement
 * copies id, name and dates into that leg and appends it to the list when the Leg tag closes. The
 * championship id comes from the construction bundle, and a ChampionshipID in the document is used
 * only when the bundle gives none.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVChampionshipsLegsParserHandler extends LaolaXMLParserEventHandler{

    private static final String LEG_TAG = "Leg";
    // Leg
    private static final String CHAMPIONSHIPID_TAG = "ChampionshipID";
    private static final String LEGID_TAG = "LegID";
    private static final String LEGNAME_TAG = "LegName";
    private static final String DATEFROM_TAG = "DateFrom";
    private static final String DATETO_TAG = "DateTo";
    
    private ArrayList<CEVLegItem> legItems;
    private CEVLegItem currentLeg;
    /**
     * -1 means no id is known yet; endElement reads a ChampionshipID from the document only while
     * the field still holds -1.
     */
    private int championshipId = -1;
    
    public CEVChampionshipsLegsParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
        // Requires a non-null bundle. The championshipID entry defaults to null when absent, and
        // the result of converting it decides whether the document's id is used later.
        championshipId = LaolaConversion.makeSafeIntegerConversion(b.getString("championshipID", null));
    }

    @Override
    public void startDoc() {
        legItems = new ArrayList<CEVLegItem>();
    }

    @Override
    public void endDoc() {
        CEVParsingObjectData.getInstance().setLegItemsForChampionshipId(championshipId,legItems);
    }

    public void startElement(String name, Map<String, String> attributes) {
        if(name.equals(LEG_TAG)){
            currentLeg = new CEVLegItem();
        }
    }

    public void endElement(String name, String currentChars) {
        // Tested first so the document id fills in only when the id is still -1. Once the id is
        // set, this tag matches no other branch and is ignored.
        if(name.equals(CHAMPIONSHIPID_TAG) && championshipId == -1){
            championshipId = LaolaConversion.makeSafeIntegerConversion(currentChars);
        }else if(name.equals(LEG_TAG)){
            legItems.add(currentLeg);
        }else if(name.equals(LEGID_TAG)){
            // LegID and LegName expect a leg to be open already; unlike the date branches, they
            // have no null check.
            currentLeg.setId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(LEGNAME_TAG)){
            currentLeg.setName(currentChars);
        }else if(name.equals(DATEFROM_TAG)){
            if(currentLeg != null){
                // Dates use the PATTERN_VIDEO input format with the German locale and are skipped
                // when no leg has been opened yet.
                Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
                currentLeg.setDateFrom(date);
            }
        }else if(name.equals(DATETO_TAG)){
            if(currentLeg != null){
                Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
                currentLeg.setDateTo(date);
            }
        }
    }

}
