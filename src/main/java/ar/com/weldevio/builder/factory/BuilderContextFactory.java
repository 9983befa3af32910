package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.util.BuilderContext;

/**
 * Factory for {@link BuilderContext} objects.
 * 
 */
public interface BuilderContextFactory {
    
    /**
     * Creates a new {@link BuilderContext} object.
     * 
     * @return BuilderContext A new {@link BuilderContext} instance.
     */
    BuilderContext createBuilderContext();
    

    
}
