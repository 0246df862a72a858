package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.support.v4.view.ag;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends ag {

    private Context context;
    private List<View> views;

    /**
     * The views are added to the container as they are. Each view can have only one parent at a
     * time.
     */
    public ViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int b() {
        return views.size();
    }

    @Override
    public boolean a(View view, Object o) {
        return view == o;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // Returns the view itself so the identity check in a(View, Object) matches.
        container.addView(views.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return views.get(position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Removes by position, which is the same view that was added for that position.
        container.removeView(views.get(position));
    }
}
