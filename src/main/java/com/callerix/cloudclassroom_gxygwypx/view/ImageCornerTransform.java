/*
 * A Glide BitmapTransformation that center-crops the image to the requested size. It then draws
 * the crop, through a BitmapShader, into a rounded-rectangle path on a pooled ARGB_8888 bitmap, so
 * everything outside the rounded corners stays transparent. CornerType.TOP rounds the top corners
 * only; any other type rounds all four. The radius and corner type feed updateDiskCacheKey, equals
 * and hashCode, which Glide uses to tell transformations apart in its caches.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the target size and rounds the corners given by a {@link CornerType}.
 */
public class ImageCornerTransform extends BitmapTransformation {
    /**
     * The prefix of the disk cache key. Changing it makes earlier cached results unreachable.
     */
    private static final String ID = "com.callerix.cloudclassroom_gxygwypx.view.ImageCornerTransform";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final int radius;
    private final CornerType cornerType;

    /**
     * @param context    caller's context (Glide 4 does not need it)
     * @param radius     corner radius in pixels
     * @param cornerType which corners to round
     */
    public ImageCornerTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        // A null type becomes ALL, so the name() and ordinal() calls below always have a value.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop can hand back the input itself when it already has the right size; the pool
        // check further down depends on this.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        // A bitmap from the pool may be recycled, so alpha is switched on explicitly to keep the
        // cut-off corners transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path never reaches past the bitmap, so the CLAMP edge mode is not actually used.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float r = radius;
        // radii pairs: top-left, top-right, bottom-right, bottom-left
        float[] radii;
        // Each corner takes an x and a y radius. With radius 12 and TOP, the first four values
        // round the top-left and top-right corners and the bottom corners stay square.
        if (cornerType == CornerType.TOP) {
            radii = new float[]{r, r, r, r, 0, 0, 0, 0};
        } else {
            radii = new float[]{r, r, r, r, r, r, r, r};
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaching the canvas leaves no drawing reference to the result bitmap that is returned.
        canvas.setBitmap(null);

        // Only the intermediate crop goes back to the pool; the input bitmap belongs to the
        // caller.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 8 and ALL, the digest receives the ID followed by "8ALL".
        messageDigest.update((ID + radius + cornerType.name()).getBytes(UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageCornerTransform)) {
            return false;
        }
        ImageCornerTransform other = (ImageCornerTransform) o;
        // The context is not compared, so transformations that differ only in the context passed
        // in are equal.
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal objects give equal hashes. Radius 8 with the first enum constant adds 8000 to the
        // ID hash.
        return ID.hashCode() + radius * 1000 + cornerType.ordinal() * 10;
    }
}
