/*
 * Supplies the wording and the version-file location for an update-available dialog; the dialog
 * logic itself is inherited from the parent helper. Each text override ignores the list of
 * outdated versions and returns a fixed localized string, resolved through the context given to
 * the constructor.
 */
package at.cyvovio.cev.versioning;

import android.content.Context;

import at.cyvovio.cev.R;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.laola1utils.versioning.LaolaUpdateAvailableDialogHelper;
import at.laola1utils.versioning.LaolaVersionObject;

import java.util.List;

public class CEVUpdateAvailableDialogHelper extends LaolaUpdateAvailableDialogHelper
{
    public CEVUpdateAvailableDialogHelper(Context context) {
        super(context);
    }

    @Override
    protected String getPositiveButtonText(List<LaolaVersionObject> versionObjectsNeedsUpdateList) {
        return getContext().getString(R.string.update_now);
    }

    @Override
    protected String getNegativeButtonText(List<LaolaVersionObject> versionObjectsNeedsUpdateList) {
        return getContext().getString(R.string.later);
    }

    @Override
    protected String getTitleText(List<LaolaVersionObject> versionObjectsNeedsUpdateList) {
        return getContext().getString(R.string.update_title);
    }

    @Override
    protected String getMessageText(List<LaolaVersionObject> versionObjectsNeedsUpdateList) {
        return getContext().getString(R.string.new_update_available);
    }

    /**
     * used to load the version url from a custom location.
     * @return - the url of the version json file
     */
    @Override
    protected String getVersionUrl() {
        // The URL comes from the "versions" entry of the singleton system config's misc values, so
        // the result depends on what that config holds when this runs, and the key must match that
        // entry exactly.
        return LaolaSystemConfigData.getInstance().getMiscValueByKey("versions");
    }
}
