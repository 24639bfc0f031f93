/*
 * Shows a dialog that prompts the user to upgrade, with a close button and an upgrade button. If
 * the user's free-timeout flag is set, the description switches to the time-limit wording. A
 * custom-tab helper for the upgrade address is created and bound in onStart and unbound in onStop.
 * upgradeNow passes that helper's session when it opens the address.
 */
package com.solvino.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.util.GlobalUtil;

public class UpgradeDialogFragment extends UberBaseDialogFragment {
	public static final String TAG = "UpgradeDialogFragment";
	/**
	 * The helper in onStart and the navigation in upgradeNow both use this one address.
	 */
	public static final String UPGRADE_URL = "https://www.meetings.example/pricing";

	private UberCustomTabHelper uberCustomTabHelper;

	public static UpgradeDialogFragment newInstance() {
		UpgradeDialogFragment upgradeDialogFragment = new UpgradeDialogFragment();
		upgradeDialogFragment.setStyle(STYLE_NO_TITLE, R.style.TranslucentDialog);
		return  upgradeDialogFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		init();
		View v = inflater.inflate(R.layout.fragment_dialog_upgrade, container, false);
		ButterKnife.bind(this, v);

		// Only true swaps the text. Otherwise the layout's own description stays.
		if (uber.getUser().getFreeTimeout()) {
			TextView desc = v.findViewById(R.id.upgradeDescription);
			desc.setText(R.string.upgrade_desc_with_time_limit);
		}
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();

		// A fresh helper is made on each start. Each one is unbound in the matching onStop.
		uberCustomTabHelper = new UberCustomTabHelper(getActivity(), UPGRADE_URL);
		uberCustomTabHelper.bind();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Relies on onStart having run first. Otherwise the helper field is still null.
		uberCustomTabHelper.unbind();
	}

	@OnClick(R.id.close)
	public void close() {
		dismissAllowingStateLoss();
	}

	@OnClick(R.id.upgradeNow)
	public void upgradeNow() {
		// Uses the session from the helper created in the latest onStart.
		GlobalUtil.navigateToUrl(getActivity(), UPGRADE_URL, uberCustomTabHelper.getSession());
	}
}
