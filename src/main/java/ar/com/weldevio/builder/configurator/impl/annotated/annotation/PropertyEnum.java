package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a {@link FieldEnumMapping}
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface PropertyEnum {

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
     * An expression to select a value in the nested source (the current source
     * and each enum value);
     * 
     * @return
     */
    String expression() default "";

}
