/*
 * Base for the app's fragments that pads the base layout on tablets so root pages sit in a centred
 * column. onCreateView computes tabletPadding from the display size. onViewCreated applies it
 * through setViewPadding on tablets showing a root page. The apply step reads the stored value, so
 * the calculation must come first.
 */
package at.cyvovio.cev.fragments.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.lib.fragments.LaolaBaseFragment;

public abstract class CEVBaseFragment extends LaolaBaseFragment
{
    private int padding = 0;
    private int tabletPadding = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Runs in onCreateView so tabletPadding is already set when onViewCreated calls
        // setViewPadding.
        calculateTabletPadding();

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (getResources().getBoolean(R.bool.isTablet) && getContentPage().isRootPage())
        {
            setViewPadding();
        }
    }


    public void calculateTabletPadding()
    {
        DisplayMetrics displayMetrics = getActivityContext().getResources().getDisplayMetrics();

        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        int webViewWidth = screenHeight;

        // Splits the spare width evenly between both sides, with integer division. A 1920x1200
        // landscape screen gives (1920 - 1200) / 2 = 360 pixels. Portrait gives a negative value,
        // which is only stored.
        int padding = (screenWidth - webViewWidth) / 2;

        tabletPadding = padding;
    }


    private void setViewPadding()
    {
        // Any one failing condition (no page, not landscape, not a root page) gives 0. The stored
        // tablet padding is used only when all three hold.
        if (getContentPage() == null ||
                getActivityContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ||
                !getContentPage().isRootPage())
            padding = 0;
        else
            padding = tabletPadding;

        if (getBaseLayout() != null)
            getBaseLayout().setPadding(padding, 0, padding, 0);
    }
}
