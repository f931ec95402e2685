/* Stand-in for CityPickerView 4.x (com.lljjcoder.citywheel.CityConfig): what a CityPickerView
 * asks for (provinces, or provinces and cities) and which entries start selected. */
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final String defaultProvinceName;
    private final String defaultCityName;
    private final WheelType wheelType;
    private final boolean showGAT;

    private CityConfig(Builder builder) {
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        wheelType = builder.wheelType;
        showGAT = builder.showGAT;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    /** Whether Hong Kong, Macao and Taiwan are listed. */
    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        private String defaultProvinceName;
        private String defaultCityName;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean showGAT = false;

        public Builder province(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }

        public Builder city(String defaultCityName) {
            this.defaultCityName = defaultCityName;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /** Wheel wrap-around; the list here has no wrap-around, so these are only kept. */
        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
