/*
 * Wraps a RecyclerView and one inner adapter that forwards create, bind, count and view type calls
 * to the subclass, choosing the GRID or LIST hooks by displayMode at the moment of each call. Data
 * methods change the items list and then notify the adapter; an observer registered in init turns
 * every change into onItemsEmpty or onItemsPresent for the optional listener. setAdapter picks the
 * layout manager and decoration and sets the display mode the adapter reads; until it runs,
 * displayMode is null and the LIST hooks are used.
 */
package com.ai.viewer.illustrator.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding one RecyclerView whose adapter hands item views to the subclass hooks:
 * createGridViewHolder/bindGridItem in GRID mode, createListViewHolder/bindListItem in LIST mode.
 * The list given to setItems is kept by reference, so a caller adding to that list and then
 * refreshing shows the new items. Subclasses may report more rows than items (a promo row); rows
 * past the end of the list are bound with a null item.
 */
public abstract class AppRecycler<T> extends FrameLayout {

    public RecyclerView recyclerView;
    /**
     * Starts as an empty list, so count and bind work before setItems; setItems replaces it rather
     * than copying into it.
     */
    public List<T> items = new ArrayList<>();
    public DisplayMode displayMode;
    public IRecyclerItemClicked<T> iRecyclerItemClicked;
    public IItemsObserverListener iItemsObserverListener;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Created by the field initializer, so it already exists when init registers its observer on
     * it.
     */
    public final RecyclerAdapter adapter = new RecyclerAdapter();

    public AppRecycler(Context context) {
        super(context);
        init();
    }

    public AppRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the RecyclerView only. The layout manager is set by setAdapter/initialize, or on
     * attach for wrappers whose callers never call either.
     */
    public final void init() {
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Moves are not overridden here, so they do not reach the items listener.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyItemsObserver();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemsObserver();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemsObserver();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemsObserver();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the subclass's getDisplayMode only when no layout manager is set yet, so an earlier
        // setAdapter call survives a reattach.
        if (recyclerView.getLayoutManager() == null) {
            initialize();
        }
    }

    //region setup

    public void initialize() {
        setAdapter(getDisplayMode());
    }

    /**
     * GRID uses a GridLayoutManager with getSpanCount() columns (an enabled header spans the whole
     * first row), LIST a vertical LinearLayoutManager. The decorator, if any, replaces the previous
     * one. Setting the adapter again rebinds every row.
     */
    public void setAdapter(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.GRID) {
            // Read once, so the span lookup and the manager agree even if getSpanCount later
            // returns another value.
            final int spanCount = getSpanCount();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a header, position 0 takes all columns; with 2 columns, items 1 and 2
                    // then share the second row.
                    return isHeaderEnabled() && position == 0 ? spanCount : 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The old decoration is removed first, so switching modes never stacks two decorations.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = getItemDecorator();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setIRecyclerItemClicked(IRecyclerItemClicked<T> iRecyclerItemClicked) {
        this.iRecyclerItemClicked = iRecyclerItemClicked;
    }

    public void setIItemsObserverListener(IItemsObserverListener iItemsObserverListener) {
        this.iItemsObserverListener = iItemsObserverListener;
    }
    //endregion

    //region hooks

    public abstract RecyclerView.ViewHolder createGridViewHolder(int viewType);

    public abstract void bindGridItem(RecyclerView.ViewHolder holder, int position, T item);

    public abstract RecyclerView.ViewHolder createListViewHolder(int viewType);

    public abstract void bindListItem(RecyclerView.ViewHolder holder, int position, T item);

    public DisplayMode getDisplayMode() {
        return DisplayMode.LIST;
    }

    public boolean isHeaderEnabled() {
        return false;
    }

    public int getSpanCount() {
        return 2;
    }

    public RecyclerView.ItemDecoration getItemDecorator() {
        return null;
    }

    /**
     * Row count; subclasses may add rows that have no item.
     */
    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public int getViewType(int position) {
        return 0;
    }

    /**
     * Null for a row past the end of the list.
     */
    public T getItemAt(int position) {
        // Negative positions also give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
    //endregion

    //region data

    public void setItems(List<T> items) {
        // A null list becomes a fresh empty one, so later add and remove calls never see null.
        this.items = items != null ? items : new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        // Reports an insert at the new last index: after adding to a list of 3 items, position 3.
        adapter.notifyItemInserted(items.size() - 1);
    }

    public void removeItem(T item) {
        // Only the first equal item is removed; if none matched, no refresh happens.
        if (items.remove(item)) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region refresh

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * refresh, refreshList, refreshAll and refreshAllItems all rebind every row the same way.
     */
    public void refresh() {
        notifyDataChanged();
    }

    public void refreshList() {
        notifyDataChanged();
    }

    public void refreshAll() {
        notifyDataChanged();
    }

    public void refreshAllItems() {
        notifyDataChanged();
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Takes an adapter position, which may differ from the list index when the subclass adds rows.
     */
    public void notifyItemAdded(int position) {
        adapter.notifyItemInserted(position);
    }

    public final void notifyItemsObserver() {
        if (iItemsObserverListener == null) {
            return;
        }
        // Uses the row count, not items.size(), so extra rows alone count as present.
        int count = getItemCount();
        if (count == 0) {
            iItemsObserverListener.onItemsEmpty();
        } else {
            iItemsObserverListener.onItemsPresent(count);
        }
    }
    //endregion

    public enum DisplayMode {
        GRID, LIST
    }

    public interface IRecyclerItemClicked<T> {
        void onItemClicked(int position, T item, View view);
    }

    public interface IItemsObserverListener {
        void onItemsEmpty();

        void onItemsPresent(int itemCount);
    }

    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (displayMode == DisplayMode.GRID) {
                return createGridViewHolder(viewType);
            }
            return createListViewHolder(viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (iRecyclerItemClicked != null) {
                // A new listener is set on every bind; it reads the position at click time, since
                // the one passed to bind may be stale after inserts or removes.
                holder.itemView.setOnClickListener(v -> {
                    int clickedPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the data was just reset, so
                    // the click is dropped; the listener is checked again in case it was cleared
                    // after binding.
                    if (clickedPosition != RecyclerView.NO_POSITION && iRecyclerItemClicked != null) {
                        iRecyclerItemClicked.onItemClicked(clickedPosition, getItemAt(clickedPosition), v);
                    }
                });
            }
            T item = getItemAt(position);
            // displayMode is null until setAdapter runs, and a null mode takes the LIST hook here,
            // as in onCreateViewHolder.
            if (displayMode == DisplayMode.GRID) {
                bindGridItem(holder, position, item);
            } else {
                bindListItem(holder, position, item);
            }
        }

        @Override
        public int getItemCount() {
            return AppRecycler.this.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return AppRecycler.this.getItemViewType(position);
        }
    }
}
