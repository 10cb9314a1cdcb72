/*
 * Holds one book in a list: id, name, cover path and download path. MyBooksActivity and
 * LibraryFragment both show it through MyBooksAdapter.
 */
package com.dorromex.taofenba.ui.me.mybooks;

/**
 * 我的图书
 */
public class MyBooksBean {
    private String id;
    private String name;
    private String photo_path;
    /**
     * MyBooksActivity takes the part after the last '/' as the local file name, and opens the
     * whole value as a URL when that file is missing.
     */
    private String download_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getDownload_path() {
        return download_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }
}
