/*
 * Shows one player row in a statistics table. The constructor finds the name view, the
 * shirt-number view and five value cells in a fixed order. The setters write text into these
 * views, and setValues fills the first cells and hides the rest. This lets one layout serve tables
 * with one to five stat columns.
 */
package at.cyvovio.cev.adapters.viewholders.playerstats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVPlayerStatsRowViewHolder extends RecyclerView.ViewHolder {

    private TextView nameTxt;
    private TextView shirtNumber;

    /**
     * Index 0 to 4 maps to playerStatValue1 to playerStatValue5. setValues relies on this order.
     */
    private TextView[] valueTextViews;

    public CEVPlayerStatsRowViewHolder(View view) {
        super(view);

        nameTxt = (TextView) view.findViewById(R.id.playerName);
        shirtNumber = (TextView) view.findViewById(R.id.playerShirtNumber);

        // The size is fixed at five, which is the upper limit setValues accepts.
        valueTextViews = new TextView[5];
        valueTextViews[0] = (TextView) view.findViewById(R.id.playerStatValue1);
        valueTextViews[1] = (TextView) view.findViewById(R.id.playerStatValue2);
        valueTextViews[2] = (TextView) view.findViewById(R.id.playerStatValue3);
        valueTextViews[3] = (TextView) view.findViewById(R.id.playerStatValue4);
        valueTextViews[4] = (TextView) view.findViewById(R.id.playerStatValue5);

    }

    /**
     * The parameter shadows the field, so this.shirtNumber is the TextView and shirtNumber is the
     * text.
     */
    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber.setText(shirtNumber);
    }

    public void setNameTxt(String name) {
        this.nameTxt.setText(name);
    }

    /**
     * Accepts one to five values. An empty call or more than five leaves every cell untouched.
     * With 3 values, cells 0 to 2 get text and are shown, and cells 3 and 4 are set to GONE.
     */
    public void setValues(String... values) {

        if(values.length <= 5 && values.length > 0) {

            // Loops over all five cells, not just values.length. This hides cells that a longer
            // earlier bind of this reused holder left visible.
            for(int i = 0; i < 5; i++) {

                if(i < values.length) {
                    this.valueTextViews[i].setText(values[i]);
                    this.valueTextViews[i].setVisibility(View.VISIBLE);
                } else {
                    this.valueTextViews[i].setVisibility(View.GONE);
                }

            }

        }

    }

}
