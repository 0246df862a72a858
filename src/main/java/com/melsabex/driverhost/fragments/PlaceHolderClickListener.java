/*
 * Reloads the owning fragment when its placeholder is tapped; CompletedOrdersFragment then resets
 * to page 1.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class PlaceHolderClickListener implements View.OnClickListener {
    final BaseLazyFragment owner;

    PlaceHolderClickListener(BaseLazyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRefresh();
    }
}
