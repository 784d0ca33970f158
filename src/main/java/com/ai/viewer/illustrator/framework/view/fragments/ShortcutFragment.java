/*
 * Shows a shortcut menu where the user picks a platform image (Mac or Windows) and then taps one
 * of three panel cards to open a shortcut screen. Platform taps only record the choice in
 * selectedPlatform and swap both images. Panel taps record selectedPanel and go through
 * onPanelSelected to launchSelection. launchSelection needs a platform first: without one it shows
 * a toast and scrolls to the platform card, and nothing opens until a panel is tapped again, since
 * platform taps never launch. A floating button shares the app through the injected FunctionUtils.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.framework.view.activity.MainMenuShortCutActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShortcutListActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

public class ShortcutFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    public FunctionUtils functionUtils;

    public CardView cardMainMenu;
    public CardView cardTools;
    public CardView cardCanvas;
    public CardView cardPlatform;
    public ImageView imgMac, imgWindows;
    /**
     * Both choices are reset to NONE each time initViews runs, so a recreated view forgets an
     * earlier pick.
     */
    public Constants.Panel selectedPanel;
    public Constants.Platform selectedPlatform;
    public ScrollView scrollView;

    /**
     * The arguments bundle stays empty; this fragment takes no parameters.
     */
    public static ShortcutFragment newInstance() {
        Bundle args = new Bundle();

        ShortcutFragment fragment = new ShortcutFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_shortcut;
    }

    @Override
    public void initViews(View rootView) {
        // Injection runs before any listener is set, so functionUtils is filled before the share
        // button can be tapped.
        ViewerApplication.getAppComponent().injectShortcutFragment(this);
        cardMainMenu = rootView.findViewById(R.id.card_main_menu);
        cardTools = rootView.findViewById(R.id.card_tools);
        cardCanvas = rootView.findViewById(R.id.card_canvas);
        imgMac = rootView.findViewById(R.id.img_mac);
        imgWindows = rootView.findViewById(R.id.img_windows);
        cardPlatform = rootView.findViewById(R.id.card_platform);
        scrollView = rootView.findViewById(R.id.scrollView);

        cardMainMenu.setOnClickListener(this);
        cardTools.setOnClickListener(this);
        cardCanvas.setOnClickListener(this);
        imgMac.setOnClickListener(this);
        imgWindows.setOnClickListener(this);

        selectedPanel = Constants.Panel.NONE;
        selectedPlatform = Constants.Platform.NONE;

        FloatingActionButton fab = rootView.findViewById(R.id.fab_fb_share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                functionUtils.shareAppGeneric(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Dispatches on view id. cardPlatform gets no listener in initViews, so it never reaches this
     * switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_main_menu: {
                selectedPanel = Constants.Panel.MAIN_MENU;
                onPanelSelected();
                break;
            }
            case R.id.card_tools: {
                selectedPanel = Constants.Panel.TOOLS;
                onPanelSelected();
                break;
            }
            case R.id.card_canvas: {
                selectedPanel = Constants.Panel.CANVAS;
                onPanelSelected();
                break;
            }
            case R.id.img_mac: {
                selectedPlatform = Constants.Platform.MAC;
                // Each platform tap sets both images, so exactly one of them shows its selected
                // drawable after any tap.
                imgMac.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mac_selected));
                imgWindows.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_windows));
                break;
            }
            case R.id.img_windows: {
                selectedPlatform = Constants.Platform.WINDOWS;
                imgMac.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mac));
                imgWindows.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_windows_selected));
                break;
            }
        }
    }

    public final void onPanelSelected() {
        launchSelection();
    }

    /**
     * Posting queues the scroll on the UI thread to run after the current click handling returns.
     * The target is the card's top edge, measured relative to its parent.
     */
    public final void scrollToPlatformCard() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, cardPlatform.getTop());
            }
        });
    }

    public final void launchSelection() {
        if (selectedPlatform == Constants.Platform.NONE) {
            Toast.makeText(getActivity(), R.string.select_your_platform, Toast.LENGTH_LONG).show();
            scrollToPlatformCard();
            return;
        }
        // Any panel other than MAIN_MENU (TOOLS or CANVAS here, since a panel tap always sets one
        // before calling) opens ShortcutListActivity. Both branches put the same two extras and
        // differ only in the target activity.
        if (selectedPanel != Constants.Panel.MAIN_MENU) {
            Intent intent = new Intent(getActivity(), ShortcutListActivity.class);
            // Extras carry enum ordinals, so the ints sent depend on the declaration order of
            // Panel and Platform; inserting a constant before TOOLS would change the number sent
            // for TOOLS.
            intent.putExtra("panel", selectedPanel.ordinal());
            intent.putExtra("platform", selectedPlatform.ordinal());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MainMenuShortCutActivity.class);
            intent.putExtra("panel", selectedPanel.ordinal());
            intent.putExtra("platform", selectedPlatform.ordinal());
            startActivity(intent);
        }
    }
}
