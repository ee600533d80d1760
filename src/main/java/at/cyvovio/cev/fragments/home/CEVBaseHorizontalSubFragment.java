/*
 * Base for home-screen strips that load data through the SOAP request base class and show it in a
 * horizontally scrolling RecyclerView, with a title and a "more" link. onCreateView inflates the
 * strip layout, sets the header text to getName(), wires the "more" button to openMediaList and
 * starts loading with refresh(). Subclasses build their adapter when parsing finishes and pass it
 * in through setAdapter.
 */
package at.cyvovio.cev.fragments.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;

public abstract class CEVBaseHorizontalSubFragment extends CEVBaseSoapRequestFragment
{
    private RecyclerView recyclerView;
    private TextView headerTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootLayout = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view is replaced, so the returned root is this inflated strip layout, not
        // the one the superclass built.
        rootLayout = inflater.inflate(R.layout.fragment_horizontal_recycler, container, false);

        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.listView);
        headerTitle = (TextView) rootLayout.findViewById(R.id.title);
        headerTitle.setText(getName());

        LinearLayoutManager llm = new LinearLayoutManager(getActivityContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);

        TextView moreButton = (TextView)rootLayout.findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openMediaList();
            }
        });

        refresh();

        return rootLayout;
    }

    protected abstract void openMediaList();

    protected void setAdapter(RecyclerView.Adapter<?> adapter)
    {
        recyclerView.setAdapter(adapter);
    }

    /**
     * This only changes the layout params height. It must run after onCreateView, because
     * recyclerView is assigned there.
     */
    protected void setRecyclerViewHeight(int height)
    {
        recyclerView.getLayoutParams().height = height;
    }
}
