/*
 * Parses a JSON payload of operations and returns, for each operation in payload order, every part
 * listed so far, plus an optional version field. Parts pile up in one shared list while the loop
 * runs, so each entry extends the one before it. The test variant passes a null version, so its
 * output leaves out that field.
 */
package com.lanvebex.buildup;

import java.io.StringReader;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import jakarta.json.Json;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;
import jakarta.json.JsonValue;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpSession;

/**
 * Builds up a product: for each operation, in build order, every part assembled up to it.
 */
public class DELWebViewerBuildUp {

	/**
	 * Reads {"operations":[{"id":...,"parts":[...]}]}, returns {"buildUp":[...],"version":...}.
	 */
	public static String getBuildUpContent(Principal context, HttpSession session, ServletContext servletContext, String jsonPayload, String version) {
		
		JsonArrayBuilder buildUp = Json.createArrayBuilder();
		// Not reset inside the loop, so each operation inherits all earlier operations' parts;
		// repeated part values are kept, not merged.
		List<JsonValue> assembledParts = new ArrayList<>();
		
		// Malformed text makes the reader throw a JSON parsing exception; operations are handled
		// in array order.
		for (JsonValue value : Json.createReader(new StringReader(jsonPayload)).readObject().getJsonArray("operations")) {
			JsonObject operation = value.asJsonObject();
			assembledParts.addAll(operation.getJsonArray("parts"));
			// Example: OP10 [P1,P2] then OP20 [P3] gives OP10 → [P1,P2] and OP20 → [P1,P2,P3].
			buildUp.add(Json.createObjectBuilder().add("id", operation.getString("id")).add("parts", Json.createArrayBuilder(assembledParts)));
		}
		
		JsonObjectBuilder result = Json.createObjectBuilder().add("buildUp", buildUp);
		// A null version leaves the key out entirely rather than writing a JSON null.
		if (version != null) {
			result.add("version", version);
		}
		return result.build().toString();
	}

	/** Same build-up, without a version. */
	public static String getBuildUpContentTest(Principal context, HttpSession session, ServletContext servletContext, String jsonPayload) {
		return getBuildUpContent(context, session, servletContext, jsonPayload, null);
	}
}
