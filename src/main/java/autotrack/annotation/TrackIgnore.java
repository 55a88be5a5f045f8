/*
 * Runtime-retained marker annotation with no members, applicable to classes, interfaces and
 * methods, like TrackEnable.
 */
package autotrack.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface TrackIgnore {
}
