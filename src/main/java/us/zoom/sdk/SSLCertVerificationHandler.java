package us.zoom.sdk;

/**
 * The certificate of a certificate-check event.
 */
public interface SSLCertVerificationHandler {

    /**
     * @return Whom the certificate is issued to.
     */
    String getCertIssuedTo();

    /**
     * @return Who issued the certificate.
     */
    String getCertIssuedBy();

    /**
     * @return The certificate's fingerprint.
     */
    String getCertFingerprint();
}
