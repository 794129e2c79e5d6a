/*
 * Exposes a VerifyCertEvent's certificate fields through SSLCertVerificationHandler. It reads them
 * from the wrapped event on each call instead of copying them.
 */
package us.zoom.sdk;

import com.zipow.videobox.ptapp.VerifyCertEvent;

class SSLCertVerificationHandlerImpl implements SSLCertVerificationHandler {

    private final VerifyCertEvent mInfo;

    SSLCertVerificationHandlerImpl(VerifyCertEvent info) {
        mInfo = info;
    }

    /**
     * Each getter goes through cert_item_, so the wrapped event must carry a certificate.
     */
    @Override
    public String getCertIssuedTo() {
        return mInfo.cert_item_.issued_to_;
    }

    @Override
    public String getCertIssuedBy() {
        return mInfo.cert_item_.issued_by_;
    }

    @Override
    public String getCertFingerprint() {
        return mInfo.cert_item_.fingerprint_;
    }
}
