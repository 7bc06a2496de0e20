package com.calderel.commonlib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemUtil {

    /**
     * Runs the command, waits for it to exit and returns its exit code, or -1 if exec or waitFor
     * throws.
     */
    public static int execCommand(String command) {
        int result = -1;
        
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            result = process.waitFor();
            
        } catch (Exception e) {
        
        } finally {
            // If exec itself throws, process is still null; the resulting NullPointerException is
            // caught here and ignored.
            try {
                process.destroy();
            } catch (Exception e2) {
            }
        }
        
        return result;
    }

    /**
     * Copies an asset to dest, creating the parent directories first; dest must contain a '/',
     * since lastIndexOf returns -1 otherwise and substring throws.
     */
    public static void copyAsset(Context context, String src, String dest) {
        String dirPath = dest.substring(0, dest.lastIndexOf("/"));
        File newDir = new File(dirPath);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getResources().getAssets().open(src);
            
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024 * 4];
            int len;
            
            // read returns -1 at end of stream; a return of 0 would also end the loop.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            
        } finally {
            // Both streams are closed in one try, so if closing os throws, is is left open.
            try {
                if (os != null) {
                    os.close();
                }
                
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
            }
        }
    }
}
