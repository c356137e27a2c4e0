/*
 * Holds an int status and three strings, a message, a path and a file name; each setter stores its
 * argument unchanged, and no field depends on another, so any combination can be set.
 */
package com.alnorex.manji.entity;

public class Updata {
    private int Status;
    private String Message;
    private String Path;
    private String FileName;

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }
    public String getFileName() {
        return FileName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
    public int getStatus() {
        return Status;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
    public String getMessage() {
        return Message;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }
    public String getPath() {
        return Path;
    }
}
