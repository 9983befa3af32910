/*
 * Builds an XStream reader over a StaxDriver whose aliases, implicit collection and local
 * converters read a builder-configuration XML document straight into BuilderConfiguration,
 * BuilderMappings and field mapping objects. XMLBuilderConfigurator calls configureXML once and
 * reuses the result for every file.
 */
package ar.com.weldevio.builder.configurator.impl.xml.conf;

import ar.com.weldevio.builder.configuration.BuilderConfiguration;
import ar.com.weldevio.builder.configurator.impl.xml.converter.PropertyCollectionStrategyConverter;
import ar.com.weldevio.builder.mapping.BuilderMappings;
import ar.com.weldevio.builder.mapping.FieldCollectionMapping;
import ar.com.weldevio.builder.mapping.FieldEnumMapping;
import ar.com.weldevio.builder.mapping.FieldMapping;
import ar.com.weldevio.builder.property.impl.PropertyCollectionStrategy;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.collections.ArrayConverter;
import com.thoughtworks.xstream.io.xml.StaxDriver;

/**
 * Configure the {@link XStream} to parse XML builder configurations using
 * {@link StaxDriver}
 * 
 * 
 */
public class XMLConfigurator {

    /**
     * Configure an {@link XStream}.
     * 
     * @return
     */
    public XStream configureXML() {

        XStream xstream = new XStream(new StaxDriver());

        // Aliases map short element names to classes, so the XML need not use fully qualified
        // class names.
        xstream.alias("builder-configuration", BuilderConfiguration.class);
        xstream.alias("mapping", BuilderMappings.class);
        // builderName is read from an attribute of the mapping element, not a child element.
        xstream.aliasAttribute(BuilderMappings.class, "builderName", "builderName");
        xstream.aliasField("sourceClass", BuilderMappings.class, "sourceClass");
        xstream.aliasField("targetClass", BuilderMappings.class, "targetClass");
        // Field mapping elements sit directly inside a mapping element and are gathered into its
        // mappings field, with no wrapping element.
        xstream.addImplicitCollection(BuilderMappings.class, "mappings");
        xstream.alias("fieldMapping", FieldMapping.class);
        xstream.aliasField("targetExpression", FieldMapping.class, "targetExpression");
        xstream.aliasField("targetField", FieldMapping.class, "targetField");
        xstream.aliasAttribute(FieldMapping.class, "owner", "owner");
        xstream.alias("fieldEnumMapping", FieldEnumMapping.class);
        xstream.alias("fieldCollectionMapping", FieldCollectionMapping.class);
        
        // These converters apply only to these FieldCollectionMapping fields.
        xstream.registerLocalConverter(FieldCollectionMapping.class, "positions", new ArrayConverter(xstream.getMapper()));
        xstream.registerLocalConverter(FieldCollectionMapping.class, "collectionStrategy", new PropertyCollectionStrategyConverter());
        xstream.alias("collectionStrategy", PropertyCollectionStrategy.class);
        
        return xstream;
    }
}
