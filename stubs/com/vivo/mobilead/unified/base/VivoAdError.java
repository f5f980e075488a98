package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK (not served): why an ad failed. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return code + " " + msg;
    }
}
