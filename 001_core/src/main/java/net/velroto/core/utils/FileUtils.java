/*
 * Declares three ways to turn an upload, a byte array or a string into a file on disk, each also
 * given a Token.
 */
package net.velroto.core.utils;

import java.io.File;

import net.velroto.core.model.Token;

import org.springframework.web.multipart.MultipartFile;

public interface FileUtils {
    
    public File convertMultipartFileToFile(Token token, MultipartFile file);
    public File convertByteArrayToFile(Token token, byte[] ba, String filename);
    public File convertStringToFile(Token token, String doc, String filename);
}
