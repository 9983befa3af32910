package ar.com.weldevio.builder.expression;

import ar.com.weldevio.builder.mapping.FieldMapping;

/**
 * Define an implementation to resolve expressions to obtain data from a bean
 * source.<br>
 * Implementations of this interface can be added to the
 * {@link ExpressionResolver}, but is not recommended to be used indepently of a
 * {@link ExpressionResolver}
 * 
 *
 */
public interface ExpressionPropertyResolver {

	/**
	 * Applies the expresion to the bean source (for example a field, a method)<br>
	 * This method must de the lower level operation of the expression<br>
	 * 
	 * @param fieldMapping
	 * @param expression
	 *            An expression in format <code>expression</code> to apply in
	 *            <code>bean.expression</code>
	 * @param beans
	 *            The source contenxts where the expression is applied
	 * @return
	 */
	Object getValue(FieldMapping fieldMapping, String expression, Object... beans);

	/**
	 * Indicates if this implementation applies the expression. For example: an
	 * implementation here apply a "field" expression or other different can be
	 * implemented by other.
	 * 
	 * @param fieldMapping
	 * @param expression
	 * @param beans
	 * @return
	 */
	boolean appliesExpression(FieldMapping fieldMapping, String expression, Object... beans);
}
