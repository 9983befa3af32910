/*
 * Returns a fixed text instead of reading a bean: value(NAME,'TEXT') yields TEXT without its
 * single quotes, and the expression applies when the text, after the inherited brace handling,
 * starts with value( and ends with a closing parenthesis.
 */
package ar.com.weldevio.builder.expression.impl;

import ar.com.weldevio.builder.mapping.FieldMapping;

/**
 * 
 * {@link ExpressionPropertyResolver} de valores fijos. Permite asignar un valor
 * constante a la propiedad del objeto, mediante una expresión de la forma value(PROPERTY_NAME,'VALUE'). 
 */
public class HardcodedExpressionPropertyResolver extends BasicExpressionPropertyResolver {
    
    private final static String VALUE_STRING = "value(";
    
    @Override
    public Object getValue(FieldMapping fieldMapping, String expression, Object... beans) {
        String expressionCleaned = super.getStringExpression(expression);
        // For value(name,'ABC') the cleaned text equals the expression, so dropping the
        // six-character prefix and the last character leaves name,'ABC'.
        String value = expressionCleaned.substring(VALUE_STRING.length(), expression.length() - 1);
        String[] valuesSplitted = value.split(",");
        // Exactly two comma parts are needed, so a constant holding a comma, such as 'A,B', yields
        // the empty string.
        if (valuesSplitted.length == 2) {
            return valuesSplitted[1].replaceAll("'", "");
        }
        return "";
    }

    @Override
    public boolean appliesExpression(FieldMapping fieldMapping, String expression, Object... beans) {
        boolean contains = false;
        boolean hasExpression = expression != null;
        if (hasExpression) {
            String expressionCleaned = super.getStringExpression(expression);
            contains = expressionCleaned.startsWith(VALUE_STRING) && expressionCleaned.endsWith(")");
        }
        if (hasExpression && contains) {
            return true;
        }
        return false;
    }

}
