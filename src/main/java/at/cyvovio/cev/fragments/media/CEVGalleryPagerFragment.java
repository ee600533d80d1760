/*
 * Shows one gallery's pictures full screen in a swipeable pager, with the page number in the
 * toolbar and sharing from the menu or a long press. onCreate reads the title, gallery id and
 * start position from the arguments, finds the gallery in the shared parsing singleton's list and
 * prepares the adapter. onViewCreated attaches the adapter and fills the layout. The ViewPager's
 * current page index drives both the toolbar counter and the choice of picture to share.
 */
package at.cyvovio.cev.fragments.media;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.media.CEVGalleryPagerAdapter;
import at.cyvovio.cev.fragments.base.CEVBaseFragment;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVUtils;

import java.util.List;

/**
 * @see CEVGalleryGridFragment
 * <p/>
 * A dedicated fragment for displaying a gallery fullscreen
 */
public class CEVGalleryPagerFragment extends CEVBaseFragment implements View.OnLongClickListener {

    private ViewPager viewPager = null;
    private TextView title = null;

    private CEVGalleryPagerAdapter adapter = null;
    private CEVGalleryItem galleryItem = null;

    private String titleString;
    private int position;
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On phones the orientation request is cleared so the full-screen pictures can rotate with
        // the device, while tablets keep whatever the activity set.
        if (!getActivityContext().getResources().getBoolean(R.bool.isTablet))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setHasOptionsMenu(true);

        titleString = getArguments().getString("Title");
        id = getArguments().getInt("ID");
        position = getArguments().getInt("Position");

        List<CEVGalleryItem> items = CEVParsingObjectData.getInstance().getGalleryItems();
        // The lookup works as in the grid: the last gallery with a matching id wins, and with no
        // match galleryItem stays null, so fillLayout does nothing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id)
                galleryItem = items.get(i);
        }
        adapter = new CEVGalleryPagerAdapter(getActivityContext());
        // A long press on any page goes to onLongClick, which shares the picture being shown.
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_gallery_pager, null);
        initLayout(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new OnGalleryPageChangeListener());
        fillLayout();
    }

    private void initLayout(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        title = (TextView) view.findViewById(R.id.title);
    }

    private void fillLayout() {
        if (galleryItem != null) {
            // The pictures are set before the page is selected, so the start position refers to a
            // page that exists.
            adapter.setData(galleryItem.getPictures());

            viewPager.setCurrentItem(position);

            title.setText(titleString);
            // Pages count from zero, so start position 2 in a gallery of 10 pictures shows "3 /
            // 10".
            setToolbarTitle(((position + 1) + " / " + adapter.getCount()));
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void share() {
        // The shared picture is the one on the pager's current page, not the one at the start
        // position.
        int currectPosition = viewPager.getCurrentItem();
        String imageUrl = galleryItem.getPictures().get(currectPosition).getUrlBig();
        String description = galleryItem.getPictures().get(currectPosition).getDescription();
        CEVUtils.shareImageUrlWithDownload(getActivityContext(), imageUrl, description);
    }

    private class OnGalleryPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the counter in step with swiping; the parameter here hides the start-position
            // field of the same name.
            setToolbarTitle((position + 1) + " / " + adapter.getCount());
        }
    }

    @Override
    public void parsingFinished(String requestUrl, int requestId) {

    }

    /**
     * Returning true consumes the long press after sharing.
     */
    @Override
    public boolean onLongClick(View v) {
        share();
        return true;
    }
}
