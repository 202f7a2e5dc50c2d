/*
 * Lists the text menu entries, each constant carrying the label shown for it.
 */
package dk.brimerel.ui.utilities;

public class AppConstant {

    public enum TextMenus {
        UserAgreement("User Agreement"),

        PrivacyPolicy("Privacy Policy"),

        AppUpdate("App Update"),

        FirmwareUpdate("Firmware Update"),

        InstallationGuide("Installation Guide"),

        UserGuide("User Guide"),

        FAQ("FAQ"),

        WaterMArk("Water Mark"),

        DashCamInfo("Dash Cam Information");

        private String displayName;

        TextMenus(String display) {
            this.displayName = display;
        }


        /**
         * Returns the label instead of the constant name, so DashCamInfo prints as "Dash Cam
         * Information".
         */
        @Override
        public String toString() {
            return displayName;
        }
    }

}
