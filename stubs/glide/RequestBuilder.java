// Stand-in for Glide's request: placeholder at once, then the model (file path or drawable id) or the error drawable.
package glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;

public final class RequestBuilder implements Runnable {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    public Object model;
    public boolean isModelSet;
    public int placeholderId;
    public int errorId;
    public ImageView view;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public RequestBuilder placeholder(int id) {
        placeholderId = id;
        return this;
    }

    public RequestBuilder error(int id) {
        errorId = id;
        return this;
    }

    public ImageView into(ImageView imageView) {
        view = imageView;
        glide.targets.put(imageView, this);
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId);
        }
        glide.handler.post(this);
        return imageView;
    }

    // runs on the main looper; a newer request for the same view wins
    public void run() {
        // The decode runs here on the main looper with no memory or disk cache, unlike Glide,
        // which decodes on background threads.
        if (glide.targets.get(view) != this) {
            return;
        }
        glide.targets.remove(view);
        try {
            // Only Integer drawable ids and String file paths load here; other models Glide
            // accepts, such as a Uri or File, fall through to the error drawable.
            if (model instanceof Integer) {
                Drawable drawable = context.getDrawable((Integer) model);
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                    return;
                }
            } else if (model instanceof String) {
                Bitmap bitmap = decode((String) model);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    return;
                }
            }
        } catch (RuntimeException e) {
        }
        if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    // the file sampled down by powers of two to about the view's size (a 256 px thumbnail when unknown)
    public Bitmap decode(String path) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int w = view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : 256;
        int h = view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : 256;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return read(path, options);
    }

    // read through a plain stream: BitmapFactory.decodeFile's own close fails under Robolectric on Java 17
    public static Bitmap read(String path, BitmapFactory.Options options) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
