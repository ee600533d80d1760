/*
 * Shows the pictures of one gallery in a grid with its date and title, and opens a full-screen
 * pager when a picture is tapped. The gallery is found by the "ID" argument in the gallery list
 * that the shared parsing singleton already holds, so nothing is fetched here and parsingFinished
 * stays empty. onCreateView finds the gallery, creates the adapter and looks up the views.
 * onViewCreated then wires the grid and fills it, and it relies on that order.
 */
package at.cyvovio.cev.fragments.media;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.media.CEVGalleryGridAdapter;
import at.cyvovio.cev.fragments.base.CEVBaseFragment;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.laola1utils.misc.LaolaDateParser;

import java.util.List;
import java.util.Locale;

/**
 * Fragment holding a grid of gallery pictures
 */
public class CEVGalleryGridFragment extends CEVBaseFragment {

    private GridView gridView = null;
    private TextView date = null;
    private TextView text = null;

    private CEVGalleryGridAdapter adapter = null;
    private int galleryId;
    private CEVGalleryItem galleryItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The layout is attached to the base class's root, and the root, not the inflated layout,
        // is what gets returned.
        View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.fragment_gallery_grid, root, true);
        galleryId = getArguments().getInt("ID");

        List<CEVGalleryItem> items = CEVParsingObjectData.getInstance().getGalleryItems();
        // The scan has no break, so if several galleries share the id the last one wins, and if
        // none matches galleryItem stays null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == galleryId)
                galleryItem = items.get(i);
        }
        adapter = new CEVGalleryGridAdapter(getActivityContext());
        initLayout(view);

        refresh();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnPictureClickListener());
        fillLayout();
    }

    private void initLayout(View view) {
        gridView = (GridView) view.findViewById(R.id.gridView);
        date = (TextView) view.findViewById(R.id.date);
        text = (TextView) view.findViewById(R.id.text);
    }

    private void fillLayout() {
        // With no matching gallery the grid stays empty, but the progress indicator is still
        // hidden.
        if (galleryItem != null) {
            String dateString = LaolaDateParser.getInstance().formatDateAsString(galleryItem.getDate(), LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_POSTINGS.getPattern(), Locale.GERMANY);

            adapter.setData(galleryItem.getPictures());

            date.setText(dateString);
            text.setText(galleryItem.getTitle());
        }
        hideProgress();
    }

    private class OnPictureClickListener implements GridView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The extras' keys match what CEVGalleryPagerFragment reads from its arguments, and
            // Position is the tapped grid cell, which the pager uses as its start page.
            Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
            intent.putExtra("contentKey", "galleryPager");
            intent.putExtra("Title", galleryItem.getTitle());
            intent.putExtra("ID", galleryId);
            intent.putExtra("Position", position);
            startActivity(intent);
        }
    }

    @Override
    public void parsingFinished(String requestUrl, int requestId) {

    }

    /**
     * Re-applies the date, title and pictures after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fillLayout();
    }
}
