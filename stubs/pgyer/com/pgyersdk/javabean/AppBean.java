/*
 * Plain stand-in for the Pgyer SDK (com.pgyersdk), an update service that is not rebuilt here:
 * the update info.
 */
package com.pgyersdk.javabean;

public class AppBean {
    private final String downloadURL;

    public AppBean(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
