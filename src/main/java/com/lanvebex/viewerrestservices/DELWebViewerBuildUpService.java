/*
 * Exposes two POST endpoints under /private/invoke that take a JSON body and return plain text
 * built by DELWebViewerBuildUp. Each handler gets the HTTP session and servlet context and passes
 * them, with an authenticated context and the raw payload, to the build-up code. It returns that
 * string with status 200, and any exception becomes a 400 whose body is a JSON error object.
 */
package com.lanvebex.viewerrestservices;

import com.lanvebex.buildup.DELWebViewerBuildUp;
import com.lanvebex.platform.restServices.RestService;

import jakarta.json.Json;
import jakarta.json.JsonObjectBuilder;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

@Path("/private/invoke")
public class DELWebViewerBuildUpService extends RestService {

	@POST
    @Path("/buildup")
    @Consumes({MediaType.APPLICATION_JSON, "application/ds-json"})
    @Produces(MediaType.TEXT_PLAIN)
	public Response getBuildUpData(@Context HttpServletRequest request, String jsonPayload) throws WebApplicationException {
		
		Response response = null;
		String strResult = "";
		
		// The authentication call sits inside this try, so an exception it throws also ends as a
		// 400 with its message, not another status.
		try{
			
			//Getting session and context
			HttpSession session = request.getSession();
			ServletContext context = request.getServletContext();
			
			//Invoking the build-up handler
			strResult = DELWebViewerBuildUp.getBuildUpContent(this.getAuthenticatedContext(request, true), session, context, jsonPayload, request.getParameter("version"));
		
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null", because
			// JsonObjectBuilder.add rejects a null string value.
			JsonObjectBuilder buildUpResult = Json.createObjectBuilder().add("error", Json.createObjectBuilder().add("message", String.valueOf(e.getMessage())));
			response = Response.status(Response.Status.BAD_REQUEST).entity(buildUpResult.build().toString()).build();
			return response;
		}
		
		response = Response.ok(strResult).build();
		return response;

	}

	/**
	 * Same flow as the build-up endpoint, but it calls the test handler and does not pass the
	 * version query parameter.
	 */
	@Path("/buildupExeTest")
	@POST
    @Consumes({MediaType.APPLICATION_JSON, "application/ds-json"})
    @Produces(MediaType.TEXT_PLAIN)
	public Response getBuildUpDataTest(@Context HttpServletRequest request, String jsonPayload) throws WebApplicationException {
		
		Response response = null;
		String strResult = "";
		
		try{
			
			//Getting session and context
			HttpSession session = request.getSession();
			ServletContext context = request.getServletContext();
			
			//Invoking the build-up test handler
			strResult = DELWebViewerBuildUp.getBuildUpContentTest(this.getAuthenticatedContext(request, true), session, context, jsonPayload);
		
		} catch (Exception e) {
			JsonObjectBuilder buildUpResult = Json.createObjectBuilder().add("error", Json.createObjectBuilder().add("message", String.valueOf(e.getMessage())));
			response = Response.status(Response.Status.BAD_REQUEST).entity(buildUpResult.build().toString()).build();
			return response;
		}
		
		response = Response.ok(strResult).build();
		return response;

	}
}
