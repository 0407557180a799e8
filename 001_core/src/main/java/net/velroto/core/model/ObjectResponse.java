/*
 * Generic response wrapper that adds a typed data payload to the fields inherited from Response,
 * marked as an XML root element, with unknown JSON properties ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectResponse<T> extends Response {
	
	private static final long serialVersionUID = 1L;

	private T data = null;

	ObjectResponse(){}
	
	public ObjectResponse(Class<T> data) {
		
	}
	public T getData(){
		return data;
	}

}
