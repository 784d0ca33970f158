package com.ai.viewer.illustrator.common.constants;

public interface AnalyticsConstants$SideMenu {
    static String buildPrefix() {
        return "AnalyticsConstants$SideMenu";
    }

    /**
     * PREFIX is the interface's own name written as a literal, so renaming the interface leaves it
     * unchanged.
     */
    String PREFIX = buildPrefix();
}
