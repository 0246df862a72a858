/*
 * Handles the home banner response. On success it turns each banner's image name into a full URL
 * and appends it to the fragment's list, then builds the pager and its dot indicators in that
 * order.
 */
package com.melsabex.driverhost.fragments;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.BannerResp;
import com.melsabex.driverhost.globle.UrlConstants;

class BannerCallback extends ResponseHandler<BannerResp> {
    final HomeFragment home;

    BannerCallback(HomeFragment homeFragment, Class tClass, String tag) {
        super(tClass, tag);
        this.home = homeFragment;
    }

    @Override
    public void onSuccess(BannerResp result) {
        // A getError() of 1 is the only case treated as success; a null result or any other value
        // leaves the list, pager and dots untouched.
        if (result != null && result.getError() == 1) {
            for (BannerResp.ModelsBean m : result.getModels()) {
                String url = UrlConstants.getImageBaseUrl() + m.getBannerimg();
                home.bannerUrls.add(url);
            }
            home.initBannerPager();
            home.buildIndicators();
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
