package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Controls system-bar appearance in one of two modes fixed by the constructor. Mode 0 edits the
 * decor view's system-UI flags and window flags directly. Mode 1 calls InsetsCompat on a
 * WindowInsetsController and, if window has been assigned, also mirrors the light flags into the
 * decor view. controller holds the DelegatingAdapter or the WindowInsetsController, and each mode
 * casts it to its own type.
 */
public class SystemBarsController extends SystemBarsControllerBase {
    // 0: drives the decor view's system UI flags; 1: drives a WindowInsetsController.
    public final int mode;
    /**
     * Not final, because the mode-1 constructor leaves it null for callers to fill in.
     */
    public Window window;

    public final Object controller;

    public SystemBarsController(Window window, DelegatingAdapter adapter) {
        mode = 0;
        this.window = window;
        this.controller = adapter;
    }

    public void addSystemUiFlags(int visibility) {
        View decor = window.getDecorView();
        // Reads the current flags and ORs in the new ones, so other flags already set survive.
        // clearSystemUiFlags below does the same with AND-NOT.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | visibility);
    }

    public void clearSystemUiFlags(int visibility) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~visibility);
    }

    @Override
    public final void setLightStatusBar(boolean lightStatusBar) {
        switch (mode) {
            case 0:
                if (lightStatusBar) {
                    // The light-status-bar flag only takes effect when the window draws the bar
                    // background and the status bar is not translucent, so both window flags are
                    // set first.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // Going dark only clears the icon flag; the window flags stay as they were.
                    clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            default:
                Window w = window;
                int b = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                if (lightStatusBar) {
                    // Window is null unless a caller assigned it after construction; then only the
                    // controller is updated.
                    if (w != null) {
                        View v = w.getDecorView();
                        v.setSystemUiVisibility(v.getSystemUiVisibility() | b);
                    }
                    InsetsCompat.setLightStatusBars((WindowInsetsController) controller);
                } else {
                    if (w != null) {
                        View v = w.getDecorView();
                        v.setSystemUiVisibility(v.getSystemUiVisibility() & ~b);
                    }
                    InsetsCompat.clearLightStatusBars((WindowInsetsController) controller);
                }
                break;
        }
    }

    @Override
    public void setLightNavigationBar(boolean lightNavigationBar) {
        // Only mode 1 acts here; in mode 0 the call does nothing.
        switch (mode) {
            case 1:
                Window w = window;
                int b = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                if (lightNavigationBar) {
                    if (w != null) {
                        View v = w.getDecorView();
                        v.setSystemUiVisibility(v.getSystemUiVisibility() | b);
                    }
                    InsetsCompat.setLightNavigationBars((WindowInsetsController) controller);
                } else {
                    if (w != null) {
                        View v = w.getDecorView();
                        v.setSystemUiVisibility(v.getSystemUiVisibility() & ~b);
                    }
                    WindowInsetsHelperCompat.clearLightNavigationBars((WindowInsetsController) controller);
                }
        }
    }

    @Override
    public final void showBars() {
        switch (mode) {
            // Mode 0 switches from plain immersive to sticky immersive. Mode 1 sets
            // swipe-transient bar behaviour through the controller.
            case 0:
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
                addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                break;
            default:
                InsetsCompat.setSwipeTransientBars((WindowInsetsController) controller);
        }
    }

    @Override
    public final void hideBars() {
        switch (mode) {
            case 0:
                // Visits each power of two from 1 to 256, acting only on bits in mask 7. Bit 1
                // adds FULLSCREEN and bit 2 adds HIDE_NAVIGATION. Bit 4 matches no case and is
                // skipped.
                for (int i = 1; i <= 256; i <<= 1) {
                    if ((7 & i) != 0) {
                        switch (i) {
                            case 1:
                                addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                                break;
                            case 2:
                                addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                                break;
                            case 8:
                                ((ActionHolder) ((DelegatingAdapter) controller).delegate).hide();
                                break;
                        }
                    }
                }
                break;
            default:
                ((WindowInsetsController) controller).hide(7);
        }
    }

    /**
     * Mode 1; window stays null until it is assigned after construction.
     */
    public SystemBarsController(WindowInsetsController controller, DelegatingAdapter adapter) {
        mode = 1;
        this.controller = controller;
    }
}
