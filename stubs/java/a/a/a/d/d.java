// The obfuscated library's name for the project's TWConnection (com.as.adt.service), with the short names IMFile calls.
package a.a.a.d;

import com.as.adt.data.TWDataInfo;
import com.as.adt.service.TWConnection;

/** After each call, j holds the result code (0 is success) and l the error message. */
public class d extends TWConnection {

    public int j;
    public String l;

    /** Posts the action; the server's answer, or null when it failed. */
    public TWDataInfo a(String action, TWDataInfo info) {
        TWDataInfo answer = doAction(action, info);
        j = Result;
        l = Message;
        return j == 0 ? answer : null;
    }

    public void a(b progress) {
        setProgress(progress);
    }

    /** Downloads the file at info's "url" (relative to the server) to path. */
    public void b(String path, TWDataInfo info) {
        try {
            doDownLoadImage(path, info.getString("url"));
            done(null);
        } catch (Exception e) {
            done(e);
        }
    }

    /** Uploads the file to info's "url" (relative to the server). */
    public void f(String file, TWDataInfo info) {
        try {
            doUpLoadImagePart(info.getString("url"), file);
            done(null);
        } catch (Exception e) {
            done(e);
        }
    }

    private void done(Exception e) {
        j = e == null ? 0 : (Result != 0 ? Result : 2);
        l = e == null ? null : e.getMessage();
    }
}
