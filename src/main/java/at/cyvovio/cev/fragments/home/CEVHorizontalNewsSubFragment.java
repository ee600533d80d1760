/*
 * Home-screen strip of news items from the shared parsing data. When parsing finishes, it sizes
 * each tile from the screen width and builds a news adapter with the home item layout.
 */
package at.cyvovio.cev.fragments.home;

import android.util.DisplayMetrics;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.adapters.media.CEVNewsListAdapter;
import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

public class CEVHorizontalNewsSubFragment extends CEVBaseHorizontalSubFragment
{

    @Override
    public void parsingFinished(String urlConfigKey, int urlIndex)
    {
        ArrayList<CEVNewsItem> list = CEVParsingObjectData.getInstance().getNewsItems();

        int width, height;
        DisplayMetrics displayMetrics =  getActivityContext().getResources().getDisplayMetrics();
        // Tiles take a fifth of the screen width on tablets and two fifths on phones, with a 16:9
        // height. With integer division, a 1080 px phone gives 1080/5*2 = 432 wide by 432/16*9 =
        // 243 high.
        if (getActivityContext().getResources().getBoolean(R.bool.isTablet))
        {
            width = (displayMetrics.widthPixels) / 5;
            height = width / 16 * 9;
        }
        else
        {
            width = (displayMetrics.widthPixels)/ 5 * 2;
            height = width / 16 * 9;
        }

        CEVNewsListAdapter adapter = new CEVNewsListAdapter(getActivityContext(), R.layout.item_news_home, width, height);
        setAdapter(adapter);
        adapter.setData(list);
        hideProgress();
    }

    @Override
    protected void openMediaList()
    {
        ((CEVMainActivity)getActivityContext()).showNews();
    }
}
