/*
 * Holds one TvActivity in a final field for passing it around.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

public final class TvActivityHolder {
    public final TvActivity activity;

    public TvActivityHolder(TvActivity activity) {
        this.activity = activity;
    }
}
