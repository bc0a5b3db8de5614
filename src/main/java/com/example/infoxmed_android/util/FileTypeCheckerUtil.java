/*
 * Works out a file's type by reading up to its first twelve bytes and comparing them with the
 * leading signatures of PDF, PNG, JPEG, HEIC, ZIP and the older Office compound format. When
 * nothing matches, or the file can't be read, the extension is returned. A ZIP file is opened
 * again by officeZipType to look for a Word or PowerPoint folder, while a compound file is split
 * by its extension.
 */
package com.example.infoxmed_android.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A file's type from its first bytes: "PDF", "Word", "PowerPoint", "png", "jpg", "jpeg" or
 * "heic"; otherwise its lower-case extension.
 */
public class FileTypeCheckerUtil {
    public static String getFileType(String path) {
        // Takes the text after the last dot, lower-cased; "/a.b/file" gives "b/file", and a path
        // with no dot gives "".
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            // One read may return fewer than twelve bytes, or -1 for an empty file; each test
            // checks n first, so an empty file falls through to the extension.
            n = in.read(head);
        } catch (IOException e) {
            return ext;
        }
        if (n >= 4 && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F') {
            return "PDF";
        }
        if (n >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            // JPEG content keeps the jpeg spelling only for a .jpeg extension; anything else, even
            // .png, is reported as jpg.
            return ext.equals("jpeg") ? "jpeg" : "jpg";
        }
        if (n >= 12 && new String(head, 4, 8).matches("ftyp(heic|heix|mif1|msf1)")) {
            return "heic";
        }
        // Only the PK prefix is checked here; the entries inside decide whether the file is
        // Office.
        if (n >= 4 && head[0] == 'P' && head[1] == 'K') {
            String office = officeZipType(path);
            return office != null ? office : ext;
        }
        if (n >= 4 && (head[0] & 0xff) == 0xD0 && (head[1] & 0xff) == 0xCF && (head[2] & 0xff) == 0x11 && (head[3] & 0xff) == 0xE0) {
            // The compound format is shared by .doc and .ppt, so the extension decides; .xls falls
            // back to "xls".
            return ext.startsWith("ppt") ? "PowerPoint" : ext.startsWith("doc") ? "Word" : ext;
        }
        return ext;
    }

    /** An Office Open XML file keeps its body under word/ or ppt/. */
    private static String officeZipType(String path) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            // Stops at the first entry under word/ or ppt/; a ZIP with neither, or a read error,
            // yields null so the caller uses the extension.
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().startsWith("word/")) {
                    return "Word";
                }
                if (entry.getName().startsWith("ppt/")) {
                    return "PowerPoint";
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
