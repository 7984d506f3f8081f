/*
 * Holds the logged-in user's profile as the backend sends it: contact data, identity documents,
 * balance and points, counts of coupons, favourites, check-in persons and bank cards, a wallet
 * password flag, and the WeChat and QQ binding flags. AccountActivity reads tel and the two
 * binding flags from it. Being Serializable, every field, token included, goes along whenever an
 * instance is serialized.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * The logged-in user. The counts are numbers; birthDate is epoch milliseconds; hasWalletPwd is "0" or "1".
 */
public class UserInfo implements Serializable {

    /**
     * Session token; it is saved along with the rest of the object, and clearing the user through
     * UserManager.logout is what stops it being sent.
     */
    private String token;
    private String tel;
    private String email;
    private String name;
    private String nicName;
    private String headiconUrl;
    private String sex;
    /**
     * Epoch milliseconds held in a primitive long, so an absent birthday reads as 0 and cannot be
     * told apart from that exact instant.
     */
    private long birthDate;
    private String certNum;
    private String passportNum;
    private String nationName;
    private String nation_id;
    private String bloodType;
    private String education;
    private String comps;
    /**
     * The balance stays text, unlike scores, so it needs parsing before any comparison or sum.
     */
    private String balance;
    /**
     * The counts from here down to bankNums are primitive ints, so a missing value reads as 0
     * rather than null.
     */
    private int scores;
    private int couponNums;
    private int favoriteNums;
    private int checkInPersonNums;
    private int bankNums;
    /**
     * Text flag: "1" when a wallet password exists and "0" when it does not.
     */
    private String hasWalletPwd;
    /**
     * These binding flags are read by AccountActivity.showBindings, which shows "bound" only for
     * "1"; null or any other value shows "unbound".
     */
    private String bindWx;
    private String bindQq;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getHeadiconUrl() {
        return headiconUrl;
    }

    public void setHeadiconUrl(String headiconUrl) {
        this.headiconUrl = headiconUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getPassportNum() {
        return passportNum;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    /**
     * Id of the nation named by nationName.
     */
    public String getNation_id() {
        return nation_id;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getComps() {
        return comps;
    }

    public void setComps(String comps) {
        this.comps = comps;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getCouponNums() {
        return couponNums;
    }

    public void setCouponNums(int couponNums) {
        this.couponNums = couponNums;
    }

    public int getFavoriteNums() {
        return favoriteNums;
    }

    public void setFavoriteNums(int favoriteNums) {
        this.favoriteNums = favoriteNums;
    }

    public int getCheckInPersonNums() {
        return checkInPersonNums;
    }

    public void setCheckInPersonNums(int checkInPersonNums) {
        this.checkInPersonNums = checkInPersonNums;
    }

    public int getBankNums() {
        return bankNums;
    }

    public void setBankNums(int bankNums) {
        this.bankNums = bankNums;
    }

    public String getHasWalletPwd() {
        return hasWalletPwd;
    }

    public void setHasWalletPwd(String hasWalletPwd) {
        this.hasWalletPwd = hasWalletPwd;
    }

    public String getBindWx() {
        return bindWx;
    }

    public String getBindQq() {
        return bindQq;
    }
}
