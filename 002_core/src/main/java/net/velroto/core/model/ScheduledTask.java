package net.velroto.core.model;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * taskuuid and taskid are independent identifiers; neither is derived from the other here.
 */
public class ScheduledTask implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private Date starttimestamp;
	private String tasktype;
	private String status;
	private UUID taskuuid;
	private Integer taskid;
	/**
	 * The whole Session object is held and serialized with the task, not just its id.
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
