/*
 * Follows the same match ID flow as CEVMatchFragment, but on top of the swipe-refresh base that
 * keeps the list position. The ID from the intent goes into the request, and after parsing the
 * match is looked up and passed to the subclass.
 */
package at.cyvovio.cev.fragments.data.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.fragments.CEVSoapSwipeSavePositionFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

public abstract class CEVMatchListViewFragment extends CEVSoapSwipeSavePositionFragment {

	private int matchID;
	private CEVMatchItem matchItem = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = ((Activity) getActivityContext()).getIntent().getExtras();

		if (bundle != null) {
			matchID = bundle.getInt("matchID");

		}

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void parsingFinished(String response, int soapMethodID) {

		if (matchID > 0) {
			matchItem = CEVParsingObjectData.getInstance().getMatchItemForID(matchID);
			parsingFinished(matchItem);
		}

		// The progress is hidden only after the subclass has handled the match, whereas
		// CEVMatchFragment hides it first.
		hideProgress();
	}


	public CEVMatchItem getMatchItem() {
		return matchItem;
	}

	@Override
	protected void addAdditionalSoapData() {
		putAdditionalSoapExtra("matchID", String.valueOf(matchID));
	}

	public abstract void parsingFinished(CEVMatchItem matchItem);


}
