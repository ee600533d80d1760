package at.cyvovio.cev.fragments.data;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerDetailsTeamsAdapter;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;
import at.cyvovio.cev.model.team.CEVPlayerDetailsItem;
import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVUtils;
import at.laola1utils.misc.LaolaDateParser;
import at.laola1utils.misc.LaolaUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Locale;

/**
 * displays the details of a team member in a scrollable view
 * shows the following details:
 * - player picture
 * - shirt number and position
 * - birthday
 * - height
 * - birthplace
 * - team name
 * - club teams and national teams
 */
public class CEVPlayerDetailsFragment extends CEVBaseSoapRequestFragment {

    /**
     * Width left over on tablets after subtracting the screen height from the screen width. Half
     * of it pads each side of the content.
     */
    int viewWidth;

    private ScrollView scrollView = null;
    private LinearLayout playerDatasContainer = null;
    private ImageView playerPicture = null;
    private TextView playerShirtNumber = null;
    private TextView playerClub = null;
    private TextView playerPosition = null;
    private TextView playerHeight = null;
    private TextView playerBirthday = null;
    private TextView playerBirthplace = null;
    private ListView clubTeamsListView = null;
    private ListView nationalTeamsListView = null;
    private CEVPlayerDetailsTeamsAdapter clubTeamsAdapter = null;
    private CEVPlayerDetailsTeamsAdapter nationalTeamsAdapter = null;

    //ids passed to the request
    private int playerID;
    private int teamID;

    //data to be set on the layout:
    private CEVTeamPlayerItem teamPlayerItem = null;
    private CEVTeamItem teamItem = null;
    // Picasso only holds its targets weakly, so the fragment keeps the picture's target.
    private Target playerPicTarget = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0 when the arguments lack them. They are also sent with the request
        // in addAdditionalSoapData.
        playerID = getArguments().getInt("playerID");
        teamID = getArguments().getInt("teamID");

        //get the already parsed item which holds the team
        teamItem = CEVParsingObjectData.getInstance().getTeamDetailsItemForTeamID(teamID);
        //get the team player item from the list of players
        ArrayList<CEVTeamPlayerItem> playerItems = teamItem != null ? teamItem.getPlayers() : new ArrayList<CEVTeamPlayerItem>();
        // This relies on CEVParsingObjectData already holding the team details for teamID, as it
        // does when this screen is opened from the team details player list, but not after the
        // process was restarted. The loop does not stop at a match, so if ids repeat, the last
        // player with that id is kept. With no match, teamPlayerItem stays null.
        for (int i = 0; i < playerItems.size(); i++){
            if(playerItems.get(i).getId() == playerID){
                teamPlayerItem = playerItems.get(i);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        //inflate the view
        View inflatedView = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so addView below gives it the RelativeLayout's default layout
        // params instead of those of the XML root. The base view must be a RelativeLayout for the
        // cast.
        View createdView = inflater.inflate(R.layout.fragment_player_details, null);
        initLayout(createdView);

        if(getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
            //center the content on tablets by padding both sides
            DisplayMetrics metrics = getActivityContext().getResources().getDisplayMetrics();
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            // On a 2560x1600 landscape screen, viewWidth is 960 and each side gets 480. That
            // leaves a 1600 px wide content column, as wide as the screen is high. In portrait
            // nothing is left over and the content takes the whole width.
            viewWidth = Math.max(0, widthPixels - heightPixels);

            int paddingSizeEachSide = viewWidth / 2;
            inflatedView.setPadding(paddingSizeEachSide, 0, paddingSizeEachSide, 0);
        }

        ( (RelativeLayout) inflatedView).addView(createdView);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views and adapters exist by now. refresh starts the request whose parsingFinished fills
        // them.
        refresh();
    }

    //initialize all the layout elements to set the data later
    private void initLayout(View createdView) {
        scrollView = (ScrollView) createdView.findViewById(R.id.scrollView);
        playerDatasContainer = (LinearLayout) createdView.findViewById(R.id.container);
        playerPicture = (ImageView) createdView.findViewById(R.id.image);
        playerShirtNumber = (TextView) createdView.findViewById(R.id.playerNumber);
        playerClub = (TextView) createdView.findViewById(R.id.playerClub);
        playerPosition = (TextView) createdView.findViewById(R.id.playerPos);
        playerHeight = (TextView) createdView.findViewById(R.id.playerHeight);
        playerBirthday = (TextView) createdView.findViewById(R.id.playerBirthday);
        playerBirthplace = (TextView) createdView.findViewById(R.id.playerBirthplace);

        clubTeamsListView = (ListView) createdView.findViewById(R.id.clubTeams);
        nationalTeamsListView = (ListView) createdView.findViewById(R.id.nationalTeams);
        clubTeamsAdapter = new CEVPlayerDetailsTeamsAdapter(getActivityContext());
        nationalTeamsAdapter = new CEVPlayerDetailsTeamsAdapter(getActivityContext());
        clubTeamsListView.setAdapter(clubTeamsAdapter);
        nationalTeamsListView.setAdapter(nationalTeamsAdapter);
    }

    /**
     * set the player pic to the container with given sizes
     * @param playerBitmap - bitmap with the player pic
     * @param picWidth - width of the picture
     * @param picHeight - resulting height of the picture
     */
    private void setPlayerPic(Bitmap playerBitmap, int picWidth, int picHeight){
        // The layout params are set to the same size so the ImageView matches the scaled bitmap.
        Bitmap resized = Bitmap.createScaledBitmap(playerBitmap, picWidth, picHeight, true);

        playerPicture.setImageDrawable(new BitmapDrawable(getResources(), resized));
        playerPicture.getLayoutParams().height = picHeight;
        playerPicture.getLayoutParams().width = picWidth;
    }

    /**
     * fill the layout with the data ob the player
     * basically sets the text on all fields and sets the picture by downloading it and scaling it
     * @param playerDetailsItem - player details item to display
     */
    private void fillLayout(CEVPlayerDetailsItem playerDetailsItem){

        setToolbarTitle(teamPlayerItem.getName());

        // Tablet pictures start at 1.5 times the bitmap size, phone pictures at 0.9 times.
        final double picSizeFactor = getActivityContext().getResources().getBoolean(R.bool.isTablet) ? 1.5 : 0.9;

        playerPicTarget = new Target() {

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                //nothing to do here
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                //nothing to do here
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                //set the picture scaled to this size:
                double picWidth = bitmap.getWidth() * picSizeFactor;
                // Phone example: a 200x300 bitmap becomes 180x270. In a 600x540 container it is
                // scaled by 2 to 360x540. Then, since 600 - 360 is less than 360, it is halved to
                // 180x270. A container that is not measured yet reports 0, so no upscaling happens
                // then.
                double picHeight = bitmap.getHeight()* picSizeFactor;

                //if the pic is shorter than the container, scale it up to the container height
                if(playerDatasContainer.getMeasuredHeight() > picHeight){
                    double factor = playerDatasContainer.getMeasuredHeight() / picHeight;
                    picHeight *= factor;
                    picWidth *= factor;
                }

                //if the picture is too wide, halve it...
                if((playerDatasContainer.getMeasuredWidth() - picWidth) < picWidth){
                    // Halving applies whenever the picture takes more than half the container
                    // width. It happens only once, so the result can still be wider than half.
                    picWidth /= 2;
                    picHeight /= 2;
                }

                //set the bitmap picture to the container
                setPlayerPic(bitmap, (int)picWidth, (int)picHeight);
            }
        };

        //load the player picture
        Picasso.with(getActivityContext()).load(teamPlayerItem.getPictureUrl()).into(playerPicTarget);

        //get the number of the player
        String shirtNumberString = CEVUtils.getPlayerNumber(teamPlayerItem.getNumber());

        // Number, position and name come from the team list item; height, birth data and teams
        // come from the details item.
        playerShirtNumber.setText(shirtNumberString);
        playerPosition.setText(teamPlayerItem.getPosition());
        playerClub.setText(teamItem.getName());
        // Height is shown in centimetres, and the birth date with the slash pattern in the German
        // locale.
        playerHeight.setText(String.valueOf(playerDetailsItem.getHeight()) + " cm");
        String birthDate = LaolaDateParser.getInstance().formatDateAsString(playerDetailsItem.getBirthDate(),
                LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(), Locale.GERMANY);
        playerBirthday.setText(birthDate);
        playerBirthplace.setText(playerDetailsItem.getBirthPlace());

        clubTeamsAdapter.setData(playerDetailsItem.getClubTeams());
        nationalTeamsAdapter.setData(playerDetailsItem.getNationalTeams());

        // Measured after setData so the heights cover all new rows. Fixed full heights let both
        // lists show every row inside the outer ScrollView instead of scrolling on their own.
        int clubTeamsListViewHeight = LaolaUtils.getMasuredListViewHeight(clubTeamsListView, clubTeamsAdapter);
        int nationalTeamsListViewHeight = LaolaUtils.getMasuredListViewHeight(nationalTeamsListView, nationalTeamsAdapter);

        clubTeamsListView.getLayoutParams().height = clubTeamsListViewHeight;
        nationalTeamsListView.getLayoutParams().height = nationalTeamsListViewHeight;

        // Runs after the lists have taken their new heights, so the view ends at the top.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                // Unregister the listener (only once), as soon as it has fired once
                // to avoid this code being called for each item
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // removeOnGlobalLayoutListener only exists from API 16; older releases need
                    // the older name.
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }


    /**
     * The details are looked up by playerID in the shared parsed data; result is not used.
     */
    @Override
    public void parsingFinished(String result, int itemId) {
        //get the desired player details item for the player id
        CEVPlayerDetailsItem playerDetailsItem = CEVParsingObjectData.getInstance().getPlayerDetailsItemForPlayerID(playerID);
        //set data ot the layout; without the team's player there is nothing to show
        if (teamPlayerItem != null)
            fillLayout(playerDetailsItem);

        hideProgress();
    }

    @Override
    protected void addAdditionalSoapData() {
        //put the additional data to the request
        putAdditionalSoapExtra("playerID", String.valueOf(playerID));
        putAdditionalSoapExtra("teamID", String.valueOf(teamID));
    }
}
