/*
 * Shows one news article with its picture, date, headline and long text, plus a share entry in the
 * menu. onCreate finds the item by the "ID" argument in the news list held by the shared parsing
 * singleton. onCreateView inflates and prepares the views, including the WebView, and
 * onViewCreated fills them only when the item was found. The article body is wrapped in an HTML
 * page and shown in the WebView, and any link tapped inside it is handed to another app.
 */
package at.cyvovio.cev.fragments.media;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.base.CEVBaseFragment;
import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVUtils;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.laola1utils.misc.LaolaDateParser;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

/**
 * Fragment for a single news item
 */
public class CEVNewsDetailFragment extends CEVBaseFragment {

    private ImageView image = null;
    private TextView date = null;
    private TextView title = null;
    private WebView textWv = null;

    private CEVNewsItem newsItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        int newsId = getArguments().getInt("ID");
        List<CEVNewsItem> items = CEVParsingObjectData.getInstance().getNewsItems();
        // The last item with a matching id wins; with no match newsItem stays null, which hides
        // the share entry and skips filling the views.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == newsId)
                newsItem = items.get(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated into the base class's root, and that root is what gets returned.
        View view = inflater.inflate(R.layout.fragment_news_detail, root, true);
        initLayout(view);
        calculateTabletPadding();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The news list no longer holds the item after the process was restarted.
        if (newsItem != null)
            fillLayout();
    }

    private void initLayout(View view) {
        image = (ImageView) view.findViewById(R.id.image);
        date = (TextView) view.findViewById(R.id.date);
        title = (TextView) view.findViewById(R.id.title);
        textWv = (WebView) view.findViewById(R.id.webview);

        setupWebView();
    }

    private void setupWebView() {
        textWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                textWv.setBackgroundColor(Color.TRANSPARENT);
            }

            // Every navigation from the article, such as a tapped link, is sent to an external app
            // with ACTION_VIEW. Returning true stops the WebView from loading it itself, and when
            // no app can open it the exception is only printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Consuming every long press turns off the WebView's default long-press handling, such as
        // text selection.
        textWv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        textWv.getSettings().setJavaScriptEnabled(true);
        textWv.getSettings().setAllowContentAccess(true);
        textWv.setWebChromeClient(new WebChromeClient());
    }

    private void fillLayout() {
        // Picasso shows the placeholder until the image arrives, then scales the image to fit
        // inside the view.
        Picasso.with(getActivityContext())
                .load(newsItem.getPic())
                .placeholder(R.drawable.cev_placeholder)
                .fit()
                .centerInside()
                .into(image);

        // The English posting pattern is applied with the German locale.
        String dateString = LaolaDateParser.getInstance().formatDateAsString(newsItem.getDateTime(), LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_POSTINGS_EN.getPattern(), Locale.GERMANY);
        date.setText(dateString);

        title.setText(newsItem.getHeadline());

        // With a null base URL the page has no origin of its own, so the stylesheet link in
        // generateHtml has to be absolute.
        textWv.loadDataWithBaseURL(null, generateHtml(), "text/html", "utf-8", null);
    }

    /**
     * The article's long text is inserted as-is between the body tags, so the WebView renders it
     * as HTML markup.
     */
    private String generateHtml() {
        return "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\""
                + "http://cdn.example/apps/news/style.css"
                + "\"></head><body>"
                + newsItem.getTextLong()
                + "</body></html>";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share entry only appears when the article was found, since share() reads newsItem.
        if (newsItem != null)
            inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void share() {
        // The share link is the configured "news_share" value with the article id appended; for id
        // 123 it is that value followed by 123.
        String shareUrl = LaolaSystemConfigData.getInstance().getMiscValueByKey("news_share") + newsItem.getId();
        CEVUtils.share(getActivityContext(), shareUrl);
    }

    @Override
    public void parsingFinished(String requestUrl, int requestId) {
    }
}
