/* Stand-in for Aliyun number auth (one-key login): the look of the auth page. */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private int navColor;
    private int statusBarColor;
    private String logBtnText;
    private boolean privacyState;
    private String checkedImgPath;
    private String navReturnImgPath;
    private String logoImgPath;
    private String sloganText;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setPrivacyState(boolean state) {
            config.privacyState = state;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
