package ar.com.weldevio.builder.property;

import ar.com.weldevio.builder.mapping.FieldMapping;

/**
 * Interface que determina el funcionamiento de las estrategias para una
 * propiedad.
 * 
 */
public interface PropertyStrategy {

	/**
	 * Metodo utilizado para obtener una propiedad dependiendo de su tipo.
	 * 
	 * @param object
	 *            Objecto fuente.
	 * @param fieldMapping
	 *            Mapeo utilizado.
	 * 
	 * @return Propiedad.
	 */
	<T> T getProperty(Object object,
			FieldMapping fieldMapping);

}
