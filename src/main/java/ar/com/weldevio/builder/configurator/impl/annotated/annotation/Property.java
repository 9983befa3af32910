package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a {@link FieldMapping}
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface Property {

    /**
     * Indicate the builder that apply this mapping.<br>
     * This is necessary when the field of a bean have two or more differents
     * mappings. If not set, the mapping applies any builder.<br>
     * This can be empty if one
     * 
     * @return
     */
    String builderName() default "";

    /**
     * Indicate the source of the value. This is necessary if the source is not
     * the default(property name with the same bean instance). If not set, the
     * source is the name of the property and the value is a field of the same
     * bean instance
     * 
     * @return
     */
    String source() default "";

}
