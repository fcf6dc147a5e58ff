/*
 * Declares an empty class with no fields or methods.
 */
package af.util;

public class ResLoader {
}
