/*
 * Read-only holder for the latest-version reply. It has no setters or constructor, so its four
 * String fields are filled only reflectively, for example by Gson. versioncode is a String, not a
 * number.
 */
package com.zaldebex.ui.bean;

/**
 * The latest Android version.
 */
public class AppVersion {
    private String versioncode;
    private String message;
    private String qrcodeurl;
    private String apkurl;

    public String getVersioncode() {
        return versioncode;
    }

    public String getMessage() {
        return message;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public String getApkurl() {
        return apkurl;
    }
}
