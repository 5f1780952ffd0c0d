/*
 * Pairs a security question's text with its numeric id; both are read-only here.
 */
package com.symelin.vievusolution.bean;

public class SecurityQuestion {

    private String securityQuestion;
    private int securityQuestionId;

    public String getQuestion() {
        return securityQuestion;
    }

    public int getQuestionId() {
        return securityQuestionId;
    }
}
