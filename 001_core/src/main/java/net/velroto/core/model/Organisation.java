/*
 * Organisation record holding only an ABN string, which bean validation requires to be non-null
 * and at most 255 characters long.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Organisation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@NotNull
	@Size(max = 255)
	private String abn;

	public String getABN() {
		return abn;
	}
	public void setABN(String ABN) {
		this.abn = ABN;
	}

}
