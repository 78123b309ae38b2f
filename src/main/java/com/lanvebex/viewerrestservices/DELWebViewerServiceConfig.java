/*
 * Registers the JAX-RS application at /resources/v0/dsprcs, and getServices lists the one resource
 * class it exposes.
 */
package com.lanvebex.viewerrestservices;

import com.lanvebex.platform.restServices.ModelerBase;

import jakarta.ws.rs.ApplicationPath;

@ApplicationPath("/resources/v0/dsprcs")
public class DELWebViewerServiceConfig extends ModelerBase {

	@Override
	public Class<?>[] getServices() {
		return new Class<?>[] {
				DELWebViewerBuildUpService.class
		};
    }
}
