/*
 * Shows a swipeable banner of three remote images with one dot indicator per image, plus a single
 * ad image and a 3×3 grid of text cells. onCreate binds views first, because the pager and
 * indicator box are looked up there. It then fills bannerUrls before initBannerPager and
 * initIndicators, since both size their content from that list. Finally it posts the first
 * auto-scroll message through a handler that holds the activity only weakly.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.BannerAdapter;
import com.melsabex.driverhost.component.WeakHandler;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NearestServiceActivity extends ToolbarActivity implements View.OnClickListener {
    private TextView grid11Text;
    private ImageView adImage;
    private TextView grid12Text;
    private TextView grid13Text;
    private TextView grid21Text;
    private TextView grid22Text;
    private TextView grid23Text;
    private TextView grid31Text;
    private TextView grid32Text;
    private TextView grid33Text;
    private LinearLayout indicatorBox;
    ArrayList<String> bannerUrls;
    /**
     * Filled by initIndicators with one dot per banner URL, in the same order as bannerUrls.
     */
    List<ImageView> indicatorViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_service);
        bindViews();
        bannerUrls = new ArrayList<>();
        bannerUrls.add(UrlConstants.getImageBaseUrl() + "jiaxing/2013/03/07/22/225405_15301362668045387_850bdb0787bbea541e07995f0e15dec2.jpg");
        bannerUrls.add(UrlConstants.getImageBaseUrl() + "gjfs12/M07/88/B2/CgEHC1T5kU6Bj5,jAACfYw6BWmA344_600-0_6-0.jpg");
        bannerUrls.add(UrlConstants.getImageBaseUrl() + "zhidao/pic/item/6d81800a19d8bc3ed69473cb848ba61ea8d34516.jpg");
        initBannerPager();
        initIndicators();
        loadAdImage();
        bindClickListeners();
        // Message what=1 is delayed 4000 ms, so the first automatic page change can come only
        // after the screen has been visible for four seconds.
        autoScrollHandler.sendEmptyMessageDelayed(1, 4000L);
    }

    private void loadAdImage() {
        Picasso.with(NearestServiceActivity.this)
                .load(UrlConstants.getImageBaseUrl() + "zhidao/pic/item/6d81800a19d8bc3ed69473cb848ba61ea8d34516.jpg")
                .fit().into(adImage);
    }

    /**
     * Built when the field initialisers run, before onCreate, so it holds a weak reference to a
     * not-yet-created activity and must not be used until onCreate has bound the views.
     */
    public WeakHandler autoScrollHandler = new WeakHandler(new WeakReference<>(this));
    public ViewPager bannerPager;

    private void bindClickListeners() {
        grid11Text.setOnClickListener(this);
    }

    private void initIndicators() {
        // Each dot is a 10 dp square with 5 dp left and right margins, converted to pixels by
        // dp2Px for the current screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MiniCup.dp2Px(NearestServiceActivity.this, 10),
                MiniCup.dp2Px(NearestServiceActivity.this, 10));
        lp.setMargins(MiniCup.dp2Px(NearestServiceActivity.this, 5), 0, MiniCup.dp2Px(NearestServiceActivity.this, 5), 0);
        for (int i = 0; i < bannerUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.indicator_selector);
            // Only the first dot starts enabled, so indicator_selector can draw it differently
            // from the rest.
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            indicatorViews.add(imageView);
            indicatorBox.addView(imageView, lp);
        }
    }

    private void initBannerPager() {
        bannerPager.setAdapter(new BannerAdapter(NearestServiceActivity.this, bannerUrls));
        // Starts at the list size × 100, which is 300 for three URLs. That is a multiple of the
        // list size, so if the adapter maps positions modulo the list size it opens on the first
        // image with many pages available in both directions.
        bannerPager.setCurrentItem(bannerUrls.size() * 100);
        bannerPager.setOnPageChangeListener(new NearestPageChangeListener(this));
    }

    private void bindViews() {
        bannerPager = (ViewPager) findViewById(R.id.viewPager);
        indicatorBox = (LinearLayout) findViewById(R.id.indicatorBox);
        adImage = (ImageView) findViewById(R.id.ad);
        grid11Text = (TextView) findViewById(R.id.grid11);
        grid12Text = (TextView) findViewById(R.id.grid12);
        grid13Text = (TextView) findViewById(R.id.grid13);
        grid21Text = (TextView) findViewById(R.id.grid21);
        grid22Text = (TextView) findViewById(R.id.grid22);
        grid23Text = (TextView) findViewById(R.id.grid23);
        grid31Text = (TextView) findViewById(R.id.grid31);
        grid32Text = (TextView) findViewById(R.id.grid32);
        grid33Text = (TextView) findViewById(R.id.grid33);
    }

    @Override
    public String getToolbarTitle() {
        return "附近服务";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
