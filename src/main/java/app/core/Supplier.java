package app.core;

/**
 * Supplies a value.
 */
public interface Supplier {

  public Object get();

}
