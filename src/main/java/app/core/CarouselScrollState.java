/*
 * Supplies a carousel scroll offset: mode 0 yields zero, and any other mode asks its layout
 * manager, returning that manager's offset only when its check passes.
 */
package app.core;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollState implements OffsetProvider {
    public CarouselLayoutManager layoutManager;
    public int mode;
    public int position;

    public CarouselScrollState(int i) {
        this.position = i;
    }

    /**
     * A nonzero mode needs layoutManager set, which only the two-argument constructor does; an
     * instance made with the one-argument form leaves it null.
     */
    public final int getOffset() {
        switch (mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.l11() ? carouselLayoutManager.l4 : 0;
        }
    }

    public CarouselScrollState(CarouselLayoutManager carouselLayoutManager, int i) {
        // mode 1 starts at position 0, every other mode at position 1
        this(i != 1 ? 1 : 0);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }
}
