package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures for the editor; kind records which part of the app made it.
 */
public final class BitmapLoader {
    public final int kind;

    public BitmapLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Decodes the picture sampled down to about width x height, fits it inside that box keeping its
     * aspect, and turns it upright by degrees. Returns null when the picture can't be read.
     */
    public Bitmap loadScaledBitmap(int width, int height, Context context, Uri uri, int degrees) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, decoding no pixels.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            // Turned a quarter, the picture's sides swap.
            boolean quarter = degrees == 90 || degrees == 270;
            int sourceWidth = quarter ? options.outHeight : options.outWidth;
            int sourceHeight = quarter ? options.outWidth : options.outHeight;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while a further halving still covers the box. For example,
            // 4000 wide into 1000 gives 2, then 4, and stops before 8.
            while (sourceWidth / (options.inSampleSize * 2) >= width && sourceHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            Bitmap sampled = decode(context, uri, options);
            if (sampled == null) {
                return null;
            }
            // The scale is relative to the sampled bitmap, so it is the fit factor times the
            // sample size. For example, 4000x3000 into 1000x1000 at sample 4 gives min(0.25, 0.33)
            // * 4 = 1.
            float scale = Math.min(width / (float) sourceWidth, height / (float) sourceHeight) * options.inSampleSize;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Scale first, then rotate; createBitmap shifts the rotated result back into positive
            // coordinates.
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(sampled, 0, 0, sampled.getWidth(), sampled.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
