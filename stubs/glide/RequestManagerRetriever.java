// Stand-in for Glide's source of request managers: one manager per context asked for.
package glide;

import android.content.Context;

public final class RequestManagerRetriever {
    public final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        // A new manager each call; Glide reuses one per lifecycle.
        return new RequestManager(glide, context);
    }
}
