/*
 * Hosts one pager page per championship of a phase, and each page is a list fragment whose class
 * is named in the content page's layout extras. The phase ID comes from the activity's intent and
 * is added to the request. When parsing finishes, the pager adapter and every page already built
 * are reloaded for that phase. A page can be requested from outside before the data arrives; the
 * request is kept and retried on resume and after each load, and a running championship then takes
 * precedence.
 */
package at.cyvovio.cev.fragments.data.championships;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVChampionshipsPagerAdapter;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestFragment;
import at.cyvovio.cev.interfaces.ICEVChampionshipSwipeRefreshListener;
import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CEVChampionshipsPagerFragment extends CEVBaseSoapRequestFragment implements ICEVChampionshipSwipeRefreshListener {

	private ViewPager viewPager;
	private CEVChampionshipsPagerAdapter adapter;
	private int phaseId;
	/**
	 * -1 means no page was requested; any other value is retried until the pager has that many
	 * pages.
	 */
	private int requestedPosition = -1;

	public CEVChampionshipsPagerFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_viewpager, rootView, true);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		adapter = new CEVChampionshipsPagerAdapter(getChildFragmentManager(), getActivityContext(), obtainFragmentClass(), this);
		viewPager.setAdapter(adapter);

		PagerTabStrip pagerTabStrip = (PagerTabStrip) view.findViewById(R.id.pagerTabStrip);
		pagerTabStrip.setDrawFullUnderline(false);
		pagerTabStrip.setTabIndicatorColorResource(R.color.cev_blue_light);

		// Assumes the hosting context is an Activity; without a "phaseID" extra the phase stays 0.
		Bundle bundle = ((Activity) getActivityContext()).getIntent().getExtras();

		if (bundle != null) {
			phaseId = bundle.getInt("phaseID");
		}

		// Starts loading only after the pager adapter and phase ID are set, since parsingFinished
		// uses both.
		refresh();

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		if (requestedPosition > -1) {
			goToPage(requestedPosition);
		}
	}

	/**
	 * Returns null when the extras, the "layoutExtras" map or the "childFragmentClass" entry is
	 * missing, or when no class has that name. The named class is expected to extend
	 * CEVChampionshipRecyclerViewFragment.
	 */
	private Class<? extends CEVChampionshipRecyclerViewFragment> obtainFragmentClass() {
		LinkedHashMap<String, LinkedHashMap<String, String>> extras = getContentPage().getExtras();

		if (extras == null) {
			return null;
		}

		HashMap<String, String> layoutExtras = extras.get("layoutExtras");

		if (layoutExtras == null) {
			return null;
		}

		String childFragmentClassName = layoutExtras.get("childFragmentClass");

		if (childFragmentClassName == null) {
			return null;
		}

		try {
			return (Class<? extends CEVChampionshipRecyclerViewFragment>) Class.forName(childFragmentClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void addAdditionalSoapData() {
		putAdditionalSoapExtra("phaseID", String.valueOf(phaseId));
	}

	@Override
	public void parsingFinished(String response, int soapMethodID) {
		adapter.setData(phaseId);
		// The pager keeps the pages it has built, so the open ones are refreshed with the new data.
		for (Fragment page : getChildFragmentManager().getFragments()) {
			if (page instanceof CEVChampionshipRecyclerViewFragment) {
				((CEVChampionshipRecyclerViewFragment) page).refresh(page.getArguments().getInt("championshipID"), page.getArguments().getInt("methodID"));
			}
		}

		// Retries a page that was asked for before the pager had enough pages.
		if (requestedPosition > -1) {
			goToPage(requestedPosition);
		}

		// This runs after the requested-page retry, so a running championship wins: with statuses
		// finished, running, running, the pager moves to index 1.
		ArrayList<CEVChampionshipItem> championshipsForThisPhaseId = CEVParsingObjectData.getInstance().getChampionshipItemsForMatchesForPhaseId(phaseId);

		if (championshipsForThisPhaseId != null) {
			// jump to the first championship that is currently live
			for (int i = 0; i < championshipsForThisPhaseId.size(); i++) {
				if (championshipsForThisPhaseId.get(i).getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
					goToPage(i);
					break;
				}
			}

		}

		hideProgress();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	public void requestSelectIndex(int position) {
		requestedPosition = position;
		goToPage(position);
	}

	/**
	 * Moves, with animation, only when the index exists and differs from the current page. An
	 * index of 5 with 3 pages is ignored, not clamped.
	 */
	protected void goToPage(int position) {
		if (viewPager != null && adapter != null) {
			int pageCount = adapter.getCount();
			int selectedIndex = viewPager.getCurrentItem();
			if (pageCount > position && selectedIndex != position) {
				viewPager.setCurrentItem(position, true);
			}
		}
	}


	/**
	 * Returns -1 before the view is created.
	 */
	public int getSelectedIndex() {
		int result = -1;
		if (viewPager != null) {
			result = viewPager.getCurrentItem();
		}
		return result;
	}
}
