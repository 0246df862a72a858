/*
 * Supplies a pager with full-size image pages loaded from a list of URLs, repeating the list so
 * the pager can keep scrolling. Each page is a new ImageView that Picasso fills; it is added to
 * the container when the page is created and removed when the page is dropped, and the view itself
 * serves as the page key.
 */
package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.melsabex.driverhost.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    private final List<String> imageUrls;


    public BannerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Pages wrap around the image list
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(params);

        // The page position is folded back into the list: with 3 URLs, page 7 shows 7 % 3 = 1, the
        // second image. The list must be non-empty, or the modulo throws ArithmeticException.
        Picasso.with(context).load(imageUrls.get(position % imageUrls.size()))
                .placeholder(R.mipmap.banner_placeholder)
                .error(R.mipmap.banner_placeholder)
                .fit()
                .into(image);
        image.setOnClickListener(new BannerClickListener());
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the ImageView returned by instantiateItem, so removing it
        // detaches exactly that page.
        container.removeView((ImageView) object);
    }
}
