package net.velroto.core.model;

import java.io.Serializable;

/**
 * Holds only a name, with no validation or length limit.
 */
public class Religion implements Serializable {

	private static final long serialVersionUID = 1L;

	private String religionname;

	public String getReligionname() {
		return religionname;
	}

	public void setReligionname(String religionname) {
		this.religionname = religionname;
	}
	
}
