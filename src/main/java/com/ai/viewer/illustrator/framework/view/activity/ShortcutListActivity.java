/*
 * Shows a searchable list of keyboard shortcuts and copies the tapped one to the clipboard.
 * initViews reads panel, platform, fieldId and a title from the launching intent. A fieldId of -1
 * loads a panel's list through loadShortcuts and showShortcutList; any other value loads main-menu
 * shortcuts through loadMainMenuShortcuts and showMainMenuList. Only the recycler for the chosen
 * mode is built, and the search text watcher, view holders and click handlers all read the shared
 * fieldId and platform fields to pick the matching list and key. The search field is opened from
 * the options menu and closed by back or home.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.UiUtil;
import com.ai.viewer.illustrator.framework.view.datamodel.MainMenuShortCut;
import com.ai.viewer.illustrator.framework.view.datamodel.Shortcut;
import com.ai.viewer.illustrator.helper.views.DividerItemDecoration;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.ListRecyclerWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShortcutListActivity extends BaseActivity {
    /**
     * Starts hidden. The search menu action shows it and onBackPressed hides it again, and its
     * visibility decides both whether the menu shows the search icon and whether the toolbar shows
     * its title.
     */
    public EditText searchEditText;
    public LinearLayout contentLayout;
    /**
     * -1 means the panel shortcut list is shown; any other value selects the main-menu list and is
     * passed to the data source as the field to load.
     */
    public int fieldId;
    public ClipboardManager clipboardManager;
    /**
     * Chooses which key text is displayed and copied: WINDOWS gives the Windows key, and every
     * other value, including NONE, gives the Mac key.
     */
    public Constants.Platform platform;
    public Constants.Panel panel;
    /**
     * Full unfiltered list kept so that clearing the search can restore it. Each of the two full
     * lists is set only in its own mode, and the other one stays null.
     */
    public List<Shortcut> shortcuts;
    public ListRecyclerWrapper<Shortcut> shortcutRecycler;
    public List<MainMenuShortCut> mainMenuShortcuts;
    public ListRecyclerWrapper<MainMenuShortCut> mainMenuRecycler;
    /**
     * Used as the toolbar title in main-menu mode.
     */
    public String mainMenuField;
    public MyAdsLoadListener adsLoadListener = new MyAdsLoadListener();

    /**
     * Sets the toolbar title and fetches the menu shortcuts for fieldId only when panel is
     * MAIN_MENU. For any other panel it returns null and leaves the toolbar untouched.
     */
    public final List<MainMenuShortCut> loadMainMenuShortcuts(Constants.Panel panel, int fieldId) {
        List<MainMenuShortCut> shortcuts = null;
        if (panel == Constants.Panel.MAIN_MENU) {
            setupToolbar(mainMenuField);
            shortcuts = getDataSource().getMenuShortcuts(fieldId);
        }
        return shortcuts;
    }

    /**
     * TOOLS and CANVAS each fetch their own list and set their own toolbar title. Any other panel
     * returns the new empty list with no title set.
     */
    public final List<Shortcut> loadShortcuts(Constants.Panel panel) {
        List<Shortcut> shortcuts = new ArrayList<>();
        switch (panel) {
            case TOOLS:
                shortcuts = getDataSource().getToolsShortcuts();
                setupToolbar(getString(R.string.tools));
                break;
            case CANVAS:
                shortcuts = getDataSource().getCanvasShortcuts();
                setupToolbar(getString(R.string.canvas));
                break;
        }
        return shortcuts;
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s, which holds the same text here. Only the trimmed copy
            // decides emptiness, so matching uses the key as typed: " sel" with a leading space
            // matches "Free Select" but not "Selection Tool".
            String searchKey = ShortcutListActivity.this.searchEditText.getText().toString();
            // A blank or all-space key restores the full list of the current mode.
            if (searchKey.trim().isEmpty()) {
                // fieldId picks the recycler with the same test as initViews, because only that
                // recycler was ever built.
                if(ShortcutListActivity.this.fieldId == -1){
                    ShortcutListActivity.this.shortcutRecycler.setItems(ShortcutListActivity.this.shortcuts);
                    ShortcutListActivity.this.shortcutRecycler.notifyDataChanged();
                } else {
                    ShortcutListActivity.this.mainMenuRecycler.setItems(ShortcutListActivity.this.mainMenuShortcuts);
                    ShortcutListActivity.this.mainMenuRecycler.notifyDataChanged();
                }
            } else {
                if(ShortcutListActivity.this.fieldId == -1){
                    // Case-insensitive substring match on the name that keeps the original order.
                    // For example, "TOOL" keeps "Selection Tool" and drops "Zoom", and a key
                    // matching nothing leaves an empty item list.
                    List<Shortcut> filteredShortcuts = new ArrayList<>();
                    for (Shortcut shortcut : shortcuts) {
                        if (shortcut.getName().toLowerCase().contains(searchKey.toLowerCase())) {
                            filteredShortcuts.add(shortcut);
                        }
                    }
                    ShortcutListActivity.this.shortcutRecycler.setItems(filteredShortcuts);
                    ShortcutListActivity.this.shortcutRecycler.notifyDataChanged();
                } else {
                    List<MainMenuShortCut> filteredShortcuts = new ArrayList<>();
                    for (MainMenuShortCut shortcut : mainMenuShortcuts) {
                        if (shortcut.getName().toLowerCase().contains(searchKey.toLowerCase())) {
                            filteredShortcuts.add(shortcut);
                        }
                    }
                    ShortcutListActivity.this.mainMenuRecycler.setItems(filteredShortcuts);
                    ShortcutListActivity.this.mainMenuRecycler.notifyDataChanged();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Fills one panel shortcut row with its name and the key combination for the current platform.
     * It is an inner class, not a static one, so it can read the activity's platform field.
     */
    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView commandView;

        public ShortcutViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.txt_description);
            this.commandView = itemView.findViewById(R.id.txt_command);
        }

        public void bind(Shortcut shortcut) {
            this.descriptionView.setText(shortcut.getName());
            this.commandView.setText(ShortcutListActivity.this.platform == Constants.Platform.WINDOWS ? shortcut.getWinKey() : shortcut.getMacKey());
        }
    }

    /**
     * Same row binding as ShortcutViewHolder, for main-menu items.
     */
    public class MainMenuShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView commandView;

        public MainMenuShortcutViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.txt_description);
            this.commandView = itemView.findViewById(R.id.txt_command);
        }

        public void bind(MainMenuShortCut shortcut) {
            this.descriptionView.setText(shortcut.getName());
            this.commandView.setText(ShortcutListActivity.this.platform == Constants.Platform.WINDOWS ? shortcut.getWinKey() : shortcut.getMacKey());
        }
    }

    /**
     * Builds the main-menu recycler, gives it the list and adds it to contentLayout to fill the
     * space. Each call creates and adds a new recycler and replaces the field.
     */
    public final void showMainMenuList(List<MainMenuShortCut> shortcuts) {
        this.mainMenuRecycler = new ListRecyclerWrapper<MainMenuShortCut>(this) {
            @Override
            public RecyclerView.ViewHolder createListViewHolder(int viewType) {
                // Inflated with no parent, so no layout params come from the row layout.
                // Full-width, wrap-height params are therefore set by hand.
                View itemView = LayoutInflater.from(ShortcutListActivity.this).inflate(R.layout.layout_shortcut_item, null, false);
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);

                return new MainMenuShortcutViewHolder(itemView);
            }

            @Override
            public void bindListItem(RecyclerView.ViewHolder holder, int position, MainMenuShortCut shortcut) {
                // The type check skips any holder of another type instead of failing on a cast.
                if (holder instanceof MainMenuShortcutViewHolder) {
                    ((MainMenuShortcutViewHolder) holder).bind(shortcut);
                }
            }

            @Override
            public RecyclerView.ItemDecoration getItemDecorator() {
                return new DividerItemDecoration(ShortcutListActivity.this, 1);
            }
        };
        this.mainMenuRecycler.setItems(shortcuts);
        this.mainMenuRecycler.setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<MainMenuShortCut>() {
            @Override
            public void onItemClicked(int i, MainMenuShortCut item, View v) {
                // Copies the same key the row shows, under the clip label "Command", then confirms
                // with a long toast.
                ClipData clip = ClipData.newPlainText("Command", platform == Constants.Platform.WINDOWS ? item.getWinKey() : item.getMacKey());
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(ShortcutListActivity.this, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show();
            }
        });
        this.contentLayout.addView(this.mainMenuRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Same construction as showMainMenuList, for panel Shortcut items.
     */
    public final void showShortcutList(List<Shortcut> shortcuts) {
        this.shortcutRecycler = new ListRecyclerWrapper<Shortcut>(this) {
            @Override
            public RecyclerView.ViewHolder createListViewHolder(int viewType) {
                View itemView = LayoutInflater.from(ShortcutListActivity.this).inflate(R.layout.layout_shortcut_item, null, false);
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);

                return new ShortcutViewHolder(itemView);
            }

            @Override
            public void bindListItem(RecyclerView.ViewHolder holder, int position, Shortcut shortcut) {
                if (holder instanceof ShortcutViewHolder) {
                    ((ShortcutViewHolder) holder).bind(shortcut);
                }
            }

            @Override
            public RecyclerView.ItemDecoration getItemDecorator() {
                return new DividerItemDecoration(ShortcutListActivity.this, 1);
            }
        };
        this.shortcutRecycler.setItems(shortcuts);
        this.shortcutRecycler.setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<Shortcut>() {
            @Override
            public void onItemClicked(int i, Shortcut item, View v) {
                ClipData clip = ClipData.newPlainText("Command", platform == Constants.Platform.WINDOWS ? item.getWinKey() : item.getMacKey());
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(ShortcutListActivity.this, "Copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });
        this.contentLayout.addView(this.shortcutRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBackPressed() {
        // While searching, back closes the search instead of leaving. The keyboard is hidden,
        // clearing the text makes the watcher restore the full list, and the menu and toolbar are
        // refreshed so the search icon and title show again.
        if (searchEditText.getVisibility() == View.VISIBLE) {
            UiUtil.hideKeyboard(searchEditText);
            searchEditText.setText("");
            searchEditText.setVisibility(View.GONE);
            invalidateOptionsMenu();
            updateToolbar();
        } else
            super.onBackPressed();
    }

    /**
     * The toolbar title is hidden while the search field is open and shown again when it closes.
     */
    public void updateToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(searchEditText.getVisibility() != View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shortcut_list, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // invalidateOptionsMenu re-runs this method, so the search action is hidden exactly while
        // the field is open.
        menuItem.setVisible(searchEditText.getVisibility() != View.VISIBLE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is routed through onBackPressed so that the up arrow first closes an open
                // search.
                onBackPressed();
                break;
            case R.id.action_search:
                // Visibility is set before updateToolbar and invalidateOptionsMenu because both of
                // them read it.
                searchEditText.setVisibility(View.VISIBLE);
                updateToolbar();
                invalidateOptionsMenu();
                searchEditText.requestFocus();
                UiUtil.showKeyboard(searchEditText);
                break;
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public void onStart() {
        // Registered on each onStart and unregistered in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(adsLoadListener, new IntentFilter("advertisementLoaded"));

        super.onStart();
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so the receiver is registered only while the
        // activity is started.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adsLoadListener);
        super.onStop();
    }

    public static class MyAdsLoadListener extends BroadcastReceiver {
        private MyAdsLoadListener() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        this.searchEditText = findViewById(R.id.edt_search);

        // The extras are enum ordinals. A missing extra picks the first declared constant, and a
        // value outside the enum's range throws.
        int panel = getIntent().getIntExtra("panel", 0);
        this.panel = Constants.Panel.values()[panel];

        int platform = getIntent().getIntExtra("platform", 0);
        this.platform = Constants.Platform.values()[platform];
        this.fieldId = getIntent().getIntExtra("fieldId", -1);
        this.mainMenuField = getIntent().getStringExtra("mainMenuField");

        // If either value is NONE there is nothing to show, so the activity finishes, and
        // contentLayout and both lists stay null.
        if (this.panel != Constants.Panel.NONE && this.platform != Constants.Platform.NONE) {
            this.contentLayout = findViewById(R.id.content);
            if (this.fieldId == -1) {
                this.shortcuts = loadShortcuts(this.panel);
                this.showShortcutList(this.shortcuts);
            } else {
                this.mainMenuShortcuts = loadMainMenuShortcuts(this.panel, this.fieldId);
                this.showMainMenuList(this.mainMenuShortcuts);
            }
        }else {
            finish();
        }
        // On the normal path the listener is attached after the list and its recycler are built,
        // so a text change finds them ready.
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shortcut_list;
    }
}
