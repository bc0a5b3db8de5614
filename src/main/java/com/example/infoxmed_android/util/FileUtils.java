package com.example.infoxmed_android.util;

/** File-name helpers. */
public class FileUtils {

    /** The last path segment of a url, without its query. */
    public static String getNameFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }
}
