/*
 * Final VectorPath subtype; its second constructor passes an existing path to VectorPath's
 * constructor.
 */
package app.core;

public final class BaseSettings extends VectorPath {
    public BaseSettings() {}
    public BaseSettings(VectorPath path){super(path);}
}
