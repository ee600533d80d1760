/*
 * Gives a web view fragment a default background and, on tablets, pads its base layout left and
 * right so the page sits in a centred column. onCreateView computes the padding once from the
 * display metrics and stores it in tabletPadding. onViewCreated then applies it through
 * setViewPadding, but only on tablets showing a root page. Because the apply step reads the stored
 * value, the two lifecycle calls must run in that order.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.lib.fragments.LaolaWebViewFragment;

public class CEVWebViewFragment extends LaolaWebViewFragment
{
    private int padding = 0;
    private int tabletPadding = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        getWebView().setBackgroundResource(R.drawable.default_bg);

        // Must run before onViewCreated, because setViewPadding only copies tabletPadding and
        // never recomputes it.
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

        // The column is as wide as the screen is tall. On a 2560x1600 landscape screen the padding
        // is (2560 - 1600) / 2 = 480 pixels per side. In portrait the result is negative, but
        // setViewPadding never applies it there.
        int webViewWidth = screenHeight;

        int padding = (screenWidth - webViewWidth) / 2;

        tabletPadding = padding;
    }


    private void setViewPadding()
    {
        // Anything other than a non-null root page in landscape resets the padding to 0.
        if (getContentPage() != null &&
                getActivityContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                getContentPage().isRootPage())
            padding = tabletPadding;
        else
            padding = 0;

        if (getBaseLayout() != null)
            getBaseLayout().setPadding(padding, 0, padding, 0);
    }
}
