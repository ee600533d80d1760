/*
 * Collects news items from XML element callbacks and publishes them to the shared
 * CEVParsingObjectData singleton at document end. startDoc creates the list; startElement opens a
 * new item on each News tag; endElement copies each leaf tag's text into the open item; and the
 * closing News tag appends the item and clears it. Leaf tags seen while no item is open are
 * ignored, because every field branch checks for a null current item.
 */
package at.cyvovio.cev.parserhandler.xml;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVNewsParserHandler extends LaolaXMLParserEventHandler
{
	private static final String NEWS_TAG = "News";
	private static final String NEWS_ID_TAG = "NewsID";
	private static final String NEWS_HEADLINE_TAG = "NewsHeadLine";
	private static final String NEWS_TEXTSHORT_TAG = "NewsTextShort";
	private static final String NEWS_TEXTLONG_TAG = "NewsText";
	private static final String NEWS_HIGHLIGHT = "NewsHighlight";
	private static final String NEWS_DATE = "NewsDate";
	private static final String NEWS_PIC = "NewsPictureLink";
	private static final String NEWS_THUMB = "NewsPictureSmallLink";
	
	private ArrayList<CEVNewsItem> newsItems;
	/**
	 * Null outside a News element, which is what lets the field branches below skip stray leaf
	 * tags.
	 */
	private CEVNewsItem currentNewsItem;

	public CEVNewsParserHandler(Context context, String xmlContent, Bundle parameterMap) 
	{
		super(context, xmlContent, parameterMap);
	}
	
	@Override
	public void startDoc() 
	{
		newsItems = new ArrayList<CEVNewsItem>();
	}
	
	@Override
	public void endDoc() 
	{
		CEVParsingObjectData.getInstance().setNewsItems(this.newsItems);
	}
	
	@Override
	public void startElement(String tag, Map<String, String> attributes) 
	{
		if(tag.equals(NEWS_TAG))
		{
			currentNewsItem = new CEVNewsItem();
		}
	}
	
	@Override
	public void endElement(String tag, String content) 
	{
		// These are separate ifs rather than else-ifs, but the tag names all differ, so at most
		// one field branch runs per call.
		if(tag.equals(NEWS_ID_TAG) && currentNewsItem != null)
		{			
			int newsId = LaolaConversion.makeSafeIntegerConversion(content);
			currentNewsItem.setId(newsId);
		}
		
		if(tag.equals(NEWS_HEADLINE_TAG) && currentNewsItem != null)
		{
			currentNewsItem.setHeadline(content);
		}
		
		if(tag.equals(NEWS_TEXTSHORT_TAG) && currentNewsItem != null)
		{
			currentNewsItem.setTextShort(content);
		}
		
		if(tag.equals(NEWS_TEXTLONG_TAG) && currentNewsItem != null)
		{
			currentNewsItem.setTextLong(content);
		}
		
		if(tag.equals(NEWS_HIGHLIGHT) && currentNewsItem != null)
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; "1", "yes",
			// empty or missing text all give false.
			boolean highlight = Boolean.parseBoolean(content);
			currentNewsItem.setHighlighted(highlight);
		}
		
		if(tag.equals(NEWS_DATE) && currentNewsItem != null)
		{
			// Parsed with the video date pattern and the German locale, like the gallery dates.
			Date newsDate = LaolaDateParser.getInstance().createDate(content, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			currentNewsItem.setDateTime(newsDate);
		}
		
		if(tag.equals(NEWS_THUMB) && currentNewsItem != null)
		{
			currentNewsItem.setThumb(content);
		}
		
		if(tag.equals(NEWS_PIC) && currentNewsItem != null)
		{
			currentNewsItem.setPic(content);
		}
		
		// Clearing the item after adding it keeps later leaf tags from overwriting a news entry
		// that is already in the list.
		if(tag.equals(NEWS_TAG))
		{
			newsItems.add(currentNewsItem);
			currentNewsItem = null;
		}
		
	}

}
