/*
 * Two shared one-argument function objects that both return MediaUtils.RESULT. Kind 0 expects a
 * Number and kind 1 an ImageRequestBuilder, and an argument of another type throws
 * ClassCastException.
 */
package app.core;

public final class FunctionConstants extends FunctionBase implements Mapper2 {
    public static final FunctionConstants OBJECT_CONSUMER = new FunctionConstants(1, 1);
    public static final FunctionConstants INT_CONSUMER = new FunctionConstants(1, 0);

    public final int kind;

    public FunctionConstants(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                ((Number) it).intValue();
                return MediaUtils.RESULT;
            default:
                ImageRequestBuilder builder = (ImageRequestBuilder) it;
                return MediaUtils.RESULT;
        }
    }
}
