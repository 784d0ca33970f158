/*
 * Shows a debug screen whose checkboxes and text fields read and write values in the injected
 * Prefs store. initViews injects the three helpers, then looks up each view and fills it from a
 * preference key, using the literal default when the key is absent. Most checkboxes go through
 * bindCheckBoxPref, which sets the box from the stored boolean and then attaches a listener that
 * writes each toggle back and shows a debug toast of the value read back. Text fields are saved
 * only when onClick gets the matching save button's id. The paid and debugging boxes write through
 * Prefs.setPaid and DebugSettingUtils.setDebuggingEnabled instead of a raw key.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;

import javax.inject.Inject;

public class DebugSettingsActivity extends BaseActivity {
    public static final String TAG = "DebugSettingsActivity";



    /**
     * These three are set by DebugSettingsActivity_MembersInjector when initViews calls the app
     * component, and are null before that.
     */
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Prefs prefs2;
    @Inject
    public DebugSettingUtils debugSettingUtils;
    /**
     * Each box mirrors one boolean preference; fileExceptionCheckBox, paidCheckBox and
     * debugCheckBox are wired by hand in initViews instead of through bindCheckBoxPref.
     */
    public CheckBox remoteDbCheckBox, mainIntAckCheckBox,
            openAdsCheckBox, splashShowOpenAdsCheckBox, splashDismissCheckBox, intAdDisabledCheckBox, paidCheckBox, debugCheckBox,
            debugToastCheckBox, android10AboveCheckBox, fileExceptionCheckBox;
    public TextView appVersionText;
    /**
     * Each field shows one string or int preference and is written back only by its own button
     * case in onClick.
     */
    public EditText intMainBefInstallDateEdit, mainIntIntervalEdit, openAdsBefInstallDateEdit, openAdsSplashIntervalEdit,
            openAdsSplashDateLimitEdit, deviceAvlSpaceEdit,
            openAdsExpireTimeEdit;
    /**
     * Holds prefs2.isPaid() as read when the views are built; toggling the paid box writes to
     * prefs but does not update this field.
     */
    public boolean isPaid;

    /**
     * Static forwarders called from the anonymous listeners; each one just calls the instance
     * method on the activity it is given.
     */
    public static void showValueOf(DebugSettingsActivity debugSettingsActivity, boolean checked) {
        debugSettingsActivity.showValue(checked);

    }

    public static void logPrefValueOf(DebugSettingsActivity debugSettingsActivity, String key) {
        debugSettingsActivity.logPrefValue(key);
    }


    /**
     * Reads the key with default false, so a key that was never written shows as unchecked. The
     * box is checked before the listener is attached, so setting the starting state neither writes
     * the preference back nor shows a toast.
     */
    public final void bindCheckBoxPref(CheckBox checkBox, String key) {
        boolean isDebugMode = prefs2.getBoolean(key, false);
        LogUtil.e(TAG, "pref key :" + key + " :value :" + isDebugMode);
        checkBox.setChecked(isDebugMode);
        bindCheckBoxListener(checkBox, key);
    }

    /**
     * Each toggle stores isChecked under key and then reads it back through logPrefValue, so the
     * toast shows what the store returns rather than the box state.
     */
    public final void bindCheckBoxListener(CheckBox checkBox, String key) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs2.putBoolean(key, isChecked);
                logPrefValueOf(DebugSettingsActivity.this, key);
            }
        });
    }

    /**
     * In this file it is reached only from the paid box listener, through showValueOf.
     */
    public final void showValue(boolean checked) {
        functionUtils.showDebugToast("Value:" + checked);

    }

    /**
     * Reads with default false, so the toast says false both for a stored false and for a missing
     * key.
     */
    public final void logPrefValue(String key) {
        boolean value = prefs2.getBoolean(key, false);
        functionUtils.showDebugToast("Value from Pref:" + value);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_debug_settings;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run first: prefs2, functionUtils and debugSettingUtils stay null until injection,
        // and every line below uses prefs2.
        ViewerApplication.getAppComponent().injectDebugSettingsActivity(this);

        appVersionText = findViewById(R.id.txtAppVersion);
        appVersionText.setText("App Version : 90");
        remoteDbCheckBox = findViewById(R.id.idChkDisValuesRemoteDb);
        bindCheckBoxPref(remoteDbCheckBox, "debugRemoteDbEnabled");
        android10AboveCheckBox = findViewById(R.id.idAndroid10Above);
        bindCheckBoxPref(android10AboveCheckBox, "debugIsAndroid10Above");
        // Same steps as bindCheckBoxPref written out inline: read with default false, set the box,
        // then attach the listener.
        fileExceptionCheckBox = findViewById(R.id.chkFileExc);
        boolean fileNotFoundExc = prefs2.getBoolean("debugFileNotFoundExc", false);
        fileExceptionCheckBox.setChecked(fileNotFoundExc);
        bindCheckBoxListener(fileExceptionCheckBox, "debugFileNotFoundExc");
        mainIntAckCheckBox = findViewById(R.id.idMainIntE);
        bindCheckBoxPref(mainIntAckCheckBox, "intMainAckE");
        intMainBefInstallDateEdit = findViewById(R.id.edtIntMainBefInstallDate);
        // An absent key falls back to the literal default given here; the "" + concatenation turns
        // each int into text for setText.
        intMainBefInstallDateEdit.setText("" + prefs2.getString("intMainAdsBefInstallDate", "20/05/2021"));
        mainIntIntervalEdit = findViewById(R.id.edtMainIntInterval);
        mainIntIntervalEdit.setText("" + prefs2.getInt("intMainAckInterval", 2));
        openAdsBefInstallDateEdit = findViewById(R.id.edtOpenAdsBefInstallDate);
        openAdsBefInstallDateEdit.setText("" + prefs2.getString("showOpenAdsBefInstallDate", "20/05/2021"));
        openAdsSplashIntervalEdit = findViewById(R.id.edtOpenAdsSplashInterval);
        openAdsSplashIntervalEdit.setText("" + prefs2.getInt("limitOpenAdsInterval", 2));
        openAdsSplashDateLimitEdit = findViewById(R.id.edtOpenAdsSplashDateLimit);
        openAdsSplashDateLimitEdit.setText(prefs2.getString("splashOpenAdsBefInstallDate", "18/04/2021"));
        deviceAvlSpaceEdit = findViewById(R.id.edtDevAvlSpace);
        deviceAvlSpaceEdit.setText("" + prefs2.getInt("deviceAvlMemInMb", 5));
        openAdsExpireTimeEdit = findViewById(R.id.edtOpenAdsExpireTime);
        // With the key absent this shows 60 * 1000, that is 60000.
        openAdsExpireTimeEdit.setText("" + prefs2.getInt("DEBUG_openAdsExpireTimeInSec", 60 * 1000));

        openAdsCheckBox = findViewById(R.id.idChkOpenAdsE);
        bindCheckBoxPref(openAdsCheckBox, "isOpenAdsE");
        splashShowOpenAdsCheckBox = findViewById(R.id.idChkOpenAdsSplashE);
        bindCheckBoxPref(splashShowOpenAdsCheckBox, "splashShowOpenAds");

        splashDismissCheckBox = findViewById(R.id.idChkOpenAdsSplashDismiss);
        bindCheckBoxPref(splashDismissCheckBox, "splashDismissFromOpenAd");
        paidCheckBox = findViewById(R.id.idChkPaid);
        // The paid state comes from Prefs.isPaid rather than a raw key, and the listener below
        // writes it through setPaid.
        isPaid = prefs2.isPaid();
        paidCheckBox.setChecked(isPaid);
        // Unlike bindCheckBoxListener, this toast shows the box state before the save, not a value
        // read back from prefs.
        paidCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                        showValueOf(DebugSettingsActivity.this, isChecked);
                                                        prefs2.setPaid(isChecked);
                                                    }
                                                }
        );
        intAdDisabledCheckBox = findViewById(R.id.idIntAdDis);
        bindCheckBoxPref(intAdDisabledCheckBox, "isIntAdDisabled");

        debugCheckBox = findViewById(R.id.idDebugE);
        // Defaults to true, unlike every other checkbox here, so a key that was never written
        // shows debugging as on.
        boolean isDebugE = prefs2.getBoolean("isDebuggingE", true);
        debugCheckBox.setChecked(isDebugE);
        debugCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The toast that follows reads "isDebuggingE" straight from prefs2 with
                        // default false, after setDebuggingEnabled has run.
                        debugSettingUtils.setDebuggingEnabled(isChecked);
                        logPrefValueOf(DebugSettingsActivity.this, "isDebuggingE");
                    }
                }
        );

        bindCheckBoxPref(splashShowOpenAdsCheckBox, "splashShowOpenAds");
        debugToastCheckBox = findViewById(R.id.idDebugToast);
        bindCheckBoxPref(debugToastCheckBox, "isDebugToastE");

    }

    /**
     * Gets the clicked button's view; only the seven ids listed write anything, and any other id
     * falls through the switch. The string cases store the text exactly as typed.
     */
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnIntMainBefInstallDate:
                    String dateAfterInstallInterstitial = intMainBefInstallDateEdit.getText().toString();
                    prefs2.putString("intMainAdsBefInstallDate",
                            dateAfterInstallInterstitial);
                    break;
                case R.id.btnOpenAdsBefInstallDate:
                    String dateAfterInstallOpenAd = openAdsBefInstallDateEdit.getText().toString();
                    prefs2.putString("showOpenAdsBefInstallDate",
                            dateAfterInstallOpenAd);
                    break;
                case R.id.btnSaveMainInt:
                    // Empty or non-numeric text makes Integer.parseInt throw NumberFormatException,
                    // which leaves the stored value as it was; the same holds for the other
                    // numeric fields below.
                    int intervalMainInt = Integer.parseInt(mainIntIntervalEdit.getText().toString());
                    prefs2.putInt("intMainAckInterval",
                            intervalMainInt);
                    break;
                case R.id.btnOpenAdsSplashInterval:
                    int intervalOpenAdsSplash = Integer.parseInt(openAdsSplashIntervalEdit.getText().toString());
                    prefs2.putInt("limitOpenAdsInterval",
                            intervalOpenAdsSplash);
                    break;
                case R.id.btnOpenAdsSplashDateLimit:
                    String splashOpenAdsDateLimit = openAdsSplashDateLimitEdit.getText().toString();
                    prefs2.putString("splashOpenAdsBefInstallDate",
                            splashOpenAdsDateLimit);
                    break;

                case R.id.btnSaveAvlSpace:
                    int avlSpace = Integer.parseInt(deviceAvlSpaceEdit.getText().toString());
                    prefs2.putInt("deviceAvlMemInMb", avlSpace);

                    break;
                case R.id.btnOpenAdsExpireTime:
                    int openAdsExpireTime = Integer.parseInt(openAdsExpireTimeEdit.getText().toString());
                    prefs2.putInt("DEBUG_openAdsExpireTimeInSec", openAdsExpireTime);

                    break;


            }
        } catch (NumberFormatException e) {
            // An empty or non-numeric field is not saved.
        }

    }
}
