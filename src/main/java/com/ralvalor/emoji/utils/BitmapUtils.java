/*
 * Loads one face image from the app's assets as a Bitmap, and gives null instead of throwing when
 * the asset can't be opened or read.
 */
package com.ralvalor.emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for the face images.
 */
public class BitmapUtils {

    /**
     * Decodes the image at this path in the context's assets, or returns null when it can't be
     * read.
     */
    public static Bitmap getImageFromAssets(Context context, String fileName) {
        // The try-with-resources block closes the asset stream whether decoding succeeds or fails.
        try (InputStream is = context.getAssets().open(fileName)) {
            // BitmapFactory also returns null when the bytes are not a decodable image, so callers
            // get null in both failure cases.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }
}
