/*
 * Base for fragments that defer work until they are shown. Subclasses supply a layout id and
 * initView, and may override the onVisible, onInvisible and onRefresh hooks. Visibility hints
 * reach those hooks only after onCreateView has finished. An optional empty-state placeholder in
 * the layout can be toggled by subclasses.
 */
package com.melsabex.driverhost.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsabex.driverhost.R;

public abstract class BaseLazyFragment extends Fragment {

    private LinearLayout placeHolder;
    /**
     * Set at the end of onCreateView; hints received before that are dropped, not replayed later.
     */
    private boolean initialized;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null, false);
        initView(view, savedInstanceState);
        // Looked up after initView; a layout without emptyPlaceHolder leaves it null, making
        // setPlaceHolderVisible a no-op.
        placeHolder = (LinearLayout) view.findViewById(R.id.emptyPlaceHolder);
        if (placeHolder != null) {
            placeHolder.setOnClickListener(new PlaceHolderClickListener(this));
        }
        initialized = true;
        return view;
    }

    protected void setPlaceHolderVisible(boolean visible) {
        if (placeHolder != null) {
            placeHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (initialized) {
                onVisible();
            }
        } else {
            if (initialized) {
                onInvisible();
            }
        }
    }

    protected void onInvisible() {

    }

    protected void onVisible() {

    }

    protected void onRefresh() {

    }
}
