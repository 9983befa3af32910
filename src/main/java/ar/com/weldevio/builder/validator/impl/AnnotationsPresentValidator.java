/*
 * Rejects a source bean whose class has neither the Builders nor the Builder annotation, or has
 * Builders with an empty builders array, by throwing ValidationBuilderException. The inherited
 * validate method calls validateBean once for each bean.
 */
package ar.com.weldevio.builder.validator.impl;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builders;
import ar.com.weldevio.builder.exception.ValidationBuilderException;
import ar.com.weldevio.builder.validator.BuilderValidator;

import org.apache.log4j.Logger;

/**
 * Validator that validate if all builders class has the annotation Builder or Builders to fake definition.
 * 
 *
 */
public class AnnotationsPresentValidator extends BuilderValidator {

	private static final Logger LOGGER = Logger
			.getLogger(AnnotationsPresentValidator.class);
	
	/* (non-Javadoc)
	 * @see ar.com.weldevio.builder.validator.BuilderValidator#validateBean(java.lang.String, java.lang.Object)
	 */
	@Override
	public void validateBean(final String builderName, final Object sourceBean) {
		LOGGER.debug(new StringBuilder("Validatiing builder name [").append(builderName)
				.append("] and source bean [").append(sourceBean).append("].").toString());
		// A null bean throws NullPointerException here, before any annotation is checked.
		Class<?> sourceClass = sourceBean.getClass();
		// Builders is checked first: when it is present, a Builder annotation on the same class is
		// not looked at, and the class passes only if the builders array is not empty.
		if (sourceClass.isAnnotationPresent(Builders.class)) {
			Builders voBuilders = sourceClass.getAnnotation(Builders.class);
			if (voBuilders.builders() == null || voBuilders.builders().length == 0) {
				throw new ValidationBuilderException(new StringBuilder("Source class [")
						.append(sourceClass).append("] has not defined [").append(Builder.class)
						.append("] builders.").toString());
			}
		} else if (!sourceClass.isAnnotationPresent(Builder.class)) {
			// Reached only when neither annotation is present.
			throw new ValidationBuilderException(new StringBuilder("Source class [")
					.append(sourceClass).append("] has not annotation [")
					.append(Builders.class).append(" or ").append(Builder.class)
					.append("].").toString());
		} 
	}
}
