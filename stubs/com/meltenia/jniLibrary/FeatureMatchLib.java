/*
 * Stands in for the document capture's native feature-matching library (a JNI library that does
 * not load on the JVM). stringValues loads the template that frames of the given document type
 * are matched against.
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
}
