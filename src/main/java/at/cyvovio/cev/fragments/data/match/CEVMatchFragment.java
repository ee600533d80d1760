/*
 * Base for the parts of a match detail screen. It reads the match ID from the activity's intent
 * and sends it with the request. Once parsing ends, it looks the match up in the shared parsed
 * data and hands it to the subclass's parsingFinished(CEVMatchItem).
 */
package at.cyvovio.cev.fragments.data.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

public abstract class CEVMatchFragment extends CEVBaseSoapRequestFragment {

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
		hideProgress();

		// A missing ID reads as 0, so nothing is looked up or passed on, while the progress is
		// hidden either way.
		if (matchID > 0) {
			matchItem = CEVParsingObjectData.getInstance().getMatchItemForID(matchID);
			parsingFinished(matchItem);
		}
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
