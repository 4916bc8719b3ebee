/*
 * Checked exception that carries only a text message, with no cause or extra fields.
 */
package ru.dravenex.mit.oquechy.myjunit;

/**
 * unexpected class implementation
 */
@SuppressWarnings("UnusedDeclaration")
public class MyJunitClassificationException extends Exception {
    public MyJunitClassificationException(String message) {
        super(message);
    }
}
