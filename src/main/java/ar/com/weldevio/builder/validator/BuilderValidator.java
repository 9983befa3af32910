package ar.com.weldevio.builder.validator;

import org.apache.log4j.Logger;

/**
 * Validator defined for elements in configurator context.
 * 
 * 
 */
public abstract class BuilderValidator {

	private static final Logger LOGGER = Logger
			.getLogger(BuilderValidator.class);

	/**
	 * Validate a bean with builder name to configurator.
	 * 
	 * @param builderName
	 *            the name
	 * @param sourceBean
	 *            the source bean
	 */
	protected void validateBean(final String builderName,
			final Object sourceBean) {
	}

	/**
	 * Validate source bean in configurator context.
	 * 
	 * @param builderName
	 *            the name
	 * @param sourceBeans
	 *            the source beans
	 */
	public void validate(final String builderName, final Object... sourceBeans) {
		// A null or empty argument list validates nothing and logs nothing.
		if (sourceBeans == null || sourceBeans.length == 0) {

		} else {
			for (Object sourceBean : sourceBeans) {
				LOGGER.info(new StringBuilder("Validating builder name [")
						.append(builderName).append("] and source bean [")
						.append(sourceBean).append("].").toString());
				// Null elements are passed on as they are. The base validateBean does nothing, so
				// subclasses supply the checks.
				validateBean(builderName, sourceBean);
			}
		}
	}

}
