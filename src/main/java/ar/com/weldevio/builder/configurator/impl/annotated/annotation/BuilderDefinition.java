package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import ar.com.weldevio.builder.builder.BeanBuilder;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicate a {@link BeanBuilder} definition and allow to register it into a {@link BuilderContext}.<br> 
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface BuilderDefinition {

    /**
     * Indicate the unique name of the builder
     * 
     * @return
     */
    String builderName();

    /**
     * Indicate the bean builder type to be instantiated
     * 
     * @return
     */
    Class<? extends BeanBuilder> beanBuilderType();

}
