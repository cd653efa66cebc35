/*
 * Declares one callback, apply2, which combines two objects into one result.
 */
package app.core;

public interface BinaryOperator {
	Object apply2(Object a, Object b);
}
