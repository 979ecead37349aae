/*
 * Declares an empty public class with no fields or methods.
 */
package jkje.io;

public class FileLayout {

}
