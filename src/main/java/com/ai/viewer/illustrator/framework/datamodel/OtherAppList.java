/*
 * Gson target for otherapp.json; listOtherApp is null when the key is missing, and Promo passes
 * that null on.
 */
package com.ai.viewer.illustrator.framework.datamodel;

import java.util.List;

/**
 * Root of otherapp.json: {"listOtherApp": [ {...}, ... ]}.
 */
public class OtherAppList {

    public List<OtherApp> listOtherApp;

    public List<OtherApp> getListOtherApp() {
        return listOtherApp;
    }
}
