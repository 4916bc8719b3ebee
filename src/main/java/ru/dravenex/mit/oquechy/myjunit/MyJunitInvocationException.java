/*
 * Message-only throwable that extends Throwable directly, so handlers that catch Exception do not
 * catch it.
 */
package ru.dravenex.mit.oquechy.myjunit;

/**
 * invocation exception
 */
@SuppressWarnings("UnusedDeclaration")
public class MyJunitInvocationException extends Throwable {
    public MyJunitInvocationException(String message) {
        super(message);
    }
}
