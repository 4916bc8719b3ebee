package ru.dravenex.mit.oquechy.myjunit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
/**
 * Use test method for test annotation
 * <ul>
 * <li>
 * {@link #expected()} property contains expected exception type in test method
 * </li>
 * <li>
 * {@link #ignore()} property contains cause for test to be ignored
 * </li>
 * </ul>
 */
public @interface Test {
    /**
     * marker for no expected exception
     */
    public static class None extends Throwable {
    }

    /**
     * Annotation defaults cannot be null, so this sentinel stands for "not ignored"; check
     * ignore() against EMPTY to tell ignored tests apart.
     */
    String EMPTY = "<\u203d>";

    /**
     * @return test expected exception or None
     */
    Class<? extends Throwable> expected() default None.class;

    /**
     * @return {@link #EMPTY} or reason for test ignoring
     */
    String ignore() default EMPTY;
}
