package ar.com.weldevio.builder.configurator.impl.xml.converter;

import ar.com.weldevio.builder.property.PropertyStrategy;
import ar.com.weldevio.builder.property.impl.PropertyCollectionStrategy;

import com.thoughtworks.xstream.converters.enums.EnumSingleValueConverter;

/**
 * Converts a {@link PropertyCollectionStrategy} from and to its constant
 * name, as in <code>&lt;collectionStrategy&gt;CONCAT_VALUE&lt;/collectionStrategy&gt;</code>.
 * 
 * 
 */
public class PropertyCollectionStrategyConverter extends EnumSingleValueConverter {

    public PropertyCollectionStrategyConverter() {
        super(PropertyCollectionStrategy.class);
    }

    /**
     * XStream asks about the declared field type, {@link PropertyStrategy},
     * when it reads, and about the constant's own class when it writes.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public boolean canConvert(Class type) {
        return PropertyStrategy.class.isAssignableFrom(type);
    }

}
