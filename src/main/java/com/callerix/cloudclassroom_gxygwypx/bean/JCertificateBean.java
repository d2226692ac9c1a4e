/*
 * Holds a response carrying one completion-certificate record. The top-level bean adds a single
 * certificate object to the fields inherited from BaseBean. The nested CertificateBean keeps the
 * certificate number, class and site names, class start and end times, certificate link and issue
 * time, a completion code and a total as public fields. Both toString methods build debug text
 * from these fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * 结业证书的JavaBean
 */
public class JCertificateBean extends BaseBean {

    public JCertificateBean.CertificateBean certificate;

    /**
     * Prints message, timestamp and status from BaseBean, then the nested certificate through
     * CertificateBean.toString, or null when none is set.
     */
    @Override
    public String toString() {
        return "JCertificateBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", certificate=" + certificate +
                '}';
    }

    public static class CertificateBean {

        public String certificate_no;

        public String class_name;

        public String site_name;

        public String class_start_time;

        public String class_end_time;

        public String certificate_url;

        public String certificate_time;

        public int is_completed;

        public String total;

        public String message;

        final JCertificateBean outer;

        /**
         * This is the only constructor, so a CertificateBean cannot be built without passing a
         * parent bean.
         */
        public CertificateBean(JCertificateBean bean) {
            outer = bean;
        }

        @Override
        public String toString() {
            return "CertificateBean{" +
                    "certificate_no='" + certificate_no + '\'' +
                    ", class_name='" + class_name + '\'' +
                    ", site_name='" + site_name + '\'' +
                    ", class_start_time='" + class_start_time + '\'' +
                    ", class_end_time='" + class_end_time + '\'' +
                    ", certificate_url='" + certificate_url + '\'' +
                    ", certificate_time='" + certificate_time + '\'' +
                    ", is_completed='" + is_completed + '\'' +
                    ", total='" + total + '\'' +
                    '}';
        }
    }
}
