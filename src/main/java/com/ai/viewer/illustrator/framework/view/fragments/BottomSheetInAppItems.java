/*
 * Shows a bottom sheet where the user picks one in-app product from a radio group and starts its
 * purchase through the host activity's purchase helper, while tapping the info text opens a
 * benefits dialog. The constructor pulls in dependencies from the application component. onCreate
 * then caches the host activity, and onCreateView inflates the layout and calls initViews, which
 * looks up the views and attaches both click listeners.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

public class BottomSheetInAppItems extends BottomSheetDialogFragment {
  public static final String TAG = BottomSheetInAppItems.class.getSimpleName();
  @Inject
  public FunctionUtils functionUtils;
  public Activity activity;
  public RadioGroup radioGroup;
  public Button makePaymentButton;
  public TextView infoText;

  public BottomSheetInAppItems() {
    // Runs on every construction, including when the framework re-creates the fragment through
    // this no-arg constructor, so injection does not depend on any lifecycle callback.
    ViewerApplication.getAppComponent().injectBottomSheetInAppItems(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stays null until onCreate runs, which is why both click handlers check it before use.
    activity = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment attaches the returned view itself.
    View v = inflater.inflate(R.layout.bottom_sheet_in_app, container, false);
    initViews(v);
    return v;
  }

  public void addListenerOnButton() {
    LogUtil.e(TAG, "addListenerOnButton() start");

    infoText.setOnClickListener(v -> onInfoClick(v));
    makePaymentButton.setOnClickListener(v -> onMakePaymentClick(v));
    LogUtil.e(TAG, "addListenerOnButton() end");
  }

  private void onInfoClick(View v) {
    LogUtil.e(TAG, "onclick listener() start");

    // The benefits dialog needs an AppCompatActivity host; with any other host the tap does
    // nothing.
    if (activity != null && activity instanceof AppCompatActivity) {
      functionUtils.showBenefitsDialog((AppCompatActivity) activity);
    }
    LogUtil.e(TAG, "onclick listener() end");
  }

  private void onMakePaymentClick(View v) {
    LogUtil.e(TAG, "onclick listener() start");
    // get selected radio button from radioGroup
    int selectedId = radioGroup.getCheckedRadioButtonId();

    // This default covers an unchecked group (getCheckedRadioButtonId gives -1) and any button
    // other than the two tested below. For example, radioAi checked gives "aifilesmodule", and
    // nothing checked gives "allappfeatures".
    String itemSelected = "allappfeatures";
    if (selectedId == R.id.radioAi) {
      itemSelected = "aifilesmodule";
    } else if (selectedId == R.id.radioPostscript) {
      itemSelected = "postscriptmodule";
    }
    // The purchase and dismiss() happen only for a BaseActivity host. Otherwise the tap has no effect.
    if (activity != null && activity instanceof BaseActivity) {
      ((BaseActivity) activity).getInAppPurchaseHelper().purchase(itemSelected);
      // Closes the sheet once the purchase has been handed to the helper.
      dismiss();
    }
  }

  /**
   * Views must be looked up before addListenerOnButton, which dereferences them. A layout missing
   * txtInfo or btnMakePayment throws here.
   */
  public final void initViews(View v) {
    LogUtil.e(TAG, "initViews() start");
    radioGroup = v.findViewById(R.id.radioGroupInAppProducts);
    makePaymentButton = v.findViewById(R.id.btnMakePayment);
    infoText = v.findViewById(R.id.txtInfo);
    addListenerOnButton();
    LogUtil.e(TAG, "initViews() end");
  }
}
