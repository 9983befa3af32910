/*
 * Builds DTOs from annotated source classes through a BuilderProcessor with the annotated
 * configurator. Each @Builder on a source names a builder and its target class, and each @Property
 * on a target field says which source expression fills it. The tests cover one source, a list of
 * sources, several sources for one target, and configuring a name before building. Other test
 * classes call newProcessor, so its wiring is the default setup for much of the suite.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.builder.configurator.impl.annotated.AnnotatedBuilderConfigurator;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.expression.ExpressionResolver;
import ar.com.weldevio.builder.util.BuilderContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Beans built from annotated sources.
 */
public class AnnotatedBuildTest {

	/**
	 * The target is named by its binary name, with '$' before the nested class name.
	 */
	@Builder(name = "person", targetClassName = "ar.com.weldevio.builder.AnnotatedBuildTest$PersonDto")
	public static class Person {
		String name;
		/**
		 * Padded on both sides so trim(surname) is seen to strip the spaces: "  Diaz " becomes
		 * "Diaz".
		 */
		String surname = "  Diaz ";
		/**
		 * Differs from the expected "ACTIVE", so the test shows value(status,'ACTIVE') yields its
		 * literal here rather than the field's own value.
		 */
		String status = "unknown";
		String line1 = "Main 1";
		/**
		 * A field name with an underscore, read by the plain expression "zip_code" into the
		 * differently named zip field.
		 */
		String zip_code = "1000";
		/**
		 * Set so the nested path address.street has an object to walk into and yields "Main".
		 */
		Address address = new Address();

		public Person(String name) {
			this.name = name;
		}
	}

	public static class Address {
		String street = "Main";
	}

	public static class PersonDto {
		@Property
		String name;
		@Property(source = "address.street")
		String street;
		@Property(source = "trim(surname)")
		String surname;
		@Property(source = "value(status,'ACTIVE')")
		String status;
		@Property(source = "line1")
		String line;
		@Property(source = "zip_code")
		String zip;
	}

	@Builder(name = "pair", targetClassName = "ar.com.weldevio.builder.AnnotatedBuildTest$PairDto")
	public static class Team {
		String name = "Team";
	}

	public static class PairDto {
		@Property
		String name;
		/**
		 * "{1}.name" and "{1,name}" are two forms for the same thing: the name of source 1, the
		 * second bean passed to buildWith, so both give "Bob"; source 0 is the Team.
		 */
		@Property(source = "{1}.name")
		String dotted;
		@Property(source = "{1,name}")
		String braced;
		/**
		 * "{1}" alone gives the whole second source, and the test checks that it is the same
		 * instance.
		 */
		@Property(source = "{1}")
		Person second;
	}

	/**
	 * Each call creates a new configurator and a new BuilderContext, whose resolver comes from the
	 * ExpressionResolver constructor reference.
	 */
	static BuilderProcessor newProcessor() {
		return new BuilderProcessor(new AnnotatedBuilderConfigurator(), new BuilderContext(ExpressionResolver::new));
	}

	@Test
	public void buildsBeanFromAnnotatedSource() {
		PersonDto dto = newProcessor().buildWith("person", new Person("Ana"));

		assertEquals("Ana", dto.name);
		assertEquals("Main", dto.street);
		assertEquals("Diaz", dto.surname);
		assertEquals("ACTIVE", dto.status);
		assertEquals("Main 1", dto.line);
		assertEquals("1000", dto.zip);
	}

	@Test
	public void buildsOneTargetPerSourceInOrder() {
		// One target per source, in the order the sources were passed, as the name list below
		// confirms.
		Collection<PersonDto> dtos = newProcessor().buildListWith("person", new Person("Ana"), new Person("Bob"));

		List<String> names = new ArrayList<String>();
		for (PersonDto dto : dtos) {
			names.add(dto.name);
		}
		assertEquals(2, dtos.size());
		assertEquals("[Ana, Bob]", names.toString());
	}

	@Test
	public void buildsOneBeanFromSeveralSources() {
		Person second = new Person("Bob");
		PairDto dto = newProcessor().buildWith("pair", new Team(), second);

		assertEquals("Team", dto.name);
		assertEquals("Bob", dto.dotted);
		assertEquals("Bob", dto.braced);
		assertSame(second, dto.second);
	}

	@Test
	public void configureRegistersMappingsBeforeAnyBuild() {
		BuilderProcessor processor = newProcessor();
		// No mappings exist for "person" yet; configure registers them from a sample bean, and a
		// later build with a different Person still works.
		assertFalse(processor.getConfigurator().getConfiguration().hasMappingsFor("person"));

		processor.configure("person", new Person("Ana"));

		assertTrue(processor.getConfigurator().getConfiguration().hasMappingsFor("person"));
		PersonDto dto = processor.buildWith("person", new Person("Bob"));
		assertEquals("Bob", dto.name);
	}
}
