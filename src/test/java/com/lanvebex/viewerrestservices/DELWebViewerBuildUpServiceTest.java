/*
 * Checks the REST service in front of the build-up logic through a mocked servlet request.
 * Successful calls must return 200 and the exact JSON text, with the version taken from the
 * request's version parameter or left out for the test endpoint. Input that is not JSON, or a
 * request whose session lookup throws, must give 400.
 */
package com.lanvebex.viewerrestservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

class DELWebViewerBuildUpServiceTest {

	private static final String PAYLOAD = "{\"operations\":[{\"id\":\"OP10\",\"parts\":[\"P1\",\"P2\"]},{\"id\":\"OP20\",\"parts\":[\"P3\"]}]}";
	/**
	 * Left without its closing brace so each test appends either the version field or just the
	 * brace.
	 */
	private static final String BUILD_UP = "{\"buildUp\":[{\"id\":\"OP10\",\"parts\":[\"P1\",\"P2\"]},{\"id\":\"OP20\",\"parts\":[\"P1\",\"P2\",\"P3\"]}]";

	private final DELWebViewerBuildUpService service = new DELWebViewerBuildUpService();
	private final HttpServletRequest request = mock(HttpServletRequest.class);

	@Test
	void buildUpWithVersion() {
		// The parameter value is echoed as a JSON string, so "2" appears as "version":"2".
		when(request.getParameter("version")).thenReturn("2");
		Response response = service.getBuildUpData(request, PAYLOAD);
		assertEquals(200, response.getStatus());
		assertEquals(BUILD_UP + ",\"version\":\"2\"}", response.getEntity());
	}

	@Test
	void buildUpTestWithoutVersion() {
		Response response = service.getBuildUpDataTest(request, PAYLOAD);
		assertEquals(200, response.getStatus());
		assertEquals(BUILD_UP + "}", response.getEntity());
	}

	@Test
	void bodyNotJsonGivesError() {
		Response response = service.getBuildUpData(request, "not json");
		assertEquals(400, response.getStatus());
		assertTrue(((String) response.getEntity()).startsWith("{\"error\":{\"message\":"));
		// Stubbed after the first call, so from here a valid payload still fails; session errors
		// must also map to 400 on both endpoints.
		when(request.getSession()).thenThrow(IllegalStateException.class);
		assertEquals(400, service.getBuildUpData(request, PAYLOAD).getStatus());
		assertEquals(400, service.getBuildUpDataTest(request, PAYLOAD).getStatus());
	}
}
