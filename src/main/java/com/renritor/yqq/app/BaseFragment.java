package com.renritor.yqq.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's fragments; gives what support-v4 r7's Fragment lacks.
 */
public class BaseFragment extends Fragment {

	public Context getContext() {
		return getActivity();
	}

	/** r7 has no child fragment managers: nested fragments live in the activity's manager. */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}
}
