package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the avatar grid: on TV, when a scroll settles with no avatar focused, focus
 * returns to the selected avatar.
 */
public final class AvatarScrollListener extends RecyclerView.OnScrollListener {
    public final ProfileEditDialog dialog;

    public AvatarScrollListener(ProfileEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && dialog.isTelevision
                && recyclerView.getFocusedChild() == null && recyclerView.isShown()) {
            recyclerView.post(new ScrollToPositionTask(dialog.avatarAdapter.selectedPosition, 4, dialog));
        }
    }
}
