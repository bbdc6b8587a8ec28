/*
 * Converts between objects and bytes with standard Java serialization, and reads a whole file
 * stream back into an object. FileToObject buffers the stream in memory, then hands the bytes to
 * byteArrayToObject.
 */
package com.belralor.csp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectTOByte {

    //Byte[]转Object
    public Object byteArrayToObject(byte[] bytes) throws Exception {
        // Throws if the bytes lack a serialization stream header or name a class that cannot be
        // loaded.
        ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
        Object object = inputStream.readObject();
        inputStream.close();
        return object;
    }

    //Object转Byte[]
    public byte[] ObjectToByteArray(Object object) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ObjectOutputStream stream = new ObjectOutputStream(outputStream);
        stream.writeObject(object);
        byte[] bytes = outputStream.toByteArray();
        stream.close();
        outputStream.close();
        return bytes;
    }

    //fileInputStream转Object
    public Object FileToObject(FileInputStream inputStream) {
        // Any failure, including an empty or non-serialized file, is printed and null is returned;
        // the caller's input stream is left open.
        Object object = null;
        int len = -1;
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        byte[] bytes = new byte[1024];
        try {
            // Reads in 1024-byte chunks until end of stream, copying only the len bytes each read
            // filled.
            while ((len = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            object = byteArrayToObject(out.toByteArray());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
