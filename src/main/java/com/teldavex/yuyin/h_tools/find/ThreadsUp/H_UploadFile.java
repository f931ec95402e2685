/*
 * Uploads one file as a multipart/form-data POST, run as a Runnable. run() builds the text fields
 * (user id from shared preferences, "android", local version) and one file field "img_file", then
 * calls doFilePost against record/uploadimg. doFilePost streams the file in 1 KB chunks and
 * reports percent progress through the listener, then reads the response body. After the POST
 * returns, the shared CountDownLatch is counted down before onFinish gets the body, which is null
 * for any non-200 status. Any exception goes to onInterrupted, and countDown is then not reached.
 */
package com.teldavex.yuyin.h_tools.find.ThreadsUp;

import android.text.TextUtils;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;

public class H_UploadFile implements Runnable {
    private CountDownLatch downLatch;
    private File file;
    private H_OnThreadResultListener listener;

    public H_UploadFile(CountDownLatch downLatch, File file, H_OnThreadResultListener listener) {
        this.downLatch = downLatch;
        this.file = file;
        this.listener = listener;
    }

    /**
     * Running total of file bytes written by this instance, used as the numerator of the progress
     * percentage. It is never reset, so running the same instance twice starts from the old total.
     */
    private int hasUpLoadCount = 0;

    @Override
    public void run() {
        try {
            Map<String, String> maparr = new HashMap<>();
            maparr.put("user_id", H_SharedPreferencesTools.getSP(MyApplication.getContext(), "sp_userinfo", "user_id"));
            maparr.put("source", "android");
            maparr.put("version", H_GetPar.getLocalVersion(MyApplication.getContext()));
            Map<String, File> fileArr = new HashMap<>();
            fileArr.put("img_file", file);

            // The base URL comes from the system property yuyin.base_url and falls back to the
            // built-in default. The path is appended directly, so the base must end with a slash.
            String responseString = doFilePost(System.getProperty("yuyin.base_url", "https://upload-api.example/") + "record/uploadimg", maparr, fileArr);
            // The latch is released before onFinish runs, so a thread waiting on it may resume
            // before this result is handled.
            downLatch.countDown();
            listener.onFinish(responseString);
        } catch (Exception e) {
            // Catches IOException from the request and any runtime exception as well, reporting
            // both the same way.
            listener.onInterrupted();
        }
    }

    /**
     *
     * @param actionUrl 上传路径
     * @param maparr    请求参数
     * @param fileArr   上传文件
     * @return 响应内容，响应码不是200时为null
     * @throws IOException 网络或文件读写失败
     */
    public String doFilePost(String actionUrl, Map<String, String> maparr, Map<String, File> fileArr) throws IOException {
        // The delimiter literals written below equal TWOHYPHENS + BOUNDARY, so changing this value
        // means changing them too.
        String BOUNDARY = "----WebKitFormBoundaryDwvXSRMl0TBsL6kW";
        URL url = new URL(actionUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);// 使用 URL 连接进行输出
        conn.setDoInput(true);// 使用 URL 连接进行输入
        conn.setUseCaches(false);// 忽略缓存
        conn.setRequestMethod("POST");        // 设置URL请求方法
        /* 设置请求属性 */
        conn.setRequestProperty("Accept", "*/*");
        conn.setRequestProperty("connection", "Keep-Alive");// 维持长连接
        conn.setRequestProperty("user-agent", "Android WYJ");
        conn.setRequestProperty("Charsert", "UTF-8");
        // Because gzip is requested, the response reader below checks Content-Encoding and unzips
        // when needed.
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        /*
         * 设置POST方式
         * 设置Content-Type，上传文件要用multipart/form-data
         */
        conn.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + BOUNDARY);

        String TWOHYPHENS = "--";
        String LINEEND = "\r\n";


        /* 将Request Body内容写入到conn的输出流中（相当于上传） */
        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

        /* 设置文件上传 */
        if (fileArr != null && !fileArr.isEmpty()) {
            // File parts are written before the text fields. Each part is a delimiter line, a
            // disposition with field and file name, a fixed image/jpg type, a blank line, the raw
            // bytes and a closing CRLF.
            for (Map.Entry<String, File> entry : fileArr.entrySet()) {
                File fIle = entry.getValue();
                String contentDisposition = "Content-Disposition: form-data;name=\"" + entry.getKey()// 文件字段名称
                        + "\";filename=\"" + fIle.getName() + "\"" + LINEEND;
                dos.write(("------WebKitFormBoundaryDwvXSRMl0TBsL6kW" + LINEEND).getBytes());
                dos.write((contentDisposition).getBytes());
                dos.write(("Content-Type: " + "image/jpg" + LINEEND + LINEEND).getBytes());//设置图片文件类型。

                DataInputStream fstream = new DataInputStream(new FileInputStream(fIle));
                try {
                    // available() on a fresh file stream serves as the total size. Example: a
                    // 2500-byte file read as 1024, 1024 and 452 bytes reports 40, 81 and 100.
                    int all = fstream.available();
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = fstream.read(buffer)) != -1) {
                        dos.write(buffer, 0, length);
                        dos.flush();
                        hasUpLoadCount += length;
                        // The count is cast to long before multiplying by 100, because an int
                        // would overflow once the count passes 21,474,836 bytes.
                        listener.onProgressChange((int) ((long) hasUpLoadCount * 100 / all));
                    }
                    // The CRLF ends the part body so that the next delimiter starts on its own
                    // line.
                    dos.write(LINEEND.getBytes());// 回车换行(\r\n)
                } finally {
                    // The file stream is closed even if writing to the connection throws.
                    fstream.close();
                }
            }
        }
        /* 设置文本数据体，即Request Body */
        if (maparr != null && !maparr.isEmpty()) {
            // Each text field becomes a part: a delimiter, a name-only disposition, a blank line,
            // then the value and CRLF, encoded with the platform default charset.
            for (Map.Entry<String, String> entry : maparr.entrySet()) {
                String nameHeader = "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                dos.write(("------WebKitFormBoundaryDwvXSRMl0TBsL6kW" + LINEEND).getBytes());
                dos.write((nameHeader + LINEEND + LINEEND).getBytes());
                dos.write((entry.getValue() + LINEEND).getBytes());
            }
        }
        // The closing delimiter has hyphens on both sides of the boundary and marks the end of the
        // body.
        dos.write((TWOHYPHENS + BOUNDARY + TWOHYPHENS + LINEEND).getBytes());// 数据结束标志
        dos.flush();
        // The body must be complete and closed before getResponseCode, which sends the request and
        // waits for the status.
        dos.close();
        int res = conn.getResponseCode();// 读取响应码
        // Only HTTP 200 yields a body. Every other status falls through and returns null without
        // reading the response.
        switch (res) {
            case HttpURLConnection.HTTP_OK:
                InputStream in = null;
                // A case-insensitive "gzip" match in Content-Encoding selects the GZIP stream. Any
                // other or missing encoding is read raw.
                if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                    String ce = conn.getContentEncoding().toLowerCase();
                    if (!TextUtils.isEmpty(ce)) {
                        if (ce.indexOf("gzip") >= 0) {
                            in = new GZIPInputStream(conn.getInputStream());
                        }
                    }
                }
                if (in == null) {
                    in = conn.getInputStream();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line = null;
                StringBuilder stBuilder = new StringBuilder();
//返回字符串
                while ((line = reader.readLine()) != null) {
                    stBuilder.append(line);
                    // Every line, the last included, gets a "\n", so CR/LF line ends become "\n"
                    // and a non-empty result always ends with one.
                    stBuilder.append("\n");
                }
                return stBuilder.toString();
            default:
                break;
        }
        return null;
    }

    /**
     * Reads the stream to its end in 1 KB chunks, closes it on success and returns every byte
     * read. An empty stream yields an empty array.
     */
    public static byte[] read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        return outputStream.toByteArray();
    }

}
