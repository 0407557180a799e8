/*
 * Writes an upload, a byte array or a string to a file under /data/temp named from the token's
 * session UUID, an underscore and the last path element of the given name. Each method builds the
 * path the same way, writes the content and returns the File. I/O failures are logged or printed
 * instead of thrown, so the returned File may be missing, empty or partial.
 */
package net.velroto.core.utils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileUtilsImpl implements FileUtils {
    
    private final static Logger logger = Logger.getLogger(FileUtils.class);
    
    @Override
    public File convertMultipartFileToFile(Token token, MultipartFile file) {
        
        // Keep only the last path element of the client-supplied name so it cannot leave the temp directory
        String originalName = file.getOriginalFilename();
        if (originalName != null) {
            // getName keeps only the text after the last separator, so "../x/a.pdf" becomes
            // "a.pdf"; a null name stays null and becomes the text "null" in the path.
            originalName = new File(originalName).getName();
        }
        // For session UUID u and name a.pdf this is /data/temp/u_a.pdf, and a second write with
        // the same session and name overwrites the earlier file.
        File response = new File("/data/temp/" + token.getSessionuuid().toString() + "_"+originalName);
        
        // An empty upload writes nothing, yet the File is still returned, so it may not exist on
        // disk.
        if (!file.isEmpty()) {
            
            try {
                byte[] bytes = file.getBytes();
                // The stream is closed whether or not the write succeeds.
                try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(response))) {
                    stream.write(bytes);
                }
                logger.info("Multi-part file saved: " + response.getAbsolutePath());
                
            } catch (IOException ex) {
                logger.error(ex);
            }
        }
        return response;
    }
    
    @Override
    public File convertByteArrayToFile(Token token, byte[] ba, String filename) {
        if (filename != null) {
            filename = new File(filename).getName();
        }
        File response = new File("/data/temp/" + token.getSessionuuid().toString() + "_"+filename);

        try {
            // The stream is closed whether or not the write succeeds.
            try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(response))) {
                stream.write(ba);
            }
            logger.info("Multi-part file saved: " + response.getAbsolutePath());

        } catch (IOException ex) {
            logger.error(ex);
        }

        return response;
    }

    @Override
    public File convertStringToFile(Token token, String doc, String filename) {
        if (filename != null) {
            filename = new File(filename).getName();
        }
        File file = new File("/data/temp/" + token.getSessionuuid().toString() + "_"+filename);
        
        if(doc != null) {
            BufferedWriter bufferedWriter = null;
            try {
  
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileWriter without the append flag truncates existing content and uses the
                // platform default charset.
                FileWriter fileWriter = new FileWriter(file);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(doc);
                logger.info("String to file saved: " + file.getAbsolutePath());

            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                // Closing flushes the buffered text; until then the written string may not be on
                // disk.
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }

                } catch (Exception ex) {
                    logger.error(ex);
                }

            }
        }
        return file;
    } 
}
