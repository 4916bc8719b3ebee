package ru.dravenex.mit.oquechy.myjunit.examples;

import ru.dravenex.mit.oquechy.myjunit.annotations.Test;

/**
 * example class for testing: default constructor is unavailable
 */

public class NoDefaultConstructor {

    /**
     * Declaring this constructor removes the implicit no-argument one, so no instance can be
     * created without an argument.
     */
    public NoDefaultConstructor(Object o) {
    }

    @Test
    public void test() {
    }
}
