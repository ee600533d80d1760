/*
 * Shows one team's picture, contacts, players and coaches in a single scroll view, filled in once
 * the base class's SOAP request has been parsed. onCreate reads teamID, onCreateView pads the root
 * on tablets and inflates the content, and onViewCreated attaches the adapters and calls refresh.
 * addAdditionalSoapData adds teamID to the request, and parsingFinished reads the parsed team from
 * CEVParsingObjectData for fillLayout. viewWidth is set in onCreateView and reused by fillLayout
 * to size the tablet picture. Tapping a contact opens mail, the dialer or a web page, and tapping
 * a player opens the player details screen.
 */
package at.cyvovio.cev.fragments.data;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.data.CEVTeamDetailsCoachesAdapter;
import at.cyvovio.cev.adapters.data.CEVTeamDetailsContactsAdapter;
import at.cyvovio.cev.adapters.data.CEVTeamDetailsPlayersAdapter;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;
import at.cyvovio.cev.model.organization.CEVContactItem;
import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.laola1utils.misc.LaolaUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fragment for displaying the details of a team with its contacts, players and coaches
 */
public class CEVTeamDetailsFragment extends CEVBaseSoapRequestFragment {

    /**
     * Total horizontal padding on tablets, and so the part of the screen width outside the content
     * column; it stays 0 on phones, where fillLayout does not read it.
     */
    private int viewWidth;

    private ScrollView scrollView = null;
    private ImageView teamPicture = null;

    private ListView contactsListView = null;
    private ListView coachesListView = null;
    private ListView playersListView = null;

    private CEVTeamDetailsContactsAdapter contactsAdapter = null;
    private CEVTeamDetailsPlayersAdapter playersAdapter = null;
    private CEVTeamDetailsCoachesAdapter coachesAdapter = null;

    private int teamID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 when the key is absent, so a missing argument requests team 0
        // rather than failing here.
        teamID = getArguments().getInt("teamID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        //inflate the view
        View inflatedView = super.onCreateView(inflater, container, savedInstanceState);

        if(getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
            //center the content on tablets by padding both sides
            DisplayMetrics metrics = getActivityContext().getResources().getDisplayMetrics();
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            // In landscape this leaves a content column as wide as the screen is high; in
            // portrait nothing is left over.
            viewWidth = Math.max(0, widthPixels - heightPixels);

            int paddingSizeEachSide = viewWidth / 2;
            inflatedView.setPadding(paddingSizeEachSide, 0, paddingSizeEachSide, 0);
        }

        // Added below to the base view, which must be a RelativeLayout or the cast throws.
        View createdView = inflater.inflate(R.layout.fragment_team_details, null);
        initLayout(createdView);
        ( (RelativeLayout) inflatedView).addView(createdView);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters were created in initLayout during onCreateView, so they exist by now;
        // refresh runs last so parsed data arrives after the lists have their adapters.
        contactsListView.setAdapter(contactsAdapter);
        playersListView.setAdapter(playersAdapter);
        coachesListView.setAdapter(coachesAdapter);
        contactsListView.setOnItemClickListener(new OnContactClickListener());

        refresh();
    }

    @Override
    protected void addAdditionalSoapData() {
        putAdditionalSoapExtra("teamID", String.valueOf(teamID));
    }

    @Override
    public void parsingFinished(String result, int itemId) {
        // The team stays cached under teamID in CEVParsingObjectData, and the player details
        // screen later looks its player up in that same cached entry.
        fillLayout(CEVParsingObjectData.getInstance().getTeamDetailsItemForTeamID(teamID));
        hideProgress();
    }

    private void initLayout(View createdView) {
        scrollView = (ScrollView) createdView.findViewById(R.id.scrollView);
        teamPicture = (ImageView) createdView.findViewById(R.id.image);
        contactsListView = (ListView) createdView.findViewById(R.id.contacts);
        coachesListView = (ListView) createdView.findViewById(R.id.coaches);
        playersListView = (ListView) createdView.findViewById(R.id.players);
        contactsAdapter = new CEVTeamDetailsContactsAdapter(getActivityContext());
        playersAdapter = new CEVTeamDetailsPlayersAdapter(getActivityContext());
        coachesAdapter = new CEVTeamDetailsCoachesAdapter(getActivityContext());

        playersListView.setOnItemClickListener(new OnClickPlayerListener());
    }

    private void fillLayout(CEVTeamItem item) {
        setToolbarTitle(item.getName());

        if(getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
            // The picture fills the content column between the paddings. The integer division
            // runs first. 960 gives 60 * 9 = 540, while 1000 gives 62 * 9 = 558, slightly below 16:9.
            int width = getActivityContext().getResources().getDisplayMetrics().widthPixels - viewWidth;
            // Height follows 16:9 of the content width, so the picture spans the column between
            // the paddings.
            int height = width / 16 * 9;
            Picasso.with(getActivityContext()).load(item.getPictureUrl()).resize(width, height).placeholder(R.drawable.cev_placeholder).into(teamPicture);
        } else {
            Picasso.with(getActivityContext()).load(item.getPictureUrl()).placeholder(R.drawable.cev_placeholder).into(teamPicture);
        }

        // set Data
        if(item.getOrganization() != null) {
            // Contacts are set only when both the organization and its contact list exist;
            // otherwise the contacts adapter is left as it was.
            if(item.getOrganization().getContacts() != null) {
                contactsAdapter.setData(item.getOrganization().getContacts());
            }
        }

        ArrayList<CEVTeamPlayerItem> players = item.getPlayers();
        // Sorts ascending by shirt number, e.g. 12, 3, 7 becomes 3, 7, 12, before the list is
        // given to the adapter.
        Collections.sort(players, new PlayerComparator());
        playersAdapter.setData(players);
        coachesAdapter.setData(item.getCoaches());

        // measure the list view heights
        int contactsListViewHeight = LaolaUtils.getMasuredListViewHeight(contactsListView, contactsAdapter);
        // The measured heights become fixed layout heights of the three lists, which all sit
        // inside the one ScrollView.
        int playersListViewHeight = LaolaUtils.getMasuredListViewHeight(playersListView, playersAdapter);
        int coachesListViewHeight = LaolaUtils.getMasuredListViewHeight(coachesListView, coachesAdapter);

        //set new height
        contactsListView.getLayoutParams().height = contactsListViewHeight;
        playersListView.getLayoutParams().height = playersListViewHeight;
        coachesListView.getLayoutParams().height = coachesListViewHeight;

        // The new list heights trigger another layout pass, so the listener below scrolls to the
        // top again once that pass is done.
        scrollView.smoothScrollTo(0,0);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // Unregister the listener (only once), as soon as it has fired once
                // to avoid this code being called for each item
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void startEmailIntent(String email) {
        // ACTION_SENDTO with a mailto Uri limits the choice to apps that send mail, shown in a
        // chooser.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        Uri uri = Uri.fromParts("mailto", email, null);
        i.setData(uri);
        startActivity(Intent.createChooser(i, "Send email..."));
    }

    private void startCallIntent(String number) {
        // On devices without telephony the tap on a phone contact does nothing.
        if(isTelephonyEnabled()) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent i = new Intent(Intent.ACTION_DIAL);

            i.setData(Uri.parse("tel:" + number));
            startActivity(i);
        }
    }

    private boolean isTelephonyEnabled(){
        PackageManager pm = getActivityContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void startWebIntent(String www) {
        if(www.startsWith("www"))
            www = "http://" + www;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(www));
        startActivity(i);
    }

    private class OnContactClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CEVContactItem contact = contactsAdapter.getItem(position);
            String prefix = contact.getPrefix();
            // Prefixes are matched exactly and case-sensitively, and contacts with any other
            // prefix ignore the tap.
            if(prefix.equals("E-Mail")) {
                startEmailIntent(contact.getContact());
            }
            if(prefix.equals("Tel.") || prefix.equals("Mob.")) {
                startCallIntent(contact.getContact());
            }
            if(prefix.equals("WWW")) {
                startWebIntent(contact.getContact());
            }
        }
    }

    private class PlayerComparator implements Comparator<CEVTeamPlayerItem> {

        @Override
        public int compare(CEVTeamPlayerItem lhs, CEVTeamPlayerItem rhs) {
            // Negative when lhs has the lower number, giving ascending order; equal numbers
            // compare as 0.
            return lhs.getNumber() - rhs.getNumber();
        }
    }

    private class OnClickPlayerListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The player id and this teamID are what the player details screen needs to find the
            // player in the cached team.
            int playerID = playersAdapter.getItem(position).getId();

            //create a bundle to hold all the information we want do transfer to the details activity
            Bundle contentBundle = new Bundle();
            contentBundle.putInt("playerID", playerID);
            contentBundle.putInt("teamID", teamID);
            // contentKey tells CEVDummyConfigActivity to show the player details content.
            contentBundle.putString("contentKey", "playerDetails");
            Intent showPlayerDetailsIntent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
            showPlayerDetailsIntent.putExtras(contentBundle);
            getActivityContext().startActivity(showPlayerDetailsIntent);
        }
    }
}
