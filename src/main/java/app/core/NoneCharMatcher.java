/*
 * Character matcher that rejects every character; it exposes one shared INSTANCE, which prints as
 * CharMatcher.none().
 */
package app.core;

public final class NoneCharMatcher extends BaseCharMatcher {
    public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }

}
