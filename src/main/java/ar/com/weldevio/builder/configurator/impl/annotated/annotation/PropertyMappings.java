package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Agroup in the same place all type of property mappings
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface PropertyMappings {

    /**
     * An array of {@link Property} mappings
     * 
     * @return
     */
    Property[] properties() default {};

    /**
     * An array of {@link PropertyCollection} mappings
     * 
     * @return
     */
    PropertyCollection[] collections() default {};

    /**
     * An array of {@link PropertyMap} mappings
     * 
     * @return
     */
    PropertyMap[] maps() default {};

    /**
     * An array of {@link PropertyEnum} mappings
     * 
     * @return
     */
    PropertyEnum[] enums() default {};
    
    /**
     * An array of {@link PropertyListener} mappings
     * 
     * @return
     */
    PropertyListener[] listeners() default {};

}
