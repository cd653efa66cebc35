/*
 * Keeps a single active anchor, top when mOrientation is 0 and left when it is 1, and points every
 * anchor slot at it. addToSolver turns whichever placement is set into solver rows against two of
 * the parent's anchors, or pins the anchor when setFinalPosition supplied a value.
 * updateFromSolver reads the resolved value back and lays the widget out as a zero-thickness line
 * spanning the parent. The dirty flag marks a directly set position and is cleared once
 * addToSolver has fixed it.
 */
package app.core;

/**
 * Widget placed by a single anchor, at a start margin, an end margin or a relative
 * position within its parent.
 */
public final class ChainWidget extends LayoutWidget {
    /**
     * Set by setFinalPosition and reported as resolved on both axes; cleared after addToSolver
     * fixes the anchor's value.
     */
    public boolean dirty = false;

    /**
     * -1 means unset; it is checked before mEndMargin and mBias, so it wins when several are set.
     */
    public int mStartMargin  = -1;

    public int mEndMargin  = -1;

    /**
     * -1 means unset; used only when both margins are -1.
     */
    public float mBias = -1.0f;
    /**
     * 0 gives a horizontal line positioned by y, 1 a vertical line positioned by x.
     */
    public int mOrientation = 0;
    public WidgetAnchor mActiveAnchor = topAnchor;

    /**
     * Replaces the inherited anchor list with the active anchor alone and fills every listAnchors
     * slot with it, so a lookup by slot always finds the same anchor.
     */
    public ChainWidget() {
        anchors.clear();
        anchors.add(mActiveAnchor);
        int len = listAnchors.length;
        for (int i = 0; i < len; i++) listAnchors[i] = mActiveAnchor;
    }

    @Override
    public boolean isAllowedInBarrier() { return true; }

    @Override
    public WidgetAnchor getAnchor(int anchorType) {
        // Only the two types on the active axis return the anchor: ordinals 1 and 3 when
        // orientation is 1, and 2 and 4 when it is 0. Every other type gives null.
        switch (AnchorTypes.ordinalOf(anchorType)) {
            case 1:
            case 3:
                if (mOrientation == 1) return mActiveAnchor;
                return null;
            case 2:
            case 4:
                if (mOrientation == 0) return mActiveAnchor;
                return null;
            default:
                return null;
        }
    }

    @Override
    public boolean isResolvedHorizontally() { return dirty; }

    @Override
    public boolean isResolvedVertically() {
        return dirty;
    }

    public void setFinalPosition(int position) {
        mActiveAnchor.setFinalValue(position);
        dirty = true;
    }

    /**
     * Does nothing if the orientation is unchanged; otherwise swaps the active anchor and rebuilds
     * both anchor lists in the same way as the constructor.
     */
    public void setOrientation(int orientation) {
        if (mOrientation == orientation) {
            return;
        }
        mOrientation = orientation;
        anchors.clear();
        if (mOrientation == 1) mActiveAnchor = leftAnchor;
        else mActiveAnchor = topAnchor;
        anchors.add(mActiveAnchor);
        int len = listAnchors.length;
        for (int i = 0; i < len; i++) listAnchors[i] = mActiveAnchor;
    }

    @Override
    public void updateFromSolver(ConstraintSystem system, boolean optimize) {
        // Without a parent there is nothing to take the span from.
        if (parent == null) return;
        int val = ConstraintSystem.resolvedValue(mActiveAnchor);
        if (mOrientation == 1) {
            xPosition = val;
            yPosition = 0;
            setHeight(parent.getHeight());
            setWidth(0);
            return;
        }
        xPosition = 0;
        yPosition = val;
        setWidth(parent.getWidth());
        setHeight(0);
    }

    @Override
    public void addToSolver(ConstraintSystem system, boolean optimize) {
        LayoutWidget container = (LayoutContainer) parent;
        if (container == null) return;
        // Uses the parent's anchors 2 and 4 for orientation 1 and replaces them with 3 and 5 for
        // orientation 0; wrap reads dimensionBehaviours index 0 or 1 to match.
        WidgetAnchor first = container.getAnchor(2);
        WidgetAnchor second = container.getAnchor(4);
        LayoutWidget father = parent;
        // 2 marks a wrap-content dimension
        boolean wrap = father != null && father.dimensionBehaviours[0] == 2;
        if (mOrientation == 0) {
            first = container.getAnchor(3);
            second = container.getAnchor(5);
            father = parent;
            wrap = father != null && father.dimensionBehaviours[1] == 2;
        }

        // A final position takes precedence: the variable is fixed, and in a wrap-content parent
        // it is bounded by the parent's anchors with strength-5 inequalities.
        if (dirty) {
            if (mActiveAnchor.hasFinalValue) {
                SystemVariable self = system.createVariable(mActiveAnchor);
                system.fixValue(self, mActiveAnchor.getFinalValue());
                if (mStartMargin != -1) {
                    if (wrap) {
                        system.addGreaterThan(system.createVariable(second), self, 0, 5);
                    }
                } else if (mEndMargin != -1 && wrap) {
                    SystemVariable end = system.createVariable(second);
                    system.addGreaterThan(self, system.createVariable(first), 0, 5);
                    system.addGreaterThan(end, self, 0, 5);
                }
                dirty = false;
                return;
            }

        }

        // The start margin ties the anchor to the parent's first anchor at strength 8, and in a
        // wrap-content parent the second anchor must not fall before it.
        if (mStartMargin != -1) {
            SystemVariable self = system.createVariable(mActiveAnchor);
            SystemVariable start = system.createVariable(first);
            system.addEquality(self, start, mStartMargin, 8);
            if (wrap) {
                SystemVariable end = system.createVariable(second);
                system.addGreaterThan(end, self, 0, 5);
            }
        } else if (mEndMargin != -1) {
            SystemVariable self = system.createVariable(mActiveAnchor);
            SystemVariable end = system.createVariable(second);
            // The margin is passed negated, so it is measured back from the parent's second
            // anchor.
            system.addEquality(self, end, -mEndMargin, 8);
            if (wrap) {
                SystemVariable start = system.createVariable(first);
                system.addGreaterThan(self, start, 0, 5);
                system.addGreaterThan(end, self, 0, 5);
            }
        } else if (mBias != -1) {
            SystemVariable self = system.createVariable(mActiveAnchor);
            SystemVariable end = system.createVariable(second);
            float bias = mBias;
            // The bias row gives the anchor a coefficient of -1 and the parent's second anchor a
            // coefficient of mBias; for example, bias 0.5 weights the second anchor by 0.5.
            SolverRow logic = system.createRow();
            logic.variables.put(self, -1.0f);
            logic.variables.put(end, bias);
            system.addConstraint(logic);
        }
    }
}
