/*
 * Serializable bean with no fields; Jackson maps any object to it and discards every property.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageField implements Serializable {

	private static final long serialVersionUID = 1L;
}
