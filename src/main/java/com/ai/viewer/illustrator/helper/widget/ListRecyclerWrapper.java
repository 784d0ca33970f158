/*
 * Abstract base for AppRecycler subclasses that only show items as a list. It always reports LIST
 * display mode. It gives grid holder creation an empty body that returns null, and grid binding an
 * empty body that does nothing, so a subclass implements only the list side and the rest.
 */
package com.ai.viewer.illustrator.helper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListRecyclerWrapper<T> extends AppRecycler<T> {
    public ListRecyclerWrapper(Context context) {
        super(context);
    }

    public ListRecyclerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListRecyclerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
        return null;
    }

    @Override
    public void bindGridItem(RecyclerView.ViewHolder holder, int position, T item) {

    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.LIST;
    }

}
