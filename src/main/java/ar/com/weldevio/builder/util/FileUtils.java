package ar.com.weldevio.builder.util;

import java.io.File;

/**
 * Clase con metodos utilitarios para archivos.
 * 
 */
public class FileUtils {

	private FileUtils() {
		super();
	}

	public static File getFile(String fileName) {
		return new File(fileName);
	}

	/**
	 * Metodo utilizado para obtener un array de archivos a partir de sus nombres.
	 * 
	 * @param fileNames
	 *            Nombres de los archivos.
	 * @return Array de archivos, o null si no se indican nombres.
	 */
	public static File[] getFiles(String... fileNames) {
		File[] files = null;
		// Null or empty input gives null, not an empty array. Otherwise there is one File per
		// name, in the same order, and no name is checked against the file system.
		if (fileNames != null && fileNames.length > 0) {
			files = new File[fileNames.length];
			int index = 0;
			for (String fileName : fileNames) {
				files[index] = getFile(fileName);
				index++;
			}
			return files;
		}
		return files;
	}

}
