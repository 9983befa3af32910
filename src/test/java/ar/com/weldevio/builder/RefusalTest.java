/*
 * Lists the inputs the processor rejects and the exception each one raises: sources without a
 * usable @Builder, unknown builder names, missing or null sources, and source expressions that no
 * resolver accepts. ValidationBuilderException and BuilderNameNotFoundException are asserted by
 * type; the rest only as BuilderException.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertThrows;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builders;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.exception.BuilderNameNotFoundException;
import ar.com.weldevio.builder.exception.ValidationBuilderException;

import org.junit.Test;

/**
 * What the processor refuses.
 */
public class RefusalTest {

	public static class Plain {
	}

	@Builders(builders = {})
	public static class EmptyBuilders {
	}

	/**
	 * The target class name matches no class.
	 */
	@Builder(name = "ghost", targetClassName = "ar.com.weldevio.builder.NoSuchClass")
	public static class MissingTarget {
	}

	@Builder(name = "odd", targetClassName = "ar.com.weldevio.builder.RefusalTest$OddDto")
	public static class Odd {
		String name = "x";
	}

	public static class OddDto {
		/**
		 * An expression that the default resolvers don't accept.
		 */
		@Property(source = "name-1")
		String name;
	}

	private final BuilderProcessor processor = AnnotatedBuildTest.newProcessor();

	@Test
	public void sourcesWithoutValidBuildersAreRefused() {
		assertThrows(ValidationBuilderException.class, () -> processor.buildWith("plain", new Plain()));
		assertThrows(ValidationBuilderException.class, () -> processor.buildWith("empty", new EmptyBuilders()));
		assertThrows(ValidationBuilderException.class, () -> processor.buildWith("ghost", new MissingTarget()));
		// The first source is valid, but the second one, which has no builder, still fails
		// validation.
		assertThrows(ValidationBuilderException.class,
				() -> processor.buildWith("person", new AnnotatedBuildTest.Person("Ana"), new Plain()));
	}

	@Test
	public void unknownBuilderNameIsRefused() {
		assertThrows(BuilderNameNotFoundException.class,
				() -> processor.buildWith("nobody", new AnnotatedBuildTest.Person("Ana")));
	}

	@Test
	public void missingSourcesAreRefused() {
		assertThrows(BuilderException.class, () -> processor.buildWith("person"));
		// Two null sources are refused, just as no sources are.
		assertThrows(BuilderException.class, () -> processor.buildWith("person", null, null));
	}

	@Test
	public void expressionThatNoResolverTakesIsRefused() {
		assertThrows(BuilderException.class, () -> processor.buildWith("odd", new Odd()));
	}
}
