/*
 * Click listener with an empty onClick body, so clicks are ignored.
 */
package app.editing;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
