/*
 * Holds the identity certification reply as one flat data object that places fields for several
 * kinds of applicant side by side. These cover name, hospital and department, company, school,
 * major and education, two document numbers, and five image fields. Which fields are filled
 * depends on what was submitted; an absent one reads null, or 0 for departmentId, and an absent
 * data object is null.
 */
package com.yf.module_data.my.user;

/** identity/getInfo: the user's identity certification as submitted so far. */
public class IdentityGetInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * certificationType is a string, not a number, so comparisons against it must use equals,
         * not ==.
         */
        private String certificationType;
        private String trueName;
        private String hospital;
        /**
         * departmentId is the only numeric field and reads 0 when absent; departmentName carries
         * the readable name separately.
         */
        private int departmentId;
        private String departmentName;
        private String title;
        private String company;
        private String school;
        private String major;
        private String education;
        /**
         * Both numbers are strings, so leading zeros and letters are kept exactly as entered.
         */
        private String idCardNumber;
        private String certificationNumber;
        /**
         * The five image fields are plain strings; nothing here checks that any is set before it
         * is shown.
         */
        private String idCardImg;
        private String idCardBackImg;
        private String certificationImg;
        private String titleImg;
        private String licenseImg;

        public String getCertificationType() {
            return certificationType;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getHospital() {
            return hospital;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany() {
            return company;
        }

        public String getSchool() {
            return school;
        }

        public String getMajor() {
            return major;
        }

        public String getEducation() {
            return education;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getCertificationNumber() {
            return certificationNumber;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getIdCardBackImg() {
            return idCardBackImg;
        }

        public String getCertificationImg() {
            return certificationImg;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getLicenseImg() {
            return licenseImg;
        }
    }
}
