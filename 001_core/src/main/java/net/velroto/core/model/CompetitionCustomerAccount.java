/*
 * Adds one Competition reference to everything CustomerAccount carries; the competition is null
 * until set, and unknown JSON properties are ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A customer account entered in a competition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitionCustomerAccount extends CustomerAccount {

	private static final long serialVersionUID = 1L;

	private Competition competition;

	public Competition getCompetition() {
		return competition;
	}

	public void setCompetition(Competition competition) {
		this.competition = competition;
	}
}
