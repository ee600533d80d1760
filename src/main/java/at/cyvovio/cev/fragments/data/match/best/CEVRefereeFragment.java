/*
 * Reuses the ranking screen to list the match's two referees, each as a flag image and a name,
 * with the column header hidden and the ranking callbacks left inert.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVRefereeItem;

import java.util.ArrayList;

public class CEVRefereeFragment extends CEVBestFiveFragment {

    @Override
    public void parsingFinished(CEVMatchItem item) {
        // A null item leaves any rows already shown in place.
        if(item == null) return;

        ArrayList<CEVRefereeItem> refs = new ArrayList<CEVRefereeItem>();
        refs.add(new CEVRefereeItem(item.getReferee1(), item.getReferee1Flag()));
        refs.add(new CEVRefereeItem(item.getReferee2(), item.getReferee2Flag()));

        fillReferees(refs);
    }


    @Override
    protected String returnValue(int i) {
        return null;
    }

    @Override
    public int getTableHeaderValueText() {
        return 0;
    }

    @Override
    public boolean hasTableHeader() {
        return false;
    }
}
