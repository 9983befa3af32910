package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.expression.ExpressionResolver;

/**
 * Fabryka dla obiektów {@link ExpressionResolver}.
 * 
 */
public interface ExpressionResolverFactory {
    
    /**
     * Tworzy nowy obiekt {@link ExpressionResolver}.
     * 
     * @return ExpressionResolver Nowa instancja {@link ExpressionResolver}.
     */
    ExpressionResolver createExpressionResolver();

    
}
