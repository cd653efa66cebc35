package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Long press on a profile tile (kind 1): runs the adapter's long-click callback for the profile. */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final MultiModeAdapter adapter;
    public final UserProfile profile;
    public final int kind;

    public LongClickDispatcher(MultiModeAdapter adapter, UserProfile profile, int kind) {
        this.adapter = adapter;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((Function1) adapter.subtitles).invoke(profile);
        return true;
    }
}
