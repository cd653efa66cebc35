package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Click on the add tile of the profile grid (site 11): runs the adapter's create callback. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int site;
    public final Object target;

    public IndexedClickListener(int site, Object target) {
        this.site = site;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Function0) ((MultiModeAdapter) target).icons).invoke();
    }
}
