/*
 * Declares an empty public class with no fields or methods.
 */
package tools;

public class Key {
}
