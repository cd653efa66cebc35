/*
 * Drives the multi-screen flow under Robolectric, starting from the settings hub. The multiscreen
 * card's intent starts MultiScreenActivity, and the layout dialog it opens is answered with the
 * side-by-side preview. Each cell is then filled through its ChannelDialog using pick and row, and
 * the test checks which cell has focus and sound before and after a D-pad move to the right. setUp
 * logs in with a profile before each test. The channel catalogue and the stream requests come from
 * StandIn's server, so the test waits on them instead of assuming any timing.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ChannelDialog;
import app.core.ConfirmDialog;
import app.core.LayoutPreviewView;
import app.core.LayoutType;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Multi-screen: a layout picked, a channel per cell from the stand-in, the focused cell heard. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.loginWithProfile(context);
    }


    /** The row of a picker list whose text (or channel name) is the label. */
    private static View row(RecyclerView list, String label) {
        // Idles the main looper first so the RecyclerView has bound its rows. Only children that
        // are currently laid out are searched, so a row that is not attached fails with
        // AssertionError. Category rows are bare TextViews, while channel rows hold their name in
        // msChName.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child instanceof TextView ? (TextView) child : child.findViewById(R.id.msChName);
            if (name.getText().toString().equals(label)) return child;
        }
        throw new AssertionError("no row " + label);
    }

    /** Clicks the cell, then the category and the channel in the picker it opens. */
    private static void pick(MultiScreenActivity screen, int cell, String category, String channel) {
        // The picker is taken as the latest dialog, so it must be fetched right after the cell
        // click. The channel row is looked up only after the category has been clicked, and the
        // closed picker at the end shows that the pick completed.
        screen.cells.get(cell).cellView.performClick();
        ChannelDialog picker = (ChannelDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        row(picker.findViewById(R.id.msCategoryList), category).performClick();
        row(picker.findViewById(R.id.msChannelList), channel).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void twoChannelsPlaySideBySideAndOnlyTheFocusedCellIsHeard() throws Exception {
        Intent next;
        // The hub is closed once its intent is captured, and that same intent then builds the
        // multi-screen activity.
        try (ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            hub.get().binding.multiscreenCard.getRoot().performClick();
            next = shadowOf(hub.get()).getNextStartedActivity();
        }
        try (ActivityController<MultiScreenActivity> c = Robolectric.buildActivity(MultiScreenActivity.class, next).setup()) {
            MultiScreenActivity screen = c.get();
            // The layout picker opens with the screen; the side-by-side preview gives two cells.
            ConfirmDialog layouts = (ConfirmDialog) ShadowDialog.getLatestDialog();
            ViewGroup previews = layouts.findViewById(R.id.confirmDialogPanel);
            View sideBySide = null;
            for (int i = 0; i < previews.getChildCount(); i++) {
                View child = previews.getChildAt(i);
                // The panel holds other children too. The preview row is the ViewGroup whose first
                // child is a LayoutPreviewView, and it is indexed by LayoutType ordinal, so the
                // previews must follow the enum's order. If no such row exists, sideBySide stays
                // null and the click throws.
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof LayoutPreviewView) {
                    sideBySide = ((ViewGroup) child).getChildAt(LayoutType.SIDE_BY_SIDE.ordinal());
                }
            }
            sideBySide.performClick();
            assertFalse(layouts.isShowing());
            assertEquals(LayoutType.SIDE_BY_SIDE, screen.layoutType);
            assertEquals(2, screen.cells.size());
            // Lets layout run so the cells' margins are set before they are read.
            ShadowLooper.idleMainLooper();
            FrameLayout.LayoutParams second = (FrameLayout.LayoutParams) screen.cells.get(1).cellView.getLayoutParams();
            // The second cell sits beside the first on the same row: it has a positive left margin
            // and no top margin.
            assertTrue(second.leftMargin > 0 && second.topMargin == 0);

            // The channel list loads asynchronously; without this wait the picker lists could
            // still be empty.
            StandIn.waitFor(() -> screen.channels != null);
            pick(screen, 0, "Deportes", "Fútbol Total");
            pick(screen, 1, "Noticias", "Noticias 24");
            assertEquals("Fútbol Total", ((TextView) screen.cells.get(0).cellView.findViewById(R.id.cellChannelName)).getText().toString());
            // Each pick makes the cell request its stream from the server; these calls block until
            // both paths have been seen, in either order.
            StandIn.waitForRequest("/live/demo/demo123/202.ts");
            StandIn.waitForRequest("/live/demo/demo123/101.ts");

            // The first cell holds the focus and the sound; D-pad right to the second moves the sound there.
            assertTrue(screen.cells.get(0).cellView.isFocused());
            // The focused cell plays at volume 1 and the other cell at 0.
            assertEquals(1f, screen.cells.get(0).player.getVolume(), 0f);
            assertEquals(0f, screen.cells.get(1).player.getVolume(), 0f);
            // focusSearch must resolve to the second cell, which proves that the D-pad order
            // follows the layout.
            View right = screen.cells.get(0).cellView.focusSearch(View.FOCUS_RIGHT);
            assertSame(screen.cells.get(1).cellView, right);
            assertTrue(right.requestFocus());
            // A focus change alone updates focusedIndex, swaps the two volumes and selects the new
            // cell.
            assertEquals(1, screen.focusedIndex);
            assertEquals(0f, screen.cells.get(0).player.getVolume(), 0f);
            assertEquals(1f, screen.cells.get(1).player.getVolume(), 0f);
            assertTrue(screen.cells.get(1).cellView.isSelected());
        }
    }
}
