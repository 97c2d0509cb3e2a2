// Stand-in for Glide's request manager: it starts requests for one context.
package glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /**
     * Unlike Glide, no lifecycle tracking pauses or clears these requests.
     */
    public RequestBuilder load(Object model) {
        RequestBuilder builder = new RequestBuilder(glide, this, Drawable.class, context);
        builder.model = model;
        builder.isModelSet = true;
        return builder;
    }
}
