// Stand-in for the hosting platform's service base class and its sign-in, which are not rebuilt.
package com.lanvebex.platform.restServices;

import java.security.Principal;

import jakarta.servlet.http.HttpServletRequest;

/** Hands on the user that the container signed in, or null. */
public abstract class RestService {

	protected Principal getAuthenticatedContext(HttpServletRequest request, boolean required) {
		return request.getUserPrincipal();
	}
}
