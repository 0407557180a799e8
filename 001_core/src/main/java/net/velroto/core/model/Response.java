package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Status envelope of a procedure answer: status (OK or ERROR), the procedure it came from
 * and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Response implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;
	private String source;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gives this answer's status, source and message to another answer, as a caller answers the
	 * error of a part it could not post in its own place; returns that answer.
	 */
	public <T extends Response> T copyStatusTo(T answer) {
		answer.setStatus(status);
		answer.setSource(source);
		answer.setMessage(message);
		return answer;
	}

	/**
	 * The envelope as JSON text, the form a procedure answers in.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
