/*
 * Runs the shared refresh path for SOAP-backed pages. Each refresh first lets a subclass add
 * extras through addAdditionalSoapData, then passes the content parsing requests and the collected
 * extras to CEVSoapHelper, and only then calls the base refresh. The first refresh runs as soon as
 * the view exists.
 */
package at.cyvovio.cev.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.fragments.base.CEVBaseFragment;
import at.cyvovio.cev.utils.CEVSoapHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class CEVBaseSoapRequestFragment extends CEVBaseFragment {

	/**
	 * Created on the first put. It stays null if no extras are added, and is then passed to the
	 * helper as null.
	 */
	private Map<String, String> additionalSoapExtras;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * A repeated key replaces the earlier value. Entries are never removed here, so they carry
	 * over to later refreshes.
	 */
	protected void putAdditionalSoapExtra(final String key, final String value) {
		if(additionalSoapExtras == null) {
			additionalSoapExtras = new HashMap<>();
		}

		additionalSoapExtras.put(key, value);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refresh();
	}

	@Override
	public void refresh() {
		// Extras are added before the helper call so they reach the requests in this same refresh.
		addAdditionalSoapData();

		CEVSoapHelper.addSoapDataToParsingRequests(getContentParsingRequests(), additionalSoapExtras);

		super.refresh();
	}

	protected void addAdditionalSoapData() { /*no-op*/ }

}
