package at.cyvovio.lib.config.provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.cyvovio.lib.config.model.LaolaContentPage;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.model.LaolaMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaolaSystemConfigDataTest {

    @Test
    public void readsPagesRequestsAndMenu() throws Exception {
        LaolaSystemConfigData config = LaolaSystemConfigData.getInstance();
        config.loadConfig(("{'globalLayout':{'paddingTop':8,'backgroundResource':'default_bg'},"
                + "'misc':{'versions':'http://x/versions.json'},"
                + "'menu':[{'contentKey':'home','titleKey':'menu_home'},{'contentKey':'live','iconKey':'menu_live','titleKey':'Live'}],"
                + "'parsingInfos':{'phases':{'url':'http://x/soap','handler':'a.B'}},"
                + "'manualRequests':{'todayLive':{'requestKey':'live','extras':{'parsingExtras':{'countLive':'true'}}}},"
                + "'contentPages':{"
                + "'phases':{'fragmentClass':'a.Pager','contentTitle':'phases_title','reloadInterval':30000,'rootPage':true,"
                + "  'subContentKeys':['s1','s2'],'subContentKeysTablet':['t1'],"
                + "  'extras':{'layoutExtras':{'childFragmentClass':'a.Child','centeredTitle':'true'}},"
                + "  'parsingRequests':[{'requestKey':'phases','parsingOrder':1,'headers':{'X-A':'1'},"
                + "     'extras':{'config':{'functionName':'GetPhases'},'bodyParams':{'season':2017,'competitionID':'0'}}},"
                + "   {'requestKey':'news','parsingOrder':0}]},"
                + "'news':{'fragmentClass':'a.News','pageLayout':{'paddingLeft':4},'subContentKeys':['n1']}}}").replace('\'', '"'));

        assertTrue(config.isLoaded());
        assertEquals(8, config.getGlobalLayout().getPaddingTop());
        assertEquals("default_bg", config.getGlobalLayout().getBackgroundResource());
        assertEquals("http://x/versions.json", config.getMiscValueByKey("versions"));
        assertEquals("http://x/soap", config.getParsingInfosForItemKey("phases").getUrl());
        assertEquals("a.B", config.getParsingInfosForItemKey("phases").getHandlerClass());
        assertEquals("true", config.getManualRequest("todayLive").getExtras().get("parsingExtras").get("countLive"));

        List<LaolaMenuItem> menu = config.getMenuItems();
        assertEquals(2, menu.size());
        assertEquals("home", menu.get(0).getContentKey());
        assertEquals("", menu.get(0).getIconKey());
        assertEquals("Live", menu.get(1).getTitleKey());

        LaolaContentPage phases = config.getContentPageByContentKey("phases");
        assertEquals("a.Pager", phases.getFragmentClass());
        assertEquals("phases_title", phases.getContentTitle());
        assertEquals(30000, phases.getReloadInterval());
        assertTrue(phases.isRootPage());
        assertNull(phases.getPageLayout());
        assertEquals(Arrays.asList("s1", "s2"), phases.getSubContentKeys(false));
        assertEquals(Arrays.asList("t1"), phases.getSubContentKeys(true));
        assertEquals("a.Child", phases.getExtras().get("layoutExtras").get("childFragmentClass"));

        LaolaContentParsingRequest request = phases.getParsingRequests().get(0);
        assertEquals("phases", request.getRequestKey());
        assertEquals(1, request.getParsingOrder());
        assertEquals("1", request.getHeaders().get("X-A"));
        assertEquals("GetPhases", request.getExtras().get("config").get("functionName"));
        // JSON order and values as text: the SOAP body is written in this order
        assertEquals(Arrays.asList("season", "competitionID"), new ArrayList<>(request.getExtras().get("bodyParams").keySet()));
        assertEquals("2017", request.getExtras().get("bodyParams").get("season"));
        assertEquals("news", phases.getParsingRequests().get(1).getRequestKey());

        LaolaContentPage news = config.getContentPageByContentKey("news");
        assertEquals(4, news.getPageLayout().getPaddingLeft());
        assertNull(news.getPageLayout().getBackgroundResource());
        assertEquals(Arrays.asList("n1"), news.getSubContentKeys(true));
        assertTrue(news.getParsingRequests().isEmpty());
        assertNull(config.getContentPageByContentKey("unknown"));
    }
}
