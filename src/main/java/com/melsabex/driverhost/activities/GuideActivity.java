/*
 * Shows the first-run guide. A ViewPager displays one full-screen ImageView per entry in
 * guideImageIds, and GuidePageTransformer animates the page turns. onCreate calls setupAnimations
 * before setListeners and setupPages, so both fades exist before any page change can occur. Button
 * taps and page changes go to listener classes that receive this activity. finishGuide ends the
 * guide by storing is_first as false, opening LoginActivity and finishing.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.ViewPagerAdapter;
import com.melsabex.driverhost.component.GuidePageTransformer;
import com.melsabex.driverhost.globle.MiniCup;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private RelativeLayout guideLayout;
    TextView experienceButton;
    TextView skipButton;
    private LinearLayout indicatorBox;
    List<View> guidePages;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    private List<ImageView> guideImageViews = new ArrayList<>();

    /**
     * The array order sets the page order. setupPages builds one page per entry, so three ids give
     * three pages.
     */
    private int[] guideImageIds = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        guideLayout = (RelativeLayout) findViewById(R.id.activity_guide);
        experienceButton = (TextView) findViewById(R.id.experience);
        skipButton = (TextView) findViewById(R.id.skip);
        indicatorBox = (LinearLayout) findViewById(R.id.indicatorBox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        bindViews();
        setupAnimations();
        setListeners();
        setupPages();
    }

    private void setupAnimations() {
        // Passing false keeps the normal drawing order while the transformer runs.
        viewPager.setPageTransformer(false, new GuidePageTransformer());

        // Both fades last 1000 ms. Every animateView call shares these two instances.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1000);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(1000);
    }

    private void setupPages() {
        guidePages = new ArrayList<>(guideImageIds.length);
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImageIds[i]);
            guidePages.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdapter(this, guidePages));
    }

    private void setListeners() {
        experienceButton.setOnClickListener(new GuideEnterClickListener(this));
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        skipButton.setOnClickListener(new GuideSkipClickListener(this));
    }

    /**
     * When appearing, the view is made visible before the 0-to-1 fade is attached and started.
     * When disappearing, the view is set to GONE in the same call that starts the fade-out.
     */
    void animateView(View view, boolean appear) {
        if (appear) {
            view.setVisibility(View.VISIBLE);
            view.setAnimation(fadeInAnimation);
            fadeInAnimation.startNow();
        } else {
            view.setAnimation(fadeOutAnimation);
            fadeOutAnimation.startNow();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * finish() removes the guide from the back stack, so pressing back on the login screen does
     * not return here.
     */
    final void finishGuide() {
        MyApplication.getInstance().saveBoolean("is_first", false);
        MiniCup.startActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
