package ar.com.weldevio.builder.util;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builders;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clase que contiene distintos metodos utilitarios para el uso en el
 * framework.
 * 
 * 
 */
public class BuilderUtils {

	/**
	 * Constructor.
	 */
	private BuilderUtils() {
		super();
	}

	/**
	 * Metodo utilizado para obtener el valor de una propiedad de un objeto.
	 * 
	 * @param owner
	 *            Objeto del cual se pretende obtener la propiedad.
	 * @param sourceProperty
	 *            Propiedad.
	 * @return Valor de la propiedad en el objeto indicado.
	 */
	public static Object getPropertyValue(Object owner, String sourceProperty) {
		// An empty path returns the owner itself. A null path is not handled and fails at split.
		if ("".equals(sourceProperty)) {
			return owner;
		}
		// A dotted path walks nested fields. Example: "a.b" reads field a, then field b of that
		// value.
		String[] propiedades = sourceProperty.split("\\.");
		// split() gives an empty array only for a path made of dots alone. In that case the whole
		// text is used as one field name.
		propiedades = (propiedades.length == 0) ? new String[] { sourceProperty } : propiedades;
		Object ultimoObjeto = owner;
		for (String prop : propiedades) {
			// A null step ends the walk, so the result is null instead of an exception.
			if (ultimoObjeto == null) {
				break;
			}
			ultimoObjeto = BuilderUtils.getFieldValue(ultimoObjeto, prop);
		}
		return ultimoObjeto;

	}

	/**
	 * Metodo utilizado para obtener un campo declarado de una clase a partir de
	 * su nombre.
	 * 
	 * @param clazz
	 *            Clase del campo.
	 * @param name
	 *            Nombre del campo.
	 * @return Campo con el nombre indicado.
	 */
	public static Field getFieldByName(Class<?> clazz, String name) {
		try {
			// Only fields declared directly on clazz are found, not inherited ones. A missing
			// field becomes a RuntimeException.
			return clazz.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(new StringBuilder("Field [").append(name).append("] not found in class [")
					.append(clazz.getName()).append("]").toString(), e);
		}
	}

	/**
	 * Metodo utilizado para obtener el valor de una propiedad de un objeto dado
	 * el objeto y nombre de la propiedad.
	 * 
	 * @param fieldOwner
	 *            Objeto a utilizar la propiedad.
	 * @param name
	 *            Nombre de la propiedad.
	 * @return Valor de la propiedad en el objeto indicado.
	 */
	public static Object getFieldValue(Object fieldOwner, String name) {
		return getFieldValue(fieldOwner, BuilderUtils.getFieldByName(fieldOwner.getClass(), name));
	}

	/**
	 * Metodo utilizado para obtener el valor de una propiedad de un objeto dado
	 * el objeto y nombre de la propiedad.
	 * 
	 * @param fieldOwner
	 *            Objeto a utilizar la propiedad.
	 * @param field
	 *            Propiedad.
	 * @return Valor de la propiedad en el objeto indicado.
	 */
	public static Object getFieldValue(Object fieldOwner, Field field) {
		try {
			// The previous accessible flag is put back after a successful read.
			boolean accessible = field.isAccessible();
			field.setAccessible(true);
			Object result = field.get(fieldOwner);
			field.setAccessible(accessible);
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Metodo utilizado para crear un objeto de una determinada clase.
	 * 
	 * @param clazz
	 *            Clase a utilizar para crear el objeto.
	 * @return Objeto creado, o null si no se pudo instanciar.
	 */
	public static <T> T createObject(Class<T> clazz) {
		T object = null;
		try {
			// Needs an accessible no-arg constructor. Any failure gives null, not an exception.
			object = clazz.newInstance();
		} catch (Exception e) {
			// Si no se puede instanciar se retorna null.
		}
		return object;
	}

	/**
	 * Metodo utilizado para saber si un array es nulo.
	 * 
	 * @param objects
	 *            Arreglo de objetos.
	 */
	public static boolean isANullArray(Object... objects) {
		// True for null, for empty, or when every element is null. Example: (null, null) is true
		// and (null, "x") is false.
		boolean isNull = (objects == null || objects.length == 0);
		if (!isNull) {
			boolean areItemsNull = true;
			for (Object object : objects) {
				areItemsNull = (areItemsNull && object == null);
			}
			return !isNull && areItemsNull;
		} else {
			return isNull;
		}
	}

	/**
	 * Metodo utilizado para obtener una determinada clase. Si la clase no existe, el metodo devuelve nulo.
	 * 
	 * @param className
	 *            Nombre de la clase a utilizar.
	 */
	public static Class<?> getClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	
	/**
	 * Metodo utilizado para obtener todos los atributos de una determinada clase.
	 * 
	 * @param type
	 *            Clase de la cual se desean obtener los atributos.
	 * @return Los atributos de una determinada clase.
	 */
	public static Field[] getFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		boolean classIsObject = Object.class.equals(type);
		// Si no es la clase object.
		if (!classIsObject) {
			// Fields of the subclass come first, then those of each superclass in turn, stopping
			// before Object. Object itself gives an empty array.
			fields.addAll(Arrays.asList(type.getDeclaredFields()));
			boolean superClassIsObject = Object.class.equals(type.getSuperclass());
			// Si la clase padre es Object.
			if (superClassIsObject) {
				return fields.toArray(new Field[fields.size()]);
			}
			Field[] superClassFields = BuilderUtils.getFields(type.getSuperclass());
			fields.addAll(Arrays.asList(superClassFields));
		}
		return fields.toArray(new Field[fields.size()]);
	}

	/**
	 * Metodo utilizado para obtener un array de builders a partir de una
	 * clase fuente anotada.
	 * 
	 * @param sourceClass
	 *            Clase fuente.
	 * @return Array de builders de la clase sourceClass.
	 */
	public static Builder[] getBuilderArray(Class<?> sourceClass) {
		// When @Builders is present, it alone decides and @Builder is ignored, even if @Builders
		// is empty. The result is never null.
		if (sourceClass.isAnnotationPresent(Builders.class)) {
			Builders voBuilders = sourceClass.getAnnotation(Builders.class);
			if (voBuilders.builders() != null && voBuilders.builders().length > 0) {
				return voBuilders.builders();
			}
		} else {
			if (sourceClass.isAnnotationPresent(Builder.class)) {
				return new Builder[] { sourceClass.getAnnotation(Builder.class) };
			}
		}
		return new Builder[] {};
	}

}
