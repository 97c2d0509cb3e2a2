// Stand-in for the Mobile Ads SDK's prompt that may open a page: the context it runs in.
package prompts;

import android.content.Context;

public final class UriPrompt {
    public final Context context;

    public UriPrompt(Context context) {
        this.context = context;
    }
}
