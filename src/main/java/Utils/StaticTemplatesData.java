/*
 * Declares an empty public class with no fields, methods or data.
 */
package Utils;

public class StaticTemplatesData {
}
