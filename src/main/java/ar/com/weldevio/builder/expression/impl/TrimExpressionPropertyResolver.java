/*
 * Reads a field by reflection and returns its text with leading and trailing whitespace removed,
 * for expressions of the form trim(NAME). The expression applies when the text, after the
 * inherited brace handling, starts with trim( and ends with a closing parenthesis.
 */
package ar.com.weldevio.builder.expression.impl;

import ar.com.weldevio.builder.mapping.FieldMapping;

/**
 * 
 * {@link ExpressionPropertyResolver} que permite quitar los espacios en blanco del
 * valor de la propiedad, mediante una expresión de la forma trim(PROPERTY_NAME). 
 */
public class TrimExpressionPropertyResolver extends BasicExpressionPropertyResolver {
    
    private final static String TRIM_STRING = "trim(";
    
    @Override
    public Object getValue(FieldMapping fieldMapping, String expression, Object... beans) {
        String expressionCleaned = super.getStringExpression(expression);
        int beanIndex = getSelectionBeanIndex(expression);
        // For trim(code) the name is the text between the five-character prefix and the final
        // parenthesis, here code.
        String propertyName = expressionCleaned.substring(TRIM_STRING.length(), expression.length() - 1);
        Object value = null;
        // A braced expression picks the bean by its leading index; otherwise the first bean is
        // read.
        if (beanIndex > -1) {
            value = getValue(beans[beanIndex], propertyName);
        } else {
            value = getValue(beans[0], propertyName);
        }
        // A null field value stays null instead of becoming empty, and any other value is turned
        // into text with toString before trimming.
        return value != null ? value.toString().trim() : null;
    }

    @Override
    public boolean appliesExpression(FieldMapping fieldMapping, String expression, Object... beans) {
        boolean contains = false;
        boolean hasExpression = expression != null;
        if (expression != null) {
            String expressionCleaned = super.getStringExpression(expression);
            contains = expressionCleaned.startsWith(TRIM_STRING) && expressionCleaned.endsWith(")");
        }
        if (hasExpression && contains) {
            return true;
        }
        return false;
    }

}
