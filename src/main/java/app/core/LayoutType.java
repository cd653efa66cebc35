package app.core;

/**
 * Multi-screen layouts, in the order of their ordinals that ActionRunnable (case 17) and
 * LayoutPreviewView lay out: 2x2 grid, one big cell over three, one big cell over two, two side by
 * side, one full cell with a picture-in-picture cell.
 */
public enum LayoutType {
    GRID_2X2(4),
    ONE_PLUS_THREE(4),
    ONE_PLUS_TWO(3),
    SIDE_BY_SIDE(2),
    PICTURE_IN_PICTURE(2);

    public final int cellCount;

    LayoutType(int cellCount) {
        this.cellCount = cellCount;
    }
}
