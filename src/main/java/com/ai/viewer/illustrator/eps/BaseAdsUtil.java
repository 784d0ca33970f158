/*
 * Abstract base for ad helpers that gets its collaborators by field injection and loads the ad
 * details once, when it is built.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public abstract class BaseAdsUtil {

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public AdmobAdsUtil admobAdsUtil;

    @Inject
    public AdRequest adRequest;

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public Prefs prefs;

    public AdDetailsModel adDetailsModel;

    private SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");

    public BaseAdsUtil() {
        // Injection must come before the next line, which calls the injected functionUtils; in the
        // other order that field would still be null.
        ViewerApplication.getAppComponent().injectBaseAdsUtil(this);
        adDetailsModel = functionUtils.getAdDetails();
    }

}
