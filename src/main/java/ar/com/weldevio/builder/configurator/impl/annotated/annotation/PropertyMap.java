package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import ar.com.weldevio.builder.mapping.MapStrategy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define {@link FieldMapping} in a {@link Map}.<br>
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface PropertyMap {

	/**
	 * Indicate the builder that apply this mapping.<br>
	 * This is necessary when the field of a bean have two or more differents
	 * mappings. If not set, the mapping applies any builder.<br>
	 * This can be empty
	 * 
	 * @return
	 */
	String builderName() default "";

	/**
	 * Indicate an expression to determine the source that contains the map.
	 * 
	 * @return
	 */
	String sourceMap();

	/**
	 * Indicate the map strategy {@link MapStrategy}
	 * 
	 * @return
	 */
	MapStrategy mapStrategy() default MapStrategy.VALUES;

	/**
	 * Indicate the {@link PropertyCollection} configuration used by this
	 * mapping
	 * 
	 * @return
	 */
	PropertyCollection propertyCollection();

}
