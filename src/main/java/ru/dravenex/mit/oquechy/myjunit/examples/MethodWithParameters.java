package ru.dravenex.mit.oquechy.myjunit.examples;

import ru.dravenex.mit.oquechy.myjunit.annotations.Test;

/**
 * example class for testing: test method with parameters
 */

public class MethodWithParameters {

    /**
     * Takes a parameter, so it cannot be invoked as a no-argument test method.
     */
    @Test
    public void test(Object o) {
    }
}
