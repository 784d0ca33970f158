/*
 * Filters a list shown in a grid wrapper as the user types in a SearchView. setup stores the view,
 * list, grid wrapper, search type and empty-state layout, then wires the listeners. Each text
 * change or submit runs doSearch, which restores the full list for blank text or otherwise runs a
 * filter chosen by type; the filtered list goes through showResults, which switches between the
 * result and no-result layouts. setup must be called before searching, since without it items and
 * gridRecycler are null and doSearch returns early.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.storagechanges.models.AppDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchUtil {
    public static final String TAG = SearchUtil.class.getSimpleName();
    public SearchView searchView;
    public GridRecyclerWrapper gridRecycler;
    public LinearLayout resultLayout;
    /**
     * The full, unfiltered source list. The filters build new lists and never change it, so an
     * empty query can restore it.
     */
    public List<? extends Object> items;
    public SearchType searchType;
    public LinearLayout noResultLayout;
    /**
     * Makes the analytics "Used" event fire at most once per instance, on the first non-blank
     * search.
     */
    public boolean hasLoggedSearch = false;

    public SearchUtil(LinearLayout resultLayout) {
        this.resultLayout = resultLayout;
    }

    public void hideNoResultLayout() {
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks run doSearch with the text. onQueryTextSubmit also hides the keyboard first, and
     * editorActionListener reuses onQueryTextSubmit for the IME search key.
     */
    public final SearchView.OnQueryTextListener queryTextListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String keyWord) {
                    doSearch(keyWord);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String keyWord) {
                    UiUtil.hideKeyboard(searchView);
                    doSearch(keyWord);
                    return true;
                }
            };

    /**
     * Concatenation turns the query CharSequence into a String. Returning true consumes the
     * keyboard search key; other actions fall through to default handling.
     */
    public TextView.OnEditorActionListener editorActionListener =
            (v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchView.getQuery() + "";
                    queryTextListener.onQueryTextSubmit(query);
                    return true;
                }
                return false;
            };

    /**
     * Keeps File items whose name contains the keyword, ignoring case; for example "Logo" matches
     * "my_logo.ai". Items of other types are skipped. The keyword is not trimmed, so " logo" only
     * matches names that contain the space.
     */
    private void filterFiles(String keyword) {
        List<Object> filteredList = new ArrayList<>();
        for (int i = 0, n = items.size(); i < n; i = i + 1) {
            Object obj = items.get(i);
            if (obj instanceof File) {
                File f = (File) obj;
                if (f.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredList.add(f);
                }
            }
        }
        showResults(filteredList);
    }

    /**
     * Same case-insensitive substring match as filterFiles, applied to AppDocument names.
     */
    private void filterAppDocuments(String keyword) {
        List<Object> filteredList = new ArrayList<>();
        for (int i = 0, n = items.size(); i < n; i = i + 1) {
            Object obj = items.get(i);
            if (obj instanceof AppDocument) {
                AppDocument f = (AppDocument) obj;
                if (f.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredList.add(f);
                }
            }
        }
        showResults(filteredList);
    }

    public void doSearch(String keyword) {
        if (null == items || items.size() == 0) {
            LogUtil.e(TAG, "SevereException : Search Util : doSearch() : arraylist is null or size zero");
            return;
        }
        if (gridRecycler == null) {
            LogUtil.e(TAG, "SevereException : Search Util : doSearch() : gridRecycler is null");
            return;
        }

        // Whitespace-only text counts as empty and restores the full list with the result layout
        // visible.
        if (keyword.trim().isEmpty()) {
            resultLayout.setVisibility(View.VISIBLE);
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.GONE);
            }
            gridRecycler.setItems(items);
            gridRecycler.refreshList();
        } else {
            if (!hasLoggedSearch) {
                LogAnalyticsEvents.logSearch("Used");
                hasLoggedSearch = true;
            }
            // The task runs at once on the calling thread; createSearchTask only chooses which
            // filter to use.
            createSearchTask(searchType, keyword).run();
        }
    }

    /**
     * Resets the query to "" and restores the full list.
     */
    public void clear() {
        if (searchView != null) {
            searchView.setQuery("", false);
        }
        doSearch("");
    }

    /**
     * MATCHING_FILES and APP_DOCUMENT map to a filter. Any other type, such as SUPPORTED_FILES,
     * returns null.
     */
    public final Runnable createSearchTask(SearchType type, String keyword) {
        switch (type) {
            case MATCHING_FILES:
                return () -> filterFiles(keyword);
            case APP_DOCUMENT:
                return () -> filterAppDocuments(keyword);
        }
        return null;
    }

    /**
     * The view is expanded but left unfocused and the keyboard is hidden, so the keyboard appears
     * only when the focus listener sees the view gain focus.
     */
    public void setup(SearchView searchView, String hint, List<? extends Object> list,
                      GridRecyclerWrapper gridRecyclerWrapper, SearchType type, LinearLayout noResultLayout) {
        this.searchView = searchView;
        this.gridRecycler = gridRecyclerWrapper;
        this.items = list;
        this.searchType = type;
        this.noResultLayout = noResultLayout;

        searchView.setQueryHint(hint);
        EditText et =
                searchView.findViewById(R.id.search_src_text);
        et.setCursorVisible(true);
        searchView.setActivated(true);
        searchView.setIconified(false);
        searchView.setFocusable(false);
        searchView.clearFocus();
        // The editor listener is attached to the inner text field, so the keyboard search key is
        // handled there as well as through the query listener.
        et.setOnEditorActionListener(editorActionListener);
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            showSoftInput(v.findFocus());
                        }
                    }
                });
        UiUtil.hideKeyboard(searchView);
    }

    public final void showSoftInput(View v) {
        InputMethodManager imm =
                (InputMethodManager)
                        ViewerApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * An empty result hides the grid and shows the no-result layout only when one was given.
     * Without that layout the code falls through and shows the empty list in the grid.
     */
    public final void showResults(List<? extends Object> filteredList) {
        if (filteredList == null || filteredList.size() == 0) {
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                LogAnalyticsEvents.logSearch("NoResultLayShown");
                return;
            }
        }
        hideNoResultLayout();
        resultLayout.setVisibility(View.VISIBLE);
        gridRecycler.setItems(filteredList);
        gridRecycler.refreshList();
    }

    public enum SearchType {
        MATCHING_FILES,
        SUPPORTED_FILES,
        APP_DOCUMENT,
    }
}
