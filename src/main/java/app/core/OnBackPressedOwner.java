/*
 * A lifecycle holder that also exposes a back-press dispatcher.
 */
package app.core;

public interface OnBackPressedOwner extends LifecycleHolder {

    BackPressDispatcher getOnBackPressedDispatcher();
}
