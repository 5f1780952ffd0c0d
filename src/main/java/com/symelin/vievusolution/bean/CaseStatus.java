/*
 * Immutable pair of a case status id and its display name, set in the constructor and only read
 * afterwards.
 */
package com.symelin.vievusolution.bean;

public class CaseStatus {

    private int caseStatusId;

    private String name;

    public CaseStatus(int caseStatusId, String name) {
        this.caseStatusId = caseStatusId;
        this.name = name;
    }

    public int getCaseStatusId() {
        return caseStatusId;
    }

    public String getName() {
        return name;
    }
}
