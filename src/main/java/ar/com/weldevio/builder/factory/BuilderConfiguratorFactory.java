package ar.com.weldevio.builder.factory;

import ar.com.weldevio.builder.configurator.BuilderConfigurator;

/**
 * Fabryka konfiguracji {@link BuilderConfigurator}.
 * 
 */
public interface BuilderConfiguratorFactory {
    
    /**
     * Tworzy nowy obiekt {@link BuilderConfigurator}.
     * 
     * @return BuilderConfigurator Nowa instancja {@link BuilderConfigurator}.
     */
    BuilderConfigurator createBuilderConfigurator();
    
    
}
