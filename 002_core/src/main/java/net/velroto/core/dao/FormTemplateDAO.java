package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.FormTemplate;
import net.velroto.core.model.Token;

/**
 * Form template reads return the stored function's JSON as a string; the updates replace one data
 * part of a stored template.
 */
public interface FormTemplateDAO {

	public String getAll(Token token);

	public String getByUUID(Token token, UUID uuid);

	public FormTemplate post(Token token, FormTemplate formtemplate);

	public FormTemplate updateModelData(Token token, UUID uuid, String modeldata);

	public FormTemplate updateFormData(Token token, UUID uuid, String formdata);

	public FormTemplate updateSchemaData(Token token, UUID uuid, String schemadata);

}
