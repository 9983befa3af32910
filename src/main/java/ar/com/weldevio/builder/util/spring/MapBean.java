/*
 * Annotation for methods, kept at runtime so reflection can read it, holding a source name plus
 * arrays of builder names, target names and ActionBean actions.
 */
package ar.com.weldevio.builder.util.spring;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)           
@Retention(RetentionPolicy.RUNTIME) 
@Documented
public @interface MapBean {
	
	String source();
	
	String[] builders();
	
	String[] targets();
	
	ActionBean[] actions();
	
}
