package app.core;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

/** The same back handler as CallbackRegistry, under the name some screens register it by. */
public final class BackPressHandler extends CallbackRegistry {
    public BackPressHandler(LatinChannelActivity activity, int kind) {
        super(activity, kind);
    }
}
