package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.configurator.BuilderConfigurator;

/**
 * Factory for {@link BuilderConfigurator} objects.
 * 
 */
public interface BuilderConfiguratorFactory {
    
    /**
     * Creates a new {@link BuilderConfigurator} object.
     * 
     * @return BuilderConfigurator A new {@link BuilderConfigurator} instance.
     */
    BuilderConfigurator createBuilderConfigurator();
    
    
}
