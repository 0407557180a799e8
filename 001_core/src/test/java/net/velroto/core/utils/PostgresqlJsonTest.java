/*
 * Checks how PostgresqlJson turns Java lists into PostgreSQL array literal text. UUIDs are joined
 * bare with ", ", while strings are quoted and escaped, and the two methods differ on an empty
 * list.
 */
package net.velroto.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class PostgresqlJsonTest {

	@Test
	void listsBecomeArrayLiterals() {
		UUID a = UUID.randomUUID(), b = UUID.randomUUID();
		assertEquals("{" + a + ", " + b + "}", PostgresqlJson.UUIDListToArray(Arrays.asList(a, b)));
		assertEquals("{}", PostgresqlJson.UUIDListToArray(Collections.emptyList()));

		assertEquals("{\"red\",\"blue\"}", PostgresqlJson.StringListToArray(Arrays.asList("red", "blue")));
		// Commas, brackets and braces stay as they are inside the quotes. Only the double quote
		// and the backslash gain a leading backslash, so "c" becomes \"c\" and \d becomes \\d.
		assertEquals("{\"Korea, Republic of\",\"[a] {b} \\\"c\\\" \\\\d\"}",
				PostgresqlJson.StringListToArray(Arrays.asList("Korea, Republic of", "[a] {b} \"c\" \\d")));
		// An empty string list gives null, where an empty UUID list gave "{}".
		assertNull(PostgresqlJson.StringListToArray(Collections.emptyList()));
	}
}
