package ar.com.weldevio.builder.expression.impl;

import ar.com.weldevio.builder.mapping.FieldMapping;

import org.apache.commons.collections15.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 
 * {@link ExpressionPropertyResolver} que permite acceder a un elemento de una colección,
 * mediante una expresión de la forma {(BEAN_INDEX)}[COLLECTION_ITEM_INDEX]
 */
public class CollectionExpressionPropertyResolver extends BasicExpressionPropertyResolver {
    
    @Override
    public Object getValue(FieldMapping fieldMapping, String expression, Object... beans) {
        String expressionCleaned = super.getStringExpression(expression);
        // The dot is escaped because split takes a regex. Only the part before the first dot is
        // used.
        String[] expressiones = expressionCleaned.split("\\.");
        String collectionExpression = expressiones != null ?  expressiones[0] : "";
        String itemIndex = StringUtils.substringBetween(collectionExpression, "[", "]");
        
        collectionExpression = collectionExpression.substring(collectionExpression.indexOf("{") + 1, collectionExpression.indexOf("}"));
        String[] positionBean = collectionExpression.split(",");
        // The first comma part picks the bean, and the bracketed index picks the item of that
        // collection, array or map.
        Object value = beans[Integer.valueOf(positionBean[0])];
        
        return CollectionUtils.get(value, Integer.valueOf(itemIndex));
    }

    @Override
    public boolean appliesExpression(FieldMapping fieldMapping, String expression, Object... beans) {
        boolean expressionIsNotEmpty = StringUtils.isNotEmpty(expression);
        boolean appliesCollectionExpression = false;
        
        // A null beans array counts as zero beans, so no index applies.
        int beansSize = beans != null ? beans.length : 0;
        
        if (expressionIsNotEmpty) {
            String expressionCleaned = super.getStringExpression(expression);
            String[] expressiones = expressionCleaned.split("\\.");
            String collectionExpression = expressiones != null ?  expressiones[0] : "";
            appliesCollectionExpression = collectionExpression.startsWith("{") && collectionExpression.endsWith("]")
                    && collectionExpression.contains("}[");
            
            if (appliesCollectionExpression) {
                String[] positionBean = StringUtils.substringBetween(collectionExpression, "{", "}").split(",");
                // The bean index must be a number that names an existing bean. With 2 beans,
                // indexes 0 and 1 apply.
                appliesCollectionExpression = positionBean.length > 0 && NumberUtils.isNumber(positionBean[0])
                        && beansSize > Integer.valueOf(positionBean[0]);
                
            }
        }
        if (expressionIsNotEmpty && appliesCollectionExpression) {
            return true;
        }
        
        return false;
    }

}
