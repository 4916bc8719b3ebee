/*
 * Checks MyJunit.run against small nested classes, reading its report from a byte stream and the
 * call order from the static log string that the nested classes' annotated methods append to.
 */
package ru.dravenex.mit.oquechy.myjunit;

import ru.dravenex.mit.oquechy.myjunit.annotations.*;
import ru.dravenex.mit.oquechy.myjunit.examples.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.*;

/**
 * Tests of the jobs of {@link MyJunit}.
 */
public class MyJunitTest {
    /**
     * Static so that the runner's instance of Sample, not the test object, writes to it; run
     * resets it before each run.
     */
    static String log;
    /**
     * Fresh for each test method because JUnit 4 creates a new test object per method, so reports
     * never pile up.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private boolean run(Class<?> c) throws Throwable {
        log = "";
        return MyJunit.run(c, new PrintStream(out));
    }

    public static class Sample {
        @BeforeClass
        public static void beforeClass() {
            log += "BC ";
        }

        @Before
        public void before() {
            log += "B ";
        }

        @After
        public void after() {
            log += "A ";
        }

        /**
         * Works although not static, because the runner calls AfterClass methods on its instance.
         */
        @AfterClass
        public void afterClass() {
            log += "AC";
        }

        @Test
        public void one() {
            log += "one ";
            throw new IllegalStateException();
        }

        @Test(ignore = "why")
        public void skipped() {
            log += "skipped ";
        }

        @Test
        public void two() {
            log += "two ";
        }
    }

    @org.junit.Test
    public void reportsEachTest() throws Throwable {
        assertFalse(run(Sample.class));
        assertEquals("one: failed: java.lang.IllegalStateException\nskipped: ignored: why\n"
                + "two: passed\n1 passed, 1 failed, 1 ignored\n", out.toString());
    }

    @org.junit.Test
    public void runsLifecycleAndSkipsIgnoredTests() throws Throwable {
        // The ignored skipped leaves no trace, and Before and After wrap only the two tests that
        // run.
        run(Sample.class);
        assertEquals("BC B one A B two A AC", log);
    }

    public static class Expect {
        @Test(expected = RuntimeException.class)
        public void thrown() {
            throw new IllegalStateException();
        }

        @Test(expected = RuntimeException.class)
        public void notThrown() {
        }
    }

    @org.junit.Test
    public void checksExpectedExceptions() throws Throwable {
        // Names sort notThrown first; thrown passes because IllegalStateException is a
        // RuntimeException.
        run(Expect.class);
        assertEquals("notThrown: failed: expected java.lang.RuntimeException\nthrown: passed\n"
                + "1 passed, 1 failed, 0 ignored\n", out.toString());
    }

    @org.junit.Test
    public void rejectsMalformedClasses() {
        assertTrue(assertThrows(MyJunitClassificationException.class, () -> run(MethodWithParameters.class))
                .getMessage().endsWith("takes parameters"));
        assertTrue(assertThrows(MyJunitClassificationException.class, () -> run(NoDefaultConstructor.class))
                .getMessage().endsWith("no no-argument constructor"));
    }

    /**
     * Overrides before so the first Before call throws; getMethods lists only the override.
     */
    public static class Broken extends Sample {
        @Before
        public void before() {
            throw new IllegalStateException("boom");
        }
    }

    @org.junit.Test
    public void stopsOnFailingLifecycleMethod() {
        assertEquals("before threw java.lang.IllegalStateException: boom",
                assertThrows(MyJunitInvocationException.class, () -> run(Broken.class)).getMessage());
        // Only BeforeClass ran: the Before failure ahead of test one aborts the run, so no test,
        // After or AfterClass executes.
        assertEquals("BC ", log);
    }
}
