package com.zipow.videobox.ptapp;

/**
 * The certificate-check event of the meeting core.
 */
public class VerifyCertEvent {

    /**
     * The certificate that the event carries.
     */
    public static class CertItem {
        public String issued_to_;
        public String issued_by_;
        public String fingerprint_;
    }

    /** The certificate, or null when the event carries none. */
    public CertItem cert_item_;
}
