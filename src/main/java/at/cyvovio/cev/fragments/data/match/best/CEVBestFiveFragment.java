/*
 * Base screen for the match rankings: onCreateView inflates a header, a ranking container and a
 * table header into the parent's root view, and subclasses fill the container once match data is
 * parsed. fillBestRanking turns each ranking item into a row and asks the subclass, through
 * returnValue, for the figure at the matching list index; fillReferees builds flag-and-name rows
 * instead. The view fields are assigned only in onCreateView, so both fill methods rely on it
 * having run first.
 */
package at.cyvovio.cev.fragments.data.match.best;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.data.match.CEVMatchFragment;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem;
import at.cyvovio.cev.model.match.CEVRefereeItem;

import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class CEVBestFiveFragment extends CEVMatchFragment{
    private TextView header = null;
    private LinearLayout ranking = null;
    private TextView tableHeaderValueText;
    private View tableHeader = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        View best5View = inflater.inflate(R.layout.fragment_best_player, rootView, true);
        header = (TextView) best5View.findViewById(R.id.bestPlayerHeader);
        ranking = (LinearLayout) best5View.findViewById(R.id.bestPlayerRanking);
        tableHeaderValueText = (TextView) best5View.findViewById(R.id.tableHeaderValueText);
        tableHeader = best5View.findViewById(R.id.bestTableHeader);

        String packageName = getActivity().getPackageName();
        // Looks up a string resource whose name is the content page's title; getIdentifier returns
        // 0 when no such resource exists, and the header then keeps its layout text.
        int value = getResources().getIdentifier(getContentPage().getContentTitle(), "string", packageName);
        if (value > 0)
            header.setText(getString(value));
        // A subclass returns 0 here to leave the column header text as inflated, as the referee
        // screen does.
        int headerText = getTableHeaderValueText();
        if(headerText>0)
             tableHeaderValueText.setText(headerText);

        if(!hasTableHeader())
            tableHeader.setVisibility(View.GONE);


        return rootView;
    }

    protected void fillBestRanking(List<? extends Object> bestList) {
        // Clearing first makes a repeated parse callback replace the rows instead of appending a
        // second set.
        ranking.removeAllViews();
        int counter = 1;
        for (Object p : bestList) {
            // Items that are not ranking items are skipped without using up a rank number.
            if (!(p instanceof CEVPlayerMatchRankingBestItem))
                continue;

            CEVPlayerMatchRankingBestItem mr = (CEVPlayerMatchRankingBestItem) p;
            String rank = String.valueOf(counter);
            String playerName = mr.getPlayerName();
            String teamName = mr.getTeamName();
            // counter-1 equals the item's index in bestList only while every earlier item passed
            // the type check; for three ranking items the rows get ranks 1, 2, 3 and ask for
            // indexes 0, 1, 2.
            String value = returnValue(counter-1);
            ranking.addView(inflateRankingRow(rank, playerName, teamName, value));
            counter ++;
        }
    }

    protected void fillReferees(List<CEVRefereeItem> referees) {
        ranking.removeAllViews();

        for(CEVRefereeItem ref : referees){
            ranking.addView(inflateRefereeRow(ref.getName(), ref.getFlag()));
        }

    }

    /**
     * Returns the display text for the row at the given zero-based position in the subclass's
     * stored list.
     */
    protected abstract String returnValue(int i);

    public abstract int getTableHeaderValueText();
    public boolean hasTableHeader(){
        return true;
    }

    /**
     * Inflates one detached row for the caller to add; teamName must not be null, since equals is
     * called on it, and an empty team name hides the team view.
     */
    public View inflateRankingRow(String rank, String playerName, String teamName, String value) {
        View row = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_best_tablerow, null);
        TextView rankView = (TextView) row.findViewById(R.id.bestPlayerRank);
        TextView rankName = (TextView) row.findViewById(R.id.bestPlayerName);
        TextView teamRef = (TextView) row.findViewById(R.id.teamName);
        TextView rankValue = (TextView) row.findViewById(R.id.bestPlayerValue);
        if(teamName.equals(""))
               teamRef.setVisibility(View.GONE);
        rankView.setText(rank);
        rankName.setText(playerName);
        teamRef.setText(teamName);
        rankValue.setText(value);
        return row;
    }

    public View inflateRefereeRow(String name, String flag) {
        View row = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_referee_row, null);
        ImageView flagImg = (ImageView) row.findViewById(R.id.refFlag);
        TextView name_ = (TextView) row.findViewById(R.id.refName);

        // Picasso loads the flag from the given location asynchronously and shows the placeholder
        // drawable until it arrives.
        Picasso.with(getActivityContext()).load(flag).placeholder(R.drawable.cev_placeholder).into(flagImg);
        name_.setText(name);
        return row;
    }
}
