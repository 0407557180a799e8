/*
 * Holds a numeric business day id and a Date as private fields with no accessors, so no other
 * class can read or set them.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessDay implements Serializable {
	private static final long serialVersionUID = 1L;
	private int businessdayid;
	private Date date;
}
