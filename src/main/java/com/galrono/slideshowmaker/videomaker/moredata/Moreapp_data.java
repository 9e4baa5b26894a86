/*
 * A Gson model for one entry of the reply's data array. Each SerializedName maps a snake_case JSON
 * key to a field, and a key missing from the reply leaves its field null. The getters return the
 * strings unchanged, with no parsing of the links.
 */
package com.galrono.slideshowmaker.videomaker.moredata;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted app: its name, description, icon, banner, screenshot and store link.
 */
public class Moreapp_data {

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_description")
    private String appDescription;

    @SerializedName("app_icon")
    private String appIcon;

    @SerializedName("app_banner")
    private String appBanner;

    @SerializedName("app_screenshot")
    private String appScreenshot;

    @SerializedName("app_link")
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppScreenshot() {
        return appScreenshot;
    }

    public String getAppLink() {
        return appLink;
    }
}
