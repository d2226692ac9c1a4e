package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * 结业证书的JavaBean
 */
public class JCertificateBean extends BaseBean {

    public JCertificateBean$CertificateBean certificate;

    @Override
    public String toString() {
        return "JCertificateBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", certificate=" + certificate +
                '}';
    }
}
