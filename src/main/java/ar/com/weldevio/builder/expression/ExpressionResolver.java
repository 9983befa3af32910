package ar.com.weldevio.builder.expression;

import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.mapping.FieldMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Resolves a expression property to obtain data from a bean source, and
 * return as object.<br>
 * This resolve a expression dividing the original expression in pieces using
 * "." character and applying to each subelement using the expresion resolvers
 * 
 * 
 */
public class ExpressionResolver {

    /** List of available {@link ExpressionPropertyResolver} implementations */
    private List<ExpressionPropertyResolver> expressionResolvers;

    /**
     * Create a new instance and define an empty list of
     * {@link ExpressionPropertyResolver} property
     */
    public ExpressionResolver() {
        // The resolver list starts empty, so resolution throws BuilderException until a resolver
        // is added.
        setExpressionResolvers(new ArrayList<ExpressionPropertyResolver>());
    }

    /**
     * 
     * @return Property {@link #expressionResolvers}
     */
    public List<ExpressionPropertyResolver> getExpressionResolvers() {
        return expressionResolvers;
    }

    /**
     * @param expressionResolvers
     *            Property {@link #expressionResolvers}
     */
    protected void setExpressionResolvers(List<ExpressionPropertyResolver> expressionResolvers) {
        this.expressionResolvers = expressionResolvers;
    }

    /**
     * Add an {@link ExpressionPropertyResolver} as a new implementation to be
     * applied
     * 
     * @param expressionResolver
     *            The expressionResolver to add.
     */
    public void addExpresionResolver(ExpressionPropertyResolver expressionResolver) {
        // Duplicates are kept. Resolvers are consulted in the order they are added.
        getExpressionResolvers().add(expressionResolver);
    }

    /**
     * Clear all the available {@link ExpressionPropertyResolver} implementations
     */
    public void clearExpresionResolvers() {
        getExpressionResolvers().clear();
    }

    /**
     * Resolve an expression to read a value from an object.<br>
     * For example: an expression like "aField.lastName"
     * 
     * @param fieldMapping
     *            The field mapping where the expression was defined
     * @param expression
     *            The expression to resolve
     * @param beans
     *            The beans source values where the expression is applied
     * @return The value read from the expression.<br>
     *         Can be null
     */
    @SuppressWarnings("unchecked")
    public <T> T resolveProperty(FieldMapping fieldMapping, String expression, Object... beans) {

        // The pattern is quoted because split takes a regex and "." would match any character. For
        // example, "aField.lastName" gives ["aField", "lastName"]. A null expression stays one
        // null part, which the resolvers read as the target field's own name.
        String[] expressions = expression != null ? expression.split(Pattern.quote(".")) : new String[] { null };
        // The cast is unchecked, so a wrong T only fails at the caller's assignment.
        return (T) resolvePropertyRecursive(fieldMapping, expressions, 0, beans);
    }

    /**
     * Resolves recursively each expression part
     * 
     * @param fieldMapping
     *            The field mapping where the expression were defined
     * @param expressions
     *            Expressions parts
     * @param expressionIndex
     *            The expression index to resolve
     * @param beans
     *            The beans where each expression to be resoled
     * @return The value read from the expression.<br>
     *         Can be null
     */
    protected Object resolvePropertyRecursive(FieldMapping fieldMapping, String[] expressions, int expressionIndex,
            Object... beans) {

        List<ExpressionPropertyResolver> resolvers = getExpressionResolvers();
        String expression = expressions[expressionIndex];

        // The first resolver that applies wins, and any later ones are not tried for this part.
        for (ExpressionPropertyResolver expressionPropertyResolver : resolvers) {

            if (expressionPropertyResolver.appliesExpression(fieldMapping, expression, beans)) {
                Object value = expressionPropertyResolver.getValue(fieldMapping, expression, beans);

                // If parts remain, the value read here becomes the only bean for the next part.
                // "aField" is read from beans, and "lastName" only from that value.
                if (expressionIndex + 1 <= (expressions.length - 1)) {

                    value = resolvePropertyRecursive(fieldMapping, expressions, ++expressionIndex, value);
                }

                return value;
            }
        }

        // This is reached when no resolver accepts the current part, including when the list is
        // empty.
        throw new BuilderException("Cannot resolve property expression [" + expression + "] in values ["
                + Arrays.toString(beans) + "].");
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Resolvers are listed in the order they are consulted.
        return Arrays.toString(getExpressionResolvers().toArray());
    }
}
