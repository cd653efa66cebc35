/*
 * Subclasses androidx.fragment.app.l5 without adding or overriding any members.
 */
package app.core;

public final class LoadingDialogFragment extends androidx.fragment.app.l5 {
}
