/*
 * Group of chain widgets along one orientation, used while measuring a layout. resolveChain merges
 * this group's widgets into any group whose count equals groupId, and removes empty groups from
 * the shared list. computeSize measures the widgets with their common parent helper and returns
 * the helper's span in the requested direction.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetChainGroup {
    public ArrayList widgets;
    public static int nextId;
    /**
     * Count of the group this one merges into; -1 skips merging.
     */
    public int groupId;
    /**
     * The id that other groups' groupId is matched against, also shown by toString.
     */
    public int count;
    public ArrayList results;
    /**
     * 0 horizontal, 1 vertical, 2 both, as toString labels them; used as the direction when
     * merging.
     */
    public int orientation;

    /**
     * Copies widgets missing from target into it and points each widget's horizontal anchor
     * (direction 0) or vertical anchor (any other) at target.count. This group's own list is left
     * as it was.
     */
    public final void applyAnchors(int direction, WidgetChainGroup target) {
        Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            ChainWidget chainWidget = (ChainWidget)iterator.next();
            ArrayList targetWidgets = target.widgets;
            if (!targetWidgets.contains(chainWidget)) {
                targetWidgets.add(chainWidget);
            }
            int targetId = target.count;
            if (direction == 0) {
                chainWidget.horizontalAnchor = targetId;
                continue;
            }
            chainWidget.verticalAnchor = targetId;
        }
        // Afterwards groupId names the target group.
        this.groupId = target.count;
    }

    public final void resolveChain(ArrayList groups) {
        int size = this.widgets.size();
        // Merges into every group in the list whose count matches: groupId 2 merges into the group
        // with count 2.
        if (this.groupId != -1 && size > 0) {
            for (int index = 0; index < groups.size(); ++index) {
                WidgetChainGroup group = (WidgetChainGroup)groups.get(index);
                if (this.groupId != group.count) continue;
                this.applyAnchors(this.orientation, group);
            }
        }
        // An empty group removes itself, so a caller looping the list by index must allow for it
        // shrinking.
        if (size == 0) {
            groups.remove(this);
        }
    }

    /**
     * Returns the parent helper's extent, end minus start, in the given direction: 0 horizontal,
     * anything else vertical.
     */
    public final int computeSize(MeasurePass measurePass, int direction) {
        ArrayList widgets = this.widgets;
        int size = widgets.size();
        if (size == 0) {
            return 0;
        }
        // The first widget's parentHelper is taken as the parent of the whole group.
        HelperWidget helperWidget = (HelperWidget)((ChainWidget)widgets.get(0)).parentHelper;
        measurePass.beginPass();
        helperWidget.measure(measurePass, false);
        for (int index = 0; index < widgets.size(); ++index) {
            ((ChainWidget)widgets.get(index)).measure(measurePass, false);
        }
        // Chains are distributed only in the requested direction and only when the helper has
        // chains in it.
        if (direction == 0 && helperWidget.horizontalChains > 0) {
            PendingState.distribute(helperWidget, measurePass, widgets, 0);
        }
        if (direction == 1 && helperWidget.verticalChains > 0) {
            PendingState.distribute(helperWidget, measurePass, widgets, 1);
        }
        try {
            measurePass.endPass();
        }
        catch (Exception exception) {}
        // results is rebuilt on each call, one entry per widget in list order.
        this.results = new ArrayList();
        for (int index = 0; index < widgets.size(); ++index) {
            ChainWidget chainWidget = (ChainWidget)widgets.get(index);
            MeasureResult measureResult = new MeasureResult();
            new WeakReference<Object>(chainWidget);
            MeasurePass.resolveValue(chainWidget.left);
            MeasurePass.resolveValue(chainWidget.top);
            MeasurePass.resolveValue(chainWidget.right);
            MeasurePass.resolveValue(chainWidget.bottom);
            MeasurePass.resolveValue(chainWidget.baseline);
            this.results.add(measureResult);
        }
        int start;
        int end;
        if (direction == 0) {
            start = MeasurePass.resolveValue(helperWidget.left);
            end = MeasurePass.resolveValue(helperWidget.right);
            measurePass.beginPass();
        } else {
            start = MeasurePass.resolveValue(helperWidget.top);
            end = MeasurePass.resolveValue(helperWidget.bottom);
            measurePass.beginPass();
        }
        // Example: left resolving to 10 and right to 250 gives 240.
        return end - start;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int direction = this.orientation;
        // Builds the orientation label, count and widget debug names: "Horizontal [3] < a b >".
        String result = builder.append(direction == 0 ? "Horizontal" : (direction == 1 ? "Vertical" : (direction == 2 ? "Both" : "Unknown")))
                .append(" [").append(this.count).append("] <").toString();
        Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            result = result + " " + ((ChainWidget)iterator.next()).debugName;
        }
        return StringHelper.concat(result, " >");
    }
}
