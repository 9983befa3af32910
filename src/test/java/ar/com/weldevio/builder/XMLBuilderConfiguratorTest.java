/*
 * Writes XML mapping files to a temporary folder and builds with XMLBuilderConfigurator, which
 * registers each file's mapping under the builderName it declares. The XML covers plain, enum and
 * collection field mappings, and its collectionStrategy element holds the constant name
 * CONCAT_VALUE. One processor has the mappings of both files, and a name in neither file raises
 * BuilderNameNotFoundException.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ar.com.weldevio.builder.configurator.impl.xml.XMLBuilderConfigurator;
import ar.com.weldevio.builder.exception.BuilderNameNotFoundException;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.util.BuilderContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Mappings read from XML files.
 */
public class XMLBuilderConfiguratorTest {

	public enum Color { RED }

	public static class Song {
		String title = " Intro ";
		String artist = "Ana";
		Color color = Color.RED;
		List<String> tags = Arrays.asList("a", "b", "c");
	}

	public static class SongDto {
		String title;
		String artist;
		String color;
		String tags;
	}

	private static final String TARGET = "ar.com.weldevio.builder.XMLBuilderConfiguratorTest$SongDto";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Only the builder name differs between files. Title is trimmed, and tags has an empty
	 * itemProperty with ";" as the separator, so a, b, c becomes "a;b;c".
	 */
	private String writeMapping(String builderName) throws Exception {
		String xml = "<builder-configuration><mappings><mapping builderName=\"" + builderName + "\">"
				+ "<sourceClass>ar.com.weldevio.builder.XMLBuilderConfiguratorTest$Song</sourceClass>"
				+ "<targetClass>" + TARGET + "</targetClass>"
				+ "<fieldMapping><targetExpression>trim(title)</targetExpression>" + field("title") + "</fieldMapping>"
				+ "<fieldMapping>" + field("artist") + "</fieldMapping>"
				+ "<fieldEnumMapping><targetExpression>color</targetExpression>" + field("color") + "</fieldEnumMapping>"
				+ "<fieldCollectionMapping><targetExpression>tags</targetExpression>" + field("tags")
				+ "<itemProperty></itemProperty><concatValue>;</concatValue>"
				+ "<collectionStrategy>CONCAT_VALUE</collectionStrategy></fieldCollectionMapping>"
				+ "</mapping></mappings></builder-configuration>";
		// The file is named after the builder, so each call in one test needs a distinct name for
		// newFile to succeed.
		File file = folder.newFile(builderName + ".xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	private static String field(String name) {
		// Each targetField gives the field name and the class that declares it, here always
		// SongDto.
		return "<targetField><name>" + name + "</name><clazz>" + TARGET + "</clazz></targetField>";
	}

	@Test
	public void buildsBeansFromMappingsOfSeveralFiles() throws Exception {
		// Both files are given to one configurator.
		BuilderProcessor processor = new BuilderProcessor(
				new XMLBuilderConfigurator(writeMapping("first"), writeMapping("second")),
				new BuilderContext(ExpressionResolver::new));

		SongDto dto = processor.buildWith("second", new Song());

		assertEquals("Intro", dto.title);
		assertEquals("Ana", dto.artist);
		assertEquals("RED", dto.color);
		assertEquals("a;b;c", dto.tags);
		// The first file's mapping still works, so reading the second file did not replace it.
		assertEquals("Ana", processor.<SongDto>buildWith("first", new Song()).artist);
		assertThrows(BuilderNameNotFoundException.class, () -> processor.buildWith("third", new Song()));
	}
}
