/*
 * A Glide bitmap transformation that can turn a bitmap a quarter turn and then scales it to fit,
 * centered, inside the requested size. equals, hashCode and the disk cache key all depend on
 * isPortraitOnly, so Glide caches the two forms separately.
 */
package com.solvino.media;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RotateAndCenterTransformation extends BitmapTransformation {
    private static final String ID = "com.solvino.media.RotateAndCenterTransformation";
    /**
     * CHARSET comes from Glide's Key interface; the bytes spell the class name, the same text as
     * ID.
     */
    private static final byte[] ID_BYTES = RotateAndCenterTransformation.class.getName().getBytes(CHARSET);

    private final boolean isPortraitOnly;

    public RotateAndCenterTransformation(boolean isPortraitOnly) {
        this.isPortraitOnly = isPortraitOnly;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
        int outHeight) {
        // ROTATE_90 turns the bitmap 90 degrees, while NORMAL leaves it as is. fitCenter then
        // scales it, keeping aspect ratio, to fit within outWidth by outHeight.
        return TransformationUtils.fitCenter(pool, TransformationUtils.rotateImageExif(pool,
                toTransform, isPortraitOnly ? ExifInterface.ORIENTATION_ROTATE_90 : ExifInterface.ORIENTATION_NORMAL),
            outWidth, outHeight);
    }

    /**
     * Instances compare equal and share one hash and cache key when isPortraitOnly matches.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RotateAndCenterTransformation
            && ((RotateAndCenterTransformation) o).isPortraitOnly == isPortraitOnly;
    }

    @Override
    public int hashCode() {
        // Adds 1 for the portrait-only form, so the two forms hash differently.
        return ID.hashCode() * 31 + (isPortraitOnly ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Only the portrait-only form adds a byte, so the key of the other stays as it was.
        if (isPortraitOnly) {
            messageDigest.update((byte) 1);
        }
    }
}
