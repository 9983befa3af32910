package ar.com.weldevio.builder.configurator.impl.annotated.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicate one or more {@link Builder} and allow to register into a {@link BuilderContext}.<br>
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface Builders {

    /**
     * Indicate the one or more {@link Builder}.
     * 
     * @return
     */
    Builder[] builders();

}
