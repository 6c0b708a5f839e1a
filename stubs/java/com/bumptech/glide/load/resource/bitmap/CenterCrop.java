// Stand-in for Glide's CenterCrop transformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import com.bumptech.glide.load.Transformation;

public class CenterCrop extends Transformation {

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // Sizes of zero or less give back the source unchanged. Glide's BitmapTransformation
        // throws for invalid sizes and treats SIZE_ORIGINAL as the bitmap's own size.
        if (width <= 0 || height <= 0 || (source.getWidth() == width && source.getHeight() == height)) {
            return source;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (source.getWidth() * height > width * source.getHeight()) {
            scale = height / (float) source.getHeight();
            dx = (width - source.getWidth() * scale) * 0.5f;
        } else {
            scale = width / (float) source.getWidth();
            dy = (height - source.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CenterCrop;
    }

    @Override
    public int hashCode() {
        return CenterCrop.class.hashCode();
    }
}
