/*
 * Downloads one file over HTTP into the fixed directory /sdcard/mokafile, naming it after a
 * flattened form of its URL. The constructor takes the URL from a loader task and derives the file
 * name; downLoadFile then reads the whole response into memory through readInputStream, writes it
 * out and returns the saved file. If the write fails, it deletes the partly written file. The
 * loader repeats the same name derivation to look for a copy already saved.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载类
public class H_Micha_DownLoadSVG {
	private String path;
    private Context context;
    private File fileapk;
    private String fileName;
    private String savePath;

    public H_Micha_DownLoadSVG(H_Micha_SVGLoader.LoaderTask loaderTask, Context context){
        this.context = context;
        path = loaderTask.path;
        fileName = path;
        
        fileName = fileName.replaceAll("/", ".");
        fileName = fileName.replaceAll("http", "");
        fileName = fileName.replaceAll(":", "");
        fileName = fileName.replaceFirst(".", "");
        fileName = fileName.replaceFirst(".", "");
        
        savePath = new File("/sdcard/mokafile").getPath();
    }
    
    protected File downLoadFile() throws IOException {
        URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(3000);
		conn.setRequestProperty("User-Agent",
				"Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
		InputStream inputStream = null;
        try {
            inputStream = conn.getInputStream();
            // The whole body is held in memory before the file is opened, so a failed read leaves
            // nothing on disk.
            byte[] data = readInputStream(inputStream);
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            File file = new File(
                    saveDir
                            + File.separator + fileName);
            FileOutputStream fos = new FileOutputStream(file);
            // written stays false if write or close throws; the finally block then closes quietly
            // and deletes the partial file, while the original exception still propagates.
            boolean written = false;
            try {
                fos.write(data);
                fos.close();
                written = true;
            } finally {
                if (!written) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    delete(file.getPath());
                }
            }
            System.out.println("info:" + url + " download success");

            return file;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }

    }

    public static byte[] readInputStream(InputStream inputStream)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1; an empty stream yields an empty array.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();

    }

    private void delete(String newPath) {
        File originFile = new File(newPath);
        if (originFile.exists()) {
            originFile.delete();
        }
    }
}
