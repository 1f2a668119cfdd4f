/*
 * Stands in for the document capture's native feature-matching library (a JNI library that does
 * not load on the JVM). stringValues loads the template that frames of the given document type
 * are matched against. processMethod matches a frame (a native Mat's address) and writes the crop
 * to the output Mat: the native matcher does not run on the JVM, so no document is ever found.
 */
package com.meltenia.jniLibrary;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeatureMatchLib {
    public String documentType;
    public byte[] template;

    public void stringValues(String documentType, String xmlPath) {
        this.documentType = documentType;
        try {
            this.template = Files.readAllBytes(Paths.get(xmlPath));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read template " + xmlPath, e);
        }
    }

    public CroppedResult processMethod(long frameAddress, int size, long outputAddress) {
        return new CroppedResult(false, false, false);
    }
}
