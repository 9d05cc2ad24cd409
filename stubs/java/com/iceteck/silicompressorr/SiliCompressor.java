// Stand-in for SiliCompressor (com.iceteck.silicompressorr, not served on Maven Central): shrinks
// a photo before upload. compress() decodes the image at a reduced sample size, scales it so its
// longer side is at most MAX_SIDE pixels, and writes it as a JPEG into the destination directory,
// returning the new file's path.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Compresses the image at imagePath into destination and returns the compressed file's path.
     * If the image cannot be decoded or written, imagePath itself is returned. The source is kept
     * even when deleteSourceImage is true: the callers keep the source name in their data and
     * compress it again when an upload is retried.
     */
    public String compress(String imagePath, File destination, boolean deleteSourceImage) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return imagePath;
        }

        // Decode at the largest power-of-two reduction that keeps the longer side >= MAX_SIDE.
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        if (decoded == null) {
            return imagePath;
        }

        Bitmap scaled = decoded;
        int decodedLonger = Math.max(decoded.getWidth(), decoded.getHeight());
        if (decodedLonger > MAX_SIDE) {
            float ratio = MAX_SIDE / (float) decodedLonger;
            scaled = Bitmap.createScaledBitmap(decoded,
                    Math.max(1, Math.round(decoded.getWidth() * ratio)),
                    Math.max(1, Math.round(decoded.getHeight() * ratio)), true);
        }

        String name = new File(imagePath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        destination.mkdirs();
        File output = new File(destination, name + "_compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(output)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return imagePath;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
        return output.getAbsolutePath();
    }
}
