/*
 * Shows an icon and a label in a row under a competition and, when tapped, opens a content screen
 * for that competition. The constructor looks up the competition once by id from a shared data
 * provider. onClick compares the row's current label with two string resources to choose the
 * content key, and for final standings it first checks that the competition's end date has passed.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.Date;

public class CEVPhasesOverviewExtraViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    private ImageView icon;
    private TextView text;
    private Context ctx;
    private CEVCompetitionItem competitionItem;

    public CEVPhasesOverviewExtraViewHolder(View itemView, Context ctx, int competitionID) {
        super(itemView);
        this.ctx = ctx;
        // Fetched once per holder, so a recycled holder keeps the competition it was created with,
        // whatever label it later shows.
        this.competitionItem = CEVParsingObjectData.getInstance()
                .getCompetitionItemForId(competitionID);
        itemView.setOnClickListener(this);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        text = (TextView) itemView.findViewById(R.id.text);
    }

    public ImageView getIconImg() {
        return icon;
    }

    public TextView getTextTxt() {
        return text;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // The shown label decides which content screen is opened
        if (text.getText().equals(ctx.getApplicationContext().getResources().getString(R.string
                .competition_format))) {
            bundle.putInt("competitionID", competitionItem.getId());
            bundle.putString("contentKey", "competitionFormat");
        } else if (text.getText().equals(ctx.getApplicationContext().getResources().getString(R
                .string.competition_final_standing))) {
            // Final standings are only available once the competition has ended
            if (competitionItem.getDateTo().compareTo(new Date()) > 0) {
                // compareTo is positive when dateTo is after now. For example, a competition that
                // ends tomorrow shows the toast and returns, so no screen is started.
                Toast.makeText(ctx, R.string.competitionNotOver, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            bundle.putInt("competitionID", competitionItem.getId());
            bundle.putString("contentKey", "competitionFinalStanding");
        }

        // A label that matches neither string still reaches this point with an empty bundle, so
        // the screen starts without competitionID or contentKey.
        Intent intent = new Intent(ctx, CEVDummyConfigActivity.class);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }
}
