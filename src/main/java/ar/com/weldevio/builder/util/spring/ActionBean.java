package ar.com.weldevio.builder.util.spring;

/**
 * Enumerator to define actions to indicate to map.
 * 
 *
 */
public enum ActionBean {

	/** The update mode */
	UPDATE("UPDATE"),
	/** The remove mode */
	REMOVE("REMOVE"),
	/** The none mode */
	NONE("NONE");
	
	/** The name */
	String name;

	/**
	 * The constructor.
	 * 
	 * @param name the name of action
	 */
	private ActionBean(final String name) {
		this.name = name;
	}
	
	/**
	 * Get the name of action.
	 * 
	 * @return the name of action
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Append the action mode to string. If the action is NONE mode then not append nothing
	 * mode to string.
	 * 
	 * @param stringBuilder the string builder
	 */
	protected void appendAction(final StringBuilder stringBuilder) {
		// NONE appends nothing, so its bean name has no bracketed action part.
		if (! ActionBean.NONE.equals(this)) {
			stringBuilder.append("[");
			stringBuilder.append(getName().toLowerCase());
			stringBuilder.append("]");
		}
	}
	
	/**
	 * Get the name of bean with action.
	 * 
	 * @param source the source class
	 * @param builder the builder class
	 * @param target the target class
	 * @return the name
	 */
	public String getName(final String source, final String builder, final String target) {
		// Builds source[action]_builder_target, for example ("A", "B", "C") gives "A[update]_B_C"
		// for UPDATE, "A[remove]_B_C" for REMOVE and "A_B_C" for NONE.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(source);
		appendAction(stringBuilder);
		stringBuilder.append("_");
		stringBuilder.append(builder);
		stringBuilder.append("_");
		stringBuilder.append(target);		
		return stringBuilder.toString();
	}
}
