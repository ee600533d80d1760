package at.cyvovio.lib.config.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import at.cyvovio.lib.config.consts.LaolaConfigConsts;
import at.cyvovio.lib.config.model.LaolaContentPage;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.interfaces.ILaolaRefreshCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fragments of content pages: the page's fragment class, with the content key in its
 * arguments and the page's title as its name.
 */
public class LaolaFragmentBuilder {

    /**
     * @param args copied into the arguments; the content key given here wins over theirs
     * @return null when the key names no page or its fragment class can't be made
     */
    public static LaolaBaseFragment createFragmentFromContentKey(Context context, String contentKey, Bundle args) {
        LaolaContentPage page = LaolaSystemConfigData.getInstance().getContentPageByContentKey(contentKey);
        if (page == null) {
            Log.w(LaolaFragmentBuilder.class.getName(), "no content page for " + contentKey);
            return null;
        }
        LaolaBaseFragment fragment;
        try {
            fragment = (LaolaBaseFragment) Class.forName(page.getFragmentClass()).newInstance();
        } catch (Exception e) {
            Log.e(LaolaFragmentBuilder.class.getName(), "can't create the fragment of " + contentKey, e);
            return null;
        }
        Bundle arguments = new Bundle();
        if (args != null) {
            arguments.putAll(args);
        }
        arguments.putString(LaolaConfigConsts.EXTRAS_KEYS.CONTENT_KEY, contentKey);
        fragment.setArguments(arguments);

        int titleId = context.getResources().getIdentifier(page.getContentTitle(), "string", context.getPackageName());
        fragment.setName(titleId != 0 ? context.getString(titleId) : contentKey);
        return fragment;
    }

    public static ArrayList<LaolaBaseFragment> createFragmentsFromContentKeys(Context context, List<String> contentKeys) {
        return createFragmentsFromContentKeys(context, contentKeys, null, null);
    }

    public static ArrayList<LaolaBaseFragment> createFragmentsFromContentKeys(Context context, List<String> contentKeys, Bundle parentArgs) {
        return createFragmentsFromContentKeys(context, contentKeys, parentArgs, null);
    }

    /**
     * Keys without a page are skipped, so the list may be shorter than the keys; never null.
     */
    public static ArrayList<LaolaBaseFragment> createFragmentsFromContentKeys(Context context, List<String> contentKeys, Bundle parentArgs,
                                                                             ILaolaRefreshCallback refreshCallback) {
        ArrayList<LaolaBaseFragment> fragments = new ArrayList<>();
        if (contentKeys != null) {
            for (String contentKey : contentKeys) {
                LaolaBaseFragment fragment = createFragmentFromContentKey(context, contentKey, parentArgs);
                if (fragment != null) {
                    fragment.setRefreshCallbackListener(refreshCallback);
                    fragments.add(fragment);
                }
            }
        }
        return fragments;
    }
}
