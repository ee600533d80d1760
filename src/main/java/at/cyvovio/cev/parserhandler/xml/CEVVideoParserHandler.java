/*
 * Parses a video feed into a list of video items and publishes it to the CEVParsingObjectData
 * singleton once the document ends. Each metadata element such as SPORT, LIGA or TEAMA is read
 * twice: startElement takes its numeric id from the lowercase id attribute, and endElement takes
 * its display text from the element content. As a result, one item ends up with both an id and a
 * name for each category. The video id itself comes from the uppercase ID attribute of the VIDEO
 * start tag. startDoc must run first, because it creates the list that the closing VIDEO tag
 * appends to.
 */
package at.cyvovio.cev.parserhandler.xml;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVVideoParserHandler extends LaolaXMLParserEventHandler
{
	
	/**
	 * Tag names are matched with case-sensitive equals, so the feed must spell them in uppercase
	 * exactly as written here.
	 */
	private static final String VIDEO_TAG = "VIDEO";
	/**
	 * The VIDEO element carries its id under uppercase ID, while the nested metadata elements use
	 * the lowercase id below.
	 */
	private static final String VIDEOID_ATTR = "ID";
	private static final String TITLE_TAG = "TITLE";
	private static final String DESCRIPTION_TAG = "DESCRIPTION";
	private static final String SPORT_TAG = "SPORT";
	private static final String ID_ATTR = "id";
	private static final String LIGA_TAG = "LIGA";
	private static final String TEAMA_TAG = "TEAMA";
	private static final String TEAMB_TAG = "TEAMB";
	private static final String SEASON_TAG = "SAISON";
	private static final String POOL_TAG = "POOL";
	private static final String ROUND_TAG = "ROUND";
	private static final String COURT_TAG = "COURT";
	private static final String MEDIATYPE_TAG = "MEDIATYPE";
	private static final String COMPETITION_TAG = "COMPETITION";
	private static final String COMMERCIAL_TAG = "COMMERCIAL";
	private static final String PUBLISHTIME_TAG = "PUBLISH_TIME";
	private static final String TVLINK_TAG = "TVLINK";
	private static final String IMAGE_TAG = "IMAGE_169";
	
	private ArrayList<CEVVideoItem> videoItems;
	private CEVVideoItem currentItem;
	
	public CEVVideoParserHandler(Context context, String xmlContent, Bundle parameterMap)
	{
		super(context, xmlContent, parameterMap);
		
		// Both stay null until startDoc creates the list and the first VIDEO start tag creates an
		// item.
		this.videoItems = null;
		this.currentItem = null;
	}

	@Override
	public void startDoc()
	{
		this.videoItems = new ArrayList<CEVVideoItem>();
	}
	
	@Override
	public void endDoc()
	{
		CEVParsingObjectData.getInstance().setVideoItems(this.videoItems);
	}
	
	@Override
	public void startElement(String tag, Map<String, String> attributes)
	{
		if(tag.equals(VIDEO_TAG))
		{
			this.currentItem = new CEVVideoItem();
			// The id is taken from the start tag's attributes; the VIDEO element's own text
			// content is never used.
			this.currentItem.setId(LaolaConversion.makeSafeIntegerConversion(attributes.get(VIDEOID_ATTR)));
		}
		else if(tag.equals(SPORT_TAG))
		{
			// For each metadata element, only the id attribute is read here; its text arrives
			// later in endElement for the same tag.
			this.currentItem.setSportId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(LIGA_TAG))
		{
			this.currentItem.setLeagueId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(TEAMA_TAG))
		{
			this.currentItem.setTeamAId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(TEAMB_TAG))
		{
			this.currentItem.setTeamBId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(SEASON_TAG))
		{
			this.currentItem.setSeasonId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(POOL_TAG))
		{
			this.currentItem.setPoolId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(ROUND_TAG))
		{
			this.currentItem.setRoundId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(COURT_TAG))
		{
			this.currentItem.setCourtId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(MEDIATYPE_TAG))
		{
			this.currentItem.setMediaTypeId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
		else if(tag.equals(COMPETITION_TAG))
		{
			this.currentItem.setCompetitionId(LaolaConversion.makeSafeIntegerConversion(attributes.get(ID_ATTR)));
		}
	}
	
	@Override
	public void endElement(String tag, String content)
	{
		if(tag.equals(VIDEO_TAG))
		{
			// The item is appended on the closing tag, after all nested elements have filled it.
			// currentItem is not reset here, so it keeps pointing at this item until the next
			// VIDEO start tag.
			this.videoItems.add(this.currentItem);
		}
		else if(tag.equals(TITLE_TAG))
		{
			this.currentItem.setTitle(content);
		}
		else if(tag.equals(DESCRIPTION_TAG))
		{
			this.currentItem.setDescription(content);
		}
		else if(tag.equals(SPORT_TAG))
		{
			this.currentItem.setSport(content);
		}
		else if(tag.equals(LIGA_TAG))
		{
			this.currentItem.setLeague(content);
		}
		else if(tag.equals(TEAMA_TAG))
		{
			this.currentItem.setTeamA(content);
		}
		else if(tag.equals(TEAMB_TAG))
		{
			this.currentItem.setTeamB(content);
		}
		else if(tag.equals(SEASON_TAG))
		{
			this.currentItem.setSeason(content);
		}
		else if(tag.equals(POOL_TAG))
		{
			this.currentItem.setPool(content);
		}
		else if(tag.equals(ROUND_TAG))
		{
			this.currentItem.setRound(content);
		}
		else if(tag.equals(COURT_TAG))
		{
			this.currentItem.setCourt(content);
		}
		else if(tag.equals(MEDIATYPE_TAG))
		{
			this.currentItem.setMediaType(content);
		}
		else if(tag.equals(COMPETITION_TAG))
		{
			this.currentItem.setCompetition(content);
		}
		else if(tag.equals(COMMERCIAL_TAG))
		{
			// The commercial value is kept as raw text, not converted to a boolean or a number.
			this.currentItem.setCommercial(content);
		}
		else if(tag.equals(PUBLISHTIME_TAG))
		{
			// Publish time uses the postings date pattern, not the video pattern used for news and
			// gallery dates, together with the German locale.
			Date freshDate = LaolaDateParser.getInstance().createDate(content, LaolaDateParser.LaolaInputDateFormat.PATTERN_POSTINGS, Locale.GERMANY);
			this.currentItem.setPublishTime(freshDate);
		}
		else if(tag.equals(TVLINK_TAG))
		{
			this.currentItem.setTvLink(content);
		}
		else if(tag.equals(IMAGE_TAG))
		{
			this.currentItem.setImageUrl(content);
		}
	}

}
