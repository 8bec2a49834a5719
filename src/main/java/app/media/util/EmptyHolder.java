/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.media.util;

public class EmptyHolder {

}
