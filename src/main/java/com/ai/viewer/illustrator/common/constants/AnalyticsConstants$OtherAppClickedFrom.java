package com.ai.viewer.illustrator.common.constants;

/**
 * Each constant carries a fixed label string that getValue returns; for example, MAIN_GRID gives
 * "GridMain".
 */
public enum AnalyticsConstants$OtherAppClickedFrom {
    MAIN_GRID("GridMain") , EXIT_DIALOG("ExitDialog") , MORE_APPS_DIALOG("MoreAppsDialog")
    ,NOTIFICATION("Notification");


    public String value ;
    AnalyticsConstants$OtherAppClickedFrom(String value) {
        this.value = value ;
    }

    public String getValue() {
        return this.value ;
    }
}
