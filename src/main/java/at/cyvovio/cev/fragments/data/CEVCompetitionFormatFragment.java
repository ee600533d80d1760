/*
 * Shows a competition's format as HTML text plus an optional image. The competition ID comes from
 * the arguments and is sent as a SOAP extra. Once parsing finishes, the format item is fetched by
 * ID from the shared parsed-data singleton. The HTML is rendered with clickable links, and the
 * image is loaded with Picasso.
 */
package at.cyvovio.cev.fragments.data;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;
import at.cyvovio.cev.model.competition.CEVCompetitionFormatItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import com.squareup.picasso.Picasso;

public class CEVCompetitionFormatFragment extends CEVBaseSoapRequestFragment
{

    private int competitionID;
    private TextView text = null;
    private ImageView image = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        competitionID = getArguments().getInt("competitionID");

        // With attachToRoot set to true, inflate returns rootView itself, so both lookups below
        // search the whole tree.
        View contentView = inflater.inflate(R.layout.fragment_competition_format, rootView, true);

        text = (TextView) contentView.findViewById(R.id.text);
        image = (ImageView) contentView.findViewById(R.id.image);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without this movement method, links in the HTML set later could not be tapped.
        text.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @Override
    public void parsingFinished(String url, int messageID)
    {
        CEVCompetitionFormatItem item = CEVParsingObjectData.getInstance().getCompetitionFormatItemsForCompetionID(competitionID);

        if (item != null)
        {
            // A null format leaves whatever text the view already holds.
            if (item.getFormat() != null)
                text.setText(Html.fromHtml(item.getFormat()));

            String imageURL = item.getFormatImage();
            // A null or empty URL skips loading, so the image view keeps its layout content.
            // Otherwise the placeholder shows until Picasso finishes.
            if (imageURL != null && imageURL.length() > 0)
            {
                Picasso.with(getActivityContext()).load(item.getFormatImage()).placeholder(R.drawable.cev_placeholder).into(image);

            }
        }

        // Called whether or not an item was found, so the progress indicator ends in both cases.
        hideProgress();
    }


    @Override
    protected void addAdditionalSoapData()
    {
        putAdditionalSoapExtra("competitionID", String.valueOf(competitionID));
    }
}
