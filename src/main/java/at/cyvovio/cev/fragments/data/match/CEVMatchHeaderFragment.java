/*
 * Fills the match header from each parse: team names, logos, location, set score, current set,
 * total minutes, per-set results and the golden set. Views are looked up once in onCreateView, so
 * parsingFinished must not run before that. A running match is drawn in the live red and its
 * current set is highlighted. A finished match shows the stats button, the minutes and the
 * golden-set winner icon, and turns on the share menu item; the share item and the stats button
 * both read the parsed match.
 */
package at.cyvovio.cev.fragments.data.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.utils.CEVUtils;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;

import com.squareup.picasso.Picasso;

import java.util.Date;

public class CEVMatchHeaderFragment extends CEVMatchFragment implements View.OnClickListener {


	private TextView heimTeamName;
	private TextView gastTeamName;
	private ImageView heimTeamWappen;
	private ImageView gastTeamWappen;
	private TextView location;
	private TextView set;
	private TextView score;
	private TextView minutes;

	private RelativeLayout matchStatsButton;

	private LinearLayout singleSetResultsContainer;
	private LinearLayout goldenSetContainer;

	private TextView goldenSetPoints;
	private TextView goldenSetDuration;

	private ImageView goldenSetIconHome;
	private ImageView goldenSetIconGuest;

	/**
	 * Starts false, so the share item is absent until a finished match has been shown;
	 * enableSharing() sets it and rebuilds the menu.
	 */
	private boolean enableSharing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (enableSharing) {
			inflater.inflate(R.menu.share, menu);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			share();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * get share url and start intent to open share dialog
	 */
	private void share() {
		String shareLinkKey = "match_share";
		// The link is the configured "match_share" value with the match ID appended as text, so
		// the match must already be parsed.
		String shareLinkWithId = LaolaSystemConfigData.getInstance().getMiscValueByKey(shareLinkKey) + getMatchItem().getId();
		CEVUtils.share(getActivityContext(), shareLinkWithId);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

		// The header layout is attached directly to the root view built by the base class, which
		// is why the root is returned and not this view.
		View view = inflater.inflate(R.layout.fragment_match_header, rootView, true);

		heimTeamName = (TextView) view.findViewById(R.id.homeTeamName);
		gastTeamName = (TextView) view.findViewById(R.id.guestTeamName);
		heimTeamWappen = (ImageView) view.findViewById(R.id.homeTeamWappen);
		gastTeamWappen = (ImageView) view.findViewById(R.id.guestTeamWappen);
		location = (TextView) view.findViewById(R.id.location);
		set = (TextView) view.findViewById(R.id.matchSet);
		score = (TextView) view.findViewById(R.id.matchResult);
		minutes = (TextView) view.findViewById(R.id.matchMinutes);
		matchStatsButton = (RelativeLayout) view.findViewById(R.id.matchStatsButton);

		singleSetResultsContainer = (LinearLayout) view.findViewById(R.id.singleSetResultsContainer);
		goldenSetContainer = (LinearLayout) view.findViewById(R.id.goldenSetContainer);
		goldenSetPoints = (TextView) view.findViewById(R.id.goldenSetPoints);
		goldenSetDuration = (TextView) view.findViewById(R.id.goldenSetDuration);

		goldenSetIconHome = (ImageView) view.findViewById(R.id.goldenSetIconHome);
		goldenSetIconGuest = (ImageView) view.findViewById(R.id.goldenSetIconGuest);

		matchStatsButton.setOnClickListener(this);

		return rootView;
	}

	/**
	 * Only a finished match shows the stats button and total minutes, and any other status hides
	 * both. A null match changes nothing, and the null checks allow a call before the views exist.
	 */
	public void handleViewVisibilitiesForMatchStatus(CEVMatchItem matchItem) {
		if (matchItem != null) {
			if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_FINISHED) {
				if (matchStatsButton != null) {
					matchStatsButton.setVisibility(View.VISIBLE);
				}

				if (minutes != null) {
					minutes.setVisibility(View.VISIBLE);
				}

			} else {
				if (matchStatsButton != null) {
					matchStatsButton.setVisibility(View.GONE);
				}

				if (minutes != null) {
					minutes.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void parsingFinished(CEVMatchItem matchItem) {
		if (matchItem != null) {

			handleViewVisibilitiesForMatchStatus(matchItem);
			// Runs first so that the live branch below can overwrite the score text and colours it
			// sets.
			fillScoreContainer(matchItem);
			if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				setLiveStatus();

				Date currentDate = new Date();

				// A running match whose start time is now or later, and whose first set has no
				// points yet, shows "-:-" in place of the set score.
				if (matchItem.getDate().compareTo(currentDate) >= 0) {
					if (matchItem.getSet1Guest() <= 0 && matchItem.getSet1Home() <= 0) {
						score.setText("-:-");
					}
				}

			} else {
				setNonLiveStatus();
			}

			fillSingleSetResultContainer(singleSetResultsContainer, matchItem);

			if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_FINISHED) {
				checkGoldenSetIconVisibilty(matchItem);
				enableSharing();
			}
		}
	}

	/**
	 * Colours the set label, score and minutes with the live red. setNonLiveStatus resets them to
	 * black, so each parse leaves them in the colour of the current status.
	 */
	private void setLiveStatus() {
		set.setTextColor(getActivityContext().getResources().getColor(R.color.cev_red_live));
		score.setTextColor(getActivityContext().getResources().getColor(R.color.cev_red_live));
		minutes.setTextColor(getActivityContext().getResources().getColor(R.color.cev_red_live));
	}

	private void setNonLiveStatus() {
		set.setTextColor(Color.BLACK);
		score.setTextColor(Color.BLACK);
		minutes.setTextColor(Color.BLACK);
	}

	/**
	 * invalidateOptionsMenu makes onCreateOptionsMenu run again with the flag now true. When
	 * detached, the flag is still read the next time the menu is built.
	 */
	private void enableSharing() {
		enableSharing = true;
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}

	private void fillScoreContainer(CEVMatchItem matchItem) {
		heimTeamName.setText(matchItem.getHomeTeamName());
		gastTeamName.setText(matchItem.getGuestTeamName());

		String city = matchItem.getCity();
		String hall = matchItem.getHall();

		// The hall is added after a comma only when it is non-empty, so city A and hall B give "A,
		// B" and an empty hall gives just "A".
		String locationText = String.valueOf(city);

		if (hall != null && hall.length() > 0) {
			locationText += ", " + hall;
		}

		location.setText(locationText);


		Picasso.with(getActivityContext()).load(matchItem.getHomeTeamLogoUrl())
				.placeholder(R.drawable.cev_placeholder)
				.into(heimTeamWappen);
		Picasso.with(getActivityContext()).load(matchItem.getGuestTeamLogoUrl())
				.placeholder(R.drawable.cev_placeholder)
				.into(gastTeamWappen);

		// The large score counts sets won, not points, and a negative count on either side shows
		// "-:-".
		score.setText(buildScore(matchItem.getSetsHome(), matchItem.getSetsGuest()));
		int currentSet = CEVUtils.getCurrentSet(matchItem);
		// A current set of 0 or less hides the set label. CEVConsts.SETS.GOLDEN_SET shows "Golden
		// Set", and any other set shows text such as "Set 3".
		if (currentSet > 0) {
			set.setVisibility(View.VISIBLE);

			// set 6 is the golden set
			if (currentSet == CEVConsts.SETS.GOLDEN_SET) {
				set.setText("Golden Set");
			} else {
				set.setText("Set " + CEVUtils.getCurrentSet(matchItem));
			}

		} else {
			set.setVisibility(View.GONE);
		}


		// The minutes are the sum of all six set durations, so unplayed sets must report 0; for
		// example 25, 27 and 30 give "82 min".
		int totalDuration = matchItem.getSet1Duration() +
				matchItem.getSet2Duration() +
				matchItem.getSet3Duration() +
				matchItem.getSet4Duration() +
				matchItem.getSet5Duration() +
				matchItem.getSetGoldenDuration();

		setDurationText(minutes, totalDuration);

	}

	/**
	 * Rebuilds the set row from scratch on every parse, adding sets 1 to 5 in order. Only while
	 * the match is running is the current set drawn in live colours, and set 1 never gets a
	 * separator. inflateSingleSetResultView skips sets at 0:0. The golden set goes to its own
	 * container, which is shown only when it has points.
	 */
	private void fillSingleSetResultContainer(ViewGroup container, CEVMatchItem matchItem) {

		if (container != null) {
			container.removeAllViews();

			int currentSet = CEVUtils.getCurrentSet(matchItem);

			if (currentSet == CEVConsts.SETS.SET_1 && matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				addSingleSetViewToContainer(container, matchItem.getSet1Home(), matchItem.getSet1Guest(), matchItem.getSet1Duration(), false, true);
			} else {
				addSingleSetViewToContainer(container, matchItem.getSet1Home(), matchItem.getSet1Guest(), matchItem.getSet1Duration(), false, false);
			}

			if (currentSet == CEVConsts.SETS.SET_2 && matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				addSingleSetViewToContainer(container, matchItem.getSet2Home(), matchItem.getSet2Guest(), matchItem.getSet2Duration(), true, true);
			} else {
				addSingleSetViewToContainer(container, matchItem.getSet2Home(), matchItem.getSet2Guest(), matchItem.getSet2Duration(), true, false);
			}

			if (currentSet == CEVConsts.SETS.SET_3 && matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				addSingleSetViewToContainer(container, matchItem.getSet3Home(), matchItem.getSet3Guest(), matchItem.getSet3Duration(), true, true);
			} else {
				addSingleSetViewToContainer(container, matchItem.getSet3Home(), matchItem.getSet3Guest(), matchItem.getSet3Duration(), true, false);
			}

			if (currentSet == CEVConsts.SETS.SET_4 && matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				addSingleSetViewToContainer(container, matchItem.getSet4Home(), matchItem.getSet4Guest(), matchItem.getSet4Duration(), true, true);
			} else {
				addSingleSetViewToContainer(container, matchItem.getSet4Home(), matchItem.getSet4Guest(), matchItem.getSet4Duration(), true, false);
			}

			if (currentSet == CEVConsts.SETS.SET_5 && matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
				addSingleSetViewToContainer(container, matchItem.getSet5Home(), matchItem.getSet5Guest(), matchItem.getSet5Duration(), true, true);
			} else {
				addSingleSetViewToContainer(container, matchItem.getSet5Home(), matchItem.getSet5Guest(), matchItem.getSet5Duration(), true, false);
			}

			if (matchItem.getSetGoldenHome() == 0 && matchItem.getSetGoldenGuest() == 0) {
				hideGoldenSet();
			} else {
				showGoldenSet(matchItem);
			}
		}
	}

	/**
	 * Adds nothing when the inflate helper returns null for an unplayed set.
	 */
	private void addSingleSetViewToContainer(ViewGroup container, int home, int guest, int duration, boolean showSeperator, boolean isLive) {
		View singleSetView = inflateSingleSetResultView(home, guest, duration, showSeperator, isLive);
		if (singleSetView != null) {
			container.addView(singleSetView);
		}
	}

	private void showGoldenSet(CEVMatchItem matchItem) {
		goldenSetContainer.setVisibility(View.VISIBLE);
		// For example, home 15 and guest 13 give the golden-set label followed by " 15:13".
		goldenSetPoints.setText(getActivityContext().getString(R.string.golden_set) + " " + matchItem.getSetGoldenHome() + ":" + matchItem.getSetGoldenGuest());
		goldenSetDuration.setText(matchItem.getSetGoldenDuration() + " min");
	}

	private void hideGoldenSet() {
		goldenSetContainer.setVisibility(View.GONE);
	}

	private View inflateSingleSetResultView(int home, int guest, int duration, boolean showSeperator, boolean isLive) {
		View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.include_set_result, null);
		TextView scoreTextView = (TextView) view.findViewById(R.id.singleSetResult);
		TextView durationTextView = (TextView) view.findViewById(R.id.singleSetTime);

		if (isLive) {
			scoreTextView.setTextColor(getActivityContext().getResources().getColor(R.color.cev_red_live));
			durationTextView.setTextColor(getActivityContext().getResources().getColor(R.color.cev_red_live));
		}

		View seperatorView = view.findViewById(R.id.separator);

		if (!showSeperator) {
			seperatorView.setVisibility(View.GONE);
		}

		// sets without any points have not been played yet
		if (home == 0 && guest == 0) {
			return null;
		} else {
			scoreTextView.setText(buildScore(home, guest));
			setDurationText(durationTextView, duration);
			return view;
		}
	}

	private void setDurationText(TextView durationText, int duration) {
		String durationString = String.valueOf(duration) + " min";
		durationText.setText(durationString);
	}

	/**
	 * A negative value on either side yields "-:-"; zero is shown, so 0 and 0 give "0:0".
	 */
	private String buildScore(int home, int guest) {
		String result = "-:-";

		if (home >= 0 && guest >= 0) {
			result = home + ":" + guest;
		}

		return result;
	}

	/**
	 * Called only for finished matches, and acts only when the golden set has points. The home
	 * icon shows when home scored more and the guest icon otherwise; the other icon becomes
	 * INVISIBLE, so the layout keeps its space.
	 */
	private void checkGoldenSetIconVisibilty(CEVMatchItem matchItem) {
		if (matchItem.getSetGoldenHome() != 0 || matchItem.getSetGoldenGuest() != 0) {
			if (matchItem.getSetGoldenHome() > matchItem.getSetGoldenGuest()) {
				goldenSetIconHome.setVisibility(View.VISIBLE);
				goldenSetIconGuest.setVisibility(View.INVISIBLE);
			} else {
				goldenSetIconHome.setVisibility(View.INVISIBLE);
				goldenSetIconGuest.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("matchID", getMatchItem().getId());
		bundle.putString("contentKey", "matchPlayerStats");

		Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
