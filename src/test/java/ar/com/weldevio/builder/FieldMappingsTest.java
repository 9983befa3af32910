/*
 * Fills one annotated OrderDto from an Order through collection strategies, map keys and values,
 * enum text, and per-builder property lists. The two builders "order" and "short" both target
 * OrderDto; @PropertyMappings lets the key field read a different source for each. Each test
 * builds a new Order, so the fixed sample data gives known outputs.
 */
package ar.com.weldevio.builder;

import static org.junit.Assert.assertEquals;

import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builder;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Builders;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.Property;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyCollection;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyEnum;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMap;
import ar.com.weldevio.builder.configurator.impl.annotated.annotation.PropertyMappings;
import ar.com.weldevio.builder.mapping.MapStrategy;
import ar.com.weldevio.builder.property.impl.PropertyCollectionStrategy;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Collection, map, enum and multiple mappings on target fields.
 */
public class FieldMappingsTest {

	public enum Color { RED }

	public static class Item {
		String code;
		int qty;

		public Item(String code, int qty) {
			this.code = code;
			this.qty = qty;
		}
	}

	@Builders(builders = {
			@Builder(name = "order", targetClassName = "ar.com.weldevio.builder.FieldMappingsTest$OrderDto"),
			@Builder(name = "short", targetClassName = "ar.com.weldevio.builder.FieldMappingsTest$OrderDto") })
	public static class Order {
		String id = "O-1";
		String ref = "R-1";
		// Three items with codes a, b, c and quantities 1, 2, 3; each items mapping below reads
		// this list.
		List<Item> items = Arrays.asList(new Item("a", 1), new Item("b", 2), new Item("c", 3));
		// "x" appears twice, so the set target drops the repeat while the string strategies keep
		// it.
		List<String> tags = Arrays.asList("x", "y", "x");
		// A TreeMap keeps its keys sorted, so keys come as k1, k2 and values as 10, 20.
		Map<String, Integer> stock = new TreeMap<String, Integer>();
		Color color = Color.RED;

		public Order() {
			stock.put("k1", 10);
			stock.put("k2", 20);
		}
	}

	public static class OrderDto {
		@PropertyCollection(sourceCollection = "items", itemProperty = "code")
		List<Object> codes;
		/**
		 * An empty itemProperty takes each item itself; LinkedHashSet drops the second "x" and
		 * keeps first-seen order, giving "[x, y]".
		 */
		@PropertyCollection(sourceCollection = "tags", itemProperty = "", collectionImpl = LinkedHashSet.class)
		Set<Object> tagSet;
		/**
		 * CONCAT_VALUE joins the item codes with "-": a, b, c becomes "a-b-c".
		 */
		@PropertyCollection(sourceCollection = "items", itemProperty = "code", concatValue = "-",
				strategy = PropertyCollectionStrategy.CONCAT_VALUE)
		String joined;
		/**
		 * TO_STRING yields "x, y, x": every item in list order, separated by ", ".
		 */
		@PropertyCollection(sourceCollection = "tags", itemProperty = "", strategy = PropertyCollectionStrategy.TO_STRING)
		String tagText;
		/**
		 * POSITIONS_VALUE picks items in the order listed in position: index 2 ("c") first, then
		 * index 0 ("a").
		 */
		@PropertyCollection(sourceCollection = "items", itemProperty = "", position = { 2, 0 },
				strategy = PropertyCollectionStrategy.POSITIONS_VALUE)
		List<Item> picked;
		/**
		 * TO_MAP keys each item by its code and stores its qty, giving {a=1, b=2, c=3}.
		 */
		@PropertyCollection(sourceCollection = "items", itemProperty = "", mapKeyProperty = "code",
				mapValueProperty = "qty", strategy = PropertyCollectionStrategy.TO_MAP)
		Map<Object, Object> quantities;

		/**
		 * KEYS sends the map's keys through the nested collection settings; CONCAT_VALUE with no
		 * concatValue set gives "k1,k2", a comma with no space.
		 */
		@PropertyMap(sourceMap = "stock", mapStrategy = MapStrategy.KEYS, propertyCollection = @PropertyCollection(
				sourceCollection = "", itemProperty = "", strategy = PropertyCollectionStrategy.CONCAT_VALUE))
		String stockKeys;
		/**
		 * With no mapStrategy set, the map's values come through: [10, 20].
		 */
		@PropertyMap(sourceMap = "stock", propertyCollection = @PropertyCollection(sourceCollection = "", itemProperty = ""))
		Collection<Object> stockValues;

		@PropertyEnum(expression = "color")
		String color;

		@PropertyMappings(properties = { @Property(builderName = "order", source = "id"),
				@Property(builderName = "short", source = "ref") })
		String key;
	}

	@Test
	public void collectionStrategiesFillOneTarget() {
		OrderDto dto = AnnotatedBuildTest.newProcessor().buildWith("order", new Order());

		assertEquals(Arrays.asList("a", "b", "c"), dto.codes);
		assertEquals(LinkedHashSet.class, dto.tagSet.getClass());
		assertEquals("[x, y]", dto.tagSet.toString());
		assertEquals("a-b-c", dto.joined);
		assertEquals("x, y, x", dto.tagText);
		assertEquals("c", dto.picked.get(0).code);
		assertEquals("a", dto.picked.get(1).code);
		assertEquals(2, dto.picked.size());
		// Copied into a TreeMap so the text doesn't depend on the order of the map the strategy
		// returned.
		assertEquals("{a=1, b=2, c=3}", new TreeMap<Object, Object>(dto.quantities).toString());
	}

	@Test
	public void mapKeysAndValuesGoThroughCollectionSettings() {
		OrderDto dto = AnnotatedBuildTest.newProcessor().buildWith("order", new Order());

		assertEquals("k1,k2", dto.stockKeys);
		assertEquals(Arrays.asList(10, 20), dto.stockValues);
	}

	@Test
	public void enumGivesConstantText() {
		OrderDto dto = AnnotatedBuildTest.newProcessor().buildWith("order", new Order());

		assertEquals("RED", dto.color);
	}

	@Test
	public void eachMappingEntryServesItsOwnBuilder() {
		BuilderProcessor processor = AnnotatedBuildTest.newProcessor();

		OrderDto full = processor.buildWith("order", new Order());
		OrderDto brief = processor.buildWith("short", new Order());

		assertEquals("O-1", full.key);
		assertEquals("R-1", brief.key);
	}
}
