/*
 * Pairs a Base64Str string with a FileName string behind plain accessors; nothing is encoded or
 * decoded here, so the content is kept exactly as given.
 */
package com.alnorex.manji.entity;

public class FileJson {

    private String Base64Str;
    private String FileName;

    public String getBase64Str() {
        return Base64Str;
    }

    public void setBase64Str(String base64Str) {
        Base64Str = base64Str;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
