/*
 * Annotation kept at runtime for types and type uses. It names a serializer class through with,
 * which defaults to the KSerializer interface itself.
 */
package serialization2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializableAnnotation {
    Class<? extends KSerializer> with() default KSerializer.class;
}
