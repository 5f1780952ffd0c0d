/*
 * Response whose payload is a list of case files; the status code is passed to the base class.
 */
package com.symelin.vievusolution.response;

import com.symelin.vievusolution.bean.CaseFile;

import java.util.List;

public class CaseFilesResponse extends GenericResponse<List<CaseFile>> {

    public CaseFilesResponse(int statusCode, List<CaseFile> payload) {
        super(statusCode, payload);
    }
}
