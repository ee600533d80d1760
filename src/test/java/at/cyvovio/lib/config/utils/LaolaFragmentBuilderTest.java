/*
 * Builds a multi-content parent page from a JSON config and checks the sub fragments it gets: an
 * unknown key dropped, config order kept, parent arguments passed down, titles taken from string
 * resources with the key as fallback, and a refresh callback wired in. Robolectric sets up a real
 * FragmentActivity, so the fragments are actually added and run their lifecycle.
 */
package at.cyvovio.lib.config.utils;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import at.cyvovio.lib.R;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.fragments.LaolaMultiContentSwipeRefreshFragment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaolaFragmentBuilderTest {

    /**
     * A minimal concrete LaolaBaseFragment, so the config can name a class that does nothing when
     * parsing finishes.
     */
    public static class PlainFragment extends LaolaBaseFragment {
        @Override
        public void parsingFinished(String requestKey, int parsingOrder) {
        }
    }

    @Test
    public void buildsAPageWithItsSubPages() throws Exception {
        String plain = PlainFragment.class.getName();
        // Single quotes keep the Java text readable and are turned into JSON double quotes before
        // loading; unknown has no page entry.
        LaolaSystemConfigData.getInstance().loadConfig(("{'contentPages':{"
                + "'parent':{'fragmentClass':'" + LaolaMultiContentSwipeRefreshFragment.class.getName() + "','subContentKeys':['childA','unknown','childB']},"
                + "'childA':{'fragmentClass':'" + plain + "','contentTitle':'app_name'},"
                + "'childB':{'fragmentClass':'" + plain + "','contentTitle':'no_such_string'}}}").replace('\'', '"'));
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("contentKey", "parent");
        // matchID is an argument besides contentKey, used to check that the parent's arguments
        // reach its children.
        args.putInt("matchID", 7);

        LaolaBaseFragment parent = LaolaFragmentBuilder.createFragmentFromContentKey(activity, "parent", args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        // commitNow adds the parent at once, and idling the main looper runs work it posted before
        // the children are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<LaolaBaseFragment> children = ((LaolaMultiContentSwipeRefreshFragment) parent).getSubFragments();
        // Three sub keys minus the unknown one leave two children, in config order.
        assertEquals(2, children.size());
        assertEquals("childA", children.get(0).getArguments().getString("contentKey"));
        assertEquals("childB", children.get(1).getContentKey());
        assertEquals(7, children.get(1).getArguments().getInt("matchID"));
        // The string app_name exists, so childA is named by it; no_such_string does not exist, so
        // childB falls back to its content key.
        assertEquals(activity.getString(R.string.app_name), children.get(0).getName());
        assertEquals("childB", children.get(1).getName());
        assertTrue(children.get(0).isAdded() && children.get(1).isAdded());

        // the 4-arg form hands the refresh callback to each fragment
        final int[] refreshes = {0};
        // null arguments and a refresh lambda; the one-element array lets the lambda change a
        // count that a captured local int could not.
        LaolaBaseFragment child = LaolaFragmentBuilder.createFragmentsFromContentKeys(activity, Arrays.asList("childA"), null, () -> refreshes[0]++).get(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        child.refresh();
        // One refresh() call on the added fragment should reach the callback exactly once.
        assertEquals(1, refreshes[0]);
    }
}
