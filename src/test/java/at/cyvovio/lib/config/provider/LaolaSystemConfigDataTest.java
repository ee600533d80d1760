/*
 * Loads a minimal JSON config with a single content page and reads that page back through
 * LaolaSystemConfigData.
 */
package at.cyvovio.lib.config.provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.cyvovio.lib.config.model.LaolaContentPage;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LaolaSystemConfigDataTest {

    /** A page without tablet keys gives a tablet its phone keys; one without a layout has none. */
    @Test
    public void aPageWithoutTabletKeysOrLayout() throws Exception {
        LaolaSystemConfigData config = LaolaSystemConfigData.getInstance();
        // loadConfig takes the JSON text itself, and contentPages maps each content key to its
        // page.
        config.loadConfig("{\"contentPages\":{\"news\":{\"fragmentClass\":\"a.News\",\"subContentKeys\":[\"n1\"]}}}");
        LaolaContentPage news = config.getContentPageByContentKey("news");
        // Passing true asks for the tablet list, which falls back to [n1] here.
        assertEquals(Arrays.asList("n1"), news.getSubContentKeys(true));
        assertNull(news.getPageLayout());
    }
}
