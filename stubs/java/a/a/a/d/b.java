// The obfuscated library's name for the project's IStreamProgress (com.as.adt.service): an upload or download's progress.
package a.a.a.d;

import com.as.adt.service.IStreamProgress;

public interface b extends IStreamProgress {
}
