/*
 * Hosts the tutorial pager with a dot indicator, plus sign-up and log-in buttons that record an
 * analytics event and start the matching activity. Views are bound in onCreateView and released in
 * onDestroyView through the saved unbinder. The pager adapter and indicator wiring are set later,
 * in onActivityCreated, once the bound views exist.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbeno.common.ViewUtil;
import com.solvino.R;
import com.solvino.activity.LoginActivity;
import com.solvino.activity.SignUpActivity;
import com.solvino.adapter.TutorialPagerAdapter;
import com.solvino.layout.DotsIndicator;
import com.solvino.util.AnalyticsUtil;

public class TutorialFragment extends UberBaseFragment {

    @BindView(R.id.indicator)
    DotsIndicator indicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Dot radius of 5 dp, converted to pixels for the current screen.
        indicator.setRadius(ViewUtil.INSTANCE.dpToPx(uber, 5));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the indicator and viewPager fields are null, so nothing may touch them once
        // the view is destroyed.
        unbinder.unbind();
    }

    @OnClick(R.id.signUp)
    public void signUp() {
        AnalyticsUtil.INSTANCE.trackEvent("Sign up clicked");
        startActivity(SignUpActivity.getStartIntent(getActivity()));
    }

    @OnClick(R.id.login)
    public void login() {
        AnalyticsUtil.INSTANCE.trackEvent("Log in clicked");
        startActivity(LoginActivity.getStartIntent(getActivity()));
    }

    private void setData() {
        // Page fragments are managed by getFragmentManager() rather than the child fragment
        // manager.
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(getFragmentManager());
        viewPager.setAdapter(tutorialPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        indicator.setViewPager(viewPager);

        // Every callback is empty, so page changes trigger nothing beyond the indicator's own
        // update.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


}
