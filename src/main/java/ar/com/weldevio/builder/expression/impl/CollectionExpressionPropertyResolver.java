package ar.com.weldevio.builder.expression.impl;

import ar.com.weldevio.builder.mapping.FieldMapping;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 
 * Właściwość {@link ExpressionPropertyResolver}, która umożliwia dostęp do elementu kolekcji, 
 * za pomocą wyrażenia postaci {(BEAN_INDEX)}[COLLECTION_ITEM_INDEX]
 */
public class CollectionExpressionPropertyResolver extends BasicExpressionPropertyResolver {
    
    @Override
    public Object getValue(FieldMapping fieldMapping, String expression, Object... beans) {
        String expressionCleaned = super.getStringExpression(expression);
        // The dot is escaped because split takes a regex. Only the part before the first dot is
        // used.
        String[] expressiones = expressionCleaned.split("\\.");
        String collectionExpression = expressiones != null ?  expressiones[0] : "";
        
        collectionExpression = collectionExpression.substring(collectionExpression.indexOf("{"), collectionExpression.indexOf("}"));
        String[] positionBean = collectionExpression.split(",");
        // Without a comma part the first bean is returned. The bracketed item index is never
        // applied here, so the whole bean comes back.
        Object value = positionBean.length > 1 ? beans[Integer.valueOf(positionBean[0])] : beans[0];
        
        return value;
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
            appliesCollectionExpression = collectionExpression.startsWith("{") && collectionExpression.endsWith("}");
            
            if (appliesCollectionExpression) {
                String[] positionBean = collectionExpression.split(",");
                appliesCollectionExpression = positionBean != null && positionBean.length > 0 && NumberUtils.isNumber(positionBean[0]);
                Integer positionBeanInteger = Integer.valueOf(positionBean[0]);
                // The final result depends on whether the index names an existing bean. With 2
                // beans, indexes 0 and 1 apply.
                appliesCollectionExpression = beansSize > positionBeanInteger;
                
            }
        }
        if (expressionIsNotEmpty && appliesCollectionExpression) {
            return true;
        }
        
        return false;
    }

}
