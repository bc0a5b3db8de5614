/*
 * Decides whether a path names an image by its extension alone, ignoring case.
 */
package com.example.infoxmed_android.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Tells file types apart by their extension. */
public class MediaFileUtil {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");

    public static boolean isImageFileType(String path) {
        // Null or no dot gives false; "a/photo.JPG" is true, while "a.b/photo" checks "b/photo"
        // and is false.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot >= 0 && IMAGE.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
