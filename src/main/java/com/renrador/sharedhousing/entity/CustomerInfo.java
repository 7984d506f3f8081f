/*
 * Plain holder of nine tenant fields with a getter and setter each; nothing here validates or
 * masks, so idNumber and idNumberTrue are set independently and can disagree.
 */
package com.renrador.sharedhousing.entity;

/**
 * One tenant record as loaded for editing. idNumber may be masked; idNumberTrue is the full number. The
 * nation, sex, birthday (epoch milliseconds) and passport fields belong to foreign tenants.
 */
public class CustomerInfo {

    private String tel;
    private String trueName;
    /**
     * Read idNumberTrue, not this field, whenever the full number is needed, since this one can
     * hold a masked value.
     */
    private String idNumber;
    private String idNumberTrue;
    /**
     * nationId and nationName are set separately; changing one does not update the other.
     */
    private String nationId;
    private String nationName;
    /**
     * sex is free text here; no set of allowed values is enforced.
     */
    private String sex;
    /**
     * birthday is a primitive long, so an unset value reads 0, which as epoch milliseconds is the
     * epoch start rather than an empty date.
     */
    private long birthday;
    private String passportNum;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumberTrue() {
        return idNumberTrue;
    }

    public void setIdNumberTrue(String idNumberTrue) {
        this.idNumberTrue = idNumberTrue;
    }

    public String getNationId() {
        return nationId;
    }

    public void setNationId(String nationId) {
        this.nationId = nationId;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getPassportNum() {
        return passportNum;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }
}
