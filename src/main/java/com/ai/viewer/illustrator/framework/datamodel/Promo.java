/*
 * Loads the list of promoted apps once and then serves it, picking the first entry for the exit
 * dialog. getListOtherApps loads lazily through loadOtherApps, which prefers JSON stored in prefs,
 * falls back to the bundled asset, and parses it with functionUtils. The get and set methods share
 * a lock, so loading happens at most once at a time.
 */
package com.ai.viewer.illustrator.framework.datamodel;

import android.text.TextUtils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The other apps promoted in the exit dialog and the promo tile (otherapp.json). The list is read
 * on first use: the copy stored in prefs under "otherapp.json" wins, else the bundled asset.
 */
public class Promo {

    public static final String OTHER_APP_JSON = "otherapp.json";
    public static final long DELAY_CHANGING_PROMOTION_MILLIS = 5000L;

    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Prefs prefs;

    private List<OtherApp> listOtherApps;

    public Promo() {
        // Injecting in the constructor means prefs and functionUtils are set before any load can
        // run.
        ViewerApplication.getAppComponent().injectPromo(this);
    }

    public synchronized List<OtherApp> getListOtherApps() {
        // A failed or empty load returns null, which is not cached, so the next call reads prefs
        // and the asset again.
        if (listOtherApps == null) {
            listOtherApps = loadOtherApps();
        }
        return listOtherApps;
    }

    /**
     * Replaces the cached list; passing null makes the next get reload it from prefs or the asset.
     */
    public synchronized void setListOtherApps(List<OtherApp> listOtherApps) {
        this.listOtherApps = listOtherApps;
    }

    /**
     * The app the exit dialog shows when no rotation applies: the first listed one (null if none).
     */
    public OtherApp getPromoApp() {
        List<OtherApp> apps = getListOtherApps();
        return apps == null || apps.isEmpty() ? null : apps.get(0);
    }

    /**
     * How long the promo tile shows one app before the next.
     */
    public long getDelayChangingPromotionInMillis() {
        return DELAY_CHANGING_PROMOTION_MILLIS;
    }

    private List<OtherApp> loadOtherApps() {
        try {
            // When there are no prefs or the stored value is empty, the bundled asset is used
            // instead.
            String json = prefs != null ? prefs.getString(OTHER_APP_JSON) : null;
            if (TextUtils.isEmpty(json)) {
                json = functionUtils.readAssetJson(ViewerApplication.getAppContext(), OTHER_APP_JSON);
            }
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            OtherAppList otherAppList = functionUtils.fromJson(json, OtherAppList.class);
            return otherAppList == null ? null : otherAppList.getListOtherApp();
        } catch (Exception e) {
            FabricUtil.logException(e);
            return null;
        }
    }
}
