/*
 * Turns XML callbacks into a list of news type entries, each with an id and a description, and
 * stores the list in the CEVParsingObjectData singleton when the document ends. startElement opens
 * an entry on a NewsType tag. endElement fills that entry and, on the closing NewsType tag,
 * appends it and clears it.
 */
package at.cyvovio.cev.parserhandler.xml;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.media.CEVNewsTypeItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;

import java.util.ArrayList;
import java.util.Map;

public class CEVNewsTypesParserHandler extends LaolaXMLParserEventHandler
{
	
	private ArrayList<CEVNewsTypeItem> newsTypeItems = null;
	private CEVNewsTypeItem currentNewsTypeItem = null;
	
	private static final String NEWS_TYPE_TAG = "NewsType";
	private static final String NEWS_TYPE_ID_TAG = "NewsTypeID";
	private static final String NEWS_TYPE_DESCRIPTION_TAG = "NewsTypeDescritpion";
	
	public CEVNewsTypesParserHandler(Context context, String xmlContent, Bundle parameterMap)
	{
		super(context, xmlContent, parameterMap);
	}

	@Override
	public void startDoc()
	{
		newsTypeItems = new ArrayList<CEVNewsTypeItem>();
	}
	
	@Override
	public void endDoc()
	{
		CEVParsingObjectData.getInstance().setNewsTypeItems(newsTypeItems);
	}
	
	@Override
	public void startElement(String tag, Map<String, String> attributes)
	{
		if(tag.equals(NEWS_TYPE_TAG))
		{
			currentNewsTypeItem = new CEVNewsTypeItem();
		}
		
	}

	@Override
	public void endElement(String tag, String content)
	{
		// Every branch sits behind this check, so tags outside an open NewsType change nothing.
		// This includes a repeated closing NewsType tag, which therefore cannot add the same entry
		// twice.
		if(currentNewsTypeItem != null)
		{
			if(tag.equals(NEWS_TYPE_ID_TAG))
			{
				int id = LaolaConversion.makeSafeIntegerConversion(content);
				currentNewsTypeItem.setId(id);
			}
			
			if(tag.equals(NEWS_TYPE_DESCRIPTION_TAG))
			{
				currentNewsTypeItem.setDescription(content);
			}
			
			if(tag.equals(NEWS_TYPE_TAG))
			{
				newsTypeItems.add(currentNewsTypeItem);
				currentNewsTypeItem = null;
			}
		}
	}

}
