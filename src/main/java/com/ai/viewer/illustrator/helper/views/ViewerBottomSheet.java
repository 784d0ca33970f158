package com.ai.viewer.illustrator.helper.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class ViewerBottomSheet extends BottomSheetDialogFragment {

    /**
     * Static, so only one listener exists at a time: each newInstance replaces it, and dismissal
     * clears it.
     */
    public static IBottomSheet bottomSheetListener;
    public View contentView;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            // Close the dialog once the sheet has been hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN){
                dismiss();
            }
        }

        @Override
        public void onSlide(View view, float slideOffset) {

        }
    };

    public static ViewerBottomSheet newInstance(FileInfoView fileInfoView) {
        Bundle b = new Bundle();
        ViewerBottomSheet fragment = new ViewerBottomSheet();
        bottomSheetListener = fileInfoView.getBottomSheet();
        // Handed over by reference, not through the arguments bundle, which stays empty.
        fragment.contentView = fileInfoView;
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // The listener hears the dismissal before it is cleared, and the banner event is posted
        // whether or not a listener was set. A host that saved its state to be rebuilt (rotation)
        // can no longer dismiss, so the listener is not called then.
        if (bottomSheetListener != null && !isStateSaved()){
            bottomSheetListener.onDismiss();
        }
        EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));
        bottomSheetListener = null;
        super.onDetach();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Rebuilt by the system (rotation, process restore): the file's view was not kept, so the
        // sheet closes.
        if (contentView == null) {
            dismissAllowingStateLoss();
            return;
        }
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
        dialog.setContentView(contentLayout);

        // This must come after setContentView, because the wrapper only gets a parent once it is
        // attached to the dialog. The cast assumes that parent sits in a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentLayout.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {

            BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
            // The sheet opens fully expanded, and the callback closes the dialog once it is swiped
            // hidden.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }

    public interface IBottomSheet<T> {
        void onResult(T t);
        void onDismiss();
    }
}
