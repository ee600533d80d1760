/*
 * Shows a page split into a header slot and a content slot, each filled with a child fragment
 * built from the page's sub content keys. onCreateView first reads and trims the keys through
 * initFragmentDetails. It then inflates the two containers and calls buildLayout, which creates
 * the fragments and puts the first in the header container and the second in the content
 * container. The resulting sub fragment list is shared by refresh, onReload and detachChildren,
 * which pass each call on to the children.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import at.cyvovio.lib.R;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;

import java.util.ArrayList;
import java.util.List;

public class LaolaHeaderContentFragment extends LaolaBaseFragment {

	private static final int HEADER_POSITION = 0;
	private static final int CONTENT_POSITION = 1;

	private FragmentManager manager = null;
	private FrameLayout headerContainer = null;
	private FrameLayout contentContainer = null;

	private ArrayList<LaolaBaseFragment> subFragments = null;
	private List<String> mSubContentKeys = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//create default view first
		ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		//set fragment details
		initFragmentDetails();
		//and create fragment for header-content-page
		View view = inflater.inflate(R.layout.fragment_header_content, root, true);

		headerContainer = (FrameLayout) view.findViewById(R.id.headerContainer);
		contentContainer = (FrameLayout) view.findViewById(R.id.mainContentContainer);
		// The activity's support fragment manager is used rather than a child manager, so the
		// children are added at activity level into containers inside this layout; it must be set
		// before buildLayout runs.
		manager = ((FragmentActivity) getActivityContext()).getSupportFragmentManager();
		// Runs after initFragmentDetails because buildLayout reads the trimmed key list.
		buildLayout();

		return root;
	}

	@Override
	public void initFragmentDetails() {
		super.initFragmentDetails();

		if (getContentPage() != null) {
			// Which key list comes back depends on the configLibIsTablet resource flag.
			mSubContentKeys = getContentPage().getSubContentKeys(getActivityContext().getResources().getBoolean(R.bool.configLibIsTablet));
			limitSubContentKeys();
		}

	}

	private void buildLayout() {
		subFragments = LaolaFragmentBuilder.createFragmentsFromContentKeys(getActivityContext(), mSubContentKeys);
		if(subFragments != null){

			Bundle args = getArguments();
			// Removing contentKey keeps putAll below from overwriting a contentKey already in each
			// child's arguments; the key is then also gone from this fragment's own arguments.
			args.remove("contentKey");

			// With one fragment only the header is filled; with an empty list neither container
			// is.
			if(subFragments.size() >0){
				Fragment fragment = subFragments.get(HEADER_POSITION);
				fragment.getArguments().putAll(args);
				manager.beginTransaction().replace(R.id.headerContainer, fragment).commitAllowingStateLoss();
			}

			if(subFragments.size() >1){
				Fragment fragment = subFragments.get(CONTENT_POSITION);
				fragment.getArguments().putAll(args);
				manager.beginTransaction().replace(R.id.mainContentContainer, fragment).commitAllowingStateLoss();
			}
		}
	}

	private void refreshChildren() {
		if (subFragments != null) {
			for (LaolaBaseFragment f : subFragments) {
				if (f != null) {
					f.refresh();
				}
			}
		}
	}

	protected ArrayList<LaolaBaseFragment> getSubFragments(){
		return subFragments;
	}


	@Override
	public void refresh() {
		super.refresh();
		refreshChildren();
		hideProgress();
	}

	@Override
	public void detachChildren() {
		if (subFragments != null) {
			for (LaolaBaseFragment f : subFragments) {
				manager.beginTransaction().remove(f).commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void parsingFinished(String requestKey, int parsingOrder) {
		hideProgress();
	}

	// only a header and a content fragment are shown
	private void limitSubContentKeys() {
		// With five keys, subList(0, 2) keeps keys 0 and 1 as a view of the original list; two or
		// fewer keys are left as they are.
		if (mSubContentKeys.size() > 2) {
			mSubContentKeys = mSubContentKeys.subList(0, 2);
		}
	}

	@Override
	protected void onReload() {
		for (int i = 0; subFragments != null && i < subFragments.size(); i++) {
			subFragments.get(i).refresh();
		}
	}
	
	public FrameLayout getHeaderContainer(){
		return headerContainer;
	}
	
	public FrameLayout getContentContainer(){
		return contentContainer;
	}

}
