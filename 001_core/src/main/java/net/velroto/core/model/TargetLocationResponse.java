/*
 * Adds one TargetLocation payload to the inherited Response fields; the getter returns it as
 * stored, or null when unset, and Jackson skips unknown JSON properties.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetLocationResponse extends Response {

	private static final long serialVersionUID = 1L;

	private TargetLocation targetlocation;

	public TargetLocation getTargetlocation() {
		return targetlocation;
	}

	public void setTargetlocation(TargetLocation targetlocation) {
		this.targetlocation = targetlocation;
	}
	
}
