/*
 * Serializable map entry that holds a fixed key and value and passes 0 to the BaseMapEntry
 * constructor.
 */
package app.core;

import java.io.Serializable;

public final class ImmutableMapEntry extends BaseMapEntry implements Serializable {

  public final Object key;
  public final Object value;

  public ImmutableMapEntry(Object key, Object value) {
    super(0);
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  /**
   * This always throws, so an entry can never be changed through Map.Entry.setValue.
   */
  @Override
  public final Object setValue(Object newValue) {
    throw new UnsupportedOperationException();
  }
}
