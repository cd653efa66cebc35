/*
 * Declares an abstract, empty subclass of CommonUtils that adds no members.
 */
package app.core;

public abstract class AbstractLogSource extends CommonUtils {}
