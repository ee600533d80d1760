/*
 * Reads one competition-format description into a single item and stores it in
 * CEVParsingObjectData at endDoc. The key is the CompetitionID read from the document itself, not
 * from the bundle. Each recognised closing tag copies its text into the matching field, whatever
 * element it is nested in.
 */
package at.cyvovio.cev.parserhandler.xml.competitions.schedule;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.competition.CEVCompetitionFormatItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;

import java.util.Map;

public class CEVCompetitionFormatParserHandler extends LaolaXMLParserEventHandler{
    
    private static final String FORMAT_TAG = "Format";
    
    private static final String COMPETITION_ID_TAG = "CompetitionID";
    private static final String TITLE_TAG = "Title";
    private static final String SUB_TITLE_TAG = "SubTitle";
    private static final String FORMAT_IMAGE_TAG = "FormatImage";
    private static final String FOOTER_TAG = "Footer";
    
    /**
     * Created fresh in startDoc and shared by the whole document, so a tag that appears twice
     * keeps its last value.
     */
    private CEVCompetitionFormatItem formatItem;

    public CEVCompetitionFormatParserHandler(Context context, String url, Bundle b) {
        super(context, url, b);
    }

    @Override
    public void startDoc() {
        formatItem = new CEVCompetitionFormatItem();
    }

    @Override
    public void endDoc() {
        // The key is read back from the item, so it is whatever the last CompetitionID tag set.
        CEVParsingObjectData.getInstance().setCompetitionFormatItemForCompetionID(formatItem.getCompetitionID(), formatItem);
    }

    /**
     * No per-element objects are needed, since there is one item per document.
     */
    public void startElement(String name, Map<String, String> attributes) {
    }

    public void endElement(String name, String currentChars) {
        if(name.equals(COMPETITION_ID_TAG)){
            int competitionID = LaolaConversion.makeSafeIntegerConversion(currentChars);
            formatItem.setCompetitionID(competitionID);
        }
        if(name.equals(TITLE_TAG)){
            formatItem.setTitle(currentChars);
        }
        if(name.equals(SUB_TITLE_TAG)){
            formatItem.setSubTitle(currentChars);
        }
        // The Format tag's own text becomes the format field; the tag is treated as a leaf, not as
        // a container.
        if(name.equals(FORMAT_TAG)){
            formatItem.setFormat(currentChars);
        }
        if(name.equals(FOOTER_TAG)){
            formatItem.setFooter(currentChars);
        }
        if(name.equals(FORMAT_IMAGE_TAG)){
            formatItem.setFormatImage(currentChars);
        }
        
    }
}
