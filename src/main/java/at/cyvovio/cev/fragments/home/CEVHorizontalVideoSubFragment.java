/*
 * Home-screen strip of video items from the shared parsing data, sized the same way as the news
 * strip. When parsing finishes, it builds a video adapter with the computed tile size and this
 * fragment as click listener. A tapped video starts the video activity through the activity
 * helper, and the "more" link opens the full videos screen.
 */
package at.cyvovio.cev.fragments.home;

import android.util.DisplayMetrics;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.adapters.media.CEVVideoListAdapter;
import at.cyvovio.cev.adapters.viewholders.media.CEVVideoViewHolder;
import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVActivityHelper;
import at.cyvovio.l1videolibrary.utils.L1VideoConsts;

import java.util.ArrayList;

public class CEVHorizontalVideoSubFragment extends CEVBaseHorizontalSubFragment implements L1VideoConsts.EXTRAS_KEYS, CEVVideoViewHolder.ICEVVideoViewHolderClicks
{

    @Override
    public void parsingFinished(String urlConfigKey, int urlIndex)
    {
        ArrayList<CEVVideoItem> list = CEVParsingObjectData.getInstance().getVideoItems();

        int width, height;
        DisplayMetrics displayMetrics =  getActivityContext().getResources().getDisplayMetrics();
        // On a tablet, tiles take a fifth of the width: a 1600 px screen gives 320 wide by
        // 320/16*9 = 180 high. Phones use two fifths of the width.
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

        CEVVideoListAdapter adapter = new CEVVideoListAdapter(getActivityContext(), width, height, true, this);
        setAdapter(adapter);
        adapter.setData(list);
        hideProgress();
    }

    @Override
    protected void openMediaList()
    {
        ((CEVMainActivity)getActivityContext()).showVideos();
    }

    @Override
    public void onVideoItemClicked(CEVVideoItem videoItem)
    {
        CEVActivityHelper.startVideoActivity(getContext(), videoItem);
    }
}
