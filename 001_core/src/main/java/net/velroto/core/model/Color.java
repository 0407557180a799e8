/*
 * Colour bean bound by Jackson and Serializable, holding one colour in several forms (hex number,
 * hexcode text, r, g and b channels, rgbcode text) plus a name and the uuid of its palette.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * One colour of a palette. hex is the hexcode read as a number, without the '#'.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Color implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID colorpaletteuuid;
	/**
	 * Each setter stores its own form and never derives one from another, so the caller keeps them
	 * in step; for hex 16744448 the matching channels are r 255, g 128, b 0.
	 */
	private Long hex;
	private String hexcode;
	/**
	 * Channels are boxed Integers, so null stands for unset rather than zero.
	 */
	private Integer r;
	private Integer g;
	private Integer b;
	private String colorname;
	private String rgbcode;
	private String status;

	public UUID getColorpaletteuuid() {
		return colorpaletteuuid;
	}

	public void setColorpaletteuuid(UUID colorpaletteuuid) {
		this.colorpaletteuuid = colorpaletteuuid;
	}

	public Long getHex() {
		return hex;
	}

	public void setHex(Long hex) {
		this.hex = hex;
	}

	public String getHexcode() {
		return hexcode;
	}

	public void setHexcode(String hexcode) {
		this.hexcode = hexcode;
	}

	public Integer getR() {
		return r;
	}

	public void setR(Integer r) {
		this.r = r;
	}

	public Integer getG() {
		return g;
	}

	public void setG(Integer g) {
		this.g = g;
	}

	public Integer getB() {
		return b;
	}

	public void setB(Integer b) {
		this.b = b;
	}

	public String getColorname() {
		return colorname;
	}

	public void setColorname(String colorname) {
		this.colorname = colorname;
	}

	public String getRgbcode() {
		return rgbcode;
	}

	public void setRgbcode(String rgbcode) {
		this.rgbcode = rgbcode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
