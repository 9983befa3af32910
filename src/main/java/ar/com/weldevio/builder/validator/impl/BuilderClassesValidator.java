package ar.com.weldevio.builder.validator.impl;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.exception.ValidationBuilderException;
import ar.com.weldevio.builder.util.BuilderUtils;
import ar.com.weldevio.builder.validator.BuilderValidator;

import org.apache.log4j.Logger;

/**
 * Instance to check if the fake annotation [Builder] has defined correctly target VO classes
 * names.
 * 
 * 
 */
public class BuilderClassesValidator extends BuilderValidator {

	private static final Logger LOGGER = Logger
			.getLogger(BuilderClassesValidator.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ar.com.weldevio.builder.validator.BuilderValidator#validateBean(java
	 * .lang.String, java.lang.Object)
	 */
	@Override
	public void validateBean(final String builderName, final Object bean) {
		LOGGER.debug(new StringBuilder(
				"Validating target class name in ").append(
				Builder.class).append(" annotations array.")
				.toString());
		// A null bean throws NullPointerException here.
		Class<?> sourceClass = bean.getClass();
		Builder[] builders = BuilderUtils.getBuilderArray(sourceClass);

		// With no builders, nothing is checked and validation passes.
		if (builders.length > 0) {
			for (Builder voBuilder : builders) {
				checkStringClass(voBuilder);
			}
		}
	}
	
	/**
	 * Check the VO class name of target builders.
	 * 
	 * @param voBuilder the VO builder
	 */
	protected void checkStringClass(final Builder voBuilder) {
		String voClassName = voBuilder.targetClassName();
		try {
			// Only existence is checked. Class.forName also initializes the class, so its static
			// initializers run during validation.
			Class.forName(voClassName);
		} catch (ClassNotFoundException e) {
			// Only ClassNotFoundException is turned into ValidationBuilderException.
			// Initialization or linkage errors propagate unchanged.
			throw new ValidationBuilderException(new StringBuilder("VO class [")
					.append(voClassName).append("] with name [").append(voBuilder.name())
					.append("] does not exist.").toString());
		}
	}


}
