/*
 * Builds a list of galleries, each with its pictures, from XML element callbacks, and hands that
 * list to the shared CEVParsingObjectData singleton when the document ends. startDoc creates the
 * list, so it must run before any element callback. startElement opens a new gallery or picture
 * object. endElement fills the open object from each leaf tag's text, and on a closing
 * GalleryPicture or Gallery tag it attaches the picture to its gallery or the gallery to the list.
 * Only one gallery and one picture are open at a time, so pictures are expected to be nested
 * inside their gallery.
 */
package at.cyvovio.cev.parserhandler.xml;

import android.content.Context;
import android.os.Bundle;

import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.model.media.gallery.CEVGalleryPictureItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;
import at.laola1utils.misc.LaolaConversion;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CEVGalleriesParserHandler extends LaolaXMLParserEventHandler
{
	
	private static final String GALLERY_TAG = "Gallery";
	private static final String GALLERYID_TAG = "GalleryID";
	private static final String GALLERYTITLE_TAG = "GalleryTitle";
	private static final String GALLERYDATE_TAG = "GalleryDate";
	private static final String GALLERYMAINPICTURE_TAG = "GalleryMainPicture";
	private static final String GALLERYPICTURES_TAG = "GalleryPictures";
	private static final String GALLERYPICTURE_TAG = "GalleryPicture";
	private static final String PICTUREID_TAG = "PictureID";
	private static final String PICTUREDESCRIPTION_TAG = "PictureDescription";
	private static final String SMALLPICTURE_TAG = "SmallPicture";
	private static final String BIGPICTURE_TAG = "BigPicture";
	
	/**
	 * Filled between startDoc and endDoc; this same list instance is what endDoc passes to the
	 * singleton.
	 */
	private ArrayList<CEVGalleryItem> galleryItems;
	/**
	 * The most recently opened gallery; gallery-level tags and closing picture tags write into it
	 * until the next Gallery start tag replaces it.
	 */
	private CEVGalleryItem currentGallery;
	/**
	 * The most recently opened picture; the picture leaf tags fill it until its closing tag
	 * attaches it to the current gallery.
	 */
	private CEVGalleryPictureItem currentPicture;

	public CEVGalleriesParserHandler(Context context, String xmlContent, Bundle parameterMap) 
	{
		super(context, xmlContent, parameterMap);
	}
	
	@Override
	public void startDoc() 
	{
		galleryItems = new ArrayList<CEVGalleryItem>();
	}
	
	@Override
	public void endDoc() 
	{
		CEVParsingObjectData.getInstance().setGalleryItems(this.galleryItems);
	}
	
	@Override
	public void startElement(String tag, Map<String, String> attributes) 
	{
		if(tag.equals(GALLERY_TAG))
		{
			currentGallery = new CEVGalleryItem();
		}
		else if(tag.equals(GALLERYPICTURE_TAG))
		{
			currentPicture = new CEVGalleryPictureItem();
		}
	}
	
	@Override
	public void endElement(String tag, String content) 
	{
		if(tag.equals(GALLERYID_TAG))
		{			
			// The gallery id comes from the element text, not from an attribute, and is converted
			// to an int here.
			int safeInteger = LaolaConversion.makeSafeIntegerConversion(content);
			currentGallery.setId(safeInteger);
		}
		else if(tag.equals(GALLERYTITLE_TAG))
		{
			currentGallery.setTitle(content);
		}
		else if(tag.equals(GALLERYDATE_TAG))
		{
			// The date text is parsed with the video date pattern and the German locale, the same
			// settings the news handler uses for NewsDate.
			Date galleryDate = LaolaDateParser.getInstance().createDate(content, LaolaDateParser.LaolaInputDateFormat.PATTERN_VIDEO, Locale.GERMANY);
			currentGallery.setDate(galleryDate);
		}
		else if(tag.equals(GALLERYMAINPICTURE_TAG))
		{
			currentGallery.setMainPictureUrl(content);
		}
		else if(tag.equals(PICTUREID_TAG))
		{			
			int safeInteger = LaolaConversion.makeSafeIntegerConversion(content);
			currentPicture.setId(safeInteger);
		}
		else if(tag.equals(PICTUREDESCRIPTION_TAG))
		{
			currentPicture.setDescription(content);
		}
		else if(tag.equals(SMALLPICTURE_TAG))
		{
			currentPicture.setUrlThumbnail(content);
		}
		else if(tag.equals(BIGPICTURE_TAG))
		{
			currentPicture.setUrlBig(content);
		}		
		else if(tag.equals(GALLERYPICTURE_TAG))
		{
			// A picture joins its gallery only when its closing tag is seen, after its id,
			// description and both URLs have been set.
			currentGallery.addPicture(currentPicture);
		}
		else if(tag.equals(GALLERY_TAG))
		{
			// The gallery is appended only on its closing tag, so a gallery whose closing tag
			// never arrives is left out of the published list.
			galleryItems.add(currentGallery);
		}
	}

}
