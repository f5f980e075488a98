package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK (not served): an ad request; the stand-in needs only its position id. */
public class AdParams {
    public final String posId;

    AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setBackUrlInfo(BackUrlInfo info) {
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
