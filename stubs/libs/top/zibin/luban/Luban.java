// Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compressor: {@code Luban.with(ctx).load(file).ignoreBy(kb).setTargetDir(dir)
 * .setCompressListener(l).launch()}. Images larger than ignoreBy KB are decoded (downscaled so the
 * long side is at most 1920 px, EXIF rotation applied) and re-encoded as JPEG (PNG when the source
 * is a PNG) into the target dir; smaller files are copied there byte for byte. Work runs on a background
 * thread; onStart/onSuccess/onError run on the main thread, once per loaded file.
 */
public final class Luban {
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final List<File> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private OnCompressListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    /** Files of at most this many KB are copied to the target dir without re-encoding. */
    public Luban ignoreBy(int sizeKb) {
        ignoreByKb = sizeKb;
        return this;
    }

    /** Folder for the compressed copies (default: the app's cache dir + "/luban_disk_cache"). */
    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses every loaded file in the background, reporting to the listener. */
    public void launch() {
        final List<File> files = new ArrayList<>(sources);
        final OnCompressListener l = listener;
        new Thread(() -> {
            for (File source : files) {
                post(() -> {
                    if (l != null) {
                        l.onStart();
                    }
                });
                try {
                    File result = compress(source);
                    post(() -> {
                        if (l != null) {
                            l.onSuccess(result);
                        }
                    });
                } catch (Throwable e) {
                    post(() -> {
                        if (l != null) {
                            l.onError(e);
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private File compress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("image file not found: " + source);
        }
        // With no target dir set, this stub writes under the app's internal cache dir, while the
        // library uses the external cache dir with the same folder name.
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String stamp = System.currentTimeMillis() + "" + (int) (Math.random() * 1000);
        // Files at or under ignoreBy KB are copied into the target dir under a new name here,
        // while the library hands back the source file itself without copying it.
        if (source.length() <= ignoreByKb * 1024L) {
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            File copy = new File(dir, stamp + (dot >= 0 ? name.substring(dot) : ""));
            try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return copy;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a readable image: " + source);
        }
        int sample = 1;
        // Power-of-two sampling down to a long side of at most 1920 px is this stub's own rule.
        // The library picks its sample size from the image's aspect ratio and size, so its output
        // dimensions can differ.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + source);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longSide > MAX_SIDE ? MAX_SIDE / (float) longSide : 1f;
        int rotation = exifRotation(source);
        if (scale < 1f || rotation != 0) {
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postRotate(rotation);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // A PNG source stays PNG in this stub, while the library encodes JPEG unless keeping alpha
        // is switched on.
        boolean png = "image/png".equals(bounds.outMimeType);
        File out = new File(dir, stamp + (png ? ".png" : ".jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                throw new IOException("cannot encode image");
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static int exifRotation(File file) {
        try {
            int o = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
