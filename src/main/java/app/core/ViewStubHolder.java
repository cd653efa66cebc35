/*
 * View holder subclass that adds nothing to BaseViewHolder.
 */
package app.core;

public final class ViewStubHolder extends BaseViewHolder {
}
