package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a {@link BuilderMappings} using annotations.<br>
 * The annotation is based on mapping each field (<code>field</code>) of a
 * source bean to a field (<code>targetField</code>) of a target bean.<br>
 * The mapping are performed in runtime using this annotations and annotations in
 * each property of the source bean
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface Builder {

    /**
     * Indicate the unique name of the builder
     * 
     * @return
     */
    String name();

    /**
     * Indicate the target class name to inspect
     * 
     * @return
     */
    String targetClassName();

}
