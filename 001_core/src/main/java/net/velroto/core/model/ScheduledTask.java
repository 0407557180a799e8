package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * Task record that carries a whole Session, so Java serialization also writes that Session and
 * everything it references.
 *
 * taskuuid and taskid are independent identifiers; neither is derived from the other here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduledTask implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date starttimestamp;
	private String tasktype;
	private String status;
	private UUID taskuuid;
	private Integer taskid;
	/**
	 * Held by reference; the setter does not copy it.
	 */
	private Session session;

	public Date getStarttimestamp() {
		return starttimestamp;
	}
	public void setStarttimestamp(Date starttimestamp) {
		this.starttimestamp = starttimestamp;
	}
	public String getTasktype() {
		return tasktype;
	}
	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public UUID getTaskuuid() {
		return taskuuid;
	}
	public void setTaskuuid(UUID taskuuid) {
		this.taskuuid = taskuuid;
	}
	public Integer getTaskid() {
		return taskid;
	}
	public void setTaskid(Integer taskid) {
		this.taskid = taskid;
	}
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}

}
