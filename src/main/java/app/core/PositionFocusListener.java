/*
 * Focus listener tied to one adapter position. When its view gains focus, it marks that position
 * as selected in the AvatarAdapter and then passes the position, boxed as an Integer, to the
 * adapter's onFocused callback. Losing focus does nothing.
 */
package app.core;

import android.view.View;

public final class PositionFocusListener implements android.view.View.OnFocusChangeListener {
    public final AvatarAdapter holder;
    public final int position;

    public PositionFocusListener(AvatarAdapter avatarAdapter, int position) {
        this.holder = avatarAdapter;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AvatarAdapter adapter = this.holder;
            int position = this.position;
            adapter.setSelectedPosition(position);
            Integer integer = position;
            adapter.onFocused.invoke(integer);
        }
    }

}
