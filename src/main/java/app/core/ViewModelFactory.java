/*
 * Factory contract that turns a MediaItem2 into a MediaRenderer through a single create method.
 */
package app.core;

public interface ViewModelFactory {
    MediaRenderer create(MediaItem2 item2);
}
