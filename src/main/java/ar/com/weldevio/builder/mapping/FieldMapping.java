package ar.com.weldevio.builder.mapping;

import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.listener.info.impl.FieldListenerInfo;
import ar.com.weldevio.builder.util.BuilderContext;

import java.lang.reflect.Field;

/**
 * Base class for the field mapping.
 * 
 */
public class FieldMapping {

	private String targetExpression;

	private Field targetField;

	private BuilderMappings owner;

	public FieldMapping(BuilderMappings owner) {
		super();
		setOwner(owner);
	}

	public String getTargetExpression() {
		return targetExpression;
	}

	public void setTargetExpression(String targetExpression) {
		this.targetExpression = targetExpression;
	}

	public Field getTargetField() {
		return targetField;
	}

	public BuilderMappings getOwner() {
		return owner;
	}

	public void setOwner(BuilderMappings owner) {
		this.owner = owner;
	}

	public void setTargetField(Field targetField) {
		this.targetField = targetField;
	}

	/**
	 * Set a value to the field mapping instance.
	 * 
	 * @param value
	 *            Value to set to the field.
	 * @param object
	 *            Instance to set the value into.
	 */
	protected void setValue(Object value, Object object) {
		// The previous accessibility is saved so that private fields can be written and the flag
		// put back after a successful set.
		boolean isAccesible = getTargetField().isAccessible();
		getTargetField().setAccessible(true);

		try {
			// Setting null into a primitive field, or a value of the wrong type, raises
			// IllegalArgumentException, which is wrapped below.
			getTargetField().set(object, value);
		} catch (IllegalArgumentException _e) {
			throw new BuilderException(new StringBuilder(
					"Illegal argument setting value [").append(value)
					.append("] in field [").append(getTargetField())
					.append("].").toString(), _e);
		} catch (IllegalAccessException _e) {
			throw new BuilderException(new StringBuilder(
					"Illegal access setting value [").append(value)
					.append("] in field [").append(getTargetField())
					.append("].").toString(), _e);
		}

		getTargetField().setAccessible(isAccesible);
	}

	public boolean hasTargetExpression() {
		if (getTargetExpression() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the target field name. If target expression is defined it
	 * returns this value, in contrast gives your field name.
	 * 
	 * @return Target name.
	 */
	public String getTargetName() {
		// The expression takes precedence. The field name is used only when no expression is set.
		if (hasTargetExpression()) {
			return getTargetExpression();
		}
		return getTargetField().getName();
	}
	
	/**
	 * Apply a filter to the obtained value. This method can be overridden by
	 * subclasses.
	 * 
	 * @param value
	 *            Property value.
	 * @return Filter value.
	 */
	protected Object filterValue(Object value) {
		return value;
	}

	public <T> void mapField(BuilderContext builderContext, Object value,
			T targetInstance) {

		// Only the stored value is filtered. Listeners still receive the raw resolved value.
		Object filteredValue = filterValue(value);
		setValue(filteredValue, targetInstance);
		// Listeners run after the set, so the target already holds the filtered value when they
		// are notified.
		builderContext.dispatchListeners(new FieldListenerInfo(
				getTargetField(), value, targetInstance));
	}

	/**
	 * The targetField simple name.
	 * 
	 * @return Field name.
	 */
	public String getTargetFieldName() {
		return getTargetField().getName();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(new StringBuilder("[").append(getTargetExpression())
				.append("]").toString());
		buffer.append(" -> ");
		buffer.append(getTargetField());
		return buffer.toString();
	}

}
