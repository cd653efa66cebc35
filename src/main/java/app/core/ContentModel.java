/*
 * Declares a final, empty subclass of ContentBase that adds no members.
 */
package app.core;

public final class ContentModel extends ContentBase {}
