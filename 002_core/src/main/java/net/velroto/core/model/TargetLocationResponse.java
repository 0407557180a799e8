package net.velroto.core.model;

/**
 * Response wrapper holding one target location, null until set.
 */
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
