// The obfuscated library's name for the project's IBaseData (com.as.adt.data), which BaseDataImpl implements under it.
package a.a.a.c;

import com.as.adt.data.IBaseData;

public interface c extends IBaseData {
}
