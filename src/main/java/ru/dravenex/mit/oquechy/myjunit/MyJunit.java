/*
 * Runs test classes named on the command line by reflection, calling the annotated public methods
 * of one shared instance and printing a line per test plus a summary. run calls the BeforeClass
 * methods, then Before, the test and After for each test, then AfterClass, each group in
 * method-name order. A throwing lifecycle method aborts the class through invokeAll, while a
 * throwing test is only recorded through call.
 */
package ru.dravenex.mit.oquechy.myjunit;

import ru.dravenex.mit.oquechy.myjunit.annotations.*;

import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Runs the tests of classes as their annotations say.
 */
public class MyJunit {
    /**
     * Runs the named test classes; exits 1 on any failure.
     */
    public static void main(String[] args) {
        if (args.length == 0) {
            stop("usage: MyJunit CLASS...");
        }
        boolean ok = true;
        for (String name : args) {
            try {
                Class<?> c = Class.forName(name);
                System.out.println(name);
                // &= keeps running later classes after one with a failed test; exceptions from run
                // instead end the process at once through stop.
                ok &= run(c, System.out);
            } catch (ClassNotFoundException e) {
                stop("class not found: " + name);
            } catch (MyJunitClassificationException | MyJunitInvocationException e) {
                stop(e.getMessage());
            }
        }
        System.exit(ok ? 0 : 1);
    }

    private static void stop(String message) {
        System.err.println(message);
        System.exit(1);
    }

    /**
     * Runs the tests of a class, reporting to out.
     *
     * @return true when no test failed
     */
    public static boolean run(Class<?> c, PrintStream out)
            throws MyJunitClassificationException, MyJunitInvocationException {
        Method[] methods = c.getMethods();
        // getMethods returns public methods, inherited ones included, in no set order; sorting by
        // name fixes the order of tests and lifecycle calls.
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method m : methods) {
            if (m.getParameterCount() > 0 && Stream.of(Test.class, Before.class, After.class,
                    BeforeClass.class, AfterClass.class).anyMatch(m::isAnnotationPresent)) {
                throw new MyJunitClassificationException(m + " takes parameters");
            }
        }
        Object instance;
        try {
            // One instance serves all tests, so state left by one test reaches the next;
            // getConstructor finds only a public no-argument constructor.
            instance = c.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new MyJunitInvocationException(c.getName() + "() threw " + e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new MyJunitClassificationException(c.getName() + " has no no-argument constructor");
        }
        invokeAll(methods, BeforeClass.class, instance);
        int passed = 0, failed = 0, ignored = 0;
        for (Method m : methods) {
            Test test = m.getAnnotation(Test.class);
            if (test == null) {
                continue;
            }
            // A non-default ignore text skips the test, and its Before and After methods are not
            // called either.
            if (!Test.EMPTY.equals(test.ignore())) {
                out.println(m.getName() + ": ignored: " + test.ignore());
                ignored++;
                continue;
            }
            invokeAll(methods, Before.class, instance);
            Throwable thrown = call(m, instance);
            // After still runs when the test threw, since call returns the exception rather than
            // throwing it.
            invokeAll(methods, After.class, instance);
            Class<? extends Throwable> expected = test.expected();
            // Passes when nothing was thrown and no exception was expected, or when the thrown
            // exception is an instance of expected, so a subclass counts: IllegalStateException
            // satisfies RuntimeException.
            if (thrown == null ? expected == Test.None.class : expected.isInstance(thrown)) {
                out.println(m.getName() + ": passed");
                passed++;
            } else {
                out.println(m.getName() + ": failed: " + (thrown == null ? "expected " + expected.getName() : thrown));
                failed++;
            }
        }
        invokeAll(methods, AfterClass.class, instance);
        out.println(passed + " passed, " + failed + " failed, " + ignored + " ignored");
        return failed == 0;
    }

    private static void invokeAll(Method[] methods, Class<? extends Annotation> marker, Object instance)
            throws MyJunitInvocationException {
        for (Method m : methods) {
            Throwable thrown = m.isAnnotationPresent(marker) ? call(m, instance) : null;
            if (thrown != null) {
                throw new MyJunitInvocationException(m.getName() + " threw " + thrown);
            }
        }
    }

    /**
     * Unwraps the exception the method itself threw; an IllegalAccessException is returned as the
     * failure too, so a test that cannot be called counts as failed.
     */
    private static Throwable call(Method m, Object instance) {
        try {
            m.invoke(instance);
            return null;
        } catch (InvocationTargetException e) {
            return e.getCause();
        } catch (IllegalAccessException e) {
            return e;
        }
    }
}
