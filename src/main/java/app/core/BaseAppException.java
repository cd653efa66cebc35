/*
 * Abstract checked exception with no members, used as a common supertype.
 */
package app.core;

public abstract class BaseAppException extends Exception {

}
