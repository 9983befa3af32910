package ar.com.weldevio.builder.expression.impl;

import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.expression.ExpressionPropertyResolver;
import ar.com.weldevio.builder.mapping.FieldMapping;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * {@link ExpressionPropertyResolver} básico que permite obtener el valor de un
 * campo mediante una expresión de la forma {(BEAN_INDEX),NOMBRE_CAMPO_ORIGEN}
 */
public class BasicExpressionPropertyResolver implements
        ExpressionPropertyResolver {

    @Override
    public Object getValue(FieldMapping fieldMapping, String expression,
            Object... beans) {

        // A braced expression such as {1,name} reads field name of the second bean, and {1}
        // alone gives the second bean itself.
        int beanIndex = getSelectionBeanIndex(expression);
        String name = getStringExpression(expression);

        if (beanIndex > -1) {
            return StringUtils.isEmpty(name) ? beans[beanIndex] : getValue(beans[beanIndex], name);
        }

        // A null or empty expression gives a null or empty name, so the mapping's target field
        // name is read from the first bean.
        if (StringUtils.isEmpty(name)) {
            return getValue(beans[0], fieldMapping.getTargetFieldName());
        }

        // Unbraced text comes back unchanged from getStringExpression and is used as the field
        // name.
        return getValue(beans[0], name);
    }

    /**
     * Obtiene el valor del campo name, del objeto value.
     * 
     * @param value valor
     * @param name nombre del campo
     * @return Object
     */
    protected Object getValue(Object value, String name) {

        // getDeclaredField only finds fields declared on the runtime class itself, not inherited
        // ones.
        try {
            Field field = value.getClass().getDeclaredField(name);
            // The earlier accessible flag is put back after a successful read.
            boolean isAccesible = field.isAccessible();
            field.setAccessible(true);
            Object result = field.get(value);
            field.setAccessible(isAccesible);

            return result;
        } catch (SecurityException e) {
            // Every failure is rethrown as BuilderException naming the field and object. The last
            // catch also covers a null value, which fails at getClass().
            throw new BuilderException(new StringBuilder(
                    "Security error in field [").append(name)
                    .append("] in object [").append(value).append("].")
                    .toString(), e);
        } catch (NoSuchFieldException e) {
            throw new BuilderException(new StringBuilder(
                    "No such field [").append(name)
                    .append("] in object [").append(value).append("].")
                    .toString(), e);
        } catch (IllegalArgumentException e) {
            throw new BuilderException(new StringBuilder(
                    "Illegal argument getting value in field [").append(name)
                    .append("] in object [").append(value).append("].")
                    .toString(), e);
        } catch (IllegalAccessException e) {
            throw new BuilderException(new StringBuilder(
                    "Illegal access getting value in field [").append(name)
                    .append("] in object [").append(value).append("].")
                    .toString(), e);
        } catch (Exception e) {
            throw new BuilderException(new StringBuilder(
                    "Unexpected error getting value in field [").append(name)
                    .append("] in object [").append(value).append("].")
                    .toString(), e);
        }
    }

    @Override
    public boolean appliesExpression(FieldMapping fieldMapping, String expression,
            Object... beans) {
        // A null or empty expression applies, as does a braced one or a field name made of
        // letters, digits and underscores, such as field1 or my_field.
        if (getSelectionBeanIndex(expression) > -1 || StringUtils.isAlphanumeric(StringUtils.remove(expression, '_')) ||
                StringUtils.isEmpty(expression)) {
            return true;
        }
        return false;
    }

    /**
     * Obtiene el indice que indica cual de los beans de origen se utilizara
     * para buscar el nombre del campo.
     * 
     * @param expression expresión
     * 
     * @return int
     */
    protected int getSelectionBeanIndex(String expression) {
        // Returns -1 for null or unbraced text. Otherwise the first comma part is the index if
        // numeric, else 0. Example: "{2,name}" gives 2 and "{name}" gives 0.
        boolean hasTargetExpression = expression != null;
        boolean hasSelect = true;
        if (hasTargetExpression) {
            hasSelect = hasSelect && expression.startsWith("{") && expression.endsWith("}");
            if (hasSelect) {
                expression = expression.substring(1, expression.length() - 1);
                String[] expressionSplitted = expression.split(",");
                // Only a body made of commas, such as "{,}", splits to an empty array and falls
                // through to -1.
                if (expressionSplitted.length > 0) {
                    String value = expressionSplitted[0];
                    if (NumberUtils.isNumber(value)) {
                        return Integer.parseInt(value);
                    } else {
                        return 0;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Obtiene la expresión del campo mediante la retorno del nombre de la misma.
     * 
     * @param expression
     *        expresión del campo objetivo.
     * @return nombre de la expresión, caso contrario null.
     */
    protected String getStringExpression(String expression) {
        // Returns null for null input and unbraced text unchanged. For braced text it returns the
        // second comma part, cut before any "[". Example: "{0,items[2]}" gives "items" and "{0}"
        // gives null.
        boolean hasTargetExpression = expression != null;
        boolean hasSelect = true;
        if (hasTargetExpression) {
            hasSelect = hasSelect && expression.startsWith("{") && expression.endsWith("}");
            if (!hasSelect) {
                return expression;
            }
            String expressionSubstring = expression.substring(1, expression.length() - 1);
            String[] expressionSplitted = expressionSubstring.split(",");
            if (expressionSplitted.length > 1) {
                String value = expressionSplitted[1];
                int indexBeginCorchetes = value.indexOf("[");
                if (indexBeginCorchetes > -1) {
                    value = value.substring(0, indexBeginCorchetes);
                }
                return value;
            }
        }
        return null;
    }

}
