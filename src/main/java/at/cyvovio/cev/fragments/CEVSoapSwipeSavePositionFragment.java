/*
 * Recycler page on a vertical LinearLayoutManager that reports the first visible item and scrolls
 * to a given item, remembering that position for a later scrollToRequestedPosition.
 */
package at.cyvovio.cev.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class CEVSoapSwipeSavePositionFragment extends CEVSoapSwipeRefreshRecyclerFragment{
	private int requestedScrollPosition = 0;

	public int getCurrentItemPosition ( ){
		if ( getLayoutManager () != null ){
			// The cast holds because generateLayoutManager below returns a LinearLayoutManager.
			return ( (LinearLayoutManager) getLayoutManager () ).findFirstVisibleItemPosition ( );
		}
		return 0;
	}

	public void scrollToPosition (int scrollToPosition ){
		if ( getLayoutManager () != null ){
			( (LinearLayoutManager) getLayoutManager () ).scrollToPositionWithOffset ( scrollToPosition, 0 );
		}

		// Stored even when no layout manager exists yet, so the scroll can be applied later.
		this.requestedScrollPosition = scrollToPosition;
	}

	protected void scrollToRequestedPosition ( ){
		// Position 0 is skipped since the list already starts at the top.
		if(requestedScrollPosition > 0 ) {
			getLayoutManager ().scrollToPosition ( requestedScrollPosition );
		}
	}

	@Override
	protected RecyclerView.LayoutManager generateLayoutManager() {
		return new LinearLayoutManager ( getActivityContext ( ), LinearLayoutManager.VERTICAL, false );
	}
}
