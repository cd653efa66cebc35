/*
 * Final subclass that hands the class straight to ReflectedMethodBase, which may throw
 * NoSuchMethodException.
 */
package app.core;

public final class ReflectedMethod extends ReflectedMethodBase
{
    public ReflectedMethod(final Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
