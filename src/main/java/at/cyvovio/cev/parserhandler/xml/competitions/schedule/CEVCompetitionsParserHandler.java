/*
 * Parses a list of competitions, each with id, name, gender, dates and logo URL, and stores the
 * list in CEVParsingObjectData at endDoc. Unlike the other schedule handlers here, it keys the
 * result by getUrl(), so lists from different feed URLs are stored under separate keys and nothing
 * is read from the bundle. A competition opens on its start tag, is filled by endElement, and is
 * appended on its closing tag.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVCompetitionsParserHandler extends LaolaXMLParserEventHandler{

    private static final String COMPETITION_TAG = "Competition";
    // Competition
    private static final String COMPETITIONID_TAG = "CompetitionID";
    private static final String COMPETITIONNAME_TAG = "CompetitionName";
    private static final String GENDER_TAG = "Gender";
    private static final String DATEFROM_TAG = "DateFrom";
    private static final String DATETO_TAG = "DateTo";
    private static final String LOGO_TAG = "Logo";
    
    private ArrayList<CEVCompetitionItem> competitionItems;
    /**
     * Set on each Competition opening tag. Every field branch writes to it without a null check,
     * so field tags must sit inside a Competition.
     */
    private CEVCompetitionItem currentCompetition;

    public CEVCompetitionsParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
    }

    @Override
    public void startDoc() {
        competitionItems = new ArrayList<CEVCompetitionItem>();
    }

    @Override
    public void endDoc() {
        CEVParsingObjectData.getInstance().setCompetitionItemsForUrl(getUrl(), competitionItems);
    }

    public void startElement(String name, Map<String, String> attributes) {
        if(name.equals(COMPETITION_TAG)){
            currentCompetition = new CEVCompetitionItem();
        }
    }

    public void endElement(String name, String currentChars) {
        if(name.equals(COMPETITION_TAG)){
            // Added when the tag closes, after all of its field tags have been applied.
            competitionItems.add(currentCompetition);
        }else if(name.equals(COMPETITIONID_TAG)){
            currentCompetition.setId(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(COMPETITIONNAME_TAG)){
            currentCompetition.setName(currentChars);
        }else if(name.equals(GENDER_TAG)){
            // Gender is stored as an int code converted from the element text.
            currentCompetition.setGender(LaolaConversion.makeSafeIntegerConversion(currentChars));
        }else if(name.equals(DATEFROM_TAG)){
            // Dates use PATTERN_VIDEO with the German locale. Unlike the other handlers, there is
            // no guard for a date outside a Competition.
            Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
            currentCompetition.setDateFrom(date);
        }else if(name.equals(DATETO_TAG)){
            Date date = LaolaDateParser.getInstance().createDate( currentChars, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY );
            currentCompetition.setDateTo(date);
        }else if(name.equals(LOGO_TAG)){
            // The logo is kept as the raw URL text.
            currentCompetition.setLogoUrl(currentChars);
        }
    }

}
