package app.core;

/** Base of BaseProvider; it holds no members. */
public abstract class CollectionUtils {
}
