package at.cyvovio.lib.fragments;

import java.util.ArrayList;
import java.util.List;

import at.cyvovio.lib.R;

/**
 * Base of pages that show their sub pages themselves; it only picks the page's sub content keys
 * (tablet or phone list).
 */
public abstract class LaolaMultipleContentBaseFragment extends LaolaBaseFragment {

    private List<String> subContentKeys = new ArrayList<>();

    @Override
    public void initFragmentDetails() {
        super.initFragmentDetails();
        // the resources are there only once attached
        if (getContentPage() != null && getActivityContext() != null) {
            subContentKeys = getContentPage().getSubContentKeys(getActivityContext().getResources().getBoolean(R.bool.configLibIsTablet));
        }
    }

    public List<String> getSubContentKeys() {
        return subContentKeys;
    }
}
