/*
 * Abstract base for AppRecycler subclasses that only show items as a grid. It always reports GRID
 * display mode and turns headers off. It gives list holder creation an empty body that returns
 * null, and list binding an empty body that does nothing, so a subclass implements only the rest.
 */
package com.ai.viewer.illustrator.helper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridRecyclerWrapper<T> extends AppRecycler<T> {
    public GridRecyclerWrapper(Context context) {
        super(context);
    }

    public GridRecyclerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.ViewHolder createListViewHolder(int viewType) {
        return null;
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position, T item) {

    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.GRID;
    }

    @Override
    public boolean isHeaderEnabled() {
        // Headers are off for every grid subclass unless that subclass overrides this again.
        return false;
    }


}
