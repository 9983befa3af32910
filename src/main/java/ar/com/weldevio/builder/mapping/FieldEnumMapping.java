package ar.com.weldevio.builder.mapping;

/**
 * Implementation of <code>FieldMapping</code> with all the necessary mappings
 * for enumeration type.
 */
public class FieldEnumMapping extends FieldMapping{

	/**
	 * Default constructor.
	 * @param owner Owner <code>BuilderMappings</code> instance.
	 */
	public FieldEnumMapping(BuilderMappings owner) {
		super(owner);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object filterValue(Object value){
		// The target field receives the toString text, or null. It must therefore accept a String.
		return (value != null)?value.toString():null;
	}
}
