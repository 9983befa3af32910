/*
 * Shows that expressions the default resolvers don't handle fail with BuilderException until a
 * matching ExpressionPropertyResolver is added to the processor. A resolver is used for an
 * expression when its appliesExpression returns true, and its getValue then gives the field's
 * value. Clearing resolvers drops the added ones, and clearing the context makes even a plain
 * build fail.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builders;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.exception.BuilderException;
import ar.com.weldevio.builder.expression.ExpressionPropertyResolver;
import ar.com.weldevio.builder.expression.impl.CollectionExpressionPropertyResolver;
import ar.com.weldevio.builder.mapping.FieldMapping;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Own and optional expression resolvers.
 */
public class ExpressionResolversTest {

	public static class Phone {
		String number;

		public Phone(String number) {
			this.number = number;
		}
	}

	@Builders(builders = {
			@Builder(name = "contact", targetClassName = "ar.com.weldevio.builder.ExpressionResolversTest$ContactDto"),
			@Builder(name = "phones", targetClassName = "ar.com.weldevio.builder.ExpressionResolversTest$PhonesDto") })
	public static class Contact {
		String name = "ana";
		// Two phones, so index 1 in the expression below picks "222".
		List<Phone> phones = Arrays.asList(new Phone("111"), new Phone("222"));
	}

	public static class ContactDto {
		@Property(source = "upper:name")
		String name;
	}

	public static class PhonesDto {
		/**
		 * Item 1 of the phones list of source 0, then its number field.
		 */
		@Property(source = "phones.{0}[1].number")
		String second;
	}

	@Builder(name = "beyond", targetClassName = "ar.com.weldevio.builder.ExpressionResolversTest$BeyondDto")
	public static class Beyond {
		List<Phone> phones = Arrays.asList(new Phone("111"));
	}

	public static class BeyondDto {
		/**
		 * Refers to source 1, but the test passes only one Beyond, and the build is expected to
		 * end in BuilderException.
		 */
		@Property(source = "phones.{1}[0]")
		Phone phone;
	}

	/** Gives the contact's name in upper case, for expressions that start with "upper:". */
	public static class UpperResolver implements ExpressionPropertyResolver {
		@Override
		public Object getValue(FieldMapping fieldMapping, String expression, Object... beans) {
			// Casts the first source to Contact, so this resolver only fits builds whose first
			// source is a Contact.
			return ((Contact) beans[0]).name.toUpperCase();
		}

		@Override
		public boolean appliesExpression(FieldMapping fieldMapping, String expression, Object... beans) {
			// Only the prefix is checked; getValue ignores the rest of the expression.
			return expression.startsWith("upper:");
		}
	}

	@Test
	public void ownResolverIsConsultedUntilResolversAreCleared() {
		BuilderProcessor processor = AnnotatedBuildTest.newProcessor();
		// No resolver accepts "upper:name" yet, so the build is refused.
		assertThrows(BuilderException.class, () -> processor.buildWith("contact", new Contact()));

		processor.addExpresionResolver(new UpperResolver());
		assertEquals("ANA", processor.<ContactDto>buildWith("contact", new Contact()).name);

		// Removes the UpperResolver again, so the same build fails as it did at first.
		processor.clearExpresionResolvers();
		assertThrows(BuilderException.class, () -> processor.buildWith("contact", new Contact()));

		BuilderProcessor other = AnnotatedBuildTest.newProcessor();
		// After clearContext, this processor can't build even the "person" mapping that works on a
		// new processor.
		other.clearContext();
		assertThrows(BuilderException.class, () -> other.buildWith("person", new AnnotatedBuildTest.Person("Ana")));
	}

	@Test
	public void collectionResolverReadsItemOfIndexedSource() {
		BuilderProcessor processor = AnnotatedBuildTest.newProcessor();
		// Without the collection resolver, the indexed expression is refused.
		assertThrows(BuilderException.class, () -> processor.buildWith("phones", new Contact()));

		processor.addExpresionResolver(new CollectionExpressionPropertyResolver());

		assertEquals("222", processor.<PhonesDto>buildWith("phones", new Contact()).second);
		assertThrows(BuilderException.class, () -> processor.buildWith("beyond", new Beyond()));
	}
}
