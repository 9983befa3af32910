package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.expression.ExpressionResolver;

/**
 * Factory for {@link ExpressionResolver} objects.
 * 
 */
public interface ExpressionResolverFactory {
    
    /**
     * Creates a new {@link ExpressionResolver} object.
     * 
     * @return ExpressionResolver A new {@link ExpressionResolver} instance.
     */
    ExpressionResolver createExpressionResolver();

    
}
