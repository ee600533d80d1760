/*
 * Placeholder page that adds the under-development layout into the base fragment's root view and
 * ignores all parsing results.
 */
package at.cyvovio.cev.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.base.CEVBaseFragment;

public class CEVInDevelopmentFragment extends CEVBaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is true, so the layout is added straight into root.
		inflater.inflate(R.layout.fragment_under_development, root, true);
		return root;
	}

	@Override
	public void parsingFinished(final String feedUrl, final int responseCode) {
		// no callback
	}
}
