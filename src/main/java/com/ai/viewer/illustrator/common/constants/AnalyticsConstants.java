/*
 * Groups fixed analytics labels. Enums map each constant to its label through a value field and
 * getValue, while interfaces hold plain String constants. Callers pass these labels on, so
 * changing a label string changes what analytics records.
 */
package com.ai.viewer.illustrator.common.constants;

/**
 * Labels sent with analytics events. Each nested enum carries the fixed label that getValue
 * returns.
 */
public final class AnalyticsConstants {

    private AnalyticsConstants() {
    }

    /**
     * Each constant carries a fixed label string that getValue returns; for example, MAIN_GRID gives
     * "GridMain".
     */
    public enum OtherAppClickedFrom {
        /**
         * The label is set once in the constructor: name() gives the Java name, such as
         * EXIT_DIALOG, while getValue gives "ExitDialog".
         */
        MAIN_GRID("GridMain") , EXIT_DIALOG("ExitDialog") , MORE_APPS_DIALOG("MoreAppsDialog")
        ,NOTIFICATION("Notification");


        public String value ;
        OtherAppClickedFrom(String value) {
            this.value = value ;
        }

        public String getValue() {
            return this.value ;
        }
    }

    public interface SideMenu {
        /**
         * Runs once, when SideMenu is initialised, to set PREFIX.
         */
        static String buildPrefix() {
            return "AnalyticsConstants$SideMenu";
        }

        /**
         * PREFIX is the interface's own name written as a literal, so renaming the interface leaves it
         * unchanged.
         */
        String PREFIX = buildPrefix();
    }

    /**
     * Which module a completed purchase unlocked.
     */
    public interface PurchaseSuccess {
        /**
         * Plain String labels, e.g. PurchaseSuccess.EPS is "PurchaseSuccessEps".
         */
        String ALL = "PurchaseSuccessAllModule";
        String EPS = "PurchaseSuccessEps";
        String AI = "PurchaseSuccessAi";
    }

    public enum PsAgreementDialog {
        /**
         * AGREE_PRESSED gives "PsAgreementAgree" and DISAGREE_PRESSED gives "PsAgreementDisagree".
         */
        AGREE_PRESSED("PsAgreementAgree"), DISAGREE_PRESSED("PsAgreementDisagree");

        public String value;
        PsAgreementDialog(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum PngConverted {
        /**
         * EPS is the only constant, and getValue returns "PngConvertedEps".
         */
        EPS("PngConvertedEps");

        public String value;
        PngConverted(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum ButtonClicked {
        /**
         * getValue returns "SaveAsPngEps" for the single constant.
         */
        SAVE_AS_PNG_EPS("SaveAsPngEps");

        public String value;
        ButtonClicked(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
