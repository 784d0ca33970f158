/*
 * Shows a three-column grid of main-menu entries for a panel and platform chosen by the launching
 * intent, and opens ShortcutListActivity for the tapped entry. initViews turns the "panel" and
 * "platform" int extras back into enum constants by ordinal and builds the grid only for the
 * MAIN_MENU panel with a platform other than NONE; otherwise the content area stays empty.
 * MainMenuShortcutViewHolder draws each cell, and a click passes the same two ordinals on together
 * with the entry's name and id.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.framework.view.datamodel.MainMenuField;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;

import java.util.Random;

public class MainMenuShortCutActivity extends BaseActivity {

    public LinearLayout contentLayout;
    public GridRecyclerWrapper<MainMenuField> menuRecycler;

    public Constants.Panel panel;
    public Constants.Platform platform;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shortcut_list;
    }

    /**
     * Returns true for every item, so none goes on to the base class; only the Home button does
     * anything, and it goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.main_menu));

        // The extras hold enum ordinals, and a missing extra gives 0, the first constant. An
        // ordinal out of range throws ArrayIndexOutOfBoundsException, so the sender and these
        // enums must keep the same constant order.
        int panelEnumAsInt = getIntent().getIntExtra("panel", 0);
        panel = Constants.Panel.values()[panelEnumAsInt];

        int platformEnumAsInt = getIntent().getIntExtra("platform", 0);
        platform = Constants.Platform.values()[platformEnumAsInt];

        if (panel == Constants.Panel.MAIN_MENU &&
                platform != Constants.Platform.NONE) {
            contentLayout = findViewById(R.id.content);

            // An anonymous wrapper inflates one item layout per cell, binds only
            // MainMenuShortcutViewHolder instances, and uses three columns with no header.
            menuRecycler = new GridRecyclerWrapper<MainMenuField>(this) {
                @Override
                public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
                    View v = LayoutInflater.from(MainMenuShortCutActivity.this)
                            .inflate(R.layout.layout_main_menu_item, null, false);

                    // The view was inflated without a parent, so its XML root layout params were
                    // not applied; these give it the column's full width and a wrap-content
                    // height.
                    v.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

                    return new MainMenuShortcutViewHolder(v);
                }

                @Override
                public void bindGridItem(RecyclerView.ViewHolder holder, int position, MainMenuField mainMenuField) {
                    if (holder instanceof MainMenuShortcutViewHolder) {
                        ((MainMenuShortcutViewHolder) holder).bind(mainMenuField);
                    }
                }

                @Override
                public int getSpanCount() {
                    return 3;
                }

                @Override
                public boolean isHeaderEnabled() {
                    return false;
                }
            };

            menuRecycler.setItems(getDataSource().getMainMenuFields());

            menuRecycler.setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<MainMenuField>() {
                @Override
                public void onItemClicked(int listenerType, MainMenuField field, View view) {
                    Intent shortcutListIntent = new Intent(
                            MainMenuShortCutActivity.this,
                            ShortcutListActivity.class
                    );

                    // Sent as ordinals, the same encoding that initViews reads from its own
                    // intent.
                    shortcutListIntent.putExtra("panel", getPanel().ordinal());
                    shortcutListIntent.putExtra("platform", getPlatform().ordinal());
                    shortcutListIntent.putExtra("mainMenuField", field.getName());
                    shortcutListIntent.putExtra("fieldId", field.getId());

                    startActivity(shortcutListIntent);
                }
            });

            // The same medium_padding goes on all four sides of the grid.
            int padding =
                    getResources().getDimensionPixelSize(R.dimen.medium_padding);

            menuRecycler.setPadding(padding, padding, padding, padding);

            contentLayout.addView(
                    menuRecycler,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private Constants.Platform getPlatform() {
        return platform;
    }

    private Constants.Panel getPanel() {
        return panel;
    }

    /**
     * An inner, non-static class, so bind can use the enclosing activity as the Context for the
     * drawable and the colour.
     */
    public class MainMenuShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView letterText, itemText;

        public MainMenuShortcutViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.txt_menu_item_letter);
            itemText = itemView.findViewById(R.id.txt_main_menu_item);
        }

        /**
         * Changes the field itself: the name is stored back without spaces, so "Layer Panel"
         * becomes "LayerPanel" with the letter "L", and binding it again finds nothing left to
         * strip. An empty name, or one made only of spaces, makes substring(0, 1) throw
         * StringIndexOutOfBoundsException.
         */
        public void bind(MainMenuField field) {
            // strip the spaces from the field name
            field.setName(field.getName().replaceAll(" ", ""));

            itemText.setText(field.getName());

            letterText.setText(field.getName().substring(0, 1).toUpperCase());

            // A new random opaque colour on every bind, with each channel in 0..255, so a cell's
            // letter background can change colour when the cell is bound again.
            Random r = new Random();
            int color = Color.argb(255, r.nextInt(256), r.nextInt(256), r.nextInt(256));

            Drawable bg = ContextCompat.
                    getDrawable(MainMenuShortCutActivity.this, R.drawable.main_menu_grid_item_bg);

            // SRC_ATOP paints the colour over the drawable's opaque pixels only, so the background
            // keeps its shape.
            bg.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));

            letterText.setBackgroundDrawable(bg);

            letterText.setTextColor(ContextCompat.getColor(MainMenuShortCutActivity.this, R.color.white));
        }
    }
}
