package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import ar.com.weldevio.builder.mapping.FieldCollectionMapping;
import ar.com.weldevio.builder.property.impl.PropertyCollectionStrategy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Annotation to define {@link FieldCollectionMapping} in a {@link Collection}
 * (or {@link Iterator}).<br>
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface PropertyCollection {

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
     * Indicate the source of the value that contains the collection
     * 
     * @return
     */
    String sourceCollection();

    /**
     * Indicate the property name to extract contained in each item of the
     * original collection.<br>
     * Can be empty to extract the value directly from (not properties, but the
     * item can be extracted calling toString).
     * 
     * @return
     */
    String itemProperty();

    /**
     * Indicate the concat value to use when strategy
     * {@link PropertyCollectionStrategy#TO_STRING} is setted
     * 
     * @return
     */
    String concatValue() default FieldCollectionMapping.DEFAULT_CONCAT_VALUE;

    /**
     * Indicate the position to be applied when is assigned the item of the
     * source at a position of the targetCollection.<br>
     * If this attribute is empty, is added the item directly using
     * {@link Collection#add(Object)} method.
     * 
     * @return
     */
    int[] position() default {};

    /**
     * Indicate the collection implementation (if needed) to instantiate and to
     * be assigned when the strategy
     * {@link PropertyCollectionStrategy#TO_COLLECTION} is used .<br>
     * The instantiate will be assigned only when targetCollection is null.
     * Otherwise no new instance is created
     * 
     * @return
     */
    Class<?> collectionImpl() default ArrayList.class;

    /**
     * Indicate the {@link PropertyCollectionStrategy} to be used
     * 
     * @return
     */
    PropertyCollectionStrategy strategy() default PropertyCollectionStrategy.TO_COLLECTION;

    /**
     * Indicate the property that is used as map key when
     * {@link PropertyCollection#strategy()} is {@link PropertyCollectionStrategy#TO_MAP}
     * 
     * @return
     */
    String mapKeyProperty() default "";
    
    /**
     * Indicate the property that is used as map value when
     * {@link PropertyCollection#strategy()} is {@link PropertyCollectionStrategy#TO_MAP}
     * 
     * @return
     */
    String mapValueProperty() default "";

    /**
     * Indicate the map implementation (if needed) to instantiate and to
     * be assigned when the strategy
     * {@link PropertyCollectionStrategy#TO_MAP} is used.<br>
     * The instantiate will be assigned only when targetMap is null.
     * Otherwise no new instance is created
     * 
     * @return
     */
    Class<?> mapImpl() default HashMap.class;

}
