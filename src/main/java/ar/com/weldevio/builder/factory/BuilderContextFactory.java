package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.util.BuilderContext;

/**
 * Fabryka dla obiektów {@link BuilderContext}.
 * 
 */
public interface BuilderContextFactory {
    
    /**
     * Tworzy nowy obiekt {@link BuilderContext}.
     * 
     * @return BuilderContext Nowa instancja {@link BuilderContext}.
     */
    BuilderContext createBuilderContext();
    

    
}
