/*
 * Holds thirteen attribute resource ids as a static array, listed in ascending numeric order.
 */
package app.core;

public abstract class StyleableAttrs {
   public static final int[] STYLEABLE_ATTRS = new int[]{
           16843071,
           16843072,
           2130968740,
           2130968741,
           2130968742,
           2130968744,
           2130968745,
           2130968746,
           2130968953,
           2130968954,
           2130968956,
           2130968957,
           2130968959
   };
}
