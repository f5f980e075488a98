package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK (not served): where an ad's page leads back to. */
public class BackUrlInfo {
    public BackUrlInfo(String url, String title) {
    }
}
