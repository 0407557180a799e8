package net.velroto.core.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Sale amount limits for a Pos. Either limit may be null, and nothing here checks that the minimum
 * does not exceed the maximum.
 */
public class PosTenderAssignment implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Pos pos;
	
	private BigDecimal saleminamount;
	
	private BigDecimal salemaxamount;

	public void setSaleminamount(BigDecimal saleminamount) {
		this.saleminamount = saleminamount;
	}

	public BigDecimal getSalemaxamount() {
		return salemaxamount;
	}

	public void setSalemaxamount(BigDecimal salemaxamount) {
		this.salemaxamount = salemaxamount;
	}

	public Pos getPos() {
		return pos;
	}

	public void setPos(Pos pos) {
		this.pos = pos;
	}

	public BigDecimal getSaleminamount() {
		return saleminamount;
	}
	
}
