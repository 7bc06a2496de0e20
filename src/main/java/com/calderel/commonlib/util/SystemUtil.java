package com.calderel.commonlib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemUtil {

    /**
     * Runs the command, reads its output and error output to the end, waits for it to exit and
     * returns its exit code, or -1 if starting it, reading or waitFor throws.
     */
    public static int execCommand(String command) {
        int result = -1;
        
        Process process = null;
        try {
            process = new ProcessBuilder(command.trim().split("\\s+"))
                    .redirectErrorStream(true).start();
            InputStream output = process.getInputStream();
            byte[] buffer = new byte[1024 * 4];
            while (output.read(buffer) != -1) {
            }
            result = process.waitFor();
            
        } catch (Exception e) {
        
        } finally {
            // If start itself throws, process is still null; the resulting NullPointerException is
            // caught here and ignored.
            try {
                process.destroy();
            } catch (Exception e2) {
            }
        }
        
        return result;
    }

    /**
     * Copies an asset to dest, creating the parent directories first, and returns whether the copy
     * was complete; dest must contain a '/', since lastIndexOf returns -1 otherwise and substring
     * throws.
     */
    public static boolean copyAsset(Context context, String src, String dest) {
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
            return true;
        } catch (IOException e) {
            return false;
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
