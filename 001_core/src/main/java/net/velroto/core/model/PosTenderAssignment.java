/*
 * Links a Pos to a sale amount range given by a minimum and a maximum BigDecimal. Both bounds may
 * be null, and nothing here checks that the minimum does not exceed the maximum.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PosTenderAssignment implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private Pos					pos;
	
	private BigDecimal			saleminamount;
	
	private BigDecimal			salemaxamount;

	public void setSaleminamount(BigDecimal saleminamount) { this.saleminamount = saleminamount; }
	public BigDecimal getSalemaxamount() { return salemaxamount; }
	public void setSalemaxamount(BigDecimal salemaxamount) { this.salemaxamount = salemaxamount; }

	public Pos getPos() { return pos; }
	public void setPos(Pos pos) { this.pos = pos; }

	public BigDecimal getSaleminamount() { return saleminamount; }
}
